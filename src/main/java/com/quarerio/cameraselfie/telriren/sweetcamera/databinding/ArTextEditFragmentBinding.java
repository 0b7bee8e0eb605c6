/*
 * Wraps the fragment_ar_text_edit layout: an ArEditTextView for the input, confirm and cancel
 * PressImageViews, the container RelativeLayout and a hint TextView. As with the other bindings
 * here, callers use the static inflate or bind methods. The component-free overloads forward to
 * the deprecated ones with DataBindingUtil.getDefaultComponent(), so every path reaches
 * ViewDataBinding with the same layout id. This binding has no variables, only view references, so
 * it holds no data state for callers to set or observe.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.ArEditTextView;
import com.elrovio.widget.PressImageView;

public abstract class ArTextEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ArEditTextView editText;

  @NonNull
  public final PressImageView confirmButton;

  @NonNull
  public final PressImageView cancelButton;

  @NonNull
  public final RelativeLayout editContainer;

  @NonNull
  public final TextView hintText;

  /**
   * The five views arrive already resolved from the inflated tree and are stored once in final
   * fields. Callers can therefore attach listeners to confirmButton and cancelButton directly,
   * with no findViewById calls.
   */
  protected ArTextEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArEditTextView editText, PressImageView confirmButton, PressImageView cancelButton,
      RelativeLayout editContainer, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.editContainer = editContainer;
    this.hintText = hintText;
  }

  @NonNull
  public static ArTextEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArTextEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the edit layout becomes a child of root right away. If it is false,
    // root only shapes the layout params, as a fragment's onCreateView usually requires.
    return ViewDataBinding.<ArTextEditFragmentBinding>inflateInternal(inflater, R.layout.fragment_ar_text_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ArTextEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArTextEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // view goes.
    return ViewDataBinding.<ArTextEditFragmentBinding>inflateInternal(inflater, R.layout.fragment_ar_text_edit, null, false, component);
  }

  public static ArTextEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArTextEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass looks the binding up by R.layout.fragment_ar_text_edit and the result is cast
    // to this type, so the view should be the root of that layout.
    return (ArTextEditFragmentBinding)bind(component, view, R.layout.fragment_ar_text_edit);
  }
}
