package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.PressImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.rolling.OutterRecyclerView;

/**
 * The binding of activity_new_home under the name its callers use: the views of NewHomeBinding, and under the
 * names of their ids the same views again, plus the views NewHomeBinding does not hold.
 */
public abstract class ActivityNewHomeBinding extends NewHomeBinding {
  @NonNull
  public final PressImageView btnGoCamera;

  @NonNull
  public final PressImageView btnGoAlbum;

  @NonNull
  public final PressImageView btnGoMini;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final RatioRelativeLayout rrlAdsort;

  @NonNull
  public final TextView tvMiniAppMessage;

  @NonNull
  public final ImageView ivHomeLogoBeta;

  @NonNull
  public final View miniappRedPoint;

  @NonNull
  public final SwipeRefreshLayout srlRoot;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final OutterRecyclerView rvContent;

  @NonNull
  public final PressAutoFitTextView tvGoMini;

  @NonNull
  public final PressAutoFitTextView tvGoAlbum;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View vMessage;

  protected ActivityNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView topIcon, ConstraintLayout bottomBar, View bottomDivider, PressImageView galleryButton, LinearLayout actionBar, PressImageView filterButton, PressImageView shareButton, ConstraintLayout toolbar, ImageView logoImage, IconFrontView pointIcon, View overlayView, View maskView, RatioRelativeLayout previewRatioLayout, RatioRelativeLayout gridRatioLayout, OutterRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ConstraintLayout contentLayout, PressAutoFitTextView titleText, PressAutoFitTextView subtitleText, TextView labelText, View dividerTop, View dividerMiddle, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount, topIcon, bottomBar, bottomDivider, galleryButton, actionBar, filterButton, shareButton, toolbar, logoImage, pointIcon, overlayView, maskView, previewRatioLayout, gridRatioLayout, recyclerView, refreshLayout, contentLayout, titleText, subtitleText, labelText, dividerTop, dividerMiddle, dividerBottom);
    this.btnGoCamera = filterButton;
    this.btnGoAlbum = galleryButton;
    this.btnGoMini = shareButton;
    this.ivHomeLogo = topIcon;
    this.rrlAdsort = gridRatioLayout;
    this.tvMiniAppMessage = labelText;
    this.ivHomeLogoBeta = logoImage;
    this.miniappRedPoint = maskView;
    this.srlRoot = refreshLayout;
    this.titleBar = contentLayout;
    this.rvContent = recyclerView;
    this.tvGoMini = subtitleText;
    this.tvGoAlbum = titleText;
    this.rlHeader = _root.findViewById(R.id.rl_header);
    this.vHeader = _root.findViewById(R.id.v_header);
    this.tvSetting = _root.findViewById(R.id.tv_setting);
    this.vMessage = _root.findViewById(R.id.v_message);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewHomeBinding>inflateInternal(inflater, R.layout.activity_new_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewHomeBinding>inflateInternal(inflater, R.layout.activity_new_home, null, false, component);
  }

  public static ActivityNewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_new_home layout.
    return (ActivityNewHomeBinding)bind(component, view, R.layout.activity_new_home);
  }
}
