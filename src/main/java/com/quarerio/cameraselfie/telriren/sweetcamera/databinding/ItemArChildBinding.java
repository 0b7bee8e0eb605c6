/*
 * Holds typed references to the eight views of the item_ar_child layout: a PressImageView, five
 * ImageViews, a CircleDownloadProgressView and a RelativeLayout container. It has no bindable
 * values. inflate builds the views and the binding in one call, and bind wraps views that already
 * exist. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.PressImageView;

public abstract class ItemArChildBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badge;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imageCenter;

    @NonNull
    public final ImageView imageExtra;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final PressImageView pressImage;

    @NonNull
    public final CircleDownloadProgressView progress;

    /**
     * imageLeft, imageCenter, imageRight, imageExtra and badge are all ImageView, and badge comes
     * last in the parameter list but is assigned first. Reordering any of these five arguments
     * compiles yet points the fields at the wrong views.
     */
    protected ItemArChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 PressImageView pressImage, ImageView imageLeft, ImageView imageCenter,
                                 ImageView imageRight, ImageView imageExtra, CircleDownloadProgressView progress,
                                 RelativeLayout container, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.container = container;
        this.imageCenter = imageCenter;
        this.imageExtra = imageExtra;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.pressImage = pressImage;
        this.progress = progress;
    }

    @NonNull
    public static ItemArChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new tree is added to root; when it is false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemArChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemArChildBinding>inflateInternal(inflater, R.layout.item_ar_child, root, attachToRoot, component);
    }

    @NonNull
    public static ItemArChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemArChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned tree is detached.
        return ViewDataBinding.<ItemArChildBinding>inflateInternal(inflater, R.layout.item_ar_child, null, false, component);
    }

    public static ItemArChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemArChildBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding for this layout id is of another type.
        return (ItemArChildBinding)bind(component, view, R.layout.item_ar_child);
    }
}
