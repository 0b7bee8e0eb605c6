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
 * Holds the views of nearby_item, each assigned once in the constructor.
 */
public abstract class NearbyItemBinding extends ViewDataBinding {
  @NonNull
  public final View divideLine;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvName;

  protected NearbyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divideLine, LinearLayout rootLayout, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideLine = divideLine;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  @NonNull
  public static NearbyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NearbyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NearbyItemBinding>inflateInternal(inflater, R.layout.nearby_item, root, attachToRoot, component);
  }

  @NonNull
  public static NearbyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NearbyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NearbyItemBinding>inflateInternal(inflater, R.layout.nearby_item, null, false, component);
  }

  public static NearbyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearbyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated nearby_item layout.
    return (NearbyItemBinding)bind(component, view, R.layout.nearby_item);
  }
}
