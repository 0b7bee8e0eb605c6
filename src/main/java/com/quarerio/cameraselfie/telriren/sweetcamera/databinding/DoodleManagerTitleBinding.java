/*
 * Binds the item_doodle_manager_title layout and holds two TextViews. titleText comes from the
 * view passed to the constructor. categoryName is found by searching the root view's tree for
 * R.id.category_name during construction. The inflate and bind methods reach that constructor
 * through ViewDataBinding.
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

public abstract class DoodleManagerTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView categoryName;

  protected DoodleManagerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    // Sets up the base binding before the fields. The lookup below uses the _root argument
    // directly, not a stored copy.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    // findViewById searches _root and its descendants only once, here. The field is final, so
    // later changes to the tree are not reflected in it.
    this.categoryName = _root.findViewById(R.id.category_name);
  }

  @NonNull
  public static DoodleManagerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static DoodleManagerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument deprecated form, and both use the
    // same layout id.
    return ViewDataBinding.<DoodleManagerTitleBinding>inflateInternal(inflater, R.layout.item_doodle_manager_title, root, attachToRoot, component);
  }

  @NonNull
  public static DoodleManagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static DoodleManagerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoodleManagerTitleBinding>inflateInternal(inflater, R.layout.item_doodle_manager_title, null, false, component);
  }

  public static DoodleManagerTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static DoodleManagerTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view tree, which has to be inflated from item_doodle_manager_title for
    // the cast to succeed.
    return (DoodleManagerTitleBinding)bind(component, view, R.layout.item_doodle_manager_title);
  }
}
