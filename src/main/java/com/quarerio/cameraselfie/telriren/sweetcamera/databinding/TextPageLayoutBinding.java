/*
 * Holds the two auto-fitting text views of the text_page_layout layout as final fields; instances
 * come from inflate, which builds the tree, or bind, which wraps an existing one, both through
 * ViewDataBinding.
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
import com.elrovio.widget.AutoFitTextView;

/**
 * No bindable variables, so the binding's state is just the two text view references.
 */
public abstract class TextPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AutoFitTextView firstPageText;

  @NonNull
  public final AutoFitTextView secondPageText;

  protected TextPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFitTextView firstPageText, AutoFitTextView secondPageText) {
    // The base records the root view and component before the two text views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPageText = firstPageText;
    this.secondPageText = secondPageText;
  }

  @NonNull
  public static TextPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; a root given with attachToRoot false only lends layout parameters to the
    // new root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Base inflation by resource id, with the caller's component or null.
    return ViewDataBinding.<TextPageLayoutBinding>inflateInternal(inflater, R.layout.text_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TextPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless and unattached inflation.
    return ViewDataBinding.<TextPageLayoutBinding>inflateInternal(inflater, R.layout.text_page_layout, null, false, component);
  }

  /**
   * view must be the root of a text_page_layout tree.
   */
  public static TextPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextPageLayoutBinding)bind(component, view, R.layout.text_page_layout);
  }
}
