/*
 * Binds the item_skin_color layout, exposing two FrameLayouts and two plain views as final fields.
 * The inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind wraps
 * an existing view. A concrete subclass passes the four views to the protected constructor, which
 * stores them.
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

public abstract class SkinColorBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout skinColorContainer;

  @NonNull
  public final FrameLayout skinColorFrame;

  @NonNull
  public final View skinColorFirst;

  @NonNull
  public final View skinColorSecond;

  protected SkinColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout skinColorContainer, FrameLayout skinColorFrame, View skinColorFirst,
      View skinColorSecond) {
    // Has to run before the fields are set. The constructor makes only this call and four stores,
    // so no view is touched here.
    super(_bindingComponent, _root, _localFieldCount);
    this.skinColorContainer = skinColorContainer;
    this.skinColorFrame = skinColorFrame;
    this.skinColorFirst = skinColorFirst;
    this.skinColorSecond = skinColorSecond;
  }

  @NonNull
  public static SkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static SkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null but attachToRoot is false, root only provides layout parameters and
    // the caller adds the view.
    return ViewDataBinding.<SkinColorBinding>inflateInternal(inflater, R.layout.item_skin_color, root, attachToRoot, component);
  }

  @NonNull
  public static SkinColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  @NonNull
  public static SkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the root view comes back detached.
    return ViewDataBinding.<SkinColorBinding>inflateInternal(inflater, R.layout.item_skin_color, null, false, component);
  }

  public static SkinColorBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static SkinColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, so the view should be the root of an item_skin_color
    // tree.
    return (SkinColorBinding)bind(component, view, R.layout.item_skin_color);
  }
}
