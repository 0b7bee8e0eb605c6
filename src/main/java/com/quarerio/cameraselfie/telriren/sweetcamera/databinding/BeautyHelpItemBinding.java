/*
 * Abstract binding for the beauty_help_item layout, holding its icon image and its title and
 * description text views as final fields. Subclasses locate the three views and pass them to the
 * protected constructor. Callers get an instance by inflating the layout through one of the
 * inflate overloads or by wrapping an already inflated view with bind. Each overload without a
 * component argument forwards to the one that takes one, passing DataBindingUtil's default
 * component.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class BeautyHelpItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * The views arrive already located by the subclass, and each is stored once here; the fields are
   * final, so they cannot be reassigned later.
   */
  protected BeautyHelpItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.descText = descText;
  }

  @NonNull
  public static BeautyHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BeautyHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates R.layout.beauty_help_item under root and returns the binding for
    // it, which is then cast to this type.
    return (BeautyHelpItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.beauty_help_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BeautyHelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BeautyHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (BeautyHelpItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.beauty_help_item, null, false, _bindingComponent);
  }

  public static BeautyHelpItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeautyHelpItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (BeautyHelpItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.beauty_help_item);
  }
}
