/*
 * Abstract binding for the activity_location_search layout, holding six views passed in by a
 * subclass plus four more fields that either alias a view or look one up by id. The constructor
 * assigns the passed views first. It then calls findViewById on the root for empty_view, et_search
 * and rv_nearby, so those three fields depend on the root's tree holding those ids. Instances come
 * from the inflate overloads or from bindView, which wraps a view already inflated from that
 * layout. The overloads without a component use DataBindingUtil's default.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class LocationSearchBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RatioRelativeLayout rootLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView emptyText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final android.widget.TextView etSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNearby;

  protected LocationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, AppCompatEditText searchInput, RatioRelativeLayout rootLayout,
      RecyclerView resultList, TextView cancelText, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.searchInput = searchInput;
    this.rootLayout = rootLayout;
    this.resultList = resultList;
    this.cancelText = cancelText;
    this.emptyText = emptyText;
    // tvCancel and cancelText hold the same TextView, so a change made through one is seen through
    // the other.
    this.tvCancel = cancelText;
    // findViewById searches _root and its descendants and returns the first match, or null when no
    // view has that id.
    this.emptyView = _root.findViewById(R.id.empty_view);
    this.etSearch = _root.findViewById(R.id.et_search);
    this.rvNearby = _root.findViewById(R.id.rv_nearby);
  }

  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflation goes through inflateInternal with the activity_location_search layout, and the
    // result is cast to this type.
    return (LocationSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_search, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (LocationSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_search, null, false, _bindingComponent);
  }

  /**
   * It is named bindView rather than bind, and it is the only way this class offers to wrap an
   * existing view.
   */
  public static LocationSearchBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationSearchBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
    return (LocationSearchBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_location_search);
  }
}
