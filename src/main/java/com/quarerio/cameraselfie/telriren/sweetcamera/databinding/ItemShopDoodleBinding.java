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

import com.elrovio.widget.CircleImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_shop_doodle under the name its callers use: the views of ShopDoodleItemBinding, and under the
 * names of their ids the same views again, plus the views ShopDoodleItemBinding does not hold.
 */
public abstract class ItemShopDoodleBinding extends ShopDoodleItemBinding {
  @NonNull
  public final ImageView downloadLoading;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final TextView tryBtn;

  protected ItemShopDoodleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, ImageView badgeImage, View doodleOverlay, CircleImageView doodleAvatar, ImageView checkIcon, ImageView lockIcon, TextView doodleName) {
    super(_bindingComponent, _root, _localFieldCount, coverImage, badgeImage, doodleOverlay, doodleAvatar, checkIcon, lockIcon, doodleName);
    this.downloadLoading = badgeImage;
    this.premiumIcon = lockIcon;
    this.downloadBtn = coverImage;
    this.tryBtn = _root.findViewById(R.id.try_btn);
  }

  @NonNull
  public static ItemShopDoodleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopDoodleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopDoodleBinding>inflateInternal(inflater, R.layout.item_shop_doodle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopDoodleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopDoodleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemShopDoodleBinding>inflateInternal(inflater, R.layout.item_shop_doodle, null, false, component);
  }

  public static ItemShopDoodleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopDoodleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_shop_doodle layout.
    return (ItemShopDoodleBinding)bind(component, view, R.layout.item_shop_doodle);
  }
}
