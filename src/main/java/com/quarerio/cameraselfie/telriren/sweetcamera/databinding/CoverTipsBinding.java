package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of cover_tips under the name its callers use: the views of TipsCoverBinding, and under the
 * names of their ids the same views again, plus the views TipsCoverBinding does not hold.
 */
public abstract class CoverTipsBinding extends TipsCoverBinding {
  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ViewStubProxy tvNoSupportVideo;

  @NonNull
  public final RelativeLayout rlFloating;

  @NonNull
  public final StrokeTextView tvTips;

  @NonNull
  public final StrokeTextView tvFloating;

  @NonNull
  public final RoundFrameLayout flColor;

  protected CoverTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundFrameLayout roundFrame, ImageView imageView, RelativeLayout relativeContainer, StrokeTextView titleText, StrokeTextView messageText, ViewStubProxy viewStub, StrokeTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount, roundFrame, imageView, relativeContainer, titleText, messageText, viewStub, actionText);
    this.ivSubscribe = imageView;
    this.tvNoSupportVideo = viewStub;
    this.rlFloating = relativeContainer;
    this.tvTips = titleText;
    this.tvFloating = actionText;
    this.flColor = roundFrame;
  }

  @NonNull
  public static CoverTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverTipsBinding>inflateInternal(inflater, R.layout.cover_tips, root, attachToRoot, component);
  }

  @NonNull
  public static CoverTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CoverTipsBinding>inflateInternal(inflater, R.layout.cover_tips, null, false, component);
  }

  public static CoverTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated cover_tips layout.
    return (CoverTipsBinding)bind(component, view, R.layout.cover_tips);
  }
}
