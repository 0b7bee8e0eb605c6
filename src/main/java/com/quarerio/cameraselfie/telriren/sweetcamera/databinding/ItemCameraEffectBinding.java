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
 * The binding of item_camera_effect under the name its callers use: the views of CameraEffectItemBinding, and under the
 * names of their ids the same views again, plus the views CameraEffectItemBinding does not hold.
 */
public abstract class ItemCameraEffectBinding extends CameraEffectItemBinding {
  @NonNull
  public final RoundFrameLayout flBackground;

  @NonNull
  public final LinearLayout flEffectTab;

  @NonNull
  public final View vNewTag;

  @NonNull
  public final NewMarqueeTextView tv;

  protected ItemCameraEffectBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundFrameLayout roundLayout, RelativeLayout rootLayout, IconFrontView iconFront, LinearLayout linearLayout, NewMarqueeTextView marqueeText, View divider) {
    super(_bindingComponent, _root, _localFieldCount, roundLayout, rootLayout, iconFront, linearLayout, marqueeText, divider);
    this.flBackground = roundLayout;
    this.flEffectTab = linearLayout;
    this.vNewTag = divider;
    this.tv = marqueeText;
  }

  @NonNull
  public static ItemCameraEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCameraEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCameraEffectBinding>inflateInternal(inflater, R.layout.item_camera_effect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCameraEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCameraEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCameraEffectBinding>inflateInternal(inflater, R.layout.item_camera_effect, null, false, component);
  }

  public static ItemCameraEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCameraEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_camera_effect layout.
    return (ItemCameraEffectBinding)bind(component, view, R.layout.item_camera_effect);
  }
}
