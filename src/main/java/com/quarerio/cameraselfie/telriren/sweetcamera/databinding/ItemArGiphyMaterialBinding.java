/*
 * Binds the item_ar_giphy_material layout, holding its ProgressBar and ImageView. Instances come
 * from static inflate and bind methods that pass R.layout.item_ar_giphy_material to
 * ViewDataBinding, with DataBindingUtil's default component when none is supplied.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class ItemArGiphyMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  /**
   * Stores the two views as given. There are no lookups, aliases or layout variables.
   */
  protected ItemArGiphyMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.imageView = imageView;
  }

  @NonNull
  public static ItemArGiphyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fetches the default component and delegates to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArGiphyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent still supplies layout params for the inflated root.
    return ViewDataBinding.<ItemArGiphyMaterialBinding>inflateInternal(inflater, R.layout.item_ar_giphy_material, parent, attachToParent, component);
  }

  @NonNull
  public static ItemArGiphyMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArGiphyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root has no parent layout params and is not attached.
    return ViewDataBinding.<ItemArGiphyMaterialBinding>inflateInternal(inflater, R.layout.item_ar_giphy_material, null, false, component);
  }

  public static ItemArGiphyMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArGiphyMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view and casts the general result to this layout's type.
    return (ItemArGiphyMaterialBinding)bind(component, view, R.layout.item_ar_giphy_material);
  }
}
