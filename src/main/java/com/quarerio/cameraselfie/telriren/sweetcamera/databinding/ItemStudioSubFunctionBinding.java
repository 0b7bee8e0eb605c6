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

import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_studio_sub_function under the name its callers use: the views of StudioSubFunctionItemBinding, and under the
 * names of their ids the same views again, plus the views StudioSubFunctionItemBinding does not hold.
 */
public abstract class ItemStudioSubFunctionBinding extends StudioSubFunctionItemBinding {
  @NonNull
  public final ImageView vPoint;

  @NonNull
  public final IconFrontView ifvIcon;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final AutoFitTextView tvName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ImageView ivVip;

  protected ItemStudioSubFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFrontView subIcon, ImageView subPreview, ImageView subArrow, LinearLayout subContainer, AutoFitTextView subName, TextView subDescription, View subTopDivider, View subBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount, subIcon, subPreview, subArrow, subContainer, subName, subDescription, subTopDivider, subBottomDivider);
    this.vPoint = subArrow;
    this.ifvIcon = subIcon;
    this.tvTips = subDescription;
    this.tvName = subName;
    this.ivIcon = subPreview;
    this.llTips = subContainer;
    this.ivVip = subArrow;
  }

  @NonNull
  public static ItemStudioSubFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioSubFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudioSubFunctionBinding>inflateInternal(inflater, R.layout.item_studio_sub_function, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudioSubFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioSubFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStudioSubFunctionBinding>inflateInternal(inflater, R.layout.item_studio_sub_function, null, false, component);
  }

  public static ItemStudioSubFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudioSubFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_studio_sub_function layout.
    return (ItemStudioSubFunctionBinding)bind(component, view, R.layout.item_studio_sub_function);
  }
}
