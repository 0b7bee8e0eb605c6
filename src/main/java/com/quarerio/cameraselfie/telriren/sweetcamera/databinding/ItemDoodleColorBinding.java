/*
 * Wraps the item_doodle_color layout, whose one bound view is a ColorItemView, and exposes that
 * view under two names. inflate builds a new tree from the layout and bind adopts one already
 * inflated from it; the overloads without a component pass DataBindingUtil's default component to
 * the deprecated forms.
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
import com.telriren.easyfoto.doodle.ColorItemView;

public abstract class ItemDoodleColorBinding extends ViewDataBinding {
  @NonNull
  public final ColorItemView colorView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.telriren.easyfoto.doodle.ColorItemView colorItemView;

  protected ItemDoodleColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorItemView colorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
    // colorItemView gets the same object as colorView, not a copy, so code may use either name and
    // see the same state.
    this.colorItemView = colorView;
  }

  @NonNull
  public static ItemDoodleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoodleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form behind the three-argument overload; with attachToRoot true the new
    // tree is added to root.
    return ViewDataBinding.<ItemDoodleColorBinding>inflateInternal(inflater, R.layout.item_doodle_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoodleColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoodleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned tree stands alone until the caller adds it somewhere.
    return ViewDataBinding.<ItemDoodleColorBinding>inflateInternal(inflater, R.layout.item_doodle_color, null, false, component);
  }

  public static ItemDoodleColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoodleColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from item_doodle_color for the cast to hold.
    return (ItemDoodleColorBinding)bind(component, view, R.layout.item_doodle_color);
  }
}
