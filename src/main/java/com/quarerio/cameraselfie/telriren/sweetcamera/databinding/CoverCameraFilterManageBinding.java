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

/**
 * The binding of cover_camera_filter_manage under the name its callers use: the views of CameraFilterManageCoverBinding, and under the
 * names of their ids the same views again, plus the views CameraFilterManageCoverBinding does not hold.
 */
public abstract class CoverCameraFilterManageBinding extends CameraFilterManageCoverBinding {
  @NonNull
  public final FrameLayout flFilterManage;

  protected CoverCameraFilterManageBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount, frameContainer);
    this.flFilterManage = frameContainer;
  }

  @NonNull
  public static CoverCameraFilterManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverCameraFilterManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverCameraFilterManageBinding>inflateInternal(inflater, R.layout.cover_camera_filter_manage, root, attachToRoot, component);
  }

  @NonNull
  public static CoverCameraFilterManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverCameraFilterManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CoverCameraFilterManageBinding>inflateInternal(inflater, R.layout.cover_camera_filter_manage, null, false, component);
  }

  public static CoverCameraFilterManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverCameraFilterManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated cover_camera_filter_manage layout.
    return (CoverCameraFilterManageBinding)bind(component, view, R.layout.cover_camera_filter_manage);
  }
}
