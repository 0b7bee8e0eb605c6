/*
 * Gives typed access to the six views of the cover_montage_loading layout: an image, a Lottie
 * animation view, two RelativeLayouts, a RatioRelativeLayout and a text view. Instances are built
 * by inflating that layout or by wrapping an existing view of it. Every factory that takes no
 * component looks up the default one and delegates, so inflation reaches inflateInternal and
 * wrapping reaches the base bind with the same layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class CoverMontageLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final RelativeLayout montageContainer;

  @NonNull
  public final RatioRelativeLayout ratioContainer;

  @NonNull
  public final TextView loadingText;

  /**
   * Arguments map positionally onto the final fields, so the caller must pass the six views in
   * exactly this order; two RelativeLayout parameters sit side by side, and the compiler cannot
   * catch them swapped.
   */
  protected CoverMontageLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingImage, LottieAnimationView loadingAnimation,
      RelativeLayout loadingContainer, RelativeLayout montageContainer,
      RatioRelativeLayout ratioContainer, TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingImage = loadingImage;
    this.loadingAnimation = loadingAnimation;
    this.loadingContainer = loadingContainer;
    this.montageContainer = montageContainer;
    this.ratioContainer = ratioContainer;
    this.loadingText = loadingText;
  }

  @NonNull
  public static CoverMontageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverMontageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverMontageLoadingBinding>inflateInternal(inflater, R.layout.cover_montage_loading, root, attachToRoot, component);
  }

  @NonNull
  public static CoverMontageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // inflate(inflater) becomes inflate(inflater, defaultComponent), which inflates with no root
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverMontageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CoverMontageLoadingBinding>inflateInternal(inflater, R.layout.cover_montage_loading, null, false, component);
  }

  public static CoverMontageLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverMontageLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from cover_montage_loading instead of inflating a new one, and
    // casts the base-class result to this type.
    return (CoverMontageLoadingBinding)bind(component, view, R.layout.cover_montage_loading);
  }
}
