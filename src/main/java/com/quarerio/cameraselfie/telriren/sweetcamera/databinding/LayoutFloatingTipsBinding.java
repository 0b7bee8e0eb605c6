package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Holds the views of layout_floating_tips, each assigned once in the constructor.
 */
public abstract class LayoutFloatingTipsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlFloating;

  @NonNull
  public final TextView tvFloating;

  @NonNull
  public final TextView tvFloating2;

  protected LayoutFloatingTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlFloating, TextView tvFloating, TextView tvFloating2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFloating = rlFloating;
    this.tvFloating = tvFloating;
    this.tvFloating2 = tvFloating2;
  }

  @NonNull
  public static LayoutFloatingTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFloatingTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatingTipsBinding>inflateInternal(inflater, R.layout.layout_floating_tips, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFloatingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFloatingTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatingTipsBinding>inflateInternal(inflater, R.layout.layout_floating_tips, null, false, component);
  }

  public static LayoutFloatingTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_floating_tips layout.
    return (LayoutFloatingTipsBinding)bind(component, view, R.layout.layout_floating_tips);
  }
}
