/*
 * Binds the fragment_mosaic layout: six views held as final fields, plus a Fragment variable that
 * the layout's expressions can read, with inflate and bind factories routed to ViewDataBinding.
 * The views are set once in the constructor, while mFragment changes only through setFragment, and
 * getFragment just reads it back. setFragment is abstract here, so storing the value and
 * refreshing bound expressions are done by the concrete instance that the factories return.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.MagnifyComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.component.PaintEraserComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;

public abstract class MosaicFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ContrastComponent contrastView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MagnifyComponent magnifyView;

  @NonNull
  public final PaintEraserComponent paintEraserView;

  @NonNull
  public final RecyclerView effectList;

  @NonNull
  public final UndoRedoComponent undoRedoView;

  @Bindable
  protected Fragment mFragment;

  /**
   * Stores the six views in parameter order; mFragment is left untouched, so it starts as null.
   */
  protected MosaicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContrastComponent contrastView, FrameLayout frameLayout, MagnifyComponent magnifyView,
      PaintEraserComponent paintEraserView, RecyclerView effectList,
      UndoRedoComponent undoRedoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastView = contrastView;
    this.frameLayout = frameLayout;
    this.magnifyView = magnifyView;
    this.paintEraserView = paintEraserView;
    this.effectList = effectList;
    this.undoRedoView = undoRedoView;
  }

  @Nullable
  public Fragment getFragment() {
    // Returns the field as it is, which is null whenever setFragment has not been called or was
    // given null.
    return mFragment;
  }

  /**
   * Accepts null; callers set the fragment here rather than writing mFragment directly, so the
   * binding can react to the change.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @NonNull
  public static MosaicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MosaicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<MosaicFragmentBinding>inflateInternal(inflater, R.layout.fragment_mosaic, root, attachToRoot, component);
  }

  @NonNull
  public static MosaicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MosaicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, and setFragment still has to be called afterwards for getFragment
    // to return anything but null.
    return ViewDataBinding.<MosaicFragmentBinding>inflateInternal(inflater, R.layout.fragment_mosaic, null, false, component);
  }

  public static MosaicFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MosaicFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view from fragment_mosaic; the result is cast to this type, and its fragment
    // variable still starts unset.
    return (MosaicFragmentBinding)bind(component, view, R.layout.fragment_mosaic);
  }
}
