/*
 * Binds the fragment_studio_manual layout, holding editing components such as contrast, magnify,
 * paint-eraser and undo-redo views along with two ratio layouts. The layout's Fragment variable is
 * kept in mFragment. Reading it is implemented here, while setting it is an abstract method. The
 * constructor stores the passed views and then looks up two more views by id under shorter names.
 * Static inflate and bind methods send R.layout.fragment_studio_manual to ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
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

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.MagnifyComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.component.PaintEraserComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;

public abstract class FragmentStudioManualBinding extends ViewDataBinding {
  /**
   * Null until setFragment runs. getFragment reads it directly.
   */
  @Bindable
  protected Fragment mFragment;

  @NonNull
  public final ContrastComponent contrastView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MagnifyComponent magnifyView;

  @NonNull
  public final PaintEraserComponent paintEraserView;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final RatioRelativeLayout ratioLayoutBottom;

  @NonNull
  public final UndoRedoComponent undoRedoView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.view.View contrast;

  @NonNull
  public final android.view.View undoRedo;

  /**
   * ratioLayout and ratioLayoutBottom share the RatioRelativeLayout type, so only argument order
   * tells them apart.
   */
  protected FragmentStudioManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContrastComponent contrastView, FrameLayout frameLayout, MagnifyComponent magnifyView,
      PaintEraserComponent paintEraserView, RatioRelativeLayout ratioLayout,
      RatioRelativeLayout ratioLayoutBottom, UndoRedoComponent undoRedoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastView = contrastView;
    this.frameLayout = frameLayout;
    this.magnifyView = magnifyView;
    this.paintEraserView = paintEraserView;
    this.ratioLayout = ratioLayout;
    this.ratioLayoutBottom = ratioLayoutBottom;
    this.undoRedoView = undoRedoView;
    // contrast and undoRedo are found by id instead of being taken from the constructor arguments,
    // and they are typed as plain View. Callers needing component methods must cast, and a missing
    // id gives null.
    this.contrast = _root.findViewById(R.id.contrast);
    this.undoRedo = _root.findViewById(R.id.undo_redo);
  }

  @Nullable
  public Fragment getFragment() {
    // Returns the current variable without any side effect.
    return mFragment;
  }

  /**
   * Implemented by the subclass, which controls how the new value reaches the layout.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @NonNull
  public static FragmentStudioManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, passing null along if none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Adds the inflated root to parent only when attachToParent is true.
    return ViewDataBinding.<FragmentStudioManualBinding>inflateInternal(inflater, R.layout.fragment_studio_manual, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStudioManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root stays detached.
    return ViewDataBinding.<FragmentStudioManualBinding>inflateInternal(inflater, R.layout.fragment_studio_manual, null, false, component);
  }

  public static FragmentStudioManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioManualBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree bound as fragment_studio_manual.
    return (FragmentStudioManualBinding)bind(component, view, R.layout.fragment_studio_manual);
  }
}
