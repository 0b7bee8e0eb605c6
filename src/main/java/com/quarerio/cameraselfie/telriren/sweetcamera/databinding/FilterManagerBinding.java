/*
 * Gives fields for six views of the fragment_filter_manager layout, among them a RecyclerView, two
 * TextViews and two plain Views. Callers either inflate the layout fresh through inflate or wrap
 * an existing tree through bindView. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). The remaining ones pass the layout id to ViewDataBinding,
 * which builds the concrete binding and calls the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;

public abstract class FilterManagerBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View footerView;

  /**
   * Parameter position alone decides which view lands in which field. emptyView and footerView are
   * typed only as View, so a caller needing a more specific type must cast.
   */
  protected FilterManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconFront, View emptyView, TextView titleText, RecyclerView filterList,
      TextView hintText, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFront = iconFront;
    this.emptyView = emptyView;
    this.titleText = titleText;
    this.filterList = filterList;
    this.hintText = hintText;
    this.footerView = footerView;
  }

  @NonNull
  public static FilterManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the returned binding's root is already inside root; with false the
    // caller still has to add it.
    return ViewDataBinding.<FilterManagerBinding>inflateInternal(inflater, R.layout.fragment_filter_manager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FilterManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // root is null and attachToRoot is false, so placing the returned root view is left entirely
    // to the caller.
    return ViewDataBinding.<FilterManagerBinding>inflateInternal(inflater, R.layout.fragment_filter_manager, null, false, bindingComponent);
  }

  public static FilterManagerBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterManagerBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id passed here must be the one the view was inflated from for the cast to this
    // type to hold.
    return (FilterManagerBinding) bind(bindingComponent, view, R.layout.fragment_filter_manager);
  }
}
