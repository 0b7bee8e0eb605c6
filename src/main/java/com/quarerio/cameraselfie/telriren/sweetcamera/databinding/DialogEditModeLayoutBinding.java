/*
 * Gives typed access to five views of the dialog_edit_mode_layout layout: a CircleImageView
 * avatar, a RatioRelativeLayout container, two TextViews and a plain View named divider. Callers
 * get an instance from one of the static inflate or bind factories, and each one passes this
 * layout's id to the androidx data binding base class. The overloads without a component argument
 * fill in DataBindingUtil's default component. The constructor only records the views in final
 * fields, so they point at the same views for the binding's whole life.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class DialogEditModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RatioRelativeLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View divider;

  /**
   * Takes the views in the order avatar, container, firstText, secondText, divider; because
   * firstText and secondText share one type, swapping them at a call site would still compile but
   * bind the wrong views.
   */
  protected DialogEditModeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, RatioRelativeLayout container,
      TextView firstText, TextView secondText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
  }

  @NonNull
  public static DialogEditModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static DialogEditModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null its layout params are applied to the inflated view, and attachToRoot
    // true also adds the view to root; with a null root the view stays detached.
    return ViewDataBinding.<DialogEditModeLayoutBinding>inflateInternal(inflater, R.layout.dialog_edit_mode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static DialogEditModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEditModeLayoutBinding>inflateInternal(inflater, R.layout.dialog_edit_mode_layout, null, false, component);
  }

  public static DialogEditModeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static DialogEditModeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view tree instead of inflating a new one, and the cast narrows
    // the base-class result to this type.
    return (DialogEditModeLayoutBinding)bind(component, view, R.layout.dialog_edit_mode_layout);
  }
}
