/*
 * Wraps layout R.layout.cover_camera_filter_manage, exposing its single FrameLayout as
 * frameContainer, and supplies factories that inflate the layout or bind to a view tree already
 * built from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id, so changing the id in one overload but not the others would make them
 * disagree.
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

public abstract class CameraFilterManageCoverBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    protected CameraFilterManageCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }

    @NonNull
    public static CameraFilterManageCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CameraFilterManageCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; when it is false, a
        // non-null root is still used by LayoutInflater to build the layout params of the top
        // view.
        return (CameraFilterManageCoverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cover_camera_filter_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CameraFilterManageCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CameraFilterManageCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent makes LayoutInflater drop the layout_ attributes of the top view,
        // so the caller must supply layout params when it adds the root to a container later.
        return (CameraFilterManageCoverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cover_camera_filter_manage, null, false, bindingComponent);
    }
    public static CameraFilterManageCoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CameraFilterManageCoverBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CameraFilterManageCoverBinding)bind(bindingComponent, view, R.layout.cover_camera_filter_manage);
    }
}
