/*
 * Wraps the component_paint_select layout, whose only referenced view is an XSeekBar, and produces
 * the binding either by inflating that layout or by binding an existing root; every path ends in a
 * library call with R.layout.component_paint_select.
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
import com.elrovio.widget.XSeekBar;

public abstract class ComponentPaintSelectBinding extends ViewDataBinding {
  @NonNull
  public final XSeekBar seekBar;

  /**
   * seekBar is final, so reusing this binding for another inflated tree is not possible; a new
   * tree needs a new binding.
   */
  protected ComponentPaintSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  @NonNull
  public static ComponentPaintSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentPaintSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentPaintSelectBinding>inflateInternal( inflater, R.layout.component_paint_select, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentPaintSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is detached and takes its final size
    // only after a caller places it in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentPaintSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentPaintSelectBinding>inflateInternal( inflater, R.layout.component_paint_select, null, false, component);
  }

  public static ComponentPaintSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentPaintSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Whatever component is given here, null included, is handed on to the library's bind for this
    // binding.
    return (ComponentPaintSelectBinding)bind(component, view, R.layout.component_paint_select);
  }
}
