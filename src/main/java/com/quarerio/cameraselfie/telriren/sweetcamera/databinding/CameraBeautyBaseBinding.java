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

import com.elrovio.camera.beauty.WaterMarkImageView;
import com.elrovio.camera.widget.ExpandLinearLayout;
import com.elrovio.widget.PressStrokeTextView;
import com.elrovio.widget.UpDownSeekBar;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

/**
 * Holds the views of camera_beauty_base, each assigned once in the constructor.
 */
public abstract class CameraBeautyBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageButton bodyBeautyTab;

  @NonNull
  public final PressStrokeTextView btnBack;

  @NonNull
  public final ImageView btnSaveAndBack;

  @NonNull
  public final PressStrokeTextView btnSaveAndShare;

  @NonNull
  public final LinearLayout cameraTableNew;

  @NonNull
  public final ExpandLinearLayout ellMakeup;

  @NonNull
  public final ImageButton faceBeautyTab;

  @NonNull
  public final RelativeLayout filterLevelContainer;

  @NonNull
  public final FrameLayout flBeautyFragmentContainer;

  @NonNull
  public final RelativeLayout flBeautyLevelContainer;

  @NonNull
  public final FrameLayout flFiltersContainer;

  @NonNull
  public final FrameLayout fragmentSaveShare;

  @NonNull
  public final RelativeLayout guideMakeupTip;

  @NonNull
  public final ImageView ivBeautyLevel;

  @NonNull
  public final ImageView ivFilters;

  @NonNull
  public final LinearLayout llPaidFilter;

  @NonNull
  public final TextView mTvFilterGroupName;

  @NonNull
  public final TextView mTvFilterName;

  @NonNull
  public final RelativeLayout mrlFilters;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final WaterMarkImageView rivCameraBeautyShow;

  @NonNull
  public final RelativeLayout rlCameraBeautyBottom;

  @NonNull
  public final RelativeLayout rlCameraBeautyBottomContainer;

  @NonNull
  public final RelativeLayout rlFilterName;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RatioRelativeLayout rootLayout;

  @NonNull
  public final UpDownSeekBar sbBeautyFilterLevel;

  @NonNull
  public final View shareMask;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TextView tvGuideMakeupTip;

  @NonNull
  public final TextView tvLeftFreeCount;

  @NonNull
  public final TextView tvPaidFilter;

  @NonNull
  public final View vClickBackground;

  @NonNull
  public final View vLineNew;

  @NonNull
  public final ViewStubProxy storyShareTipStub;

  @NonNull
  public final ViewStubProxy waterTipsStub;

  protected CameraBeautyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrow, ImageButton bodyBeautyTab, PressStrokeTextView btnBack, ImageView btnSaveAndBack, PressStrokeTextView btnSaveAndShare, LinearLayout cameraTableNew, ExpandLinearLayout ellMakeup, ImageButton faceBeautyTab, RelativeLayout filterLevelContainer, FrameLayout flBeautyFragmentContainer, RelativeLayout flBeautyLevelContainer, FrameLayout flFiltersContainer, FrameLayout fragmentSaveShare, RelativeLayout guideMakeupTip, ImageView ivBeautyLevel, ImageView ivFilters, LinearLayout llPaidFilter, TextView mTvFilterGroupName, TextView mTvFilterName, RelativeLayout mrlFilters, ImageView redDot, ImageView redPoint, WaterMarkImageView rivCameraBeautyShow, RelativeLayout rlCameraBeautyBottom, RelativeLayout rlCameraBeautyBottomContainer, RelativeLayout rlFilterName, RelativeLayout rlLevel, RatioRelativeLayout rootLayout, UpDownSeekBar sbBeautyFilterLevel, View shareMask, ConstraintLayout tabContainer, TextView tvGuideMakeupTip, TextView tvLeftFreeCount, TextView tvPaidFilter, View vClickBackground, View vLineNew, ViewStubProxy storyShareTipStub, ViewStubProxy waterTipsStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bodyBeautyTab = bodyBeautyTab;
    this.btnBack = btnBack;
    this.btnSaveAndBack = btnSaveAndBack;
    this.btnSaveAndShare = btnSaveAndShare;
    this.cameraTableNew = cameraTableNew;
    this.ellMakeup = ellMakeup;
    this.faceBeautyTab = faceBeautyTab;
    this.filterLevelContainer = filterLevelContainer;
    this.flBeautyFragmentContainer = flBeautyFragmentContainer;
    this.flBeautyLevelContainer = flBeautyLevelContainer;
    this.flFiltersContainer = flFiltersContainer;
    this.fragmentSaveShare = fragmentSaveShare;
    this.guideMakeupTip = guideMakeupTip;
    this.ivBeautyLevel = ivBeautyLevel;
    this.ivFilters = ivFilters;
    this.llPaidFilter = llPaidFilter;
    this.mTvFilterGroupName = mTvFilterGroupName;
    this.mTvFilterName = mTvFilterName;
    this.mrlFilters = mrlFilters;
    this.redDot = redDot;
    this.redPoint = redPoint;
    this.rivCameraBeautyShow = rivCameraBeautyShow;
    this.rlCameraBeautyBottom = rlCameraBeautyBottom;
    this.rlCameraBeautyBottomContainer = rlCameraBeautyBottomContainer;
    this.rlFilterName = rlFilterName;
    this.rlLevel = rlLevel;
    this.rootLayout = rootLayout;
    this.sbBeautyFilterLevel = sbBeautyFilterLevel;
    this.shareMask = shareMask;
    this.tabContainer = tabContainer;
    this.tvGuideMakeupTip = tvGuideMakeupTip;
    this.tvLeftFreeCount = tvLeftFreeCount;
    this.tvPaidFilter = tvPaidFilter;
    this.vClickBackground = vClickBackground;
    this.vLineNew = vLineNew;
    this.storyShareTipStub = storyShareTipStub;
    this.waterTipsStub = waterTipsStub;
  }

  @NonNull
  public static CameraBeautyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraBeautyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraBeautyBaseBinding>inflateInternal(inflater, R.layout.camera_beauty_base, root, attachToRoot, component);
  }

  @NonNull
  public static CameraBeautyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraBeautyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CameraBeautyBaseBinding>inflateInternal(inflater, R.layout.camera_beauty_base, null, false, component);
  }

  public static CameraBeautyBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraBeautyBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated camera_beauty_base layout.
    return (CameraBeautyBaseBinding)bind(component, view, R.layout.camera_beauty_base);
  }
}
