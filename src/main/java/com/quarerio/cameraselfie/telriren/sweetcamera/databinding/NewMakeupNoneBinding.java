/*
 * Provides typed references to three views of the item_new_makeup_none layout: a
 * RoundIconfontTextView, a RelativeLayout and a TextView. Inflation and binding both go through
 * ViewDataBinding with that layout id. The returned concrete subclass fills these fields through
 * the protected constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.round.RoundIconfontTextView;

public abstract class NewMakeupNoneBinding extends ViewDataBinding {
  @NonNull
  public final RoundIconfontTextView makeupNoneIcon;

  @NonNull
  public final RelativeLayout makeupNoneRoot;

  @NonNull
  public final TextView makeupNoneLabel;

  protected NewMakeupNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundIconfontTextView makeupNoneIcon, RelativeLayout makeupNoneRoot, TextView makeupNoneLabel) {
    // Runs before the assignments, as Java requires. The three view arguments arrive in field
    // declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.makeupNoneIcon = makeupNoneIcon;
    this.makeupNoneRoot = makeupNoneRoot;
    this.makeupNoneLabel = makeupNoneLabel;
  }

  @NonNull
  public static NewMakeupNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static NewMakeupNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the new tree to root before
    // the binding is returned.
    return ViewDataBinding.<NewMakeupNoneBinding>inflateInternal(inflater, R.layout.item_new_makeup_none, root, attachToRoot, component);
  }

  @NonNull
  public static NewMakeupNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static NewMakeupNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attach.
    return ViewDataBinding.<NewMakeupNoneBinding>inflateInternal(inflater, R.layout.item_new_makeup_none, null, false, component);
  }

  public static NewMakeupNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static NewMakeupNoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for a view already inflated from item_new_makeup_none, so its fields can
    // be used without inflating again.
    return (NewMakeupNoneBinding)bind(component, view, R.layout.item_new_makeup_none);
  }
}
