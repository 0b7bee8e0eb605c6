/*
 * Wraps the item_home_small_banner layout in a binding with nine typed view fields: two
 * RatioRelativeLayouts, two ImageViews, a TextView, a CircleImageView, a NativeAdView and two
 * plain views. The inflate overloads create that layout, optionally inside a parent, and bind
 * wraps a tree inflated elsewhere. Both reach a concrete subclass that supplies the views to the
 * protected constructor, after which the fields never change.
 */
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

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class HomeSmallBannerBinding extends ViewDataBinding {
  @NonNull
  public final RatioRelativeLayout bannerContainer;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final CircleImageView bannerAvatar;

  @NonNull
  public final View bannerTop;

  @NonNull
  public final View bannerBottom;

  @NonNull
  public final NativeAdView bannerAdView;

  @NonNull
  public final RatioRelativeLayout bannerOverlay;

  protected HomeSmallBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioRelativeLayout bannerContainer, ImageView bannerImage, TextView bannerTitle,
      ImageView bannerIcon, CircleImageView bannerAvatar, View bannerTop, View bannerBottom,
      NativeAdView bannerAdView, RatioRelativeLayout bannerOverlay) {
    // Base setup comes first. Each argument is then copied into the field of the same name, and
    // the fields are final, so nothing can reassign them later.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.bannerImage = bannerImage;
    this.bannerTitle = bannerTitle;
    this.bannerIcon = bannerIcon;
    this.bannerAvatar = bannerAvatar;
    this.bannerTop = bannerTop;
    this.bannerBottom = bannerBottom;
    this.bannerAdView = bannerAdView;
    this.bannerOverlay = bannerOverlay;
  }

  @NonNull
  public static HomeSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static HomeSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation of item_home_small_banner that takes a parent argument goes through here.
    return ViewDataBinding.<HomeSmallBannerBinding>inflateInternal(inflater, R.layout.item_home_small_banner, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSmallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static HomeSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attaching, so the root is created detached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<HomeSmallBannerBinding>inflateInternal(inflater, R.layout.item_home_small_banner, null, false, component);
  }

  public static HomeSmallBannerBinding bind(@NonNull View view) {
    // Same as the two-argument form called with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static HomeSmallBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for this view.
    return (HomeSmallBannerBinding)bind(component, view, R.layout.item_home_small_banner);
  }
}
