package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.IconFrontView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_studio_crop_select under the name its callers use: the views of IconTextBinding2, and under the
 * names of their ids the same views again, plus the views IconTextBinding2 does not hold.
 */
public abstract class ItemStudioCropSelectBinding extends IconTextBinding2 {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final IconFrontView iconText;

  protected ItemStudioCropSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFrontView iconView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount, iconView, textView);
    this.labelText = textView;
    this.nameText = textView;
    this.iconText = iconView;
  }

  @NonNull
  public static ItemStudioCropSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioCropSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudioCropSelectBinding>inflateInternal(inflater, R.layout.item_studio_crop_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudioCropSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioCropSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStudioCropSelectBinding>inflateInternal(inflater, R.layout.item_studio_crop_select, null, false, component);
  }

  public static ItemStudioCropSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudioCropSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_studio_crop_select layout.
    return (ItemStudioCropSelectBinding)bind(component, view, R.layout.item_studio_crop_select);
  }
}
