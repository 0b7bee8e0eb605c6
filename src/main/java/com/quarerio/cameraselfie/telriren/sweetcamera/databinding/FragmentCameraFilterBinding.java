/*
 * Binds the fragment_camera_filter layout, holding fourteen child views as final public fields,
 * among them two horizontal scroll layouts, two RecyclerView-typed lists and two icon views. The
 * constructor copies each argument into its field and does no lookups or aliasing. Callers obtain
 * instances only through the static inflate and bind methods, all of which end in ViewDataBinding
 * with R.layout.fragment_camera_filter. Each overload without a component first fetches
 * DataBindingUtil's default component and then delegates.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.widget.ClipRelativeLayout;
import com.elrovio.camera.widget.NestedScrollHLinearLayout;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category.FadingEdgeRecyclerView;

public abstract class FragmentCameraFilterBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView topIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final NestedScrollHLinearLayout scrollLayout;

  @NonNull
  public final RoundFrameLayout roundFrame;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final FadingEdgeRecyclerView fadingFilterList;

  @NonNull
  public final ClipRelativeLayout clipLayout;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final IconFrontView secondIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final NestedScrollHLinearLayout nestedLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView label;

  /**
   * Arguments map one to one onto the same-named fields, in declaration order. Several share a
   * type, such as the two IconFrontView, three LinearLayout and two NestedScrollHLinearLayout
   * parameters, so swapping two of them in a caller would still compile but bind the wrong views.
   */
  protected FragmentCameraFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView topIcon, LinearLayout bottomLayout, NestedScrollHLinearLayout scrollLayout,
      RoundFrameLayout roundFrame, RecyclerView filterList, FadingEdgeRecyclerView fadingFilterList,
      ClipRelativeLayout clipLayout, FrameLayout containerFrame, IconFrontView secondIcon,
      LinearLayout footerLayout, LinearLayout actionLayout,
      NestedScrollHLinearLayout nestedLayout, RelativeLayout relativeLayout, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topIcon = topIcon;
    this.bottomLayout = bottomLayout;
    this.scrollLayout = scrollLayout;
    this.roundFrame = roundFrame;
    this.filterList = filterList;
    this.fadingFilterList = fadingFilterList;
    this.clipLayout = clipLayout;
    this.containerFrame = containerFrame;
    this.secondIcon = secondIcon;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.nestedLayout = nestedLayout;
    this.relativeLayout = relativeLayout;
    this.label = label;
  }

  @NonNull
  public static FragmentCameraFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component. If none was set, that value is null and is passed on
    // unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the root joins parent. With false, parent only lends layout
    // params.
    return ViewDataBinding.<FragmentCameraFilterBinding>inflateInternal(inflater, R.layout.fragment_camera_filter, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCameraFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached and has no parent layout params.
    return ViewDataBinding.<FragmentCameraFilterBinding>inflateInternal(inflater, R.layout.fragment_camera_filter, null, false, component);
  }

  public static FragmentCameraFilterBinding bind(@NonNull View view) {
    // Shortcut for binding an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view tree that ViewDataBinding recognises as
    // fragment_camera_filter.
    return (FragmentCameraFilterBinding)bind(component, view, R.layout.fragment_camera_filter);
  }
}
