package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.CircleImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_filter_manager under the name its callers use: the views of FilterManagerItemBinding, and under the
 * names of their ids the same views again, plus the views FilterManagerItemBinding does not hold.
 */
public abstract class ItemFilterManagerBinding extends FilterManagerItemBinding {
  @NonNull
  public final TextView newName;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final TextView deleteIcon;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView oldName;

  protected ItemFilterManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView thumbImage, ConstraintLayout rootLayout, TextView nameText, CircleImageView avatarImage, TextView subtitleText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount, divider, thumbImage, rootLayout, nameText, avatarImage, subtitleText, tagText);
    this.newName = nameText;
    this.collectIcon = thumbImage;
    this.deleteIcon = tagText;
    this.contentContainer = rootLayout;
    this.oldName = subtitleText;
  }

  @NonNull
  public static ItemFilterManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterManagerBinding>inflateInternal(inflater, R.layout.item_filter_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterManagerBinding>inflateInternal(inflater, R.layout.item_filter_manager, null, false, component);
  }

  public static ItemFilterManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_filter_manager layout.
    return (ItemFilterManagerBinding)bind(component, view, R.layout.item_filter_manager);
  }
}
