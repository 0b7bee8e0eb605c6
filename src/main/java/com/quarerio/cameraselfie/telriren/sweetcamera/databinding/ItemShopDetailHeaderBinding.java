/*
 * Holds typed references to the views of item_shop_detail_header and a slot for a FilterGroup
 * model, and offers static inflate and bind entry points for that layout. The model slot is
 * declared here but is assigned only through setModel, which a subclass must supply; getModel just
 * reads the slot back. Two extra fields give other names to views already passed in, so they add
 * no views of their own.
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
import com.zenralor.sweetphoto.bean.FilterGroup;

public abstract class ItemShopDetailHeaderBinding extends ViewDataBinding {
  @Bindable
  protected FilterGroup mModel;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView tagText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView filterCount;

  @NonNull
  public final android.widget.TextView groupPrompt;

  /**
   * The seven views arrive in this order, five of them as TextView. A swapped pair compiles but
   * puts the wrong view behind a name, and also behind any alias copied from it below.
   */
  protected ItemShopDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerDivider, TextView titleText, TextView subtitleText, TextView priceText,
      TextView originalPriceText, TextView discountText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerDivider = headerDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.tagText = tagText;
    // filterCount and discountText are one view, as are groupPrompt and tagText. Text set through
    // one name replaces text set through the other.
    this.filterCount = discountText;
    this.groupPrompt = tagText;
  }

  /**
   * Each concrete binding decides how a new model reaches the views; the annotation allows null.
   */
  public abstract void setModel(@Nullable FilterGroup model);

  @Nullable
  public FilterGroup getModel() {
    // Returns the stored model as it is, or null if nothing was set.
    return mModel;
  }

  @NonNull
  public static ItemShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root-less inflation: the view is returned without a parent, and its XML layout params wait
    // until one is given.
    return ViewDataBinding.<ItemShopDetailHeaderBinding>inflateInternal(inflater, R.layout.item_shop_detail_header, null, false, component);
  }

  @NonNull
  public static ItemShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the tree is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemShopDetailHeaderBinding>inflateInternal(inflater, R.layout.item_shop_detail_header, root, attachToRoot, component);
  }

  public static ItemShopDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_shop_detail_header; the cast narrows the library's general
    // result to this type.
    return (ItemShopDetailHeaderBinding)bind(component, view, R.layout.item_shop_detail_header);
  }
}
