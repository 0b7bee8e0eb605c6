/*
 * Collects eight views of premium_layout into one binding: an IconFrontView, a LinearGradient, two
 * LinearLayout rows and four AutoFitTextView titles. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with premium_layout, and bind attaches to an existing tree. In
 * both cases a concrete subclass hands the views to the protected constructor, which assigns them
 * once.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.LinearGradient;

public abstract class PremiumLayoutBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView premiumIcon;

  @NonNull
  public final LinearGradient premiumGradient;

  @NonNull
  public final LinearLayout premiumFirstRow;

  @NonNull
  public final LinearLayout premiumSecondRow;

  @NonNull
  public final AutoFitTextView premiumTitleOne;

  @NonNull
  public final AutoFitTextView premiumTitleTwo;

  @NonNull
  public final AutoFitTextView premiumTitleThree;

  @NonNull
  public final AutoFitTextView premiumTitleFour;

  protected PremiumLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView premiumIcon, LinearGradient premiumGradient, LinearLayout premiumFirstRow,
      LinearLayout premiumSecondRow, AutoFitTextView premiumTitleOne, AutoFitTextView premiumTitleTwo,
      AutoFitTextView premiumTitleThree, AutoFitTextView premiumTitleFour) {
    // The superclass is set up before any field. _localFieldCount says how many observable fields
    // the subclass watches, and the eight view arguments follow field order.
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumIcon = premiumIcon;
    this.premiumGradient = premiumGradient;
    this.premiumFirstRow = premiumFirstRow;
    this.premiumSecondRow = premiumSecondRow;
    this.premiumTitleOne = premiumTitleOne;
    this.premiumTitleTwo = premiumTitleTwo;
    this.premiumTitleThree = premiumTitleThree;
    this.premiumTitleFour = premiumTitleFour;
  }

  @NonNull
  public static PremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static PremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the single path for inflation with a parent argument. The parent may be null, in
    // which case LayoutInflater ignores attachToRoot.
    return ViewDataBinding.<PremiumLayoutBinding>inflateInternal(inflater, R.layout.premium_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static PremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false, so the inflated tree stays detached until the caller
    // places it.
    return ViewDataBinding.<PremiumLayoutBinding>inflateInternal(inflater, R.layout.premium_layout, null, false, component);
  }

  public static PremiumLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static PremiumLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an already inflated premium_layout tree, found by its layout id.
    return (PremiumLayoutBinding)bind(component, view, R.layout.premium_layout);
  }
}
