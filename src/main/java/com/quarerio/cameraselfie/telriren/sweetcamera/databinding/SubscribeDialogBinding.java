/*
 * Abstract binding for the dialog_common_subscribe layout, holding its root, content layout, title
 * and two PressTextView buttons, plus a data field of type ActionDialog.Builder. The constructor
 * stores the five views a subclass passes in. The data field starts null, and filling it is left
 * to the subclass's setData; getData returns whatever is stored. Instances come from inflate or
 * bind, and the short overloads use DataBindingUtil's default component.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.dialog.pager.ActionDialog;

/**
 * Base binding for R.layout.dialog_common_subscribe. Unlike the other bindings here, it carries a
 * bindable data variable of type ActionDialog.Builder, which the subclass applies through setData.
 */
public abstract class SubscribeDialogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PressTextView positiveButton;

  @NonNull
  public final PressTextView negativeButton;

  /**
   * Stays null until a subclass stores a builder, so getData may return null and callers must
   * check for it.
   */
  @Bindable
  protected ActionDialog.Builder data;

  protected SubscribeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RelativeLayout contentLayout, TextView titleText,
      PressTextView positiveButton, PressTextView negativeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  /**
   * The subclass decides how the builder reaches the views, and the annotation allows null.
   */
  public abstract void setData(@Nullable ActionDialog.Builder data);

  @Nullable
  public ActionDialog.Builder getData() {
    return data;
  }

  @NonNull
  public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal builds the binding for dialog_common_subscribe, and the result is cast to
    // this type.
    return (SubscribeDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common_subscribe, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (SubscribeDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common_subscribe, null, false, _bindingComponent);
  }

  public static SubscribeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeDialogBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Wraps a view already inflated from dialog_common_subscribe instead of inflating a new one.
    return (SubscribeDialogBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.dialog_common_subscribe);
  }
}
