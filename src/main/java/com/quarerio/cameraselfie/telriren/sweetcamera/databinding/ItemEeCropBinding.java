/*
 * Holds the icon view and text label of the item_ee_crop layout as final fields, created through
 * inflate or attached to an existing tree through bind, with ViewDataBinding doing the inflation
 * and view lookup before the constructor runs.
 */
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
import com.elrovio.widget.IconFrontView;

public abstract class ItemEeCropBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView cropView;

  @NonNull
  public final TextView cropLabel;

  /**
   * The two views are stored as given after the base constructor has recorded the root and binding
   * component.
   */
  protected ItemEeCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView cropView, TextView cropLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropView = cropView;
    this.cropLabel = cropLabel;
  }

  @NonNull
  public static ItemEeCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated entry point; it only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEeCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null component is passed through to the base as is.
    return ViewDataBinding.<ItemEeCropBinding>inflateInternal(inflater, R.layout.item_ee_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEeCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEeCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixed null parent and false attach flag, so the result is an unattached tree.
    return ViewDataBinding.<ItemEeCropBinding>inflateInternal(inflater, R.layout.item_ee_crop, null, false, component);
  }

  public static ItemEeCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEeCropBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view under the item_ee_crop layout id and casts it to this type.
    return (ItemEeCropBinding)bind(component, view, R.layout.item_ee_crop);
  }
}
