/*
 * Abstract binding for the cover_montage_material_top_bar layout, exposing its root FrameLayout, a
 * PressImageView close button and a title TextView. A subclass locates the three views and passes
 * them to the protected constructor, which stores each one in a final field. Callers get an
 * instance by inflating the layout through inflate or by wrapping an already inflated view with
 * bind. The short overloads forward to the deprecated ones with DataBindingUtil's default
 * component.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;

public abstract class MontageTopBarBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PressImageView closeButton;

  @NonNull
  public final TextView titleText;

  protected MontageTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, PressImageView closeButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @NonNull
  public static MontageTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MontageTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return (MontageTopBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cover_montage_material_top_bar, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static MontageTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MontageTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the layout is inflated on its own, and the caller
    // must attach the returned root view itself.
    return (MontageTopBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cover_montage_material_top_bar, null, false, _bindingComponent);
  }

  public static MontageTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MontageTopBarBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (MontageTopBarBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.cover_montage_material_top_bar);
  }
}
