/*
 * Binds the item_home_app_wall_moudle layout to four typed fields: a title TextView, a content
 * FrameLayout, a divider view and an AutoFitTextView. The inflate overloads build the views and
 * the bind overloads attach to a view tree already built from the same layout. Every inflate and
 * bind path passes R.layout.item_home_app_wall_moudle to ViewDataBinding, and the short forms
 * differ only in fetching the default component first.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;

public abstract class ItemHomeAppWallModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AutoFitTextView autoFitTextView;

  /**
   * Takes the four views already resolved and stores them in parameter order, with no lookup or
   * checks.
   */
  protected ItemHomeAppWallModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout contentFrame, View dividerView,
      AutoFitTextView autoFitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.dividerView = dividerView;
    this.autoFitTextView = autoFitTextView;
  }

  @NonNull
  public static ItemHomeAppWallModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeAppWallModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only sets the layout parameters of the new views; with true,
    // they are also added to root.
    return ViewDataBinding.<ItemHomeAppWallModuleBinding>inflateInternal(inflater, R.layout.item_home_app_wall_moudle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeAppWallModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeAppWallModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root unparented, so the caller must add it to a
    // container.
    return ViewDataBinding.<ItemHomeAppWallModuleBinding>inflateInternal(inflater, R.layout.item_home_app_wall_moudle, null, false, component);
  }

  public static ItemHomeAppWallModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeAppWallModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_home_app_wall_moudle; the shared bind result is cast to
    // this type.
    return (ItemHomeAppWallModuleBinding)bind(component, view, R.layout.item_home_app_wall_moudle);
  }
}
