package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_frame_color under the name its callers use: the views of TripleOverlayBindingBase, and under the
 * names of their ids the same views again, plus the views TripleOverlayBindingBase does not hold.
 */
public abstract class ItemFrameColorBinding extends TripleOverlayBindingBase {
  @NonNull
  public final View vItem;

  @NonNull
  public final View vSelect;

  @NonNull
  public final FrameLayout flSelect;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.view.View vBorder;

  @NonNull
  public final android.widget.ImageView circleImage;

  @NonNull
  public final android.widget.ImageView ivSelect;

  protected ItemFrameColorBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, View colorView1, View colorView2) {
    super(_bindingComponent, _root, _localFieldCount, container, colorView1, colorView2);
    this.vItem = colorView1;
    this.vSelect = colorView2;
    this.flSelect = container;
    this.vBorder = colorView2;
    this.circleImage = _root.findViewById(R.id.circle_image);
    this.ivSelect = _root.findViewById(R.id.iv_select);
  }

  @NonNull
  public static ItemFrameColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFrameColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFrameColorBinding>inflateInternal(inflater, R.layout.item_frame_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFrameColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFrameColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFrameColorBinding>inflateInternal(inflater, R.layout.item_frame_color, null, false, component);
  }

  public static ItemFrameColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFrameColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_frame_color layout.
    return (ItemFrameColorBinding)bind(component, view, R.layout.item_frame_color);
  }
}
