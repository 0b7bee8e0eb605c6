/*
 * Gives typed access to the seven views of R.layout.item_filter_manager and carries one bindable
 * Filter. Callers get an instance by inflating the layout or by binding an existing root view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. The Filter is supplied through setFilter, which a concrete subclass
 * implements, and read through getFilter. Until setFilter runs, getFilter returns null.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.zenralor.sweetphoto.bean.Filter;

public abstract class FilterManagerItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and is set once from the constructor parameter of the same name.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * nameText, subtitleText and tagText are all TextView, so only the order of the constructor
   * arguments keeps each name attached to the right view.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tagText;

  @Bindable
  protected Filter mFilter;

  /**
   * A subclass passes in views it found under the root. The parameters are positional, so any
   * change to their order must be matched at that call.
   */
  protected FilterManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView thumbImage, ConstraintLayout rootLayout, TextView nameText,
      CircleImageView avatarImage, TextView subtitleText, TextView tagText) {
    // The superclass constructor runs first and takes the component, the root and the local field
    // count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.thumbImage = thumbImage;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.tagText = tagText;
  }

  /**
   * The method is abstract, so binding the Filter into the views is left to the subclass that
   * implements it.
   */
  public abstract void setFilter(@Nullable Filter filter);

  @Nullable
  public Filter getFilter() {
    return mFilter;
  }

  @NonNull
  public static FilterManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only contributes layout params. With true, the root is
    // also added to the parent.
    return ViewDataBinding.<FilterManagerItemBinding>inflateInternal(inflater, R.layout.item_filter_manager, parent, attachToParent, component);
  }

  @NonNull
  public static FilterManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root stays detached and has no container layout params.
    return ViewDataBinding.<FilterManagerItemBinding>inflateInternal(inflater, R.layout.item_filter_manager, null, false, component);
  }

  public static FilterManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterManagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding that belongs to
    // R.layout.item_filter_manager for this view.
    return (FilterManagerItemBinding)bind(component, view, R.layout.item_filter_manager);
  }
}
