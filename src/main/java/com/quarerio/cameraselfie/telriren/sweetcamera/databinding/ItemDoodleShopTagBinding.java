/*
 * Holds the text view of the item_doodle_shop_tag layout plus one bindable variable of type
 * DoodleTagViewHolder that layout expressions can read. A value reaches the binding through the
 * abstract setShopItem, and getShopItem reads it back from the protected field. Inflate creates
 * the layout and bind wraps an existing view from it, both resolving the data binding component
 * the same way.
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
import com.telriren.easyfoto.doodle.shop.DoodleTagViewHolder;

public abstract class ItemDoodleShopTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagText;

  @Bindable
  protected DoodleTagViewHolder shopItem;

  protected ItemDoodleShopTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagText = tagText;
  }

  /**
   * Has no body here, so what setting the value does to the views is left to the implementing
   * binding.
   */
  public abstract void setShopItem(@Nullable DoodleTagViewHolder shopItem);

  @Nullable
  public DoodleTagViewHolder getShopItem() {
    // Returns whatever was last stored in shopItem, or null if nothing was.
    return shopItem;
  }

  @NonNull
  public static ItemDoodleShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoodleShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated tag
    // views are added under root.
    return ViewDataBinding.<ItemDoodleShopTagBinding>inflateInternal(inflater, R.layout.item_doodle_shop_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoodleShopTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoodleShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDoodleShopTagBinding>inflateInternal(inflater, R.layout.item_doodle_shop_tag, null, false, component);
  }

  public static ItemDoodleShopTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoodleShopTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_doodle_shop_tag; the shared bind result is cast to this binding
    // type.
    return (ItemDoodleShopTagBinding)bind(component, view, R.layout.item_doodle_shop_tag);
  }
}
