/*
 * Gives a typed binding for the item_home_subscribe_moudle layout, which exposes no named views,
 * so callers get only the root view and the base binding behaviour. The inflate and bind overloads
 * mirror each other. The short forms fetch the default component and delegate to the forms that
 * take one, which pass the layout id to ViewDataBinding.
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

public abstract class ItemHomeSubscribeModuleBinding extends ViewDataBinding {
  /**
   * With no view fields, construction only hands the component, root and field count to
   * ViewDataBinding.
   */
  protected ItemHomeSubscribeModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHomeSubscribeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeSubscribeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated views to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ItemHomeSubscribeModuleBinding>inflateInternal(inflater, R.layout.item_home_subscribe_moudle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeSubscribeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeSubscribeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root is neither attached nor sized by a container.
    return ViewDataBinding.<ItemHomeSubscribeModuleBinding>inflateInternal(inflater, R.layout.item_home_subscribe_moudle, null, false, component);
  }

  public static ItemHomeSubscribeModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeSubscribeModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_home_subscribe_moudle tree; the shared bind result is
    // cast here.
    return (ItemHomeSubscribeModuleBinding)bind(component, view, R.layout.item_home_subscribe_moudle);
  }
}
