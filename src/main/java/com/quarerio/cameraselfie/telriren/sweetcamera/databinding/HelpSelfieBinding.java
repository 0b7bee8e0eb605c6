/*
 * Gives typed access to the views of the activity_help_selfie layout, including two view stubs and
 * the binding of an included layout. The data binding library builds the concrete subclass and
 * passes each view into the protected constructor, which stores them and registers the included
 * binding as a child of this one. The inflate and bind overloads end in inflateInternal or
 * ViewDataBinding.bind with the activity_help_selfie layout id, and those without a component
 * argument use DataBindingUtil's default component.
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
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.mvp.SimpleFocusView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;
import com.renvozo.library.camera.MTCameraLayout;
import com.telriren.styles.HelpSelfieGridView;

public abstract class HelpSelfieBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final View overlayTop;

  @NonNull
  public final View overlayBottom;

  @NonNull
  public final FrameLayout focusContainer;

  @NonNull
  public final View guideLeft;

  @NonNull
  public final View guideRight;

  @NonNull
  public final View guideTop;

  @NonNull
  public final View guideBottom;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final HelpSelfieGridView gridView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final SimpleFocusView focusView;

  @NonNull
  public final IconFrontView frontIcon;

  @NonNull
  public final MTCameraLayout cameraLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  /**
   * A ViewStubProxy wraps a ViewStub, so the stub's views exist only after it is inflated; until
   * then getRoot() returns null, and callers must check isInflated() or inflate the stub first.
   */
  @NonNull
  public final ViewStubProxy topStub;

  @NonNull
  public final ViewStubProxy bottomStub;

  /**
   * A binding object of its own for an included layout, not a plain view; its views are reached
   * through its fields.
   */
  @NonNull
  public final HelpSelfieGuideBinding2 guideBinding;

  @NonNull
  public final FrameLayout effectContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  /**
   * Several parameters share a type, such as the four guide Views and the three trailing
   * TextViews, so only their order in the subclass's call decides which field gets which view.
   */
  protected HelpSelfieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, CircleImageView avatarView, View overlayTop, View overlayBottom,
      FrameLayout focusContainer, View guideLeft, View guideRight, View guideTop, View guideBottom,
      ImageView backIcon, HelpSelfieGridView gridView, ImageView closeIcon, SimpleFocusView focusView,
      IconFrontView frontIcon, MTCameraLayout cameraLayout, TextView titleText, TextView hintText,
      TextView tipText, ViewStubProxy topStub, ViewStubProxy bottomStub,
      HelpSelfieGuideBinding2 guideBinding, FrameLayout effectContainer, ImageView shareIcon,
      TextView confirmText, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.avatarView = avatarView;
    this.overlayTop = overlayTop;
    this.overlayBottom = overlayBottom;
    this.focusContainer = focusContainer;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.guideBottom = guideBottom;
    this.backIcon = backIcon;
    this.gridView = gridView;
    this.closeIcon = closeIcon;
    this.focusView = focusView;
    this.frontIcon = frontIcon;
    this.cameraLayout = cameraLayout;
    this.titleText = titleText;
    this.hintText = hintText;
    this.tipText = tipText;
    this.topStub = topStub;
    this.bottomStub = bottomStub;
    this.guideBinding = guideBinding;
    // Must come after guideBinding is assigned; it links the included binding to this one, so
    // pending bindings run on this binding also reach the included layout.
    setContainedBinding(this.guideBinding);
    this.effectContainer = effectContainer;
    this.shareIcon = shareIcon;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @NonNull
  public static HelpSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpSelfieBinding>inflateInternal(inflater, R.layout.activity_help_selfie, root, attachToRoot, component);
  }

  @NonNull
  public static HelpSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params on the layout's root are not applied.
    return ViewDataBinding.<HelpSelfieBinding>inflateInternal(inflater, R.layout.activity_help_selfie, null, false, component);
  }

  public static HelpSelfieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSelfieBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_help_selfie layout; the result is cast to this
    // type.
    return (HelpSelfieBinding)bind(component, view, R.layout.activity_help_selfie);
  }
}
