package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.PressImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Holds the views of layout_mini_linear, each assigned once in the constructor.
 */
public abstract class LayoutMiniLinearBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView pressImageView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleDownloadProgressView progressView;

  @NonNull
  public final AutoFitTextView primaryText;

  @NonNull
  public final AutoFitTextView secondaryText;

  protected LayoutMiniLinearBinding(Object _bindingComponent, View _root, int _localFieldCount, PressImageView pressImageView, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, View divider, ImageView fifthImageView, ImageView fourthImageView, LinearLayout contentLayout, CircleDownloadProgressView progressView, AutoFitTextView primaryText, AutoFitTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pressImageView = pressImageView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.divider = divider;
    this.fifthImageView = fifthImageView;
    this.fourthImageView = fourthImageView;
    this.contentLayout = contentLayout;
    this.progressView = progressView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static LayoutMiniLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMiniLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMiniLinearBinding>inflateInternal(inflater, R.layout.layout_mini_linear, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMiniLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMiniLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMiniLinearBinding>inflateInternal(inflater, R.layout.layout_mini_linear, null, false, component);
  }

  public static LayoutMiniLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMiniLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_mini_linear layout.
    return (LayoutMiniLinearBinding)bind(component, view, R.layout.layout_mini_linear);
  }
}
