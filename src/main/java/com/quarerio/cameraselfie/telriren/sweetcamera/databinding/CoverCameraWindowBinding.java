/*
 * Gives typed access to the twenty views of the cover_camera_window_function layout. These include
 * a TextureView, a ProgressBar, press-aware image and text views, and two ViewStubProxy wrappers.
 * The constructor only stores the references it receives. The static inflate methods build the
 * tree from the layout, and bind attaches to a tree already inflated, each delegating to
 * ViewDataBinding with the same layout id. Nothing here reacts to state, so callers work on the
 * fields directly.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.ProView;

public abstract class CoverCameraWindowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final FrameLayout sideFrame;

  @NonNull
  public final RelativeLayout shutterLayout;

  @NonNull
  public final PressImageView shutterButton;

  @NonNull
  public final PressImageView switchButton;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final LinearLayout functionBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final ProView proBadge;

  /**
   * A TextureView has a usable surface only after it is attached to a window, so code drawing into
   * it must wait until then rather than act right after inflation.
   */
  @NonNull
  public final TextureView cameraTexture;

  @NonNull
  public final PressTextView helpText;

  /**
   * Wraps a ViewStub whose layout is inflated only when requested through the proxy; until then
   * the proxy holds no inflated view, and the same holds for stubOne and stubTwo.
   */
  @NonNull
  public final ViewStubProxy stubOne;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewStubProxy stubTwo;

  /**
   * Each argument is stored in the field of the same name; a subclass must pass the twenty views
   * in this order, since the types alone would not catch two FrameLayouts or two ViewStubProxy
   * objects being swapped.
   */
  protected CoverCameraWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView previewImage, FrameLayout topFrame,
      FrameLayout bottomFrame, FrameLayout centerFrame, FrameLayout sideFrame,
      RelativeLayout shutterLayout, PressImageView shutterButton, PressImageView switchButton,
      ImageView flashIcon, LinearLayout functionBar, ProgressBar loadingBar, View overlayView,
      ImageView timerIcon, ProView proBadge, TextureView cameraTexture, PressTextView helpText,
      ViewStubProxy stubOne, View divider, ViewStubProxy stubTwo) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.previewImage = previewImage;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.centerFrame = centerFrame;
    this.sideFrame = sideFrame;
    this.shutterLayout = shutterLayout;
    this.shutterButton = shutterButton;
    this.switchButton = switchButton;
    this.flashIcon = flashIcon;
    this.functionBar = functionBar;
    this.loadingBar = loadingBar;
    this.overlayView = overlayView;
    this.timerIcon = timerIcon;
    this.proBadge = proBadge;
    this.cameraTexture = cameraTexture;
    this.helpText = helpText;
    this.stubOne = stubOne;
    this.divider = divider;
    this.stubTwo = stubTwo;
  }

  @NonNull
  public static CoverCameraWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated four-argument overload, so
    // both give the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverCameraWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; either way the returned
    // binding wraps the layout's own root view.
    return ViewDataBinding.<CoverCameraWindowBinding>inflateInternal(inflater, R.layout.cover_camera_window_function, root, attachToRoot, component);
  }

  @NonNull
  public static CoverCameraWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverCameraWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root's layout_ attributes are not applied until a caller
    // places it in a container.
    return ViewDataBinding.<CoverCameraWindowBinding>inflateInternal(inflater, R.layout.cover_camera_window_function, null, false, component);
  }

  public static CoverCameraWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverCameraWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (CoverCameraWindowBinding)bind(component, view, R.layout.cover_camera_window_function);
  }
}
