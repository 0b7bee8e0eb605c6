/*
 * Binds the doodle_empty_layout layout and exposes one view, emptyView. The static inflate methods
 * create the layout and return its binding, and the bind methods wrap a view that already holds
 * it. FragmentDoodlePagerBinding holds this type as a nested binding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Abstract: inflate and bind return the library's implementation for doodle_empty_layout.
 */
public abstract class DoodleEmptyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;

    /**
     * Only emptyView is passed beyond the standard base arguments, and it is kept as given.
     */
    protected DoodleEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
    }

    @NonNull
    public static DoodleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DoodleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot decides whether the empty layout is added to root or only sized by root's
        // layout params.
        return ViewDataBinding.<DoodleEmptyLayoutBinding>inflateInternal(inflater, R.layout.doodle_empty_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DoodleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DoodleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Builds a detached copy of the layout; nothing adds it to a parent here.
        return ViewDataBinding.<DoodleEmptyLayoutBinding>inflateInternal(inflater, R.layout.doodle_empty_layout, null, false, component);
    }

    public static DoodleEmptyLayoutBinding bind(@NonNull View view) {
        // The default component is null unless one was registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DoodleEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from doodle_empty_layout rather than creating new
        // views.
        return (DoodleEmptyLayoutBinding)bind(component, view, R.layout.doodle_empty_layout);
    }
}
