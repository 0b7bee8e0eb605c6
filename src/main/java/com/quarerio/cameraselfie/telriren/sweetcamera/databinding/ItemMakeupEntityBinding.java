/*
 * Holds typed references to the six views of the item_makeup_entity layout: two image views, a
 * loading view, a frame container, a label and a plain View divider. New trees come from inflate
 * and existing trees are wrapped by bind; ViewDataBinding performs the inflation or lookup and
 * then calls the constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.LoadingView;

public abstract class ItemMakeupEntityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout entityContainer;

  @NonNull
  public final TextView entityLabel;

  /**
   * Typed only as View, so callers get just the base View API for it.
   */
  @NonNull
  public final View entityDivider;

  /**
   * Each of the six views is stored once in a final field after the base constructor runs.
   */
  protected ItemMakeupEntityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemImage, CircleImageView avatarImage, LoadingView loadingView,
      FrameLayout entityContainer, TextView entityLabel, View entityDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.avatarImage = avatarImage;
    this.loadingView = loadingView;
    this.entityContainer = entityContainer;
    this.entityLabel = entityLabel;
    this.entityDivider = entityDivider;
  }

  @NonNull
  public static ItemMakeupEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMakeupEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's component, or null, is handed to the base inflater with this layout's id.
    return ViewDataBinding.<ItemMakeupEntityBinding>inflateInternal(inflater, R.layout.item_makeup_entity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMakeupEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMakeupEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is returned unattached.
    return ViewDataBinding.<ItemMakeupEntityBinding>inflateInternal(inflater, R.layout.item_makeup_entity, null, false, component);
  }

  /**
   * Wraps an already inflated item_makeup_entity tree using the default component.
   */
  public static ItemMakeupEntityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMakeupEntityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMakeupEntityBinding)bind(component, view, R.layout.item_makeup_entity);
  }
}
