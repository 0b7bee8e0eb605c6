package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrovio.widget.PressImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Holds the views of ar_purchase_layout, each assigned once in the constructor.
 */
public abstract class ArPurchaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final PressImageView pressButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final FrameLayout overlayPanel;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final ProgressBar uploadBar;

  protected ArPurchaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, ViewPager pager, ImageView leftIcon, ImageView rightIcon, ImageView closeIcon, RecyclerView itemList, RecyclerView listView, PressImageView pressButton, FrameLayout contentLayout, FrameLayout footerLayout, FrameLayout headerLayout, FrameLayout topPanel, FrameLayout overlayPanel, ProgressBar loadingBar, FrameLayout bottomPanel, ProgressBar uploadBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pager = pager;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
    this.itemList = itemList;
    this.listView = listView;
    this.pressButton = pressButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.topPanel = topPanel;
    this.overlayPanel = overlayPanel;
    this.loadingBar = loadingBar;
    this.bottomPanel = bottomPanel;
    this.uploadBar = uploadBar;
  }

  @NonNull
  public static ArPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArPurchaseLayoutBinding>inflateInternal(inflater, R.layout.ar_purchase_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ArPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ArPurchaseLayoutBinding>inflateInternal(inflater, R.layout.ar_purchase_layout, null, false, component);
  }

  public static ArPurchaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArPurchaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated ar_purchase_layout layout.
    return (ArPurchaseLayoutBinding)bind(component, view, R.layout.ar_purchase_layout);
  }
}
