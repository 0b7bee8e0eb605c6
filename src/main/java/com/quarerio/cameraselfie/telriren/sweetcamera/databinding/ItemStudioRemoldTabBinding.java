/*
 * Holds the two views of the studio remold tab item, a RelativeLayout and a TextView. The binding
 * is created through static inflate or bind calls keyed on R.layout.item_studio_remold_tab.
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

public abstract class ItemStudioRemoldTabBinding extends ViewDataBinding {
  /**
   * This field named root is a view supplied by the subclass. It is separate from the ViewGroup
   * root parameter of the inflate methods, which is the parent to inflate into.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView label;

  protected ItemStudioRemoldTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.label = label;
  }

  @NonNull
  public static ItemStudioRemoldTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioRemoldTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudioRemoldTabBinding>inflateInternal(inflater, R.layout.item_studio_remold_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudioRemoldTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioRemoldTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root layout parameters are not resolved against any
    // container, and the view is left unattached.
    return ViewDataBinding.<ItemStudioRemoldTabBinding>inflateInternal(inflater, R.layout.item_studio_remold_tab, null, false, component);
  }

  public static ItemStudioRemoldTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudioRemoldTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_studio_remold_tab.
    return (ItemStudioRemoldTabBinding)bind(component, view, R.layout.item_studio_remold_tab);
  }
}
