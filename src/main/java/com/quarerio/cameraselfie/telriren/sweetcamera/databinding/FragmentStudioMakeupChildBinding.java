/*
 * Wraps the fragment_studio_makeup_child layout, whose one bound view is a RecyclerView, so a
 * fragment can inflate the layout and reach the list through a single field. inflate creates the
 * views and bind adopts a tree that already exists; the component-less overloads pass
 * DataBindingUtil's default component to the deprecated ones. A new tree means a new binding,
 * since the list reference is fixed once at construction.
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

public abstract class FragmentStudioMakeupChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentStudioMakeupChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here, so code that inflates the layout again must take the new binding to reach the
    // new list.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentStudioMakeupChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioMakeupChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree becomes a child of root; either way the binding returned
    // is built over the layout's own root view.
    return ViewDataBinding.<FragmentStudioMakeupChildBinding>inflateInternal(inflater, R.layout.fragment_studio_makeup_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioMakeupChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioMakeupChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned tree stands alone until the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<FragmentStudioMakeupChildBinding>inflateInternal(inflater, R.layout.fragment_studio_makeup_child, null, false, component);
  }

  public static FragmentStudioMakeupChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioMakeupChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_studio_makeup_child for the cast
    // to hold.
    return (FragmentStudioMakeupChildBinding)bind(component, view, R.layout.fragment_studio_makeup_child);
  }
}
