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

/**
 * Holds the views of component_free_use_times, each assigned once in the constructor.
 */
public abstract class ComponentFreeUseTimesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv;

  protected ComponentFreeUseTimesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  @NonNull
  public static ComponentFreeUseTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentFreeUseTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentFreeUseTimesBinding>inflateInternal(inflater, R.layout.component_free_use_times, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentFreeUseTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentFreeUseTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentFreeUseTimesBinding>inflateInternal(inflater, R.layout.component_free_use_times, null, false, component);
  }

  public static ComponentFreeUseTimesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentFreeUseTimesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated component_free_use_times layout.
    return (ComponentFreeUseTimesBinding)bind(component, view, R.layout.component_free_use_times);
  }
}
