package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrovio.widget.PressTextView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.telriren.filters.widget.AlphaImageView;

/**
 * Holds the views of ai_beauty_container, each assigned once in the constructor.
 */
public abstract class GaldaRixContainerBinding extends ViewDataBinding {
  @NonNull
  public final AlphaImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final PressTextView hintText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceDetailText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  protected GaldaRixContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, AlphaImageView iconView, TextView titleText, LottieAnimationView animationView, TextView subtitleText, RelativeLayout adContainer, NativeAdView adView, PressTextView hintText, TextView countText, TextView priceText, TextView priceDetailText, TextView actionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.animationView = animationView;
    this.subtitleText = subtitleText;
    this.adContainer = adContainer;
    this.adView = adView;
    this.hintText = hintText;
    this.countText = countText;
    this.priceText = priceText;
    this.priceDetailText = priceDetailText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  @NonNull
  public static GaldaRixContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GaldaRixContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GaldaRixContainerBinding>inflateInternal(inflater, R.layout.ai_beauty_container, root, attachToRoot, component);
  }

  @NonNull
  public static GaldaRixContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GaldaRixContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GaldaRixContainerBinding>inflateInternal(inflater, R.layout.ai_beauty_container, null, false, component);
  }

  public static GaldaRixContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GaldaRixContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated ai_beauty_container layout.
    return (GaldaRixContainerBinding)bind(component, view, R.layout.ai_beauty_container);
  }
}
