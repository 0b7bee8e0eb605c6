/*
 * Binds the item_photo_date layout with three views taken from the constructor, three more fields
 * that reuse those same objects under other names, and four ImageViews looked up by id under the
 * root while the binding is built. Because the aliases share objects, a change made through
 * checkBox, countText or loadingView shows on dateContainer, dateDay or dateMonth. Instances come
 * from inflate or bind, which run ViewDataBinding before the constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class ItemPhotoDateBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dateContainer;

  @NonNull
  public final TextView dateDay;

  @NonNull
  public final TextView dateMonth;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.RelativeLayout checkBox;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.TextView loadingView;

  @NonNull
  public final android.widget.ImageView badgeIcon;

  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.ImageView lockIcon;

  @NonNull
  public final android.widget.ImageView selectedIcon;

  /**
   * Only three views arrive as arguments; the rest are derived from them or from _root.
   */
  protected ItemPhotoDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dateContainer, TextView dateDay, TextView dateMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateContainer = dateContainer;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.checkBox = dateContainer;
    this.countText = dateDay;
    this.loadingView = dateMonth;
    // findViewById searches _root and its descendants; if no view has the id the field holds null,
    // and a view of another class would fail the ImageView cast.
    this.badgeIcon = _root.findViewById(R.id.badge_icon);
    this.coverImage = _root.findViewById(R.id.cover_image);
    this.lockIcon = _root.findViewById(R.id.lock_icon);
    this.selectedIcon = _root.findViewById(R.id.selected_icon);
  }

  @NonNull
  public static ItemPhotoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, with the parent and attach flag chosen by the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhotoDateBinding>inflateInternal(inflater, R.layout.item_photo_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the tree comes back standalone.
    return ViewDataBinding.<ItemPhotoDateBinding>inflateInternal(inflater, R.layout.item_photo_date, null, false, component);
  }

  /**
   * view must be the root of an item_photo_date tree for the base lookup to resolve this binding.
   */
  public static ItemPhotoDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPhotoDateBinding)bind(component, view, R.layout.item_photo_date);
  }
}
