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

import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.ForeverRotateView;
import com.elrovio.widget.round.RoundIconfontTextView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Holds the views of item_studio_makeup_child, each assigned once in the constructor.
 */
public abstract class ItemStudioMakeupChildBinding extends ViewDataBinding {
  @NonNull
  public final RoundIconfontTextView flSelectMask;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final ForeverRotateView ivLoading;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AutoFitTextView title;

  protected ItemStudioMakeupChildBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundIconfontTextView flSelectMask, ImageView ivDownload, CircleImageView circleImage, ForeverRotateView ivLoading, RelativeLayout rlRoot, AutoFitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSelectMask = flSelectMask;
    this.ivDownload = ivDownload;
    this.circleImage = circleImage;
    this.ivLoading = ivLoading;
    this.rlRoot = rlRoot;
    this.title = title;
  }

  @NonNull
  public static ItemStudioMakeupChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioMakeupChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudioMakeupChildBinding>inflateInternal(inflater, R.layout.item_studio_makeup_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudioMakeupChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioMakeupChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStudioMakeupChildBinding>inflateInternal(inflater, R.layout.item_studio_makeup_child, null, false, component);
  }

  public static ItemStudioMakeupChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudioMakeupChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_studio_makeup_child layout.
    return (ItemStudioMakeupChildBinding)bind(component, view, R.layout.item_studio_makeup_child);
  }
}
