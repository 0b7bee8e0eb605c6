/*
 * Gives typed access to eight views of the fragment_doodle_manager layout: a RecyclerView named
 * doodleList, two IconFrontView icons, three TextViews and two plain Views. Instances come from
 * the static inflate factories, which create the views from the layout, or from the bind
 * factories, which wrap an existing view tree. All of them pass the layout id to the androidx data
 * binding base class. The fields are assigned once in the constructor and never change afterwards.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;

public abstract class FragmentDoodleManagerBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView doodleIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView doodleList;

  @NonNull
  public final IconFrontView addIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View bottomBar;

  protected FragmentDoodleManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconFrontView doodleIcon, TextView titleText, TextView emptyText,
      View emptyView, RecyclerView doodleList, IconFrontView addIcon, TextView countText,
      View bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doodleIcon = doodleIcon;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.doodleList = doodleList;
    this.addIcon = addIcon;
    this.countText = countText;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public static FragmentDoodleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's current default component and delegates to the four-argument
    // overload, so both forms inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentDoodleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDoodleManagerBinding>inflateInternal(inflater, R.layout.fragment_doodle_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoodleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentDoodleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the root view comes back detached and without
    // parent layout params.
    return ViewDataBinding.<FragmentDoodleManagerBinding>inflateInternal(inflater, R.layout.fragment_doodle_manager, null, false, component);
  }

  public static FragmentDoodleManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentDoodleManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns ViewDataBinding; the cast gives callers this type and its view
    // fields.
    return (FragmentDoodleManagerBinding)bind(component, view, R.layout.fragment_doodle_manager);
  }
}
