/*
 * Holds typed references to the views of the ar_sanrio_purchase_layout resource, and builds them
 * either by inflating that layout or by binding a tree that was already inflated. Every static
 * entry point ends in the data binding library's inflateInternal or bind, called with the same
 * layout id. The constructor fills the final fields once, so callers read views from those fields
 * instead of searching the tree. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(), which gives them whatever default the app registered with
 * the library.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CustomRecyclerView;
import com.elrovio.widget.InfiniteViewPager;
import com.elrovio.widget.PressTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

/**
 * Callers obtain instances through the static inflate and bind methods below rather than through a
 * constructor call of their own.
 */
public abstract class ArSanrioPurchaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AutoFitTextView pageText;

  @NonNull
  public final AutoFitTextView priceText;

  @NonNull
  public final CustomRecyclerView customRecyclerView;

  @NonNull
  public final RatioRelativeLayout contentLayout;

  @NonNull
  public final InfiniteViewPager viewPager;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RatioRelativeLayout headerMark;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar vipBuyLoading;

  @NonNull
  public final PressTextView pressButton;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RatioRelativeLayout priceView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AutoFitTextView vipBuyText;

  /**
   * Each view is stored exactly once and every field is final, so a binding keeps the same views
   * for its whole life; binding a new tree means creating a new binding.
   */
  protected ArSanrioPurchaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFitTextView pageText, AutoFitTextView priceText, CustomRecyclerView customRecyclerView,
      RatioRelativeLayout contentLayout, InfiniteViewPager viewPager, ImageView closeIcon,
      ImageView leftArrow, ImageView rightArrow, RatioRelativeLayout headerMark,
      ProgressBar loadingProgress, ProgressBar vipBuyLoading, PressTextView pressButton,
      RelativeLayout item, RelativeLayout itemContainer, RelativeLayout itemLayout,
      RatioRelativeLayout priceView, RecyclerView itemList, AutoFitTextView vipBuyText) {
    // The base class sizes its tracking of observed variables from _localFieldCount, so this count
    // has to match the variables the layout declares.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageText = pageText;
    this.priceText = priceText;
    this.customRecyclerView = customRecyclerView;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.closeIcon = closeIcon;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.headerMark = headerMark;
    this.loadingProgress = loadingProgress;
    this.vipBuyLoading = vipBuyLoading;
    this.pressButton = pressButton;
    this.item = item;
    this.itemContainer = itemContainer;
    this.itemLayout = itemLayout;
    this.priceView = priceView;
    this.itemList = itemList;
    this.vipBuyText = vipBuyText;
  }

  @NonNull
  public static ArSanrioPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflater applies the layout params of the XML root element against
    // that parent; with attachToRoot false the inflated view is still returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArSanrioPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in three calls in this class, here, in the two-argument inflate
    // and in bind, and all three must name the same resource for this cast type to hold.
    return ViewDataBinding.<ArSanrioPurchaseLayoutBinding>inflateInternal( inflater, R.layout.ar_sanrio_purchase_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ArSanrioPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArSanrioPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false builds the tree with no parent, so its root element's
    // layout params take effect only once the caller adds the view to a container.
    return ViewDataBinding.<ArSanrioPurchaseLayoutBinding>inflateInternal( inflater, R.layout.ar_sanrio_purchase_layout, null, false, component);
  }

  /**
   * The view passed in must be the root of a tree inflated from this same layout, because the
   * lookup below is keyed on that layout id.
   */
  public static ArSanrioPurchaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArSanrioPurchaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a general binding, and this cast holds only because the layout
    // id names this class's resource.
    return (ArSanrioPurchaseLayoutBinding)bind(component, view, R.layout.ar_sanrio_purchase_layout);
  }
}
