/*
 * Gives typed access to the views of R.layout.item_abtest_group and carries one bindable
 * ABTestPanelState item. A caller gets an instance either by inflating the layout through an
 * inflate overload or by calling bind on a root view that is already inflated. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one. The item goes in through setItem, which a concrete subclass must implement, and
 * comes back out through getItem.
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

import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestPanelState;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class AbtestGroupBinding extends ViewDataBinding {
  /**
   * The three view fields are final and are set once in the constructor, so each one always refers
   * to the same view in the tree this binding wraps.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected ABTestPanelState mItem;

  protected AbtestGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, TextView subtitleText) {
    // The component, root view and local field count go to ViewDataBinding unchanged; only the
    // view references below are kept by this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable ABTestPanelState item);

  @Nullable
  public ABTestPanelState getItem() {
    return mItem;
  }

  @NonNull
  public static AbtestGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent() returns null unless a component was registered with
    // DataBindingUtil.setDefaultComponent, so a null component is the normal case here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbtestGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent only supplies layout params for the root. When it
    // is true, the inflated root is also added to the parent.
    return ViewDataBinding.<AbtestGroupBinding>inflateInternal(inflater, R.layout.item_abtest_group, parent, attachToParent, component);
  }

  @NonNull
  public static AbtestGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbtestGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // to one.
    return ViewDataBinding.<AbtestGroupBinding>inflateInternal(inflater, R.layout.item_abtest_group, null, false, component);
  }

  public static AbtestGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbtestGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds or creates the binding for this view and layout id; the cast depends on
    // that binding being an AbtestGroupBinding.
    return (AbtestGroupBinding)bind(component, view, R.layout.item_abtest_group);
  }
}
