/*
 * Gives typed access to the layout_batch_edit_switch_tab views: an icon image, a LinearLayout tab
 * container, a RelativeLayout tab root, and left and right StrokeTextView labels. The inflate
 * overloads build these views from the layout and the bind overloads wrap an existing tree from
 * it. Every overload passes the same layout id to ViewDataBinding, and the short forms first fetch
 * DataBindingUtil.getDefaultComponent().
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;

public abstract class LayoutBatchEditSwitchTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final RelativeLayout tabRoot;

  @NonNull
  public final StrokeTextView leftTabText;

  @NonNull
  public final StrokeTextView rightTabText;

  /**
   * Stores the five views in parameter order; the two StrokeTextView arguments share a type, so
   * their order decides which label is left and which is right.
   */
  protected LayoutBatchEditSwitchTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, LinearLayout tabContainer,
      RelativeLayout tabRoot, StrokeTextView leftTabText, StrokeTextView rightTabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tabContainer = tabContainer;
    this.tabRoot = tabRoot;
    this.leftTabText = leftTabText;
    this.rightTabText = rightTabText;
  }

  @NonNull
  public static LayoutBatchEditSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBatchEditSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends only layout parameters; with true, the tab views are
    // added under it.
    return ViewDataBinding.<LayoutBatchEditSwitchTabBinding>inflateInternal(inflater, R.layout.layout_batch_edit_switch_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBatchEditSwitchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBatchEditSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root before it is shown.
    return ViewDataBinding.<LayoutBatchEditSwitchTabBinding>inflateInternal(inflater, R.layout.layout_batch_edit_switch_tab, null, false, component);
  }

  public static LayoutBatchEditSwitchTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBatchEditSwitchTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a layout_batch_edit_switch_tab tree; the shared bind result is cast to
    // this type.
    return (LayoutBatchEditSwitchTabBinding)bind(component, view, R.layout.layout_batch_edit_switch_tab);
  }
}
