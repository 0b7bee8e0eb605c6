/*
 * Exposes the single PremiumView of the component_pro layout, obtained by inflating that layout or
 * by binding an existing view from it. Each factory returns a concrete subclass of this abstract
 * type, and its constructor sets premiumView once.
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
import com.elrovio.widget.PremiumView;

public abstract class ComponentProBinding extends ViewDataBinding {
  @NonNull
  public final PremiumView premiumView;

  /**
   * Forwards the binding component, the root view and the local field count to ViewDataBinding,
   * then keeps the only view this layout exposes.
   */
  protected ComponentProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PremiumView premiumView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumView = premiumView;
  }

  @NonNull
  public static ComponentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and honours the caller's parent and
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentProBinding>inflateInternal(inflater, R.layout.component_pro, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static ComponentProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentProBinding>inflateInternal(inflater, R.layout.component_pro, null, false, component);
  }

  public static ComponentProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component instead of the default one and casts the base bind result to this
   * type.
   */
  @Deprecated
  public static ComponentProBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentProBinding)bind(component, view, R.layout.component_pro);
  }
}
