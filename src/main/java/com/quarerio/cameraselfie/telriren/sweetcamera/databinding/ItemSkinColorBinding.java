package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_skin_color under the name its callers use: the views of SkinColorBinding, and under the
 * names of their ids the same views again, plus the views SkinColorBinding does not hold.
 */
public abstract class ItemSkinColorBinding extends SkinColorBinding {
  @NonNull
  public final View vItem;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final View vSelect;

  protected ItemSkinColorBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout skinColorContainer, FrameLayout skinColorFrame, View skinColorFirst, View skinColorSecond) {
    super(_bindingComponent, _root, _localFieldCount, skinColorContainer, skinColorFrame, skinColorFirst, skinColorSecond);
    this.vItem = skinColorFirst;
    this.flSelect = skinColorFrame;
    this.vSelect = skinColorSecond;
  }

  @NonNull
  public static ItemSkinColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSkinColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSkinColorBinding>inflateInternal(inflater, R.layout.item_skin_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSkinColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSkinColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSkinColorBinding>inflateInternal(inflater, R.layout.item_skin_color, null, false, component);
  }

  public static ItemSkinColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkinColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_skin_color layout.
    return (ItemSkinColorBinding)bind(component, view, R.layout.item_skin_color);
  }
}
