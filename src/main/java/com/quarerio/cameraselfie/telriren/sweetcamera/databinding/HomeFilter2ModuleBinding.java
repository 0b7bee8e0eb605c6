package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Holds the views of home_filter_2_module, each assigned once in the constructor.
 */
public abstract class HomeFilter2ModuleBinding extends ViewDataBinding {
  protected HomeFilter2ModuleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeFilter2ModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFilter2ModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFilter2ModuleBinding>inflateInternal(inflater, R.layout.home_filter_2_module, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFilter2ModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFilter2ModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeFilter2ModuleBinding>inflateInternal(inflater, R.layout.home_filter_2_module, null, false, component);
  }

  public static HomeFilter2ModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFilter2ModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated home_filter_2_module layout.
    return (HomeFilter2ModuleBinding)bind(component, view, R.layout.home_filter_2_module);
  }
}
