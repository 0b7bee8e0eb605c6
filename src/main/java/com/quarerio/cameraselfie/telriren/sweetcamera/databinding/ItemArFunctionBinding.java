/*
 * Gives typed access to the three views of the item_ar_function layout: a PressImageView, an
 * ImageView and the RelativeLayout named container. inflate builds a new tree from the layout and
 * bind wraps one already inflated from it; the component-less overloads pass DataBindingUtil's
 * default component on to the deprecated forms, which end in the ViewDataBinding helpers.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;

public abstract class ItemArFunctionBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView iconButton;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final RelativeLayout container;

  protected ItemArFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressImageView iconButton, ImageView badgeIcon, RelativeLayout container) {
    // The local field count goes to ViewDataBinding unchanged; the three views are then stored
    // once each, under a single name.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconButton = iconButton;
    this.badgeIcon = badgeIcon;
    this.container = container;
  }

  @NonNull
  public static ItemArFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form behind the three-argument overload; with attachToRoot true the
    // inflated tree becomes a child of root.
    return ViewDataBinding.<ItemArFunctionBinding>inflateInternal(inflater, R.layout.item_ar_function, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root into a hierarchy and its
    // XML layout params are not resolved against a container.
    return ViewDataBinding.<ItemArFunctionBinding>inflateInternal(inflater, R.layout.item_ar_function, null, false, component);
  }

  public static ItemArFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from item_ar_function; the cast relies on bind
    // returning the binding for that layout.
    return (ItemArFunctionBinding)bind(component, view, R.layout.item_ar_function);
  }
}
