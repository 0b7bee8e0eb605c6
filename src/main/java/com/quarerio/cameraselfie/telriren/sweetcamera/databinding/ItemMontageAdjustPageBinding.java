/*
 * Holds typed references to the views of item_montage_adjust_page, among them three CustomSeekbar
 * controls, each beside a ConstraintLayout field. It also offers static inflate and bind entry
 * points for that layout. A subclass constructor hands in the views, and then two extra fields are
 * filled: one reuses a view already passed, and one is looked up on the root by id. Every inflate
 * overload ends in inflateInternal and every bind overload ends in the library's bind, all with
 * the same layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.montage.CustomSeekbar;

public abstract class ItemMontageAdjustPageBinding extends ViewDataBinding {
  @NonNull
  public final CustomSeekbar brightnessSeekbar;

  @NonNull
  public final ConstraintLayout brightnessLayout;

  @NonNull
  public final CustomSeekbar contrastSeekbar;

  @NonNull
  public final ConstraintLayout contrastLayout;

  @NonNull
  public final CustomSeekbar saturationSeekbar;

  @NonNull
  public final ConstraintLayout saturationLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView minText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView nameText;

  /**
   * Not among the constructor's parameters; it is looked up on the root after the passed views are
   * stored.
   */
  @NonNull
  public final android.widget.FrameLayout offsetLayout;

  /**
   * Three CustomSeekbar and three ConstraintLayout parameters alternate here. Any two of the same
   * type can be swapped without a compile error, which would wire the wrong control to a name.
   */
  protected ItemMontageAdjustPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSeekbar brightnessSeekbar, ConstraintLayout brightnessLayout,
      CustomSeekbar contrastSeekbar, ConstraintLayout contrastLayout,
      CustomSeekbar saturationSeekbar, ConstraintLayout saturationLayout, ImageView iconView,
      View dividerView, TextView titleText, TextView valueText, TextView minText, TextView maxText,
      TextView labelText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSeekbar = brightnessSeekbar;
    this.brightnessLayout = brightnessLayout;
    this.contrastSeekbar = contrastSeekbar;
    this.contrastLayout = contrastLayout;
    this.saturationSeekbar = saturationSeekbar;
    this.saturationLayout = saturationLayout;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.minText = minText;
    this.maxText = maxText;
    this.labelText = labelText;
    this.hintText = hintText;
    // A second name for hintText: both fields point to one TextView, so text set through either
    // shows in the same place.
    this.nameText = hintText;
    // Searched once, at construction, through _root and its descendants. If no view there has
    // R.id.offset_layout, findViewById returns null and the field keeps it. If the view found is
    // not a FrameLayout, this assignment throws ClassCastException.
    this.offsetLayout = _root.findViewById(R.id.offset_layout);
  }

  @NonNull
  public static ItemMontageAdjustPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMontageAdjustPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's XML layout params stay unapplied until the caller
    // adds the view to a parent.
    return ViewDataBinding.<ItemMontageAdjustPageBinding>inflateInternal(inflater, R.layout.item_montage_adjust_page, null, false, component);
  }

  @NonNull
  public static ItemMontageAdjustPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMontageAdjustPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has effect only with a non-null root; then the tree is added to root during
    // inflation.
    return ViewDataBinding.<ItemMontageAdjustPageBinding>inflateInternal(inflater, R.layout.item_montage_adjust_page, root, attachToRoot, component);
  }

  public static ItemMontageAdjustPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMontageAdjustPageBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding made here goes through the same constructor path, so offsetLayout is looked up
    // again on the given view.
    return (ItemMontageAdjustPageBinding)bind(component, view, R.layout.item_montage_adjust_page);
  }
}
