/*
 * Holds the thirteen views of the item_shop_filter_group layout and a FilterGroup variable the
 * layout can bind to. The constructor stores each view under its layout name and then most of them
 * again under a second name, so pairs of fields refer to one object; coverImage is reached three
 * ways, while topDivider, bottomDivider and priceText have no second name. The group is read
 * through getFilterGroup or getGroup and written through the abstract setFilterGroup, which
 * setGroup forwards to. Instances come from inflating the layout or binding a view already
 * inflated from it, with DataBindingUtil's default component filled in by the shorter overloads.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.zenralor.sweetphoto.bean.FilterGroup;

public abstract class ItemShopFilterGroupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView groupDescText;

  @NonNull
  public final CircleImageView coverImage;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView paidText;

  @NonNull
  public final TextView filterCountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView localStateText;

  @Bindable
  protected FilterGroup filterGroup;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.FrameLayout btnHotArea;

  @NonNull
  public final android.widget.TextView downloadBtn;

  @NonNull
  public final android.widget.ImageView downloadProgress;

  @NonNull
  public final android.widget.TextView filterCount;

  @NonNull
  public final com.elrovio.widget.CircleImageView groupIcon;

  @NonNull
  public final android.widget.TextView groupNameIndicator;

  @NonNull
  public final android.widget.TextView indicatorName;

  @NonNull
  public final android.widget.TextView premiumBtn;

  @NonNull
  public final android.widget.ImageView premiumGroupIcon;

  @NonNull
  public final android.widget.TextView tryNowBtn;

  /**
   * Same CircleImageView object as coverImage and groupIcon.
   */
  @NonNull
  public final CircleImageView thumbnail;

  protected ItemShopFilterGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, TextView groupNameText, ImageView arrowIcon, TextView groupDescText,
      CircleImageView coverImage, View topDivider, View bottomDivider, TextView priceText,
      TextView paidText, TextView filterCountText, TextView statusText, ImageView lockIcon,
      TextView localStateText) {
    // The local field count goes to ViewDataBinding unchanged; the thirteen views are stored under
    // their first names before any second name is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.groupNameText = groupNameText;
    this.arrowIcon = arrowIcon;
    this.groupDescText = groupDescText;
    this.coverImage = coverImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.priceText = priceText;
    this.paidText = paidText;
    this.filterCountText = filterCountText;
    this.statusText = statusText;
    this.lockIcon = lockIcon;
    this.localStateText = localStateText;
    // Second names follow the pairing here, not the field name: btnHotArea is rootLayout,
    // downloadBtn is groupNameText, and downloadProgress is the ImageView arrowIcon.
    this.btnHotArea = rootLayout;
    this.downloadBtn = groupNameText;
    this.downloadProgress = arrowIcon;
    this.filterCount = groupDescText;
    this.groupIcon = coverImage;
    // paidText and filterCountText, not priceText, back the two indicator names; priceText keeps
    // only its own name.
    this.groupNameIndicator = paidText;
    this.indicatorName = filterCountText;
    this.premiumBtn = statusText;
    this.premiumGroupIcon = lockIcon;
    this.tryNowBtn = localStateText;
    // coverImage is assigned a second time, so groupIcon and thumbnail are the same view.
    this.thumbnail = coverImage;
  }

  @Nullable
  public FilterGroup getFilterGroup() {
    return filterGroup;
  }

  /**
   * Abstract: the concrete subclass stores the group and handles the change.
   */
  public abstract void setFilterGroup(@Nullable FilterGroup filterGroup);

  // The variable under the name its caller uses (SearchGroupViewHolder: binding.group = ...).
  @Nullable
  public FilterGroup getGroup() {
    // Returns null before any group has been set.
    return getFilterGroup();
  }

  public void setGroup(@Nullable FilterGroup group) {
    // Forwards to the abstract setter, so a group set under this name takes the same path as
    // setFilterGroup.
    setFilterGroup(group);
  }

  @NonNull
  public static ItemShopFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form behind the three-argument overload; with attachToRoot true the new
    // tree is added to root.
    return ViewDataBinding.<ItemShopFilterGroupBinding>inflateInternal(inflater, R.layout.item_shop_filter_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root itself and no group is
    // bound yet.
    return ViewDataBinding.<ItemShopFilterGroupBinding>inflateInternal(inflater, R.layout.item_shop_filter_group, null, false, component);
  }

  public static ItemShopFilterGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopFilterGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from item_shop_filter_group for the cast to
    // hold.
    return (ItemShopFilterGroupBinding)bind(component, view, R.layout.item_shop_filter_group);
  }
}
