/*
 * Wraps the cover_bottom_function layout, whose only exposed view is a FrameLayout container, and
 * creates that wrapper in one of two ways: by inflating the layout, or by binding an existing
 * view. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call into ViewDataBinding with R.layout.cover_bottom_function.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class CoverBottomFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected CoverBottomFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static CoverBottomFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverBottomFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the runtime returning a subclass of this type for
    // R.layout.cover_bottom_function.
    return (CoverBottomFunctionBinding)ViewDataBinding.<CoverBottomFunctionBinding>inflateInternal(inflater, R.layout.cover_bottom_function, root, attachToRoot, component);
  }

  @NonNull
  public static CoverBottomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverBottomFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attaches nothing, so the root view's XML layout params are
    // not applied until it is added somewhere.
    return (CoverBottomFunctionBinding)ViewDataBinding.<CoverBottomFunctionBinding>inflateInternal(inflater, R.layout.cover_bottom_function, null, false, component);
  }

  public static CoverBottomFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverBottomFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding reuses views already inflated from R.layout.cover_bottom_function instead of
    // creating new ones.
    return (CoverBottomFunctionBinding)bind(component, view, R.layout.cover_bottom_function);
  }
}
