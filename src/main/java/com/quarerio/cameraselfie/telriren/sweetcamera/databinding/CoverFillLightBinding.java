/*
 * Gives typed access to the views of the cover_fill_light layout. The constructor keeps rootView
 * as passed in and looks up mVFillLight by id in the root. The inflate and bind overloads end in
 * inflateInternal or ViewDataBinding.bind with the cover_fill_light layout id, using
 * DataBindingUtil's default component when none is given.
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

public abstract class CoverFillLightBinding extends ViewDataBinding {
  /**
   * A field of its own, separate from ViewDataBinding.getRoot(), which returns the _root handed to
   * the constructor.
   */
  @NonNull
  public final View rootView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.view.View mVFillLight;

  protected CoverFillLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    // Filled by an id search in _root at construction, not from the constructor arguments.
    this.mVFillLight = _root.findViewById(R.id.mVFillLight);
  }

  @NonNull
  public static CoverFillLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverFillLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<CoverFillLightBinding>inflateInternal(inflater, R.layout.cover_fill_light, root, attachToRoot, component);
  }

  @NonNull
  public static CoverFillLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverFillLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params on the layout's root are not applied.
    return ViewDataBinding.<CoverFillLightBinding>inflateInternal(inflater, R.layout.cover_fill_light, null, false, component);
  }

  public static CoverFillLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverFillLightBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated cover_fill_light layout; the result is cast to this
    // type.
    return (CoverFillLightBinding)bind(component, view, R.layout.cover_fill_light);
  }
}
