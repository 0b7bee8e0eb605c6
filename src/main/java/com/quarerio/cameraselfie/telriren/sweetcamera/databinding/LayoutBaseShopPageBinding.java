package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.NestLayout;

/**
 * The binding of layout_base_shop_page under the name its callers use: the views of BaseShopPageBinding, and under the
 * names of their ids the same views again, plus the views BaseShopPageBinding does not hold.
 */
public abstract class LayoutBaseShopPageBinding extends BaseShopPageBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final NestLayout pageLayout;

  @NonNull
  public final TextView promptHeader;

  @NonNull
  public final RecyclerView twoLineRv;

  @NonNull
  public final RecyclerView oneLineRv;

  @NonNull
  public final RecyclerView groupRv;

  @NonNull
  public final TextView promptFooter;

  protected LayoutBaseShopPageBinding(Object _bindingComponent, View _root, int _localFieldCount, View shopHeader, RecyclerView shopTopList, RecyclerView shopBottomList, NestLayout shopNestLayout, TextView shopTitle, TextView shopSubtitle, View shopEmptyView, RecyclerView shopExtraList) {
    super(_bindingComponent, _root, _localFieldCount, shopHeader, shopTopList, shopBottomList, shopNestLayout, shopTitle, shopSubtitle, shopEmptyView, shopExtraList);
    this.divider = shopHeader;
    this.pageLayout = shopNestLayout;
    this.promptHeader = shopSubtitle;
    this.twoLineRv = shopExtraList;
    this.oneLineRv = shopBottomList;
    this.groupRv = shopTopList;
    this.promptFooter = shopTitle;
  }

  @NonNull
  public static LayoutBaseShopPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseShopPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBaseShopPageBinding>inflateInternal(inflater, R.layout.layout_base_shop_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseShopPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseShopPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBaseShopPageBinding>inflateInternal(inflater, R.layout.layout_base_shop_page, null, false, component);
  }

  public static LayoutBaseShopPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseShopPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_base_shop_page layout.
    return (LayoutBaseShopPageBinding)bind(component, view, R.layout.layout_base_shop_page);
  }
}
