/*
 * Gives typed access to the item_sticker_layout views: a container frame, three image views
 * (primary, secondary and badge) and a RotateLoadingView. The inflate overloads create the views
 * from the layout, and the bind overloads attach to a tree already inflated from it. All of them
 * pass R.layout.item_sticker_layout to ViewDataBinding, and the forms without a component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.RotateLoadingView;

public abstract class ItemStickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RotateLoadingView loadingView;

  /**
   * Stores the five resolved views in parameter order; swapping two ImageView arguments would
   * compile but bind the wrong images.
   */
  protected ItemStickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFrame, ImageView primaryImage, ImageView secondaryImage,
      ImageView badgeImage, RotateLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFrame = containerFrame;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.badgeImage = badgeImage;
    this.loadingView = loadingView;
  }

  @NonNull
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also adds the new views to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ItemStickerLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a detached root, which the caller must add to a container
    // itself.
    return ViewDataBinding.<ItemStickerLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_layout, null, false, component);
  }

  public static ItemStickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_sticker_layout; the result of the shared bind is cast to this
    // binding type.
    return (ItemStickerLayoutBinding)bind(component, view, R.layout.item_sticker_layout);
  }
}
