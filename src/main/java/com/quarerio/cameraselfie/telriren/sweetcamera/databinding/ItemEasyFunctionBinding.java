/*
 * Gives typed access to three views of the item_easy_function layout: an IconFrontView, a
 * SingleLineTextView and a plain View named divider. Instances come from the static inflate
 * factories, which create the views, or from the bind factories, which wrap an existing tree. All
 * of them pass this layout's id to the androidx data binding base class. The constructor stores
 * the views once in final fields.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.SingleLineTextView;

public abstract class ItemEasyFunctionBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final SingleLineTextView titleText;

  @NonNull
  public final View divider;

  /**
   * After the three base-class values, the views arrive in the order icon, title, divider.
   */
  protected ItemEasyFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconView, SingleLineTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public static ItemEasyFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemEasyFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Applies root's layout params when root is non-null, and adds the view to root only if
    // attachToRoot is true.
    return ViewDataBinding.<ItemEasyFunctionBinding>inflateInternal(inflater, R.layout.item_easy_function, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEasyFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemEasyFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always returns a detached view, with no parent and no attaching.
    return ViewDataBinding.<ItemEasyFunctionBinding>inflateInternal(inflater, R.layout.item_easy_function, null, false, component);
  }

  public static ItemEasyFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemEasyFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding from the base-class bind to this type.
    return (ItemEasyFunctionBinding)bind(component, view, R.layout.item_easy_function);
  }
}
