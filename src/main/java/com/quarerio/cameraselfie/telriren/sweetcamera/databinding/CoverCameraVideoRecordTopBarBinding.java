/*
 * Binds the video recording top bar layout, R.layout.cover_camera_video_record_top_bar, which
 * holds a frame and three IconFrontViews. Overloads without a component fetch DataBindingUtil's
 * default component and forward to the component-taking overloads, which pass the layout id to the
 * ViewDataBinding base. The protected constructor stores each view under its positional name and
 * again under the alias other code reads. Each of the four aliases is the same object as one
 * positional field.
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
import com.elrovio.widget.IconFrontView;

public abstract class CoverCameraVideoRecordTopBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final IconFrontView iconLeft;

  @NonNull
  public final IconFrontView iconCenter;

  @NonNull
  public final IconFrontView iconRight;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.FrameLayout flVideoTop;

  @NonNull
  public final com.elrovio.widget.IconFrontView ifvClose;

  @NonNull
  public final com.elrovio.widget.IconFrontView ifvFlash;

  @NonNull
  public final com.elrovio.widget.IconFrontView ifvSwitch;

  /**
   * The three icons share one type, so only their argument order decides which is left, center and
   * right. A misordered subclass call would still compile.
   */
  protected CoverCameraVideoRecordTopBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, IconFrontView iconLeft,
      IconFrontView iconCenter, IconFrontView iconRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.iconLeft = iconLeft;
    this.iconCenter = iconCenter;
    this.iconRight = iconRight;
    // Maps positions to aliases as follows: the left icon is ifvClose, the center icon is ifvFlash
    // and the right icon is ifvSwitch, with frameContainer also reachable as flVideoTop.
    this.flVideoTop = frameContainer;
    this.ifvClose = iconLeft;
    this.ifvFlash = iconCenter;
    this.ifvSwitch = iconRight;
  }

  @NonNull
  public static CoverCameraVideoRecordTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverCameraVideoRecordTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the top bar layout into root when attachToRoot is true; otherwise root supplies
    // only layout parameters.
    return ViewDataBinding.<CoverCameraVideoRecordTopBarBinding>inflateInternal(inflater, R.layout.cover_camera_video_record_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static CoverCameraVideoRecordTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverCameraVideoRecordTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the bar is returned detached.
    return ViewDataBinding.<CoverCameraVideoRecordTopBarBinding>inflateInternal(inflater, R.layout.cover_camera_video_record_top_bar, null, false, component);
  }

  public static CoverCameraVideoRecordTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverCameraVideoRecordTopBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base bind result; it is only valid for a view inflated from the top bar layout.
    return (CoverCameraVideoRecordTopBarBinding)bind(component, view, R.layout.cover_camera_video_record_top_bar);
  }
}
