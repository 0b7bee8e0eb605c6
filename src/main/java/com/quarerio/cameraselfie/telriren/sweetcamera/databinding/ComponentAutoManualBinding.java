package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup;

/**
 * The binding of component_auto_manual under the name its callers use: the views of AutoManualBinding3, and under the
 * names of their ids the same views again, plus the views AutoManualBinding3 does not hold.
 */
public abstract class ComponentAutoManualBinding extends AutoManualBinding3 {
  protected ComponentAutoManualBinding(Object _bindingComponent, View _root, int _localFieldCount, View placeholderView, XSegmentButtonGroup segmentGroup) {
    super(_bindingComponent, _root, _localFieldCount, placeholderView, segmentGroup);
  }

  @NonNull
  public static ComponentAutoManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentAutoManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentAutoManualBinding>inflateInternal(inflater, R.layout.component_auto_manual, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentAutoManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentAutoManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentAutoManualBinding>inflateInternal(inflater, R.layout.component_auto_manual, null, false, component);
  }

  public static ComponentAutoManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentAutoManualBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated component_auto_manual layout.
    return (ComponentAutoManualBinding)bind(component, view, R.layout.component_auto_manual);
  }
}
