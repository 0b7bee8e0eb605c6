package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_new_makeup_group under the name its callers use: the views of ItemIconBindingBase, and under the
 * names of their ids the same views again, plus the views ItemIconBindingBase does not hold.
 */
public abstract class ItemNewMakeupGroupBinding extends ItemIconBindingBase {
  @NonNull
  public final AutoFitTextView titleText;

  @NonNull
  public final IconFrontView subtitleText;

  protected ItemNewMakeupGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFrontView iconFrontView, RelativeLayout container, AutoFitTextView autoFitText, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount, iconFrontView, container, autoFitText, imageView);
    this.titleText = autoFitText;
    this.subtitleText = iconFrontView;
  }

  @NonNull
  public static ItemNewMakeupGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewMakeupGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewMakeupGroupBinding>inflateInternal(inflater, R.layout.item_new_makeup_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewMakeupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewMakeupGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNewMakeupGroupBinding>inflateInternal(inflater, R.layout.item_new_makeup_group, null, false, component);
  }

  public static ItemNewMakeupGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewMakeupGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_new_makeup_group layout.
    return (ItemNewMakeupGroupBinding)bind(component, view, R.layout.item_new_makeup_group);
  }
}
