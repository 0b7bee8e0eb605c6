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

/**
 * Holds the views of test_info, each assigned once in the constructor.
 */
public abstract class TestInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTestContent;

  @NonNull
  public final TextView tvAr;

  @NonNull
  public final TextView tvCameraApi;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvCpuName;

  @NonNull
  public final TextView tvCpuRatio;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvInputFps;

  @NonNull
  public final TextView tvLookId;

  @NonNull
  public final TextView tvMakeupColorList;

  @NonNull
  public final TextView tvMakeupList;

  @NonNull
  public final TextView tvMemoryRatio;

  @NonNull
  public final TextView tvOutFps;

  @NonNull
  public final TextView tvSize;

  protected TestInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTestContent, TextView tvAr, TextView tvCameraApi, TextView tvCpu, TextView tvCpuName, TextView tvCpuRatio, TextView tvFilter, TextView tvInputFps, TextView tvLookId, TextView tvMakeupColorList, TextView tvMakeupList, TextView tvMemoryRatio, TextView tvOutFps, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTestContent = llTestContent;
    this.tvAr = tvAr;
    this.tvCameraApi = tvCameraApi;
    this.tvCpu = tvCpu;
    this.tvCpuName = tvCpuName;
    this.tvCpuRatio = tvCpuRatio;
    this.tvFilter = tvFilter;
    this.tvInputFps = tvInputFps;
    this.tvLookId = tvLookId;
    this.tvMakeupColorList = tvMakeupColorList;
    this.tvMakeupList = tvMakeupList;
    this.tvMemoryRatio = tvMemoryRatio;
    this.tvOutFps = tvOutFps;
    this.tvSize = tvSize;
  }

  @NonNull
  public static TestInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TestInfoBindingBase>inflateInternal(inflater, R.layout.test_info, root, attachToRoot, component);
  }

  @NonNull
  public static TestInfoBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TestInfoBindingBase>inflateInternal(inflater, R.layout.test_info, null, false, component);
  }

  public static TestInfoBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestInfoBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated test_info layout.
    return (TestInfoBindingBase)bind(component, view, R.layout.test_info);
  }
}
