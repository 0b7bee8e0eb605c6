package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.PressImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Holds the views of item_ar_icon, each assigned once in the constructor.
 */
public abstract class ItemArIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final PressImageView pressImage;

  protected ItemArIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageCenter, ImageView imageLeft, PressImageView pressImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCenter = imageCenter;
    this.imageLeft = imageLeft;
    this.pressImage = pressImage;
  }

  @NonNull
  public static ItemArIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArIconBinding>inflateInternal(inflater, R.layout.item_ar_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemArIconBinding>inflateInternal(inflater, R.layout.item_ar_icon, null, false, component);
  }

  public static ItemArIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_ar_icon layout.
    return (ItemArIconBinding)bind(component, view, R.layout.item_ar_icon);
  }
}
