/*
 * Gives typed access to five views of the item_home_article layout (a plain View, a circular
 * image, a RatioRelativeLayout and two text views) and provides inflate and bind factories tied to
 * that layout. Each factory forwards, with DataBindingUtil's default component where none is
 * given, to ViewDataBinding.inflateInternal or to ViewDataBinding's bind, both given
 * item_home_article. The fields are final and are set once in the constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class HomeArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final CircleImageView coverImage;

  @NonNull
  public final RatioRelativeLayout cardLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  /**
   * Keeps each view reference as passed; _localFieldCount is handed on to ViewDataBinding
   * unchanged.
   */
  protected HomeArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, CircleImageView coverImage, RatioRelativeLayout cardLayout,
      TextView titleText, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.coverImage = coverImage;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  @NonNull
  public static HomeArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new item joins root immediately; if false, root supplies layout
    // parameters only.
    return ViewDataBinding.<HomeArticleItemBinding>inflateInternal(inflater, R.layout.item_home_article, root, attachToRoot, component);
  }

  @NonNull
  public static HomeArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the XML root's layout parameters are not applied until the view is
    // attached.
    return ViewDataBinding.<HomeArticleItemBinding>inflateInternal(inflater, R.layout.item_home_article, null, false, component);
  }

  public static HomeArticleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeArticleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts only a view inflated from item_home_article; the library result is cast to this
    // type.
    return (HomeArticleItemBinding)bind(component, view, R.layout.item_home_article);
  }
}
