/*
 * Gives typed access to thirteen views of the dialog_shortcut layout: a close button, a constraint
 * root, a rounded card, four icons, a header layout and five auto-fitting text views. It holds no
 * model and no state beyond these final references. Its static factories either inflate the layout
 * or wrap an existing view of it, defaulting the data binding component when the caller gives
 * none.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.telriren.filters.widget.RoundCornerRelativeLayout;

public abstract class DialogShortcutBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundCornerRelativeLayout cardLayout;

  /**
   * The four icons are separate fields with no array or list over them, so code that treats them
   * alike must name each one.
   */
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * titleText through hintText are five views of one type; only their field names tell them apart.
   */
  @NonNull
  public final AutoFitTextView titleText;

  @NonNull
  public final AutoFitTextView messageText;

  @NonNull
  public final AutoFitTextView confirmText;

  @NonNull
  public final AutoFitTextView cancelText;

  @NonNull
  public final AutoFitTextView hintText;

  /**
   * Thirteen view arguments follow the base three in the same order as the fields; most neighbours
   * share a type, so a swapped argument compiles and binds the wrong view.
   */
  protected DialogShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, ConstraintLayout rootLayout, RoundCornerRelativeLayout cardLayout,
      ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth,
      RelativeLayout headerLayout, AutoFitTextView titleText, AutoFitTextView messageText,
      AutoFitTextView confirmText, AutoFitTextView cancelText, AutoFitTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.cardLayout = cardLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.hintText = hintText;
  }

  @NonNull
  public static DialogShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters; with
    // true, the inflated layout is added to it.
    return ViewDataBinding.<DialogShortcutBinding>inflateInternal(inflater, R.layout.dialog_shortcut, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShortcutBinding>inflateInternal(inflater, R.layout.dialog_shortcut, null, false, component);
  }

  public static DialogShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds onto a view already inflated from dialog_shortcut and casts the base-class result to
    // this type.
    return (DialogShortcutBinding)bind(component, view, R.layout.dialog_shortcut);
  }
}
