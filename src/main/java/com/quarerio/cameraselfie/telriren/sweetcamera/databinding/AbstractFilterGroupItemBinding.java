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

import com.elrovio.widget.CircleImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.zenralor.sweetphoto.bean.FilterGroup;

/**
 * Holds the views of filter_group_item, each assigned once in the constructor.
 */
public abstract class AbstractFilterGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout hotAreaLayout;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final CircleImageView groupIcon;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView groupNameIndicator;

  @NonNull
  public final TextView groupCountText;

  @NonNull
  public final TextView premiumBtn;

  @NonNull
  public final ImageView premiumGroupIcon;

  @NonNull
  public final TextView tryNowBtn;

  @Bindable
  protected FilterGroup group;

  protected AbstractFilterGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout hotAreaLayout, TextView downloadBtn, ImageView downloadProgress, TextView filterCount, CircleImageView groupIcon, View topLine, View bottomLine, TextView groupNameText, TextView groupNameIndicator, TextView groupCountText, TextView premiumBtn, ImageView premiumGroupIcon, TextView tryNowBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotAreaLayout = hotAreaLayout;
    this.downloadBtn = downloadBtn;
    this.downloadProgress = downloadProgress;
    this.filterCount = filterCount;
    this.groupIcon = groupIcon;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.groupNameText = groupNameText;
    this.groupNameIndicator = groupNameIndicator;
    this.groupCountText = groupCountText;
    this.premiumBtn = premiumBtn;
    this.premiumGroupIcon = premiumGroupIcon;
    this.tryNowBtn = tryNowBtn;
  }

  public abstract void setGroup(@Nullable FilterGroup group);

  @Nullable
  public FilterGroup getGroup() {
    return group;
  }

  @NonNull
  public static AbstractFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbstractFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbstractFilterGroupItemBinding>inflateInternal(inflater, R.layout.filter_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static AbstractFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbstractFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AbstractFilterGroupItemBinding>inflateInternal(inflater, R.layout.filter_group_item, null, false, component);
  }

  public static AbstractFilterGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractFilterGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated filter_group_item layout.
    return (AbstractFilterGroupItemBinding)bind(component, view, R.layout.filter_group_item);
  }
}
