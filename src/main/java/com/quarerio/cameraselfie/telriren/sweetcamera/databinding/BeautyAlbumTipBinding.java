/*
 * Holds the icon image, the main image and the tip text of the beauty_album_tip layout. An
 * instance is made either by inflating that layout or by binding a view already inflated from it.
 * The class is abstract, so each factory returns a concrete subclass, and its constructor fixes
 * the three final view fields.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class BeautyAlbumTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tipText;

  /**
   * Stores the three views in the order icon, image, tip text. The two ImageView arguments are
   * interchangeable to the compiler, so a swap would go unnoticed.
   */
  protected BeautyAlbumTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView image, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.tipText = tipText;
  }

  /**
   * Supplies the default component from DataBindingUtil and keeps the caller's choice of parent
   * and attachment.
   */
  @NonNull
  public static BeautyAlbumTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BeautyAlbumTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BeautyAlbumTipBinding>inflateInternal(inflater, R.layout.beauty_album_tip, root, attachToRoot, component);
  }

  @NonNull
  public static BeautyAlbumTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the result is not attached and the caller must add its root view to
   * a parent.
   */
  @Deprecated
  @NonNull
  public static BeautyAlbumTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BeautyAlbumTipBinding>inflateInternal(inflater, R.layout.beauty_album_tip, null, false, component);
  }

  public static BeautyAlbumTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeautyAlbumTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (BeautyAlbumTipBinding)bind(component, view, R.layout.beauty_album_tip);
  }
}
