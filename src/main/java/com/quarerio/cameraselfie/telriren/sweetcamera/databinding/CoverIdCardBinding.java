/*
 * Gives typed access to eleven views of the cover_id_card layout: a FrameLayout, five
 * IconFrontView views, three ImageViews, a LinearLayout and a plain View. It builds them by
 * inflation or by binding an existing tree. The static methods settle on a component, by default
 * DataBindingUtil.getDefaultComponent(), then call the library with R.layout.cover_id_card, and
 * the constructor stores each view in a final field.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;

public abstract class CoverIdCardBinding extends ViewDataBinding {
  /**
   * rootView is the FrameLayout passed to the constructor, a separate reference from getRoot(),
   * which returns the _root given to the base class.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IconFrontView buttonOne;

  @NonNull
  public final IconFrontView buttonThree;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageSplit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final IconFrontView buttonTwo;

  @NonNull
  public final IconFrontView iconFrontView;

  @NonNull
  public final IconFrontView secondIconView;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final View halfBackground;

  /**
   * Arguments arrive in the field order above, where buttonThree comes before buttonTwo. Each one
   * is assigned to the field of the same name, so reordering these parameters without reordering
   * the call that supplies them would swap buttons.
   */
  protected CoverIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootView, IconFrontView buttonOne, IconFrontView buttonThree,
      ImageView imageCover, ImageView imageSplit, ImageView imageView, IconFrontView buttonTwo,
      IconFrontView iconFrontView, IconFrontView secondIconView, LinearLayout line,
      View halfBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.imageCover = imageCover;
    this.imageSplit = imageSplit;
    this.imageView = imageView;
    this.buttonTwo = buttonTwo;
    this.iconFrontView = iconFrontView;
    this.secondIconView = secondIconView;
    this.line = line;
    this.halfBackground = halfBackground;
  }

  @NonNull
  public static CoverIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both inflate routes build
    // the same tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverIdCardBinding>inflateInternal( inflater, R.layout.cover_id_card, root, attachToRoot, component);
  }

  @NonNull
  public static CoverIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is unattached and the caller decides where it goes.
    return ViewDataBinding.<CoverIdCardBinding>inflateInternal( inflater, R.layout.cover_id_card, null, false, component);
  }

  public static CoverIdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverIdCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding does not inflate anything; it gathers the views of an already inflated cover_id_card
    // tree into a new binding.
    return (CoverIdCardBinding)bind(component, view, R.layout.cover_id_card);
  }
}
