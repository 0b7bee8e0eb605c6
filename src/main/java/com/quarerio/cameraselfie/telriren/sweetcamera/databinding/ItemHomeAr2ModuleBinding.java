/*
 * Gives typed access to seven views of the item_home_ar2_module layout: a CircleImageView, an
 * IndicatorLineView, an ImageView, a LinearLayout container, an InnerRecyclerView and two
 * TextViews. Each static factory reaches an androidx data binding base-class call that carries
 * this layout's id. The inflate factories build a new tree, and the bind factories wrap one that
 * is already inflated. The constructor copies the seven views into final fields, which stay fixed
 * after construction.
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
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IndicatorLineView;
import com.telriren.rolling.InnerRecyclerView;

public abstract class ItemHomeAr2ModuleBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final IndicatorLineView indicatorLine;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final InnerRecyclerView moduleList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * titleText and subtitleText share one type and come last, so swapping them at a call site
   * compiles but binds each field to the other's view.
   */
  protected ItemHomeAr2ModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, IndicatorLineView indicatorLine, ImageView arrowImage,
      LinearLayout container, InnerRecyclerView moduleList, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.indicatorLine = indicatorLine;
    this.arrowImage = arrowImage;
    this.container = container;
    this.moduleList = moduleList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ItemHomeAr2ModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null, and defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemHomeAr2ModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root for layout params when it is given, and attaches the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemHomeAr2ModuleBinding>inflateInternal(inflater, R.layout.item_home_ar2_module, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeAr2ModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemHomeAr2ModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the item's root view comes back unattached.
    return ViewDataBinding.<ItemHomeAr2ModuleBinding>inflateInternal(inflater, R.layout.item_home_ar2_module, null, false, component);
  }

  public static ItemHomeAr2ModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static ItemHomeAr2ModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class bind result to this type so the seven typed fields can be reached.
    return (ItemHomeAr2ModuleBinding)bind(component, view, R.layout.item_home_ar2_module);
  }
}
