/*
 * Holds seven views of the help_selfie_guide layout (a plain View, a ConstraintLayout, three text
 * views and two image views) and builds bindings for it through inflate and bind overloads. The
 * inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding's bind, both with help_selfie_guide, after supplying DataBindingUtil's default
 * component when the caller gives none. The fields are final and are assigned once in the
 * constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class HelpSelfieGuideBinding2 extends ViewDataBinding {
  @NonNull
  public final View maskView;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView handIcon;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the seven views in parameter order without checking them; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected HelpSelfieGuideBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View maskView, ConstraintLayout guideLayout, TextView titleText, ImageView closeIcon,
      TextView messageText, ImageView handIcon, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maskView = maskView;
    this.guideLayout = guideLayout;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.messageText = messageText;
    this.handIcon = handIcon;
    this.hintText = hintText;
  }

  @NonNull
  public static HelpSelfieGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpSelfieGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root right away; false only borrows root's
    // layout parameters.
    return ViewDataBinding.<HelpSelfieGuideBinding2>inflateInternal(inflater, R.layout.help_selfie_guide, root, attachToRoot, component);
  }

  @NonNull
  public static HelpSelfieGuideBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpSelfieGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the XML root's layout parameters apply only after the view is
    // attached.
    return ViewDataBinding.<HelpSelfieGuideBinding2>inflateInternal(inflater, R.layout.help_selfie_guide, null, false, component);
  }

  public static HelpSelfieGuideBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSelfieGuideBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from help_selfie_guide; the result is cast to
    // this type.
    return (HelpSelfieGuideBinding2)bind(component, view, R.layout.help_selfie_guide);
  }
}
