/*
 * Exposes the twenty-one views of the mini app activity layout as typed final fields. These
 * include the top and bottom bars, the mode switch, the back, save, share, undo and redo buttons,
 * the preview and compare images, three RatioRelativeLayout containers, a tool RecyclerView and
 * several text views. The class is abstract: a concrete subclass locates the views and hands them
 * to the protected constructor, which only stores them. There are two ways to get an instance. The
 * inflate overloads create the tree from R.layout.mini_app_activity, and the bind overloads wrap a
 * tree that already exists. The overloads without a component use DataBindingUtil's default
 * component and then delegate to the component-taking overload, so the layout id appears only in
 * inflateInternal and the inherited bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.PressImageView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class MiniAppActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View statusDivider;

  @NonNull
  public final XSegmentButtonGroup modeSwitch;

  @NonNull
  public final PressImageView backButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final PressImageView saveButton;

  @NonNull
  public final PressImageView shareButton;

  @NonNull
  public final ConstraintLayout editPanel;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final PressImageView undoButton;

  @NonNull
  public final PressImageView redoButton;

  @NonNull
  public final ImageView compareImage;

  @NonNull
  public final View shadowView;

  @NonNull
  public final RatioRelativeLayout beforeLayout;

  @NonNull
  public final RatioRelativeLayout afterLayout;

  @NonNull
  public final RatioRelativeLayout toolLayout;

  @NonNull
  public final RecyclerView toolList;

  @NonNull
  public final PressAutoFitTextView titleText;

  @NonNull
  public final PressAutoFitTextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View bottomShadow;

  /**
   * The long parameter list must stay in the same order as the fields; adding or removing a view
   * in the layout changes this signature and the subclass call that uses it. The local field count
   * is passed straight to the parent.
   */
  protected MiniAppActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topBar, View statusDivider, XSegmentButtonGroup modeSwitch,
      PressImageView backButton, LinearLayout bottomBar, PressImageView saveButton,
      PressImageView shareButton, ConstraintLayout editPanel, ImageView previewImage,
      PressImageView undoButton, PressImageView redoButton, ImageView compareImage,
      View shadowView, RatioRelativeLayout beforeLayout, RatioRelativeLayout afterLayout,
      RatioRelativeLayout toolLayout, RecyclerView toolList, PressAutoFitTextView titleText,
      PressAutoFitTextView subtitleText, TextView hintText, View bottomShadow) {
    // The parent has to be initialised with the root before any field can refer to views inside
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.statusDivider = statusDivider;
    this.modeSwitch = modeSwitch;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.editPanel = editPanel;
    this.previewImage = previewImage;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.compareImage = compareImage;
    this.shadowView = shadowView;
    this.beforeLayout = beforeLayout;
    this.afterLayout = afterLayout;
    this.toolLayout = toolLayout;
    this.toolList = toolList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.bottomShadow = bottomShadow;
  }

  @NonNull
  public static MiniAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same inflation as the four-argument overload, with DataBindingUtil's default component
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MiniAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For an activity, the returned root is usually passed to setContentView by the caller, since
    // attachToRoot only decides whether root adopts the tree here.
    return ViewDataBinding.<MiniAppActivityBinding>inflateInternal(inflater, R.layout.mini_app_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MiniAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MiniAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and its root has only the layout params
    // declared in the layout.
    return ViewDataBinding.<MiniAppActivityBinding>inflateInternal(inflater, R.layout.mini_app_activity, null, false, component);
  }

  public static MiniAppActivityBinding bind(@NonNull View view) {
    // Uses the default component when the caller has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiniAppActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree; the view passed in should come from mini_app_activity so that the
    // fields describe real views of that layout.
    return (MiniAppActivityBinding)bind(component, view, R.layout.mini_app_activity);
  }
}
