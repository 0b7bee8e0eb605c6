/*
 * Holds the six views of the item_home_filter_material layout, among them a RatioRelativeLayout
 * container, as final fields set once by the constructor. An instance is made by inflating that
 * layout or by binding a view already inflated from it, and the component-less overloads fill in
 * DataBindingUtil's default component before delegating to the deprecated forms. Each field has a
 * single name here.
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
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class HomeFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final RatioRelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected HomeFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View background, ImageView checkIcon, RatioRelativeLayout container,
      TextView titleText, TextView subtitleText) {
    // Passes the local field count through unchanged, then stores the six views exactly as
    // received.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.background = background;
    this.checkIcon = checkIcon;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static HomeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form behind the three-argument overload; inflateInternal inflates
    // item_home_filter_material and, with attachToRoot true, adds the tree to root.
    return ViewDataBinding.<HomeFilterItemBinding>inflateInternal(inflater, R.layout.item_home_filter_material, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root's layout params are not resolved
    // against a container and the caller must add the returned root itself.
    return ViewDataBinding.<HomeFilterItemBinding>inflateInternal(inflater, R.layout.item_home_filter_material, null, false, component);
  }

  public static HomeFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from item_home_filter_material for the cast to
    // hold.
    return (HomeFilterItemBinding)bind(component, view, R.layout.item_home_filter_material);
  }
}
