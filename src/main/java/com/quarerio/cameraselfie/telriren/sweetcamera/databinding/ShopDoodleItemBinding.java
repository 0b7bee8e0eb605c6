/*
 * Keeps typed references to the seven views of one doodle item, which include a cover and badge
 * image, an overlay view, a circular avatar, check and lock icons and a name text. Static inflate
 * methods create the tree from item_shop_doodle, and bind wraps a tree built earlier. The
 * overloads that lack a component supply DataBindingUtil's default one and call through to the
 * overloads that take it. As a result, each way in reaches the library with the same layout id.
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
import com.elrovio.widget.CircleImageView;

public abstract class ShopDoodleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View doodleOverlay;

  @NonNull
  public final CircleImageView doodleAvatar;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView doodleName;

  /**
   * The views arrive in a fixed order from a concrete subclass and are stored once; a layout
   * change that adds or drops a view changes this signature.
   */
  protected ShopDoodleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView badgeImage, View doodleOverlay, CircleImageView doodleAvatar,
      ImageView checkIcon, ImageView lockIcon, TextView doodleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.doodleOverlay = doodleOverlay;
    this.doodleAvatar = doodleAvatar;
    this.checkIcon = checkIcon;
    this.lockIcon = lockIcon;
    this.doodleName = doodleName;
  }

  @NonNull
  public static ShopDoodleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopDoodleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds a new tree per call; whether root adopts it depends only on attachToRoot, and false
    // leaves it for the caller to attach.
    return ViewDataBinding.<ShopDoodleItemBinding>inflateInternal(inflater, R.layout.item_shop_doodle, root, attachToRoot, component);
  }

  @NonNull
  public static ShopDoodleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopDoodleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached root whose params come only from the layout file.
    return ViewDataBinding.<ShopDoodleItemBinding>inflateInternal(inflater, R.layout.item_shop_doodle, null, false, component);
  }

  public static ShopDoodleItemBinding bind(@NonNull View view) {
    // A shortcut that uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopDoodleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to the library so it builds the binding for this view; the result is
    // cast to this type.
    return (ShopDoodleItemBinding)bind(component, view, R.layout.item_shop_doodle);
  }
}
