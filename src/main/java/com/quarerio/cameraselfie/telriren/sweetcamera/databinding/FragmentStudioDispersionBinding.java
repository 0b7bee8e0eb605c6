package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekBubbleView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.component.ContrastComponent;

/**
 * The binding of fragment_studio_dispersion under the name its callers use: the views of StudioDispersionBinding, and under the
 * names of their ids the same views again, plus the views StudioDispersionBinding does not hold.
 */
public abstract class FragmentStudioDispersionBinding extends StudioDispersionBinding {
  @NonNull
  public final ContrastComponent contrast;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vMask;

  protected FragmentStudioDispersionBinding(Object _bindingComponent, View _root, int _localFieldCount, ContrastComponent contrastComponent, FrameLayout container, RatioRelativeLayout ratioLayout, View topDivider, View bottomDivider, XSeekBubbleView seekBubble, XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount, contrastComponent, container, ratioLayout, topDivider, bottomDivider, seekBubble, seekBar);
    this.contrast = contrastComponent;
    this.vBg = topDivider;
    this.vMask = bottomDivider;
  }

  @NonNull
  public static FragmentStudioDispersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioDispersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioDispersionBinding>inflateInternal(inflater, R.layout.fragment_studio_dispersion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioDispersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioDispersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioDispersionBinding>inflateInternal(inflater, R.layout.fragment_studio_dispersion, null, false, component);
  }

  public static FragmentStudioDispersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioDispersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_studio_dispersion layout.
    return (FragmentStudioDispersionBinding)bind(component, view, R.layout.fragment_studio_dispersion);
  }
}
