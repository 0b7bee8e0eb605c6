/*
 * Gives typed access to the views of the cover_ar_tips layout: a Lottie animation view, a ratio
 * layout, a plain text view, a stroke text view and two view stubs. The static inflate methods
 * create the layout and the binding together. bindView instead attaches a binding to a view that
 * was already inflated from that layout. Four extra fields expose some of these view objects under
 * a second name, so either name reaches the same instance.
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
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class CoverArTipsBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final StrokeTextView strokeText;

  /**
   * Held through a ViewStubProxy because the stub's content is not in the view hierarchy until the
   * stub is inflated, so check the proxy before touching the inflated view.
   */
  @NonNull
  public final ViewStubProxy tipsStub;

  @NonNull
  public final ViewStubProxy hintStub;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavArCore;

  @NonNull
  public final com.renvozo.ratiorelativelayout.RatioRelativeLayout rlArCoreTips;

  @NonNull
  public final com.elrovio.comic.widget.StrokeTextView tvCameraTips;

  @NonNull
  public final androidx.databinding.ViewStubProxy vsArCorePaint;

  protected CoverArTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, RatioRelativeLayout ratioLayout, TextView tipsText,
      StrokeTextView strokeText, ViewStubProxy tipsStub, ViewStubProxy hintStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.ratioLayout = ratioLayout;
    this.tipsText = tipsText;
    this.strokeText = strokeText;
    this.tipsStub = tipsStub;
    this.hintStub = hintStub;
    // The alias fields get the same references as the primary ones. A change made through
    // lavArCore, rlArCoreTips, tvCameraTips or vsArCorePaint therefore shows on animationView,
    // ratioLayout, strokeText or tipsStub. tipsText and hintStub have no alias.
    this.lavArCore = animationView;
    this.rlArCoreTips = ratioLayout;
    this.tvCameraTips = strokeText;
    this.vsArCorePaint = tipsStub;
  }

  @NonNull
  public static CoverArTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverArTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.cover_ar_tips. With attachToRoot false the returned root is not added to
    // root, but a non-null root still supplies its layout parameters, as LayoutInflater does.
    return ViewDataBinding.<CoverArTipsBinding>inflateInternal(inflater, R.layout.cover_ar_tips, root, attachToRoot, component);
  }

  @NonNull
  public static CoverArTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverArTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CoverArTipsBinding>inflateInternal(inflater, R.layout.cover_ar_tips, null, false, component);
  }

  public static CoverArTipsBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverArTipsBinding bindView(@NonNull View view, @Nullable Object component) {
    return (CoverArTipsBinding)bind(component, view, R.layout.cover_ar_tips);
  }
}
