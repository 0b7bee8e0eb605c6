/*
 * Holds the three views of the camera time-text layout: a FrameLayout container, an icon and the
 * time text. A concrete subclass passes them to the constructor. Static factories inflate
 * R.layout.layout_camera_time_text or bind an existing view. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that call
 * ViewDataBinding.inflateInternal or bind.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class LayoutCameraTimeTextBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView timeText;

    /**
     * Views arrive by position as container, icon, timeText; their types all differ, so a
     * misordered subclass call fails to compile.
     */
    protected LayoutCameraTimeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ImageView icon, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.timeText = timeText;
    }

    @NonNull
    public static LayoutCameraTimeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCameraTimeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_camera_time_text and returns the binding as this type.
        return ViewDataBinding.<LayoutCameraTimeTextBinding>inflateInternal(inflater, R.layout.layout_camera_time_text, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCameraTimeTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCameraTimeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the inflated view unattached.
        return ViewDataBinding.<LayoutCameraTimeTextBinding>inflateInternal(inflater, R.layout.layout_camera_time_text, null, false, component);
    }

    public static LayoutCameraTimeTextBinding bind(@NonNull View view) {
        // The view must be the root of a layout_camera_time_text layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCameraTimeTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result for R.layout.layout_camera_time_text to this type.
        return (LayoutCameraTimeTextBinding)bind(component, view, R.layout.layout_camera_time_text);
    }
}
