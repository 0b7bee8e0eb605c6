/*
 * Gives typed access to the two views of R.layout.item_collection_filter_page: a
 * NestedScrollHorizontalLayout and a FilterPageRecyclerView. The class declares no bindable
 * variables, so it only holds view references. Instances come from the inflate overloads, or from
 * bind on a root view that is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take an
 * explicit component.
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

public abstract class CollectionFilterPageBinding extends ViewDataBinding {
  /**
   * Both view fields are final and are assigned only in the constructor, so they keep pointing at
   * the views of the tree this binding was created for.
   */
  @NonNull
  public final NestedScrollHorizontalLayout scrollLayout;

  @NonNull
  public final FilterPageRecyclerView filterPageList;

  protected CollectionFilterPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollHorizontalLayout scrollLayout, FilterPageRecyclerView filterPageList) {
    // The superclass records the component and root before the two view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollLayout = scrollLayout;
    this.filterPageList = filterPageList;
  }

  @NonNull
  public static CollectionFilterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionFilterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent supplies layout params for the inflated root. With attachToParent true,
    // the root is also added to that parent.
    return ViewDataBinding.<CollectionFilterPageBinding>inflateInternal(inflater, R.layout.item_collection_filter_page, parent, attachToParent, component);
  }

  @NonNull
  public static CollectionFilterPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionFilterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent, so the root has no layout params until a container
    // adds it.
    return ViewDataBinding.<CollectionFilterPageBinding>inflateInternal(inflater, R.layout.item_collection_filter_page, null, false, component);
  }

  public static CollectionFilterPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionFilterPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that comes back for this view and layout id is cast to
    // CollectionFilterPageBinding, which assumes the view was inflated from
    // R.layout.item_collection_filter_page.
    return (CollectionFilterPageBinding)bind(component, view, R.layout.item_collection_filter_page);
  }
}
