/*
 * Gives typed access to the item_photo_count layout. The constructor receives only the root layout
 * and a label. It stores each of them under two field names and then finds five more views by id
 * under the root. These lookups run once, when the binding is constructed. The static factories
 * inflate or bind the layout and forward DataBindingUtil's default component where the caller
 * supplies none.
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

public abstract class ItemPhotoCountBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView label;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.RelativeLayout checkBox;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.ImageView badgeIcon;

  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.view.View loadingView;

  @NonNull
  public final android.widget.ImageView lockIcon;

  @NonNull
  public final android.widget.ImageView selectedIcon;

  /**
   * Builds the binding from the root layout and the label that the subclass passes in.
   */
  protected ItemPhotoCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.label = label;
    // checkBox and countText are the same objects as root and label, so a change made through
    // either name affects one view.
    this.checkBox = root;
    this.countText = label;
    // Each lookup searches _root and its descendants once, here, and leaves the field null when
    // the inflated layout has no view with that id. Views added later are never picked up.
    this.badgeIcon = _root.findViewById(R.id.badge_icon);
    this.coverImage = _root.findViewById(R.id.cover_image);
    this.loadingView = _root.findViewById(R.id.loading_view);
    this.lockIcon = _root.findViewById(R.id.lock_icon);
    this.selectedIcon = _root.findViewById(R.id.selected_icon);
  }

  @NonNull
  public static ItemPhotoCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload and the deprecated one behave alike.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated item is added to root right away or only takes
    // root's layout parameters.
    return ViewDataBinding.<ItemPhotoCountBinding>inflateInternal(inflater, R.layout.item_photo_count, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPhotoCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the new view is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<ItemPhotoCountBinding>inflateInternal(inflater, R.layout.item_photo_count, null, false, bindingComponent);
  }

  public static ItemPhotoCountBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoCountBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an item_photo_count layout for the constructor's id lookups to
    // find their views.
    return (ItemPhotoCountBinding) bind(bindingComponent, view, R.layout.item_photo_count);
  }
}
