/*
 * Holds final references to six views of the dialog_shortcut_error layout, set once by the
 * protected constructor. The static inflate and bind methods pass that layout to ViewDataBinding,
 * and the concrete subclass built there calls this constructor with the views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;

public abstract class DialogShortcutErrorBinding extends ViewDataBinding {
  @NonNull
  public final AutoFitTextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The three TextView parameters, titleText, confirmText and messageText, would compile in any
   * order, so a caller swapping two of them binds the wrong views without error.
   */
  protected DialogShortcutErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RelativeLayout contentLayout, TextView titleText,
      TextView confirmText, TextView messageText, AutoFitTextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogShortcutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back on DataBindingUtil.getDefaultComponent(), so callers need not supply a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShortcutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShortcutErrorBinding>inflateInternal(inflater, R.layout.dialog_shortcut_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShortcutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the tree is returned detached, and the caller must add getRoot() to
    // the dialog or container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShortcutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShortcutErrorBinding>inflateInternal(inflater, R.layout.dialog_shortcut_error, null, false, component);
  }

  public static DialogShortcutErrorBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShortcutErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if ViewDataBinding.bind returns a binding of another
    // type.
    return (DialogShortcutErrorBinding)bind(component, view, R.layout.dialog_shortcut_error);
  }
}
