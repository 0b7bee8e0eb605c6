/*
 * Exposes the twenty-three views of the activity_new_home layout and builds the holder in one of
 * two ways: by inflating the layout, or by binding an existing view. Among those views are a
 * toolbar, a bottom bar, three PressImageView buttons, a SwipeRefreshLayout, an
 * OutterRecyclerView, two ratio layouts and several divider views. Each overload without a
 * component supplies DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin,
 * which calls ViewDataBinding with R.layout.activity_new_home. The class holds no logic; the
 * fields only spare callers repeated view lookups.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.PressImageView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.rolling.OutterRecyclerView;

public abstract class NewHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final PressImageView galleryButton;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final PressImageView filterButton;

  @NonNull
  public final PressImageView shareButton;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final IconFrontView pointIcon;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View maskView;

  @NonNull
  public final RatioRelativeLayout previewRatioLayout;

  @NonNull
  public final RatioRelativeLayout gridRatioLayout;

  /**
   * Typed as OutterRecyclerView rather than a plain RecyclerView, so callers can reach that
   * subclass's own methods without a cast.
   */
  @NonNull
  public final OutterRecyclerView recyclerView;

  /**
   * A refresh started through this layout keeps its indicator spinning until the caller calls
   * setRefreshing(false).
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PressAutoFitTextView titleText;

  @NonNull
  public final PressAutoFitTextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  /**
   * Twenty-three views are stored by position, and many share a type: three PressImageViews, two
   * RatioRelativeLayouts, three ConstraintLayouts and six plain Views. A swapped argument
   * therefore compiles and silently wires the wrong view.
   */
  protected NewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topIcon, ConstraintLayout bottomBar, View bottomDivider,
      PressImageView galleryButton, LinearLayout actionBar, PressImageView filterButton,
      PressImageView shareButton, ConstraintLayout toolbar, ImageView logoImage,
      IconFrontView pointIcon, View overlayView, View maskView, RatioRelativeLayout previewRatioLayout,
      RatioRelativeLayout gridRatioLayout, OutterRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, ConstraintLayout contentLayout,
      PressAutoFitTextView titleText, PressAutoFitTextView subtitleText, TextView labelText,
      View dividerTop, View dividerMiddle, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topIcon = topIcon;
    this.bottomBar = bottomBar;
    this.bottomDivider = bottomDivider;
    this.galleryButton = galleryButton;
    this.actionBar = actionBar;
    this.filterButton = filterButton;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.pointIcon = pointIcon;
    this.overlayView = overlayView;
    this.maskView = maskView;
    this.previewRatioLayout = previewRatioLayout;
    this.gridRatioLayout = gridRatioLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only to build layout params for
    // the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (NewHomeBinding)ViewDataBinding.<NewHomeBinding>inflateInternal(inflater, R.layout.activity_new_home, root, attachToRoot, component);
  }

  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the root view's XML layout params are dropped and nothing is
    // attached.
    return (NewHomeBinding)ViewDataBinding.<NewHomeBinding>inflateInternal(inflater, R.layout.activity_new_home, null, false, component);
  }

  public static NewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view tree inflated from R.layout.activity_new_home.
    return (NewHomeBinding)bind(component, view, R.layout.activity_new_home);
  }
}
