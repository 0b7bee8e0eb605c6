/*
 * Binds the dialog_common_a layout and gives typed access to its icon, its content and button
 * containers, its title and message text, and its two PressTextView buttons. It also carries a
 * ConfirmDialog.Builder as its bindable data. The factories inflate or bind the layout and return
 * a concrete subclass, which must implement setData; getData only reads the stored value back.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.elrovio.widget.dialog.pager.ConfirmDialog;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PressTextView confirmButton;

  @NonNull
  public final PressTextView cancelButton;

  @NonNull
  public final TextView messageText;

  @Bindable
  protected ConfirmDialog.Builder mData;

  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout contentLayout, RelativeLayout buttonLayout,
      TextView titleText, PressTextView confirmButton, PressTextView cancelButton,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  /**
   * Left abstract, so the concrete binding decides how a new builder is stored and which views
   * update. The annotation allows null.
   */
  public abstract void setData(@Nullable ConfirmDialog.Builder data);

  @Nullable
  public ConfirmDialog.Builder getData() {
    return mData;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which makes this the same as the
    // four-argument overload called with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common_a, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the dialog layout is created detached and the caller must place
    // its root view.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common_a, null, false, component);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCommonBinding)bind(component, view, R.layout.dialog_common_a);
  }
}
