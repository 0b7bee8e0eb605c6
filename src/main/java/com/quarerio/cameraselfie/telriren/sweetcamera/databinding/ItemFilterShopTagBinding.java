/*
 * Binds the item_filter_shop_tag layout to a FilterTagViewHolder variable: tagText is the one view
 * reference, and filterTag is the bindable variable for the layout. The getter returns the stored
 * field, while the setter is abstract, so the concrete subclass decides how a new value is stored
 * and handled; getHolder and setHolder forward to that pair under a second name. Instances come
 * from inflating the layout or binding a view already inflated from it.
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
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterTagViewHolder;

public abstract class ItemFilterShopTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagText;

  @Bindable
  protected FilterTagViewHolder filterTag;

  protected ItemFilterShopTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagText = tagText;
  }

  @Nullable
  public FilterTagViewHolder getFilterTag() {
    return filterTag;
  }

  /**
   * Implemented by the concrete binding; writes should go through here, not straight to filterTag,
   * so the subclass's handling runs.
   */
  public abstract void setFilterTag(@Nullable FilterTagViewHolder filterTag);

  // The variable under the name its caller uses (FilterTagViewHolder: binding.holder = this).
  @Nullable
  public FilterTagViewHolder getHolder() {
    // Returns null before any holder has been set, just as getFilterTag does.
    return getFilterTag();
  }

  public void setHolder(@Nullable FilterTagViewHolder holder) {
    // Goes through the abstract setter rather than the field, so a value set under this name takes
    // the same path as setFilterTag.
    setFilterTag(holder);
  }

  @NonNull
  public static ItemFilterShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form behind the three-argument overload; inflateInternal inflates
    // item_filter_shop_tag, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemFilterShopTagBinding>inflateInternal(inflater, R.layout.item_filter_shop_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterShopTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterShopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so no holder is set and the caller must add the returned root
    // itself.
    return ViewDataBinding.<ItemFilterShopTagBinding>inflateInternal(inflater, R.layout.item_filter_shop_tag, null, false, component);
  }

  public static ItemFilterShopTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterShopTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from item_filter_shop_tag for the cast to hold.
    return (ItemFilterShopTagBinding)bind(component, view, R.layout.item_filter_shop_tag);
  }
}
