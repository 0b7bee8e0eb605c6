/*
 * Abstract binding holder for the onboarding layout, keeping final references to sixteen views
 * that a subclass passes in, plus seven more fields filled in the constructor. Five of those extra
 * fields hold the same objects as primary fields, so ivClose and closeButton, for example, are one
 * view under two names. The other two, rlv and tvSubPrice, are looked up by id on the root during
 * construction. The static inflate and bind overloads work as in the other binding classes: those
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated variants
 * that take one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityOnBoardingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout previewFrame;
    @NonNull
    public final com.telsatec.fotosweet.sweetselfieplus.filter.ImageTransformationView imageTransformView;
    @NonNull
    public final com.elrovio.widget.PressImageView closeButton;
    @NonNull
    public final android.widget.LinearLayout buttonContainer;
    @NonNull
    public final android.widget.RelativeLayout adContainer;
    @NonNull
    public final com.elrovio.widget.RotateLoadingView loadingView;
    @NonNull
    public final com.elrovio.widget.TextPageView pageText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView nextText;
    @NonNull
    public final android.widget.TextView skipText;
    @NonNull
    public final android.widget.TextView startText;
    @NonNull
    public final com.elrovio.widget.AutoFitTextView primaryLabel;
    @NonNull
    public final com.elrovio.widget.AutoFitTextView secondaryLabel;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final com.elrovio.widget.VideoPlayComponent videoView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.AutoFitTextView tvSub;

  /**
   * Typed as a plain View, so a caller that needs a specific widget must cast it. It is filled by
   * findViewById and is null when the inflated layout has no view with the rlv id.
   */
  @NonNull
  public final android.view.View rlv;

  /**
   * Also found by id, here tv_sub_price, and likewise null when that id is absent from the layout.
   */
  @NonNull
  public final android.widget.TextView tvSubPrice;

  /**
   * The same FrameLayout object as previewFrame, so a change through either name affects both.
   */
  @NonNull
  public final android.widget.FrameLayout flNext;

  /**
   * Holds the subtitleText view, so text set through tvNext appears in subtitleText.
   */
  @NonNull
  public final android.widget.TextView tvNext;

  /**
   * The same PressImageView as closeButton. A click listener set through either name replaces the
   * one set through the other.
   */
  @NonNull
  public final com.elrovio.widget.PressImageView ivClose;

  /**
   * The same LinearLayout as buttonContainer.
   */
  @NonNull
  public final android.widget.LinearLayout llBottom;

    protected ActivityOnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout previewFrame
        , com.telsatec.fotosweet.sweetselfieplus.filter.ImageTransformationView imageTransformView
        , com.elrovio.widget.PressImageView closeButton
        , android.widget.LinearLayout buttonContainer
        , android.widget.RelativeLayout adContainer
        , com.elrovio.widget.RotateLoadingView loadingView
        , com.elrovio.widget.TextPageView pageText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView nextText
        , android.widget.TextView skipText
        , android.widget.TextView startText
        , com.elrovio.widget.AutoFitTextView primaryLabel
        , com.elrovio.widget.AutoFitTextView secondaryLabel
        , android.widget.TextView hintText
        , com.elrovio.widget.VideoPlayComponent videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewFrame = previewFrame;
        this.imageTransformView = imageTransformView;
        this.closeButton = closeButton;
        this.buttonContainer = buttonContainer;
        this.adContainer = adContainer;
        this.loadingView = loadingView;
        this.pageText = pageText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nextText = nextText;
        this.skipText = skipText;
        this.startText = startText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.hintText = hintText;
        this.videoView = videoView;
    // Each alias receives the same constructor argument as its primary field, not a copy. All
    // fields are final, so no pairing can be changed after construction.
    this.tvSub = primaryLabel;
    this.flNext = previewFrame;
    this.tvNext = subtitleText;
    this.ivClose = closeButton;
    this.llBottom = buttonContainer;
    // findViewById searches the root's subtree once, at construction time. Views added later with
    // this id are not picked up.
    this.rlv = _root.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rlv);
    this.tvSubPrice = _root.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_sub_price);
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is to this abstract type, so the returned object is whatever concrete binding
        // inflateInternal creates for the onboarding layout.
        return ((ActivityOnBoardingBinding)androidx.databinding.ViewDataBinding.<ActivityOnBoardingBinding>inflateInternal(inflater, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_on_boarding, root, attachToRoot, component));
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // the hierarchy.
        return ((ActivityOnBoardingBinding)androidx.databinding.ViewDataBinding.<ActivityOnBoardingBinding>inflateInternal(inflater, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_on_boarding, null, false, component));
    }

    public static ActivityOnBoardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOnBoardingBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view must be the root of the onboarding layout, because the layout id passed
        // here is fixed.
        return (ActivityOnBoardingBinding)bind(component, view, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_on_boarding);
    }
}
