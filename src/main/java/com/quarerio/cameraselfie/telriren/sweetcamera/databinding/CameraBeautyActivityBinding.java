/*
 * Declares typed handles to the views of the camera_beauty_activity layout, plus the static entry
 * points that inflate or bind that layout. A concrete subclass passes the found views into the
 * protected constructor, which stores each in a public final field. Two of those fields are
 * ViewStubProxy wrappers for stubs that inflate later. Callers get an instance through inflate,
 * which builds a new view tree, or through bind, which attaches to a tree already inflated from
 * the same layout. Both use the default component unless one is passed in.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.beauty.WaterMarkImageView;
import com.elrovio.camera.widget.ExpandLinearLayout;
import com.elrovio.widget.PressStrokeTextView;
import com.elrovio.widget.UpDownSeekBar;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

/**
 * Abstract, so instances come only from inflate or bind, which create the concrete subclass for
 * R.layout.camera_beauty_activity and return it under this type.
 */
public abstract class CameraBeautyActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final PressStrokeTextView titleText;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final PressStrokeTextView subtitleText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ExpandLinearLayout expandPanel;

  @NonNull
  public final ImageButton undoButton;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final FrameLayout stubFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final RelativeLayout ratioPanel;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final RelativeLayout seekBarPanel;

  @NonNull
  public final ImageView seekIconLeft;

  @NonNull
  public final ImageView seekIconRight;

  @NonNull
  public final WaterMarkImageView waterMarkView;

  @NonNull
  public final RelativeLayout effectPanel;

  @NonNull
  public final RelativeLayout faceLayerPanel;

  @NonNull
  public final RelativeLayout effectContainer;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final UpDownSeekBar seekBar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipSubtitle;

  @NonNull
  public final TextView tipFooter;

  @NonNull
  public final View pressDivider;

  @NonNull
  public final View touchArea;

  /**
   * ViewStubProxy holds the stub until it inflates, and the inflated view is reached through the
   * proxy, not through a field of this class.
   */
  @NonNull
  public final ViewStubProxy topStub;

  @NonNull
  public final ViewStubProxy bottomStub;

  /**
   * Parameters are matched to fields by position, and several have other names than the fields
   * they fill. For example, centerPanel fills centerFrame, faceRatioPanel fills stubFrame, and
   * mainContentStub and secondaryContentStub fill pressDivider and touchArea, so reordering the
   * list changes which view each field holds.
   */
  protected CameraBeautyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topIcon, ImageButton closeButton, PressStrokeTextView titleText,
      ImageView confirmIcon, PressStrokeTextView subtitleText, LinearLayout bottomBar,
      ExpandLinearLayout expandPanel, ImageButton undoButton, RelativeLayout leftPanel,
      FrameLayout centerPanel, RelativeLayout rightPanel, FrameLayout faceRatioPanel,
      FrameLayout seekBarPlaceholder, RelativeLayout ratioPanel, ImageView leftIcon,
      ImageView rightIcon, LinearLayout bottomTabPanel, TextView effectLabel,
      TextView layerLabel, RelativeLayout backgroundPanel, ImageView backgroundLeftIcon,
      ImageView backgroundRightIcon, WaterMarkImageView waterMarkView, RelativeLayout borderPanel,
      RelativeLayout backgroundFace, RelativeLayout layerFace, RelativeLayout backgroundFullRatio,
      RatioRelativeLayout ratioLayout, UpDownSeekBar seekBar, View backgroundEffect,
      ConstraintLayout root, TextView title, TextView subtitle, TextView footer,
      View mainContentStub, View secondaryContentStub, ViewStubProxy topStub,
      ViewStubProxy bottomStub) {
    // _localFieldCount tells the base class how many observable fields the subclass may register
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.topIcon = topIcon;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.confirmIcon = confirmIcon;
    this.subtitleText = subtitleText;
    this.bottomBar = bottomBar;
    this.expandPanel = expandPanel;
    this.undoButton = undoButton;
    this.leftPanel = leftPanel;
    this.centerFrame = centerPanel;
    this.rightPanel = rightPanel;
    this.stubFrame = faceRatioPanel;
    this.overlayFrame = seekBarPlaceholder;
    this.ratioPanel = ratioPanel;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelContainer = bottomTabPanel;
    this.labelOne = effectLabel;
    this.labelTwo = layerLabel;
    this.seekBarPanel = backgroundPanel;
    this.seekIconLeft = backgroundLeftIcon;
    this.seekIconRight = backgroundRightIcon;
    this.waterMarkView = waterMarkView;
    this.effectPanel = borderPanel;
    this.faceLayerPanel = backgroundFace;
    this.effectContainer = layerFace;
    this.bottomPanel = backgroundFullRatio;
    this.ratioLayout = ratioLayout;
    this.seekBar = seekBar;
    this.dividerView = backgroundEffect;
    this.constraintRoot = root;
    this.tipText = title;
    this.tipSubtitle = subtitle;
    this.tipFooter = footer;
    this.pressDivider = mainContentStub;
    this.touchArea = secondaryContentStub;
    this.topStub = topStub;
    this.bottomStub = bottomStub;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root supplies the layout
   * params but the new view is not added to it.
   */
  @NonNull
  public static CameraBeautyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraBeautyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here or in the two-argument variant below, and both name the same
    // layout id.
    return ViewDataBinding.<CameraBeautyActivityBinding>inflateInternal(inflater, R.layout.camera_beauty_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CameraBeautyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view's layout_ attributes are not turned into layout params
    // until it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraBeautyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraBeautyActivityBinding>inflateInternal(inflater, R.layout.camera_beauty_activity, null, false, component);
  }

  /**
   * For a view already inflated from camera_beauty_activity; it builds the binding over the
   * existing tree instead of inflating a new one.
   */
  public static CameraBeautyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraBeautyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is created for R.layout.camera_beauty_activity.
    return (CameraBeautyActivityBinding)bind(component, view, R.layout.camera_beauty_activity);
  }
}
