/*
 * Gives typed access to the views of the camera_switch_tab layout (an icon, a tab row, a ratio
 * layout and three stroked text tabs) and builds that object in one of two ways: by inflating the
 * layout, or by binding to a view tree that already holds it. Each overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and hands off to its deprecated twin,
 * which does the work through ViewDataBinding. The class is abstract, so the object returned is a
 * concrete subclass that the data binding runtime picks for R.layout.camera_switch_tab.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class CameraSwitchTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout tabRow;

  @NonNull
  public final RatioRelativeLayout tabLayout;

  @NonNull
  public final StrokeTextView firstTab;

  @NonNull
  public final StrokeTextView secondTab;

  @NonNull
  public final StrokeTextView thirdTab;

  /**
   * Fields are assigned by parameter position, and firstTab, secondTab and thirdTab share one
   * type, so a subclass that swaps two of them still compiles but wires the wrong tab.
   */
  protected CameraSwitchTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout tabRow, RatioRelativeLayout tabLayout,
      StrokeTextView firstTab, StrokeTextView secondTab, StrokeTextView thirdTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tabRow = tabRow;
    this.tabLayout = tabLayout;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  @NonNull
  public static CameraSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CameraSwitchTabBinding)ViewDataBinding.<CameraSwitchTabBinding>inflateInternal(inflater, R.layout.camera_switch_tab, root, attachToRoot, component);
  }

  @NonNull
  public static CameraSwitchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root params are not resolved against one and the caller
    // must attach the returned root view itself.
    return (CameraSwitchTabBinding)ViewDataBinding.<CameraSwitchTabBinding>inflateInternal(inflater, R.layout.camera_switch_tab, null, false, component);
  }

  public static CameraSwitchTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraSwitchTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view tree to come from R.layout.camera_switch_tab.
    return (CameraSwitchTabBinding)bind(component, view, R.layout.camera_switch_tab);
  }
}
