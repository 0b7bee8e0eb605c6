/*
 * Holds the ten views of the item_home_ad_banner_module layout, including a NativeAdView, an
 * MTCardView and a CircleImageView alongside plain image and text views. A concrete subclass
 * resolves the views and passes them to the protected constructor in a fixed order. The static
 * inflate overloads build the layout and bind adopts an existing tree. Both return that subclass
 * as this type.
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
import com.elrovio.widget.MTCardView;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class HomeAdBannerModuleBinding extends ViewDataBinding {
  @NonNull
  public final RatioRelativeLayout adContainer;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final CircleImageView adAvatar;

  @NonNull
  public final View adDivider;

  @NonNull
  public final NativeAdView adNativeView;

  @NonNull
  public final MTCardView adCardView;

  @NonNull
  public final TextView adAction;

  protected HomeAdBannerModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioRelativeLayout adContainer, ImageView adIcon, TextView adTitle, TextView adDescription,
      ImageView adImage, CircleImageView adAvatar, View adDivider, NativeAdView adNativeView,
      MTCardView adCardView, TextView adAction) {
    // Runs before the field assignments. The ten view arguments map one-to-one onto the final
    // fields in declaration order, so a subclass must pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.adDescription = adDescription;
    this.adImage = adImage;
    this.adAvatar = adAvatar;
    this.adDivider = adDivider;
    this.adNativeView = adNativeView;
    this.adCardView = adCardView;
    this.adAction = adAction;
  }

  @NonNull
  public static HomeAdBannerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and leaves the actual inflation to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static HomeAdBannerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_home_ad_banner_module and returns its binding. If attachToRoot
    // is false and root is non-null, root only shapes the layout parameters.
    return ViewDataBinding.<HomeAdBannerModuleBinding>inflateInternal(inflater, R.layout.item_home_ad_banner_module, root, attachToRoot, component);
  }

  @NonNull
  public static HomeAdBannerModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static HomeAdBannerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, for callers that attach the returned root themselves.
    return ViewDataBinding.<HomeAdBannerModuleBinding>inflateInternal(inflater, R.layout.item_home_ad_banner_module, null, false, component);
  }

  public static HomeAdBannerModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static HomeAdBannerModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for item_home_ad_banner_module on a view that already exists, instead of
    // inflating a new one.
    return (HomeAdBannerModuleBinding)bind(component, view, R.layout.item_home_ad_banner_module);
  }
}
