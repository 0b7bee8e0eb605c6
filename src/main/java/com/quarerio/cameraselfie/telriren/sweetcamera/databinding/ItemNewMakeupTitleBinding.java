/*
 * Exposes the title text of the item_new_makeup_title layout through two fields. titleText is
 * passed in by whoever builds the binding, while tvName is looked up by the tv_name id under the
 * root view during construction. The inflate and bind overloads create or wrap the views and route
 * through ViewDataBinding with the same layout id; the short forms supply the default component.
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

public abstract class ItemNewMakeupTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView tvName;

  protected ItemNewMakeupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    // Called first because Java requires it; the root view is then used below for the id lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    // The lookup runs once, in the constructor, over the subtree rooted at _root (findViewById
    // also matches _root itself), so views added later under tv_name are not picked up.
    this.tvName = _root.findViewById(R.id.tv_name);
  }

  @NonNull
  public static ItemNewMakeupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewMakeupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the title views are added under root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemNewMakeupTitleBinding>inflateInternal(inflater, R.layout.item_new_makeup_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewMakeupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewMakeupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewMakeupTitleBinding>inflateInternal(inflater, R.layout.item_new_makeup_title, null, false, component);
  }

  public static ItemNewMakeupTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewMakeupTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an item_new_makeup_title tree; the constructor's tv_name lookup runs on
    // that view.
    return (ItemNewMakeupTitleBinding)bind(component, view, R.layout.item_new_makeup_title);
  }
}
