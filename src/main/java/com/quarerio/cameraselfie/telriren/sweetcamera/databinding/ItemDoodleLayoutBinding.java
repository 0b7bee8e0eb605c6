/*
 * Binds the item_doodle_layout layout, keeping an icon view, three ImageViews, a circular image, a
 * rotating loading view and an overlay View as final fields. The constructor copies its arguments
 * one to one and does nothing else. The static inflate and bind methods reach ViewDataBinding with
 * R.layout.item_doodle_layout, and overloads without a component fill in DataBindingUtil's
 * default.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.RotateLoadingView;

public abstract class ItemDoodleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RotateLoadingView loadingView;

  @NonNull
  public final View overlay;

  /**
   * firstImage, secondImage and thirdImage are all ImageView. Their argument positions alone
   * decide which field holds which view, so reordering them compiles but rebinds the images.
   */
  protected ItemDoodleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconView, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, CircleImageView avatarImage, RotateLoadingView loadingView, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.avatarImage = avatarImage;
    this.loadingView = loadingView;
    this.overlay = overlay;
  }

  @NonNull
  public static ItemDoodleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoodleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaches the inflated root to parent only when attachToParent is true.
    return ViewDataBinding.<ItemDoodleLayoutBinding>inflateInternal(inflater, R.layout.item_doodle_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDoodleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoodleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached.
    return ViewDataBinding.<ItemDoodleLayoutBinding>inflateInternal(inflater, R.layout.item_doodle_layout, null, false, component);
  }

  public static ItemDoodleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoodleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view tree inflated from item_doodle_layout.
    return (ItemDoodleLayoutBinding)bind(component, view, R.layout.item_doodle_layout);
  }
}
