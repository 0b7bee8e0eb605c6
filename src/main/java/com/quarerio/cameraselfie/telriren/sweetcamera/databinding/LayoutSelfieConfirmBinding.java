/*
 * Holds typed references to the views of layout_selfie_confirm and offers static ways to inflate
 * that layout or bind an existing view of it. The layout includes a SeekBar, three IconFrontView,
 * three RatioRelativeLayout and three PressStrokeTextView fields, several text and bar views, a
 * SaveLoadingView, a WaterMarkImageView and a ViewStubProxy for a part that is inflated later. A
 * subclass constructor passes every view once, in one long fixed order, and each is kept in its
 * own final field. This class declares no bindable variables and no aliases, so all state it holds
 * is these references.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.beauty.WaterMarkImageView;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressRelativeLayout;
import com.elrovio.widget.PressStrokeTextView;
import com.elrovio.widget.SaveLoadingView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class LayoutSelfieConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final PressStrokeTextView titleStroke;

  /**
   * One of three RatioRelativeLayout fields, each taken from its own parameter; none is derived
   * from another.
   */
  @NonNull
  public final RatioRelativeLayout ratioContainerOne;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final IconFrontView iconFrontTwo;

  @NonNull
  public final RatioRelativeLayout ratioContainerTwo;

  @NonNull
  public final PressStrokeTextView strokeTextTwo;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final AutoFitTextView autoFitTitle;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout sideBarOne;

  @NonNull
  public final LinearLayout sideBarTwo;

  @NonNull
  public final RelativeLayout relativeHolder;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SaveLoadingView loadingView;

  @NonNull
  public final IconFrontView iconFrontThree;

  @NonNull
  public final RatioRelativeLayout ratioContainerThree;

  @NonNull
  public final View overlayView;

  @NonNull
  public final PressStrokeTextView strokeTextThree;

  /**
   * Typed as WaterMarkImageView rather than ImageView, so callers reach that class's own methods
   * without a cast.
   */
  @NonNull
  public final WaterMarkImageView watermarkImage;

  /**
   * A Space draws nothing; it only takes up room in the layout.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final PressRelativeLayout pressLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final LinearLayout sideBarThree;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final AutoFitTextView autoFitTwo;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Wraps a ViewStub. Until the stub is inflated, the proxy's root is null; after inflation, the
   * proxy gives the inflated view in place of the stub.
   */
  @NonNull
  public final ViewStubProxy stubProxy;

  /**
   * Parameters run in the same order as the field declarations. Many neighbours share a type, such
   * as textOne to textSeven, the three IconFrontView views or viewOne and viewTwo. A swapped
   * argument therefore compiles and silently wires the wrong view behind a name.
   */
  protected LayoutSelfieConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SeekBar seekBar, TextView titleText, TextView subtitleText,
      IconFrontView iconFront, LinearLayout bottomBar, PressStrokeTextView titleStroke,
      RatioRelativeLayout ratioContainerOne, ConstraintLayout contentLayout, View dividerView,
      IconFrontView iconFrontTwo, RatioRelativeLayout ratioContainerTwo,
      PressStrokeTextView strokeTextTwo, FrameLayout frameOne, FrameLayout frameTwo,
      AutoFitTextView autoFitTitle, TextView captionText, ImageView previewImage,
      LinearLayout sideBarOne, LinearLayout sideBarTwo, RelativeLayout relativeHolder,
      ImageView logoImage, SaveLoadingView loadingView, IconFrontView iconFrontThree,
      RatioRelativeLayout ratioContainerThree, View overlayView,
      PressStrokeTextView strokeTextThree, WaterMarkImageView watermarkImage, Space spacer,
      PressRelativeLayout pressLayout, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, LinearLayout sideBarThree, TextView textFive, TextView textSix,
      AutoFitTextView autoFitTwo, TextView textSeven, View viewOne, View viewTwo,
      ViewStubProxy stubProxy) {
    // Must come first. The assignments after it only copy references and do no lookups, so every
    // view has to be found before this constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconFront = iconFront;
    this.bottomBar = bottomBar;
    this.titleStroke = titleStroke;
    this.ratioContainerOne = ratioContainerOne;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.iconFrontTwo = iconFrontTwo;
    this.ratioContainerTwo = ratioContainerTwo;
    this.strokeTextTwo = strokeTextTwo;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.autoFitTitle = autoFitTitle;
    this.captionText = captionText;
    this.previewImage = previewImage;
    this.sideBarOne = sideBarOne;
    this.sideBarTwo = sideBarTwo;
    this.relativeHolder = relativeHolder;
    this.logoImage = logoImage;
    this.loadingView = loadingView;
    this.iconFrontThree = iconFrontThree;
    this.ratioContainerThree = ratioContainerThree;
    this.overlayView = overlayView;
    this.strokeTextThree = strokeTextThree;
    this.watermarkImage = watermarkImage;
    this.spacer = spacer;
    this.pressLayout = pressLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.sideBarThree = sideBarThree;
    this.textFive = textFive;
    this.textSix = textSix;
    this.autoFitTwo = autoFitTwo;
    this.textSeven = textSeven;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    // Stored as given; code using the stub checks through the proxy whether it has been inflated.
    this.stubProxy = stubProxy;
  }

  @NonNull
  public static LayoutSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach: the returned tree has no parent, and its root layout params wait
    // for one.
    return ViewDataBinding.<LayoutSelfieConfirmBinding>inflateInternal(inflater, R.layout.layout_selfie_confirm, null, false, component);
  }

  @NonNull
  public static LayoutSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the tree is added to root during inflation.
    // Otherwise root supplies only layout params, or nothing when it is null.
    return ViewDataBinding.<LayoutSelfieConfirmBinding>inflateInternal(inflater, R.layout.layout_selfie_confirm, root, attachToRoot, component);
  }

  public static LayoutSelfieConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelfieConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_selfie_confirm; this cast narrows the library's general
    // result.
    return (LayoutSelfieConfirmBinding)bind(component, view, R.layout.layout_selfie_confirm);
  }
}
