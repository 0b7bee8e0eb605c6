/*
 * Exposes the eight views of layout_base_shop_page as final fields of one binding object: three
 * RecyclerViews, a NestLayout, two TextViews and two plain views. The inflate overloads create the
 * layout with the default or a given component, and bind attaches to a view tree built elsewhere.
 * A concrete subclass supplies the views to the protected constructor, which stores them once, so
 * callers use the fields instead of searching by id.
 */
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

public abstract class BaseShopPageBinding extends ViewDataBinding {
  @NonNull
  public final View shopHeader;

  @NonNull
  public final RecyclerView shopTopList;

  @NonNull
  public final RecyclerView shopBottomList;

  @NonNull
  public final NestLayout shopNestLayout;

  @NonNull
  public final TextView shopTitle;

  @NonNull
  public final TextView shopSubtitle;

  @NonNull
  public final View shopEmptyView;

  @NonNull
  public final RecyclerView shopExtraList;

  protected BaseShopPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View shopHeader, RecyclerView shopTopList, RecyclerView shopBottomList,
      NestLayout shopNestLayout, TextView shopTitle, TextView shopSubtitle, View shopEmptyView,
      RecyclerView shopExtraList) {
    // Java requires the super call before the field assignments, and the final fields below can be
    // set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.shopHeader = shopHeader;
    this.shopTopList = shopTopList;
    this.shopBottomList = shopBottomList;
    this.shopNestLayout = shopNestLayout;
    this.shopTitle = shopTitle;
    this.shopSubtitle = shopSubtitle;
    this.shopEmptyView = shopEmptyView;
    this.shopExtraList = shopExtraList;
  }

  @NonNull
  public static BaseShopPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the deprecated overload, so
    // there is one path to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static BaseShopPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, LayoutInflater adds the new tree to root.
    // Otherwise root only supplies layout parameters.
    return ViewDataBinding.<BaseShopPageBinding>inflateInternal(inflater, R.layout.layout_base_shop_page, root, attachToRoot, component);
  }

  @NonNull
  public static BaseShopPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static BaseShopPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller has to add the returned root view to a container before it
    // can be shown.
    return ViewDataBinding.<BaseShopPageBinding>inflateInternal(inflater, R.layout.layout_base_shop_page, null, false, component);
  }

  public static BaseShopPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static BaseShopPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout_base_shop_page id, so the view should be the root of
    // that layout.
    return (BaseShopPageBinding)bind(component, view, R.layout.layout_base_shop_page);
  }
}
