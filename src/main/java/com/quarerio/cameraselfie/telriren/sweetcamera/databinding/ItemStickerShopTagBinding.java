/*
 * Binds the single text view of the item_sticker_shop_tag layout and carries a bindable
 * StickerTagViewHolder variable. The text view is fixed at construction, while the variable is
 * changed through the abstract setShopItem and read with getShopItem. Creation goes through
 * inflate or bind, which delegate to ViewDataBinding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.sticker.shop.StickerTagViewHolder;

public abstract class ItemStickerShopTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView shopTagText;

  /**
   * Observable layout variable that this class does not assign; it stays null until setShopItem
   * stores something.
   */
  @Bindable
  protected StickerTagViewHolder shopItem;

  protected ItemStickerShopTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shopTagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopTagText = shopTagText;
  }

  /**
   * Abstract, so instances come only from the factories; null is an allowed value.
   */
  public abstract void setShopItem(@Nullable StickerTagViewHolder shopItem);

  @Nullable
  public StickerTagViewHolder getShopItem() {
    // Returns the stored value directly, or null when unset.
    return shopItem;
  }

  @NonNull
  public static ItemStickerShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component version; a root given with attachToRoot false only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStickerShopTagBinding>inflateInternal(inflater, R.layout.item_sticker_shop_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStickerShopTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation: no parent, nothing attached.
    return ViewDataBinding.<ItemStickerShopTagBinding>inflateInternal(inflater, R.layout.item_sticker_shop_tag, null, false, component);
  }

  public static ItemStickerShopTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerShopTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding found for view under this layout id.
    return (ItemStickerShopTagBinding)bind(component, view, R.layout.item_sticker_shop_tag);
  }
}
