/*
 * Gives typed access to the two views of the item_home_pager_module layout, an indicator line and
 * an inner recycler view. The inflate overloads create a new tree from that layout, and the bind
 * overloads wrap one already created. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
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
import com.elrovio.widget.IndicatorLineView;
import com.telriren.rolling.InnerRecyclerView;

public abstract class ItemHomePagerModuleBinding extends ViewDataBinding {
  @NonNull
  public final IndicatorLineView indicatorLine;

  @NonNull
  public final InnerRecyclerView recyclerView;

  /**
   * Both views arrive already located in the tree; the base constructor runs first so the root is
   * recorded before the two final fields are set.
   */
  protected ItemHomePagerModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndicatorLineView indicatorLine, InnerRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorLine = indicatorLine;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemHomePagerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePagerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<ItemHomePagerModuleBinding>inflateInternal(inflater, R.layout.item_home_pager_module, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomePagerModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePagerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree comes back detached, with no parent layout parameters.
    return ViewDataBinding.<ItemHomePagerModuleBinding>inflateInternal(inflater, R.layout.item_home_pager_module, null, false, component);
  }

  public static ItemHomePagerModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomePagerModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_home_pager_module layout id tells the base bind which binding to build, and the
    // result is narrowed to this type.
    return (ItemHomePagerModuleBinding)bind(component, view, R.layout.item_home_pager_module);
  }
}
