/*
 * Gives typed access to the fragment_makeup_style layout's frame layout and its fading recycler
 * view. It has no bindable variables, so nothing beyond the view references needs setting after
 * creation. The inflate overloads create the views through inflateInternal, and bindView wraps an
 * already inflated hierarchy.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.FadingRecyclerView;

public abstract class FragmentMakeupStyleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FadingRecyclerView styleList;

  protected FragmentMakeupStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FadingRecyclerView styleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.styleList = styleList;
  }

  @NonNull
  public static FragmentMakeupStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The deprecated four-argument form lets a caller pass its
    // own instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMakeupStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMakeupStyleBinding>inflateInternal(inflater, R.layout.fragment_makeup_style, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMakeupStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMakeupStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and a false attach flag, the inflated tree is returned without a parent,
    // and the caller adds it through getRoot().
    return ViewDataBinding.<FragmentMakeupStyleBinding>inflateInternal(inflater, R.layout.fragment_makeup_style, null, false, component);
  }

  public static FragmentMakeupStyleBinding bindView(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so bindings created either way
    // share it.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMakeupStyleBinding bindView(@NonNull View view, @Nullable Object component) {
    return (FragmentMakeupStyleBinding)bind(component, view, R.layout.fragment_makeup_style);
  }
}
