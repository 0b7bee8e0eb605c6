/*
 * Abstract binding for the component_undo_redo layout, exposing its undo and redo IconFrontView
 * views as final fields. A subclass locates the two views and passes them to the protected
 * constructor. Callers get an instance by inflating the layout or by wrapping an inflated view
 * with bind. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component.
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

public abstract class UndoRedoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final IconFrontView undoButton;

  @NonNull
  public final IconFrontView redoButton;

  /**
   * _localFieldCount goes straight to the base class, and the two views are stored once and cannot
   * be replaced later.
   */
  protected UndoRedoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView undoButton, IconFrontView redoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.undoButton = undoButton;
    this.redoButton = redoButton;
  }

  @NonNull
  public static UndoRedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UndoRedoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (UndoRedoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_undo_redo, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static UndoRedoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UndoRedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The layout is inflated with no parent and attachToRoot false, so the caller attaches the
    // returned root view itself.
    return (UndoRedoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_undo_redo, null, false, _bindingComponent);
  }

  public static UndoRedoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UndoRedoBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (UndoRedoBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.component_undo_redo);
  }
}
