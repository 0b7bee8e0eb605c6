/*
 * Exposes the three image views, the ratio layout and the name text of the item_home_ar_material
 * layout as final fields. The static inflate methods build a new tree and bind wraps an existing
 * one. In both cases ViewDataBinding resolves the views and passes them to the constructor in
 * field order.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

/**
 * Has no bindable variables; its only state is the five view references set in the constructor.
 */
public abstract class ItemHomeArMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arMaterialIcon;

  @NonNull
  public final ImageView arMaterialImage;

  @NonNull
  public final ImageView arMaterialBadge;

  @NonNull
  public final RatioRelativeLayout arMaterialLayout;

  @NonNull
  public final TextView arMaterialName;

  protected ItemHomeArMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arMaterialIcon, ImageView arMaterialImage, ImageView arMaterialBadge,
      RatioRelativeLayout arMaterialLayout, TextView arMaterialName) {
    // Base setup comes first; the five assignments that follow do not depend on one another's
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.arMaterialIcon = arMaterialIcon;
    this.arMaterialImage = arMaterialImage;
    this.arMaterialBadge = arMaterialBadge;
    this.arMaterialLayout = arMaterialLayout;
    this.arMaterialName = arMaterialName;
  }

  @NonNull
  public static ItemHomeArMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps layout parameters from root when one is given, while leaving attachment to
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeArMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_home_ar_material by resource id and returns the typed binding for its root.
    return ViewDataBinding.<ItemHomeArMaterialBinding>inflateInternal(inflater, R.layout.item_home_ar_material, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeArMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeArMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeArMaterialBinding>inflateInternal(inflater, R.layout.item_home_ar_material, null, false, component);
  }

  public static ItemHomeArMaterialBinding bind(@NonNull View view) {
    // Requires view to be the root of this layout; the default component is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeArMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeArMaterialBinding)bind(component, view, R.layout.item_home_ar_material);
  }
}
