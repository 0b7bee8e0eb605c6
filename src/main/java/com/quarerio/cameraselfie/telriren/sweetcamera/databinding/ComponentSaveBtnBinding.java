/*
 * Gives typed access to the views of the component_save_btn layout: an icon, a container, a
 * gradient background and a label. Instances are built by inflating that layout or by wrapping an
 * existing view of it. The gradient background is reachable under two fields that name one object.
 * Each factory without a component argument supplies the library's default component and defers to
 * the overload that takes one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.LinearGradient;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;

public abstract class ComponentSaveBtnBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView saveIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearGradient gradientBackground;

  @NonNull
  public final PressTextView saveText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final LinearGradient proBg;

  /**
   * Receives the views in a fixed order (icon, container, gradient, text) and assigns each to its
   * final field after the base constructor has run.
   */
  protected ComponentSaveBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressImageView saveIcon, LinearLayout container, LinearGradient gradientBackground,
      PressTextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveIcon = saveIcon;
    this.container = container;
    this.gradientBackground = gradientBackground;
    this.saveText = saveText;
    // proBg gets the very object stored in gradientBackground, so the two fields can never refer
    // to different views, and a change made through one shows through the other.
    this.proBg = gradientBackground;
  }

  @NonNull
  public static ComponentSaveBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentSaveBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated layout to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ComponentSaveBtnBinding>inflateInternal(inflater, R.layout.component_save_btn, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentSaveBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentSaveBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentSaveBtnBinding>inflateInternal(inflater, R.layout.component_save_btn, null, false, component);
  }

  public static ComponentSaveBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentSaveBtnBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentSaveBtnBinding)bind(component, view, R.layout.component_save_btn);
  }
}
