/*
 * Gives typed access to the four views of the component_paint_eraser layout: two icon views, a
 * paint-select component and a mask view. The data binding library passes them into the protected
 * constructor, which keeps them in final fields. The inflate overloads end in inflateInternal and
 * the bind overloads end in ViewDataBinding.bind, each with the component_paint_eraser layout id;
 * those without a component argument use DataBindingUtil's default.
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
import com.telriren.easyfoto.component.PaintSelectComponent;

public abstract class ComponentPaintEraserBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView eraserFrontIcon;

  @NonNull
  public final IconFrontView eraserBackIcon;

  @NonNull
  public final PaintSelectComponent paintSelect;

  @NonNull
  public final View maskView;

  /**
   * The two IconFrontView arguments share a type, so their order in the subclass's call alone
   * decides which lands in eraserFrontIcon and which in eraserBackIcon.
   */
  protected ComponentPaintEraserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconFrontView eraserFrontIcon, IconFrontView eraserBackIcon,
      PaintSelectComponent paintSelect, View maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eraserFrontIcon = eraserFrontIcon;
    this.eraserBackIcon = eraserBackIcon;
    this.paintSelect = paintSelect;
    this.maskView = maskView;
  }

  @NonNull
  public static ComponentPaintEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentPaintEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentPaintEraserBinding>inflateInternal(inflater, R.layout.component_paint_eraser, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentPaintEraserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentPaintEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, layout params on the layout's root are not applied.
    return ViewDataBinding.<ComponentPaintEraserBinding>inflateInternal(inflater, R.layout.component_paint_eraser, null, false, component);
  }

  public static ComponentPaintEraserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentPaintEraserBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated component_paint_eraser layout; the result is cast to
    // this type.
    return (ComponentPaintEraserBinding)bind(component, view, R.layout.component_paint_eraser);
  }
}
