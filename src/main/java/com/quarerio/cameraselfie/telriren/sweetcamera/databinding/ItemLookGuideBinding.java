/*
 * Wraps the item_look_guide layout, whose only bound view is one image, exposed as icon. The
 * inflate and bindView factories all route to ViewDataBinding's helpers with
 * R.layout.item_look_guide. Each overload that has no component argument forwards the default
 * component from DataBindingUtil.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class ItemLookGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * The single view is fixed when the binding is constructed.
   */
  protected ItemLookGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static ItemLookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so that both inflate paths share one body.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing a root with attachToRoot false still lets the root's layout parameters apply to the
    // new item.
    return ViewDataBinding.<ItemLookGuideBinding>inflateInternal(inflater, R.layout.item_look_guide, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLookGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Has no parent, so nothing is attached and no container layout parameters are applied.
    return ViewDataBinding.<ItemLookGuideBinding>inflateInternal(inflater, R.layout.item_look_guide, null, false, bindingComponent);
  }

  public static ItemLookGuideBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLookGuideBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view passed in must come from item_look_guide; bind works on that view and does not
    // inflate a new one.
    return (ItemLookGuideBinding) bind(bindingComponent, view, R.layout.item_look_guide);
  }
}
