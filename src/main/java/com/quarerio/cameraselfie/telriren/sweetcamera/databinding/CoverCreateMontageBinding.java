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

import com.elrovio.widget.IconFrontView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

/**
 * Holds the views of cover_create_montage, each assigned once in the constructor.
 */
public abstract class CoverCreateMontageBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView ifvBack;

  @NonNull
  public final IconFrontView ifvSwitch;

  @NonNull
  public final ImageView ivMontageFace;

  @NonNull
  public final RatioRelativeLayout rlMontagePreview;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvMontageNoFaceTip;

  protected CoverCreateMontageBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFrontView ifvBack, IconFrontView ifvSwitch, ImageView ivMontageFace, RatioRelativeLayout rlMontagePreview, RelativeLayout rlTopBar, TextView tvMontageNoFaceTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ifvBack = ifvBack;
    this.ifvSwitch = ifvSwitch;
    this.ivMontageFace = ivMontageFace;
    this.rlMontagePreview = rlMontagePreview;
    this.rlTopBar = rlTopBar;
    this.tvMontageNoFaceTip = tvMontageNoFaceTip;
  }

  @NonNull
  public static CoverCreateMontageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverCreateMontageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverCreateMontageBinding>inflateInternal(inflater, R.layout.cover_create_montage, root, attachToRoot, component);
  }

  @NonNull
  public static CoverCreateMontageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverCreateMontageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CoverCreateMontageBinding>inflateInternal(inflater, R.layout.cover_create_montage, null, false, component);
  }

  public static CoverCreateMontageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverCreateMontageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated cover_create_montage layout.
    return (CoverCreateMontageBinding)bind(component, view, R.layout.cover_create_montage);
  }
}
