/*
 * Binds the fragment_new_movie_confirm screen, which exposes thirty-three views. They include
 * icon, text and ratio-layout groups for share, home, edit, close and more; a preview image, a
 * watermark image and a logo; a save-loading view; a pro badge; an item RecyclerView; an XSeekBar;
 * and several dividers and bars. One bindable Boolean variable, confirmed, is set with
 * setConfirmed and read with getConfirmed, which lets the layout's expressions react to it.
 * Callers create the binding only through the static inflate or bind methods. The component-free
 * forms supply DataBindingUtil.getDefaultComponent() and pass R.layout.fragment_new_movie_confirm
 * to ViewDataBinding. No view is looked up by id here; each arrives through the constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.beauty.WaterMarkImageView;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressStrokeTextView;
import com.elrovio.widget.ProView;
import com.elrovio.widget.SaveLoadingView;
import com.elrovio.widget.XSeekBar;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class NewMovieConfirmFragmentBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView shareIcon;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final PressStrokeTextView shareText;

  @NonNull
  public final RatioRelativeLayout shareLayout;

  @NonNull
  public final FrameLayout saveFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final IconFrontView homeIcon;

  @NonNull
  public final RatioRelativeLayout homeLayout;

  @NonNull
  public final PressStrokeTextView homeText;

  @NonNull
  public final FrameLayout homeFrame;

  @NonNull
  public final IconFrontView editIcon;

  @NonNull
  public final RatioRelativeLayout editLayout;

  @NonNull
  public final PressStrokeTextView editText;

  @NonNull
  public final FrameLayout editFrame;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProView proBadge;

  @NonNull
  public final RatioRelativeLayout moreLayout;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SaveLoadingView loadingView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final IconFrontView closeIcon;

  @NonNull
  public final RatioRelativeLayout closeLayout;

  @NonNull
  public final View closeDivider;

  @NonNull
  public final PressStrokeTextView titleText;

  @NonNull
  public final WaterMarkImageView watermarkImage;

  @NonNull
  public final StrokeTextView strokeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final XSeekBar seekBar;

  /**
   * A boxed Boolean, so it has three states: null before any setConfirmed call, true and false. A
   * caller that unboxes it directly throws a NullPointerException while it is still null.
   */
  @Bindable
  protected Boolean mConfirmed;

  /**
   * Each argument lands in the field of the same name, in declaration order. Many arguments share
   * a type: five RatioRelativeLayouts, four IconFrontViews, four PressStrokeTextViews, five plain
   * Views and three FrameLayouts. A subclass that passes them out of order would still compile but
   * wire the wrong views.
   */
  protected NewMovieConfirmFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView shareIcon, LinearLayout shareContainer, PressStrokeTextView shareText,
      RatioRelativeLayout shareLayout, FrameLayout saveFrame, ConstraintLayout rootLayout,
      View divider, IconFrontView homeIcon, RatioRelativeLayout homeLayout,
      PressStrokeTextView homeText, FrameLayout homeFrame, IconFrontView editIcon,
      RatioRelativeLayout editLayout, PressStrokeTextView editText, FrameLayout editFrame,
      ImageView previewImage, ProView proBadge, RatioRelativeLayout moreLayout,
      RelativeLayout actionBar, RecyclerView itemList, ImageView logoImage,
      SaveLoadingView loadingView, RelativeLayout bottomBar, IconFrontView closeIcon,
      RatioRelativeLayout closeLayout, View closeDivider, PressStrokeTextView titleText,
      WaterMarkImageView watermarkImage, StrokeTextView strokeText, TextView hintText,
      View topDivider, View bottomDivider, XSeekBar seekBar) {
    // The superclass records the component, the root view and the local field count before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.shareIcon = shareIcon;
    this.shareContainer = shareContainer;
    this.shareText = shareText;
    this.shareLayout = shareLayout;
    this.saveFrame = saveFrame;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.homeIcon = homeIcon;
    this.homeLayout = homeLayout;
    this.homeText = homeText;
    this.homeFrame = homeFrame;
    this.editIcon = editIcon;
    this.editLayout = editLayout;
    this.editText = editText;
    this.editFrame = editFrame;
    this.previewImage = previewImage;
    this.proBadge = proBadge;
    this.moreLayout = moreLayout;
    this.actionBar = actionBar;
    this.itemList = itemList;
    this.logoImage = logoImage;
    this.loadingView = loadingView;
    this.bottomBar = bottomBar;
    this.closeIcon = closeIcon;
    this.closeLayout = closeLayout;
    this.closeDivider = closeDivider;
    this.titleText = titleText;
    this.watermarkImage = watermarkImage;
    this.strokeText = strokeText;
    this.hintText = hintText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.seekBar = seekBar;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and which expressions re-evaluate.
   * Passing null is allowed by the annotation.
   */
  public abstract void setConfirmed(@Nullable Boolean confirmed);

  /**
   * Returns the raw field, so callers should treat null as "not yet set".
   */
  @Nullable
  public Boolean getConfirmed() {
    return mConfirmed;
  }

  @NonNull
  public static NewMovieConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMovieConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params, which suits a fragment's
    // onCreateView, where the fragment manager adds the view itself.
    return ViewDataBinding.<NewMovieConfirmFragmentBinding>inflateInternal(inflater, R.layout.fragment_new_movie_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static NewMovieConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMovieConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so any layout params from the layout's root tag that depend on a
    // parent are not applied until the view is added somewhere.
    return ViewDataBinding.<NewMovieConfirmFragmentBinding>inflateInternal(inflater, R.layout.fragment_new_movie_confirm, null, false, component);
  }

  public static NewMovieConfirmFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewMovieConfirmFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses R.layout.fragment_new_movie_confirm, so the view passed in should be the
    // root of that layout.
    return (NewMovieConfirmFragmentBinding)bind(component, view, R.layout.fragment_new_movie_confirm);
  }
}
