/*
 * Holds typed references to the two views of the filter page item layout and gives static ways to
 * obtain them. The inflate overloads build a new view tree from that layout, and bind wraps a tree
 * that already exists. The overloads without a component argument pass DataBindingUtil's default
 * component to the overload that takes one. As a result, every path ends at inflateInternal or the
 * inherited bind with the same layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterPageRecyclerView;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.NestedScrollHorizontalLayout;

public abstract class FilterPageItemBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollHorizontalLayout filterScrollLayout;

  @NonNull
  public final FilterPageRecyclerView filterPageList;

  /**
   * The fields are set once here and never reassigned; a concrete subclass passes in the views it
   * located in the inflated layout.
   */
  protected FilterPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollHorizontalLayout filterScrollLayout, FilterPageRecyclerView filterPageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterScrollLayout = filterScrollLayout;
    this.filterPageList = filterPageList;
  }

  @NonNull
  public static FilterPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root; when false, root only supplies
    // layout params.
    return ViewDataBinding.<FilterPageItemBinding>inflateInternal(inflater, R.layout.item_filter_page, root, attachToRoot, component);
  }

  @NonNull
  public static FilterPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is not attached anywhere and gets no layout
    // params from a parent.
    return ViewDataBinding.<FilterPageItemBinding>inflateInternal(inflater, R.layout.item_filter_page, null, false, component);
  }

  public static FilterPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterPageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view, and the result is cast
    // to this type.
    return (FilterPageItemBinding)bind(component, view, R.layout.item_filter_page);
  }
}
