package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.CircleImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_shop_sticker_detail under the name its callers use: the views of StickerThumbnailBindingBase, and under the
 * names of their ids the same views again, plus the views StickerThumbnailBindingBase does not hold.
 */
public abstract class ItemShopStickerDetailBinding extends StickerThumbnailBindingBase {
  @NonNull
  public final CircleImageView imageView;

  protected ItemShopStickerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView circleImageView) {
    super(_bindingComponent, _root, _localFieldCount, circleImageView);
    this.imageView = circleImageView;
  }

  @NonNull
  public static ItemShopStickerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopStickerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopStickerDetailBinding>inflateInternal(inflater, R.layout.item_shop_sticker_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopStickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopStickerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemShopStickerDetailBinding>inflateInternal(inflater, R.layout.item_shop_sticker_detail, null, false, component);
  }

  public static ItemShopStickerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopStickerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_shop_sticker_detail layout.
    return (ItemShopStickerDetailBinding)bind(component, view, R.layout.item_shop_sticker_detail);
  }
}
