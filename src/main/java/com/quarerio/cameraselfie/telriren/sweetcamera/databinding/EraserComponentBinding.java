/*
 * Wraps the component_eraser layout, whose only bound view is a CheckBox, for code that needs
 * typed access to it. The inflate overloads build the layout through ViewDataBinding, and the bind
 * overloads attach to a tree already inflated. The overloads without a component argument fill in
 * the library's default component and forward to the deprecated ones.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class EraserComponentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox eraserCheckBox;

  protected EraserComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox eraserCheckBox) {
    // _localFieldCount is passed on unchanged and sizes ViewDataBinding's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.eraserCheckBox = eraserCheckBox;
  }

  @NonNull
  public static EraserComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Identical to calling the four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EraserComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EraserComponentBinding>inflateInternal(inflater, R.layout.component_eraser, root, attachToRoot, component);
  }

  @NonNull
  public static EraserComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EraserComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the CheckBox layout unattached, with its layout_ attributes
    // unapplied until it is added to a container.
    return ViewDataBinding.<EraserComponentBinding>inflateInternal(inflater, R.layout.component_eraser, null, false, component);
  }

  public static EraserComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EraserComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for the component_eraser id on this view, cast to this type.
    return (EraserComponentBinding)bind(component, view, R.layout.component_eraser);
  }
}
