/*
 * Gives typed access to the views of the activity_camera_new layout: a camera layout, preview and
 * overlay frames, a focus view, a cover container and a root view. The inflate overloads build
 * these views from the layout, and the bind overloads wrap a view tree that was already inflated
 * from it. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * on to the ones that take one. The constructor stores each view once in a final field, so callers
 * reach them without findViewById.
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
import com.elrovio.camera.mvp.SimpleFocusView;
import com.renvozo.library.camera.MTCameraLayout;
import com.telriren.twocamera.onefoto.cover.CoverContainer;

/**
 * Abstract with a protected constructor, so callers get instances from inflate or bind rather than
 * with new.
 */
public abstract class ActivityCameraNewBinding extends ViewDataBinding {
  @NonNull
  public final CoverContainer coverContainer;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final SimpleFocusView focusView;

  @NonNull
  public final MTCameraLayout cameraLayout;

  @NonNull
  public final View rootView;

  protected ActivityCameraNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoverContainer coverContainer, FrameLayout previewFrame, FrameLayout overlayFrame,
      SimpleFocusView focusView, MTCameraLayout cameraLayout, View rootView) {
    // _localFieldCount sizes the table of observed fields that ViewDataBinding keeps, so it must
    // match the number of observable variables this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverContainer = coverContainer;
    this.previewFrame = previewFrame;
    this.overlayFrame = overlayFrame;
    this.focusView = focusView;
    this.cameraLayout = cameraLayout;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated views
    // are also added to root.
    return ViewDataBinding.<ActivityCameraNewBinding>inflateInternal(inflater, R.layout.activity_camera_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraNewBinding>inflateInternal(inflater, R.layout.activity_camera_new, null, false, component);
  }

  public static ActivityCameraNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_camera_new; the shared bind
    // result is cast to this type.
    return (ActivityCameraNewBinding)bind(component, view, R.layout.activity_camera_new);
  }
}
