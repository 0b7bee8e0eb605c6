/*
 * Gives typed access to three text views of the activity_filter_shop_network_error layout, for
 * code that shows that layout. The constructor only stores the references passed by a subclass.
 * The static inflate methods build the views from the layout, and the bind methods attach to a
 * tree that already exists. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated ones, which call ViewDataBinding with this layout id.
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

public abstract class FilterShopNetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * All three views share one type, so a subclass passing retryText, messageText and titleText in
   * the wrong order compiles but stores the wrong view in each field.
   */
  protected FilterShopNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView retryText, TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryText = retryText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static FilterShopNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterShopNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; the binding wraps the layout's
    // own root either way.
    return ViewDataBinding.<FilterShopNetworkErrorBinding>inflateInternal(inflater, R.layout.activity_filter_shop_network_error, root, attachToRoot, component);
  }

  @NonNull
  public static FilterShopNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterShopNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from its layout_ attributes
    // until a caller adds it to a container.
    return ViewDataBinding.<FilterShopNetworkErrorBinding>inflateInternal(inflater, R.layout.activity_filter_shop_network_error, null, false, component);
  }

  public static FilterShopNetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterShopNetworkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library holds for this layout id on the given view, cast to this
    // type.
    return (FilterShopNetworkErrorBinding)bind(component, view, R.layout.activity_filter_shop_network_error);
  }
}
