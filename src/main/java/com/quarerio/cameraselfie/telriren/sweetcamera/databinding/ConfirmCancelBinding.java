/*
 * Holds typed references to the icon, close button, confirm button and message text of the
 * component_confirm_cancel layout, filled in by a concrete subclass through the protected
 * constructor. The static inflate overloads create the view tree and the binding together, while
 * bind wraps a view that was already inflated. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that accept one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.BoldTextView;
import com.elrovio.widget.PressImageView;

public abstract class ConfirmCancelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final PressImageView closeButton;
    @NonNull
    public final PressImageView confirmButton;
    @NonNull
    public final BoldTextView messageText;

    /**
     * The subclass passes in each view and it is stored once; the fields are final, so a binding
     * never points at a different view later.
     */
    protected ConfirmCancelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, PressImageView closeButton, PressImageView confirmButton, BoldTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    @NonNull
    public static ConfirmCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfirmCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters and may be null.
        return androidx.databinding.ViewDataBinding.<ConfirmCancelBinding>inflateInternal(inflater, R.layout.component_confirm_cancel, root, attachToRoot, component);
    }

    @NonNull
    public static ConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfirmCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ConfirmCancelBinding>inflateInternal(inflater, R.layout.component_confirm_cancel, null, false, component);
    }

    public static ConfirmCancelBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmCancelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for the view is of another
        // type.
        return (ConfirmCancelBinding) bind(component, view, R.layout.component_confirm_cancel);
    }
}
