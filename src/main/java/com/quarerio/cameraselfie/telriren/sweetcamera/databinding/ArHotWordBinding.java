/*
 * Gives typed access to the one TextView in the item_ar_hot_word layout. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and bind wraps a view already
 * inflated from it. Either way the caller gets an instance whose hotWordText field is set once by
 * the protected constructor.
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

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class ArHotWordBinding extends ViewDataBinding {
  @NonNull
  public final TextView hotWordText;

  protected ArHotWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hotWordText) {
    // The superclass is set up first. _localFieldCount tells it how many observable fields a
    // subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.hotWordText = hotWordText;
  }

  @NonNull
  public static ArHotWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so it gives the same result as the
    // four-argument form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static ArHotWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArHotWordBinding>inflateInternal(inflater, R.layout.item_ar_hot_word, root, attachToRoot, component);
  }

  @NonNull
  public static ArHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static ArHotWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root view has no parent until
    // the caller adds it.
    return ViewDataBinding.<ArHotWordBinding>inflateInternal(inflater, R.layout.item_ar_hot_word, null, false, component);
  }

  public static ArHotWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ArHotWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the item_ar_hot_word layout id, so the view should come from that
    // layout.
    return (ArHotWordBinding)bind(component, view, R.layout.item_ar_hot_word);
  }
}
