/*
 * Holds typed references to the two views of the cover_right_function layout, a frame layout and a
 * linear layout, and offers ways to obtain them. Each inflate overload ends in inflateInternal
 * with that layout id, using the default binding component unless one is passed. bindView wraps a
 * view already inflated from the layout instead of inflating it again.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class CoverRightFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout linearLayout;

  protected CoverRightFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public static CoverRightFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverRightFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverRightFunctionBinding>inflateInternal(inflater, R.layout.cover_right_function, root, attachToRoot, component);
  }

  @NonNull
  public static CoverRightFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverRightFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout parameters from a
    // parent and the caller adds binding.getRoot() to a container itself.
    return ViewDataBinding.<CoverRightFunctionBinding>inflateInternal(inflater, R.layout.cover_right_function, null, false, component);
  }

  public static CoverRightFunctionBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverRightFunctionBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning this layout's binding type, which needs view to have been
    // inflated from cover_right_function.
    return (CoverRightFunctionBinding)bind(component, view, R.layout.cover_right_function);
  }
}
