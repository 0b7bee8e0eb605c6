/*
 * Binds the small contrast component layout, R.layout.component_contrast, which exposes one
 * IconFrontView to callers. Component-free overloads pass DataBindingUtil's default component on
 * to the overloads that call the ViewDataBinding base with the layout id. A subclass provides the
 * icon through the protected constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;

public abstract class ComponentContrastBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView contrastIcon;

  /**
   * Stores the single view after the base constructor has registered the root and the local field
   * count.
   */
  protected ComponentContrastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView contrastIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastIcon = contrastIcon;
  }

  @NonNull
  public static ComponentContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the layout id, parent and attach flag unchanged to inflateInternal.
    return ViewDataBinding.<ComponentContrastBinding>inflateInternal(inflater, R.layout.component_contrast, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentContrastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where the returned root is placed.
    return ViewDataBinding.<ComponentContrastBinding>inflateInternal(inflater, R.layout.component_contrast, null, false, component);
  }

  public static ComponentContrastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentContrastBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the base bind result cast to this type; this is meaningful only for views inflated
    // from component_contrast.
    return (ComponentContrastBinding)bind(component, view, R.layout.component_contrast);
  }
}
