/*
 * Gives typed access to the single RecyclerView of the fragment_sub_tab_edit layout. The
 * constructor stores that one view in both subTabList and rvFunction, so the two fields are two
 * names for the same object. Every static factory reaches the androidx data binding base class
 * with this layout's id, either inflating a new tree or binding an existing one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class FragmentSubTabEditBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView subTabList;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFunction;

  /**
   * Takes one view only; no separate argument exists for rvFunction.
   */
  protected FragmentSubTabEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView subTabList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTabList = subTabList;
    // Same instance as subTabList, so setting an adapter or layout manager through either field
    // changes the one list.
    this.rvFunction = subTabList;
  }

  @NonNull
  public static FragmentSubTabEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentSubTabEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root its layout params apply, and attachToRoot true also adds the view to
    // root.
    return ViewDataBinding.<FragmentSubTabEditBinding>inflateInternal(inflater, R.layout.fragment_sub_tab_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubTabEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentSubTabEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached, with no parent and no attaching.
    return ViewDataBinding.<FragmentSubTabEditBinding>inflateInternal(inflater, R.layout.fragment_sub_tab_edit, null, false, component);
  }

  public static FragmentSubTabEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentSubTabEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class result so that both field names are available to callers.
    return (FragmentSubTabEditBinding)bind(component, view, R.layout.fragment_sub_tab_edit);
  }
}
