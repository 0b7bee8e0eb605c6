package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.IconFrontView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of component_undo_redo under the name its callers use: the views of UndoRedoBinding, and under the
 * names of their ids the same views again, plus the views UndoRedoBinding does not hold.
 */
public abstract class ComponentUndoRedoBinding extends UndoRedoBinding {
  @NonNull
  public final IconFrontView ifvUndo;

  @NonNull
  public final IconFrontView ifvRedo;

  protected ComponentUndoRedoBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFrontView undoButton, IconFrontView redoButton) {
    super(_bindingComponent, _root, _localFieldCount, undoButton, redoButton);
    this.ifvUndo = undoButton;
    this.ifvRedo = redoButton;
  }

  @NonNull
  public static ComponentUndoRedoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentUndoRedoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentUndoRedoBinding>inflateInternal(inflater, R.layout.component_undo_redo, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentUndoRedoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentUndoRedoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentUndoRedoBinding>inflateInternal(inflater, R.layout.component_undo_redo, null, false, component);
  }

  public static ComponentUndoRedoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentUndoRedoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated component_undo_redo layout.
    return (ComponentUndoRedoBinding)bind(component, view, R.layout.component_undo_redo);
  }
}
