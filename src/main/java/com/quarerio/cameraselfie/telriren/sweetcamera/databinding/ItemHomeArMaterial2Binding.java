/*
 * Gives typed access to the six views of the item_home_ar_material2 layout: two images, a
 * container, a title and two plain views. Instances come from the static factories. These either
 * inflate the layout or attach to a view that is already inflated, and both routes end in the
 * ViewDataBinding helpers with R.layout.item_home_ar_material2. Each overload without a component
 * argument adds DataBindingUtil's default component and forwards to the deprecated overload that
 * takes one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;

public abstract class ItemHomeArMaterial2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AutoFitTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final View overlay;

  /**
   * The subclass passes the views in the order of the parameters; each one lands in the field of
   * the same name and is never reassigned.
   */
  protected ItemHomeArMaterial2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ImageView badge, LinearLayout container, AutoFitTextView title,
      View divider, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.container = container;
    this.title = title;
    this.divider = divider;
    this.overlay = overlay;
  }

  @NonNull
  public static ItemHomeArMaterial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that this overload and the deprecated one inflate the
    // layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeArMaterial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only shapes the layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ItemHomeArMaterial2Binding>inflateInternal(inflater, R.layout.item_home_ar_material2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHomeArMaterial2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeArMaterial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller is responsible for both placement and layout
    // parameters.
    return ViewDataBinding.<ItemHomeArMaterial2Binding>inflateInternal(inflater, R.layout.item_home_ar_material2, null, false, bindingComponent);
  }

  public static ItemHomeArMaterial2Binding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeArMaterial2Binding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for the given view using this layout id, and the cast then narrows the
    // result to this class.
    return (ItemHomeArMaterial2Binding) bind(bindingComponent, view, R.layout.item_home_ar_material2);
  }
}
