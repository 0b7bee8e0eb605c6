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

import com.elrovio.widget.round.RoundIconfontTextView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_new_makeup_none under the name its callers use: the views of NewMakeupNoneBinding, and under the
 * names of their ids the same views again, plus the views NewMakeupNoneBinding does not hold.
 */
public abstract class ItemNewMakeupNoneBinding extends NewMakeupNoneBinding {
  @NonNull
  public final RoundIconfontTextView flSelectMask;

  protected ItemNewMakeupNoneBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundIconfontTextView makeupNoneIcon, RelativeLayout makeupNoneRoot, TextView makeupNoneLabel) {
    super(_bindingComponent, _root, _localFieldCount, makeupNoneIcon, makeupNoneRoot, makeupNoneLabel);
    this.flSelectMask = makeupNoneIcon;
  }

  @NonNull
  public static ItemNewMakeupNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewMakeupNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewMakeupNoneBinding>inflateInternal(inflater, R.layout.item_new_makeup_none, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewMakeupNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewMakeupNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNewMakeupNoneBinding>inflateInternal(inflater, R.layout.item_new_makeup_none, null, false, component);
  }

  public static ItemNewMakeupNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewMakeupNoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_new_makeup_none layout.
    return (ItemNewMakeupNoneBinding)bind(component, view, R.layout.item_new_makeup_none);
  }
}
