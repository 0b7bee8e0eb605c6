/*
 * Binds the item_filter_manager_title layout, which exposes a single TextView and carries one
 * bindable variable, a Filter. A caller inflates or binds the view through the static methods,
 * then hands the Filter to setFilter. The layout's expressions can then read it, and getFilter
 * returns whatever was stored in mFilter. The component-free overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which pass
 * R.layout.item_filter_manager_title to ViewDataBinding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.zenralor.sweetphoto.bean.Filter;

public abstract class FilterManagerTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  protected Filter mFilter;

  protected FilterManagerTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * Abstract, so the subclass decides how the Filter is stored and which views refresh.
   */
  public abstract void setFilter(@Nullable Filter filter);

  /**
   * Returns the field directly, so it gives null before the first setFilter call or after a call
   * with null.
   */
  @Nullable
  public Filter getFilter() {
    return mFilter;
  }

  @NonNull
  public static FilterManagerTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterManagerTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the title row is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FilterManagerTitleItemBinding>inflateInternal(inflater, R.layout.item_filter_manager_title, root, attachToRoot, component);
  }

  @NonNull
  public static FilterManagerTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterManagerTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterManagerTitleItemBinding>inflateInternal(inflater, R.layout.item_filter_manager_title, null, false, component);
  }

  public static FilterManagerTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterManagerTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilterManagerTitleItemBinding)bind(component, view, R.layout.item_filter_manager_title);
  }
}
