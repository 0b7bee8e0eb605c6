/*
 * Gives typed access to the two views of R.layout.item_home_banner_module: a FrameLayout and an
 * ImageView. The class declares no bindable variables, so it only exposes these views. Callers get
 * an instance by inflating the layout or by binding a root view that is already inflated. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take an explicit component.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class HomeBannerModuleBinding extends ViewDataBinding {
  /**
   * Both fields are final and are set only in the constructor, so they always refer to the views
   * of this binding's tree.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView bannerImage;

  protected HomeBannerModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView bannerImage) {
    // The component, root and local field count go to ViewDataBinding unchanged, before the two
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.bannerImage = bannerImage;
  }

  @NonNull
  public static HomeBannerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent() returns null unless a component was registered, and that null is
    // passed on as is.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBannerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent provides layout params for the root. With attachToParent true, the root is
    // also added to that parent.
    return ViewDataBinding.<HomeBannerModuleBinding>inflateInternal(inflater, R.layout.item_home_banner_module, parent, attachToParent, component);
  }

  @NonNull
  public static HomeBannerModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBannerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no container layout params until it is added
    // somewhere.
    return ViewDataBinding.<HomeBannerModuleBinding>inflateInternal(inflater, R.layout.item_home_banner_module, null, false, component);
  }

  public static HomeBannerModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBannerModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this view and R.layout.item_home_banner_module is
    // a HomeBannerModuleBinding.
    return (HomeBannerModuleBinding)bind(component, view, R.layout.item_home_banner_module);
  }
}
