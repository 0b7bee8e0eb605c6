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
 * Holds the views of free_use_times, each assigned once in the constructor.
 */
public abstract class FreeUseTimesBinding extends ViewDataBinding {
  @NonNull
  public final TextView freeUseTimesText;

  protected FreeUseTimesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView freeUseTimesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeUseTimesText = freeUseTimesText;
  }

  @NonNull
  public static FreeUseTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeUseTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FreeUseTimesBinding>inflateInternal(inflater, R.layout.free_use_times, root, attachToRoot, component);
  }

  @NonNull
  public static FreeUseTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeUseTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FreeUseTimesBinding>inflateInternal(inflater, R.layout.free_use_times, null, false, component);
  }

  public static FreeUseTimesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreeUseTimesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated free_use_times layout.
    return (FreeUseTimesBinding)bind(component, view, R.layout.free_use_times);
  }
}
