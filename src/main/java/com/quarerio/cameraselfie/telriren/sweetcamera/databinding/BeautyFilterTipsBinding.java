/*
 * Gives typed access to the three views of the beauty_filter_tips layout: a linear container and
 * two stroked text views. Instances are built either by inflating that layout or by wrapping a
 * view already inflated from it. Factories without a component argument fetch the default data
 * binding component and hand it to the overload that takes one, so every route ends in the same
 * base-class call.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;

public abstract class BeautyFilterTipsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final StrokeTextView tipsTitle;

  @NonNull
  public final StrokeTextView tipsSubtitle;

  /**
   * Each view field is final and set once here, after the component, root and tracked-field count
   * go unchanged to the base class.
   */
  protected BeautyFilterTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tipsContainer, StrokeTextView tipsTitle, StrokeTextView tipsSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsContainer = tipsContainer;
    this.tipsTitle = tipsTitle;
    this.tipsSubtitle = tipsSubtitle;
  }

  @NonNull
  public static BeautyFilterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BeautyFilterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BeautyFilterTipsBinding>inflateInternal(inflater, R.layout.beauty_filter_tips, root, attachToRoot, component);
  }

  @NonNull
  public static BeautyFilterTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BeautyFilterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view without a parent, so the caller must
    // attach the binding's root view itself.
    return ViewDataBinding.<BeautyFilterTipsBinding>inflateInternal(inflater, R.layout.beauty_filter_tips, null, false, component);
  }

  public static BeautyFilterTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeautyFilterTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BeautyFilterTipsBinding)bind(component, view, R.layout.beauty_filter_tips);
  }
}
