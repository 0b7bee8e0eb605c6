/*
 * Binds the dialog_common_viewpager layout, exposing its image view, its content, header, footer
 * and rounded-corner layouts and its view pager. It also carries one bindable variable, a
 * PageIndicatorDialog.Builder. setItem is abstract, so a concrete subclass decides how the value
 * reaches the field and the views, and getItem only returns the field. Views are created by
 * inflate or attached to an existing hierarchy by bindView, both keyed to the same layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.dialog.pager.PageIndicatorDialog;
import com.telriren.filters.widget.RoundCornerRelativeLayout;

public abstract class DialogCommonViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RoundCornerRelativeLayout roundLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until something assigns it, so getItem on a freshly inflated binding returns null unless
   * a builder was stored.
   */
  @Bindable
  protected PageIndicatorDialog.Builder item;

  protected DialogCommonViewpagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, LinearLayout contentLayout,
      RelativeLayout headerLayout, RoundCornerRelativeLayout roundLayout,
      RelativeLayout footerLayout, ViewPager viewPager) {
    // _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observable
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.roundLayout = roundLayout;
    this.footerLayout = footerLayout;
    this.viewPager = viewPager;
  }

  /**
   * Abstract and accepts null, so passing null is the way to clear the builder the binding holds.
   */
  public abstract void setItem(@Nullable PageIndicatorDialog.Builder item);

  @Nullable
  public PageIndicatorDialog.Builder getItem() {
    return item;
  }

  @NonNull
  public static DialogCommonViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonViewpagerBinding>inflateInternal(inflater, R.layout.dialog_common_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonViewpagerBinding>inflateInternal(inflater, R.layout.dialog_common_viewpager, null, false, component);
  }

  public static DialogCommonViewpagerBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonViewpagerBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (DialogCommonViewpagerBinding)bind(component, view, R.layout.dialog_common_viewpager);
  }
}
