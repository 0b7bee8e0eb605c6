/*
 * Wraps the item_ar_search layout, whose one named view is an IconFrontView, in a typed binding.
 * Callers either inflate a new copy of the layout or bind a view tree that already came from it.
 * The overloads that omit a component pass the default component to the ones that take one, so
 * both paths end in ViewDataBinding with the same layout id.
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
import com.elrovio.widget.IconFrontView;

public abstract class ItemArSearchBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconView;

  /**
   * The icon view arrives already resolved, so the constructor only stores it and does no lookup
   * of its own.
   */
  protected ItemArSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  @NonNull
  public static ItemArSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArSearchBinding>inflateInternal(inflater, R.layout.item_ar_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return ViewDataBinding.<ItemArSearchBinding>inflateInternal(inflater, R.layout.item_ar_search, null, false, component);
  }

  public static ItemArSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view tree built from item_ar_search and casts the shared bind result
    // to this type.
    return (ItemArSearchBinding)bind(component, view, R.layout.item_ar_search);
  }
}
