/*
 * Holds the typed views of the item_frame_color layout, a FrameLayout container and two plain
 * views, along with static inflate and bind entry points. Each overload reaches inflateInternal or
 * bind with that layout id. The overloads without a component pass DataBindingUtil's default. The
 * protected constructor stores the three views a subclass supplies.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class TripleOverlayBindingBase extends ViewDataBinding {
    @NonNull
    public final View colorView1;
    @NonNull
    public final View colorView2;
    @NonNull
    public final FrameLayout container;

    /**
     * The container comes before the two colour views here, though the fields are declared after
     * them, so a subclass must pass them in this order.
     */
    protected TripleOverlayBindingBase(Object bindingComponent, View root,
        int localFieldCount, FrameLayout container, View colorView1, View colorView2) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.colorView1 = colorView1;
        this.colorView2 = colorView2;
    }

    @NonNull
    public static TripleOverlayBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the item joins root; otherwise root,
        // if given, only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TripleOverlayBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<TripleOverlayBindingBase>inflateInternal(inflater, R.layout.item_frame_color, root, attachToRoot, component);
    }

    @NonNull
    public static TripleOverlayBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TripleOverlayBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the item is inflated detached and the caller adds getRoot()
        // itself.
        return ViewDataBinding.<TripleOverlayBindingBase>inflateInternal(inflater, R.layout.item_frame_color, null, false, component);
    }

    public static TripleOverlayBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripleOverlayBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_frame_color, for which bind returns
        // this class's binding.
        return (TripleOverlayBindingBase)bind(component, view, R.layout.item_frame_color);
    }
}
