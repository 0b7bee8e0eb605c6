/*
 * Gives typed, final access to the eight views of a studio sub-function item. These are an icon, a
 * preview and an arrow image, a container, name and description texts, and top and bottom divider
 * views. A new tree comes from the inflate overloads using item_studio_sub_function, and an
 * existing tree is wrapped by bind. The overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one, so the layout id is named only where the
 * library is called.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;

public abstract class StudioSubFunctionItemBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView subIcon;

  @NonNull
  public final ImageView subPreview;

  @NonNull
  public final ImageView subArrow;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final AutoFitTextView subName;

  @NonNull
  public final TextView subDescription;

  @NonNull
  public final View subTopDivider;

  @NonNull
  public final View subBottomDivider;

  /**
   * The protected constructor is only reached through a concrete subclass, which passes the views
   * in this exact order. Swapping two arguments of the same type, such as the two dividers or the
   * two image views, would still compile but bind the wrong views.
   */
  protected StudioSubFunctionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconFrontView subIcon, ImageView subPreview, ImageView subArrow,
      LinearLayout subContainer, AutoFitTextView subName, TextView subDescription,
      View subTopDivider, View subBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subIcon = subIcon;
    this.subPreview = subPreview;
    this.subArrow = subArrow;
    this.subContainer = subContainer;
    this.subName = subName;
    this.subDescription = subDescription;
    this.subTopDivider = subTopDivider;
    this.subBottomDivider = subBottomDivider;
  }

  @NonNull
  public static StudioSubFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioSubFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root at once; with false it is returned detached,
    // using root only for layout params.
    return ViewDataBinding.<StudioSubFunctionItemBinding>inflateInternal(inflater, R.layout.item_studio_sub_function, root, attachToRoot, component);
  }

  @NonNull
  public static StudioSubFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioSubFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing supplies a parent, so the caller must add the detached root wherever it belongs.
    return ViewDataBinding.<StudioSubFunctionItemBinding>inflateInternal(inflater, R.layout.item_studio_sub_function, null, false, component);
  }

  public static StudioSubFunctionItemBinding bind(@NonNull View view) {
    // Uses the default component so that callers can bind without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudioSubFunctionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view before the cast narrows
    // it to this class.
    return (StudioSubFunctionItemBinding)bind(component, view, R.layout.item_studio_sub_function);
  }
}
