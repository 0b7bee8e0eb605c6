/*
 * Holds the views of the makeup-style item layout and offers static inflate and bind entry points
 * that resolve through R.layout.item_makeup_style. A subclass supplies the views to the protected
 * constructor. Three of them are also published under a second field name, so both names refer to
 * one view object, and a change made through either name is seen through the other.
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
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;

public abstract class ItemMakeupStyleBinding extends ViewDataBinding {
  /**
   * This is the same object as cdpvProgress.
   */
  @NonNull
  public final CircleDownloadProgressView progress;

  @NonNull
  public final FrameLayout container;

  /**
   * This is the same object as ifvDownload.
   */
  @NonNull
  public final IconFrontView icon;

  @NonNull
  public final CircleImageView avatar;

  /**
   * This is the same object as ivCorner.
   */
  @NonNull
  public final ImageView image;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final CircleDownloadProgressView cdpvProgress;

  @NonNull
  public final com.elrovio.widget.IconFrontView ifvDownload;

  @NonNull
  public final android.widget.ImageView ivCorner;

  /**
   * Each alias is assigned from the same parameter as its partner, so the two fields of a pair can
   * never point at different views. container and avatar have no second name.
   */
  protected ItemMakeupStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleDownloadProgressView progress, FrameLayout container, IconFrontView icon,
      CircleImageView avatar, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.container = container;
    this.icon = icon;
    this.avatar = avatar;
    this.image = image;
    this.cdpvProgress = progress;
    this.ifvDownload = icon;
    this.ivCorner = image;
  }

  @NonNull
  public static ItemMakeupStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMakeupStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMakeupStyleBinding>inflateInternal(inflater, R.layout.item_makeup_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMakeupStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMakeupStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ItemMakeupStyleBinding>inflateInternal(inflater, R.layout.item_makeup_style, null, false, component);
  }

  public static ItemMakeupStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMakeupStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_makeup_style.
    return (ItemMakeupStyleBinding)bind(component, view, R.layout.item_makeup_style);
  }
}
