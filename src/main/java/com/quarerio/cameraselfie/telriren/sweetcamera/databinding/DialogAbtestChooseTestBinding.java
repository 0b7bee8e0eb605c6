/*
 * Binds the layout R.layout.dialog_abtest_choose_test, exposing a LinearLayout container and a
 * TextView label. Overloads without a component use DataBindingUtil's default component and
 * forward to those that pass the layout id to the ViewDataBinding base. A subclass supplies both
 * views through the protected constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class DialogAbtestChooseTestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  /**
   * Both fields are final and assigned right after the base constructor, so they are fixed for the
   * binding's lifetime.
   */
  protected DialogAbtestChooseTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }

  @NonNull
  public static DialogAbtestChooseTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAbtestChooseTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id, optional parent, attach flag and component to inflateInternal and
    // returns its typed result.
    return ViewDataBinding.<DialogAbtestChooseTestBinding>inflateInternal(inflater, R.layout.dialog_abtest_choose_test, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAbtestChooseTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAbtestChooseTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<DialogAbtestChooseTestBinding>inflateInternal(inflater, R.layout.dialog_abtest_choose_test, null, false, component);
  }

  public static DialogAbtestChooseTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAbtestChooseTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; binding a view from another layout would not yield this type.
    return (DialogAbtestChooseTestBinding)bind(component, view, R.layout.dialog_abtest_choose_test);
  }
}
