package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.NewMarqueeTextView;

/**
 * Holds the views of marquee_item, each assigned once in the constructor.
 */
public abstract class AbstractMarqueeItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout backgroundFrame;

  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final IconFrontView markIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NewMarqueeTextView tv;

  @NonNull
  public final View markDivider;

  protected AbstractMarqueeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundFrameLayout backgroundFrame, RelativeLayout mboundView0, IconFrontView markIcon, LinearLayout llContent, NewMarqueeTextView tv, View markDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundFrame = backgroundFrame;
    this.mboundView0 = mboundView0;
    this.markIcon = markIcon;
    this.llContent = llContent;
    this.tv = tv;
    this.markDivider = markDivider;
  }

  @NonNull
  public static AbstractMarqueeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbstractMarqueeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbstractMarqueeItemBinding>inflateInternal(inflater, R.layout.marquee_item, root, attachToRoot, component);
  }

  @NonNull
  public static AbstractMarqueeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbstractMarqueeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AbstractMarqueeItemBinding>inflateInternal(inflater, R.layout.marquee_item, null, false, component);
  }

  public static AbstractMarqueeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractMarqueeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated marquee_item layout.
    return (AbstractMarqueeItemBinding)bind(component, view, R.layout.marquee_item);
  }
}
