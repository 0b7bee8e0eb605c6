/*
 * Gives typed access to the views of the cover_selfie_confirm layout and to a nullable Boolean
 * property named confirm. Every static inflate and bind factory ends in a call to the androidx
 * data binding base class that carries this layout's id, and the protected constructor only stores
 * the views it receives. Writing confirm goes through an abstract setter, so a concrete subclass
 * decides how the value is kept and applied, while getConfirm reads the shared protected field.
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
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class CoverSelfieConfirmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Wraps a ViewStub that may not be inflated yet, so code that needs the stub's inner view has to
   * go through this proxy rather than a direct view field.
   */
  @NonNull
  public final ViewStubProxy confirmStub;

  /**
   * Protected so a subclass setter can write it; as a Boolean object it starts out null, and
   * getConfirm returns null until something assigns it.
   */
  @Bindable
  protected Boolean confirm;

  protected CoverSelfieConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root, ViewStubProxy confirmStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.confirmStub = confirmStub;
  }

  public abstract void setConfirm(@Nullable Boolean confirm);

  @Nullable
  public Boolean getConfirm() {
    return confirm;
  }

  @NonNull
  public static CoverSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's current default component, which may be null, and defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static CoverSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverSelfieConfirmBinding>inflateInternal(inflater, R.layout.cover_selfie_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static CoverSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static CoverSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the root view is created detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<CoverSelfieConfirmBinding>inflateInternal(inflater, R.layout.cover_selfie_confirm, null, false, component);
  }

  public static CoverSelfieConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static CoverSelfieConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a general ViewDataBinding, so the cast narrows it to this type.
    return (CoverSelfieConfirmBinding)bind(component, view, R.layout.cover_selfie_confirm);
  }
}
