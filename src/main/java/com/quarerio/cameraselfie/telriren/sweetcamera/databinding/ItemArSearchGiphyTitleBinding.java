/*
 * Gives typed access to the one ImageView, titleIcon, of the item_ar_search_giphy_title layout.
 * Every static factory ends in an androidx data binding base-class call that carries this layout
 * id. The inflate factories create new views, and the bind factories wrap existing ones.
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

public abstract class ItemArSearchGiphyTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleIcon;

  /**
   * Hands the three base values to ViewDataBinding and keeps the icon in a final field that never
   * changes.
   */
  protected ItemArSearchGiphyTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView titleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleIcon = titleIcon;
  }

  @NonNull
  public static ItemArSearchGiphyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which may be null, then defers to the
    // deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemArSearchGiphyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArSearchGiphyTitleBinding>inflateInternal(inflater, R.layout.item_ar_search_giphy_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArSearchGiphyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemArSearchGiphyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the item view comes back detached.
    return ViewDataBinding.<ItemArSearchGiphyTitleBinding>inflateInternal(inflater, R.layout.item_ar_search_giphy_title, null, false, component);
  }

  public static ItemArSearchGiphyTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemArSearchGiphyTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class bind result to this type.
    return (ItemArSearchGiphyTitleBinding)bind(component, view, R.layout.item_ar_search_giphy_title);
  }
}
