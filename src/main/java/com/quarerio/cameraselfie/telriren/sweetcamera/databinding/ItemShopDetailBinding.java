/*
 * Exposes the views of the shop-detail item layout, together with two bindable values, a Filter
 * and a FilterGroup, that a subclass stores and binds. Static inflate and bind methods resolve the
 * binding through R.layout.item_shop_detail. The protected constructor receives nine views from
 * the subclass. Seven of those views are also published under a second name, so both fields of a
 * pair point at the same view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.CircleImageView;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.FilterGroup;

public abstract class ItemShopDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleDownloadProgressView progress;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView label;

  @NonNull
  public final AutoFitTextView name;

  /**
   * Written only by a subclass's setFilter; it reads null until then.
   */
  @Bindable
  protected Filter filter;

  /**
   * Written by a subclass's setDetail; it reads null until set.
   */
  @Bindable
  protected FilterGroup detail;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView downloadBtn;

  @NonNull
  public final android.widget.TextView filterNameIndicator;

  @NonNull
  public final android.widget.TextView filterNewName;

  @NonNull
  public final android.widget.TextView filterOldName;

  @NonNull
  public final android.widget.TextView premiumBtn;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView tryNowBtn;

  @NonNull
  public final CircleDownloadProgressView downloadProgress;

  /**
   * Each second-name field copies the same parameter as its partner. For example, title is also
   * downloadBtn, price is also filterNameIndicator, and progress is also downloadProgress.
   * container and avatar are the only views with a single name.
   */
  protected ItemShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView title, CircleDownloadProgressView progress, TextView price,
      TextView subtitle, TextView tag, CircleImageView avatar, TextView label,
      AutoFitTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.progress = progress;
    this.price = price;
    this.subtitle = subtitle;
    this.tag = tag;
    this.avatar = avatar;
    this.label = label;
    this.name = name;
    this.downloadBtn = title;
    this.filterNameIndicator = price;
    this.filterNewName = subtitle;
    this.filterOldName = tag;
    this.premiumBtn = label;
    this.tryNowBtn = name;
    this.downloadProgress = progress;
  }

  /**
   * Abstract so that the subclass can store the value and mark its bindings dirty. getFilter only
   * returns what that setter stored.
   */
  public abstract void setFilter(@Nullable Filter filter);

  @Nullable
  public Filter getFilter() {
    return filter;
  }

  /**
   * Follows the same contract as setFilter, for the FilterGroup returned by getDetail.
   */
  public abstract void setDetail(@Nullable FilterGroup detail);

  @Nullable
  public FilterGroup getDetail() {
    return detail;
  }

  @NonNull
  public static ItemShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopDetailBinding>inflateInternal(inflater, R.layout.item_shop_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ItemShopDetailBinding>inflateInternal(inflater, R.layout.item_shop_detail, null, false, component);
  }

  public static ItemShopDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_shop_detail.
    return (ItemShopDetailBinding)bind(component, view, R.layout.item_shop_detail);
  }
}
