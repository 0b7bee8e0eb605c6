/*
 * Gives typed access to twelve views of the fragment_camera_new_filter layout, among them a clip
 * layout, two icon views, a horizontal nested-scroll container, a fading-edge list, two side
 * panels, a text view and a ViewPager2. The class keeps no model and exposes only the final
 * references set in its constructor. Its static factories inflate that layout or wrap an existing
 * view of it. The factories without a component argument pass the default component to those with
 * one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.widget.ClipRelativeLayout;
import com.elrovio.camera.widget.NestedScrollHLinearLayout;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category.FadingEdgeRecyclerView;

public abstract class FragmentCameraNewFilterBinding extends ViewDataBinding {
  @NonNull
  public final ClipRelativeLayout clipLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final IconFrontView firstIcon;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final NestedScrollHLinearLayout scrollContainer;

  @NonNull
  public final RoundFrameLayout roundFrame;

  @NonNull
  public final FadingEdgeRecyclerView filterList;

  @NonNull
  public final IconFrontView secondIcon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView emptyText;

  /**
   * viewPager is the androidx ViewPager2, whose pages come from a RecyclerView adapter rather than
   * the older PagerAdapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The twelve views arrive after the base three arguments in field order; firstIcon and
   * secondIcon, and leftPanel, rightPanel and tabContainer, share types, so their positions must
   * not be mixed up.
   */
  protected FragmentCameraNewFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClipRelativeLayout clipLayout, FrameLayout frameContainer,
      IconFrontView firstIcon, LinearLayout tabContainer, NestedScrollHLinearLayout scrollContainer,
      RoundFrameLayout roundFrame, FadingEdgeRecyclerView filterList, IconFrontView secondIcon,
      LinearLayout leftPanel, LinearLayout rightPanel, TextView emptyText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipLayout = clipLayout;
    this.frameContainer = frameContainer;
    this.firstIcon = firstIcon;
    this.tabContainer = tabContainer;
    this.scrollContainer = scrollContainer;
    this.roundFrame = roundFrame;
    this.filterList = filterList;
    this.secondIcon = secondIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCameraNewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraNewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraNewFilterBinding>inflateInternal(inflater, R.layout.fragment_camera_new_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraNewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraNewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the layout's root view are ignored by the
    // inflater until the caller adds the view to a container with its own parameters.
    return ViewDataBinding.<FragmentCameraNewFilterBinding>inflateInternal(inflater, R.layout.fragment_camera_new_filter, null, false, component);
  }

  public static FragmentCameraNewFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraNewFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing fragment_camera_new_filter view rather than inflating a new one, and casts
    // the base-class result to this type.
    return (FragmentCameraNewFilterBinding)bind(component, view, R.layout.fragment_camera_new_filter);
  }
}
