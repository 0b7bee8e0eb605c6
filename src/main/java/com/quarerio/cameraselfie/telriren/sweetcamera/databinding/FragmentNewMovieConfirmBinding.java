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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.camera.beauty.WaterMarkImageView;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressStrokeTextView;
import com.elrovio.widget.ProView;
import com.elrovio.widget.SaveLoadingView;
import com.elrovio.widget.XSeekBar;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

/**
 * The binding of fragment_new_movie_confirm under the name its callers use: the views of NewMovieConfirmFragmentBinding, and under the
 * names of their ids the same views again, plus the views NewMovieConfirmFragmentBinding does not hold.
 */
public abstract class FragmentNewMovieConfirmBinding extends NewMovieConfirmFragmentBinding {
  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final LinearLayout backContainer;

  /** share_container; NewMovieConfirmFragmentBinding holds back_container under this name. */
  @NonNull
  public final RatioRelativeLayout shareContainer;

  @NonNull
  public final IconFrontView shareBtn;

  @NonNull
  public final View clickBarrier;

  @NonNull
  public final IconFrontView backBtn;

  @NonNull
  public final RatioRelativeLayout flareContainer;

  @NonNull
  public final IconFrontView editBtn;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View shareMask;

  @NonNull
  public final RecyclerView rvFlare;

  @NonNull
  public final WaterMarkImageView sourceImageView;

  @NonNull
  public final RatioRelativeLayout editContainer;

  @NonNull
  public final SaveLoadingView saveLoadingView;

  @NonNull
  public final RatioRelativeLayout rlBlurContainer;

  @NonNull
  public final RelativeLayout rlFloating;

  @NonNull
  public final IconFrontView flareBtn;

  @NonNull
  public final StrokeTextView tvFloating;

  protected FragmentNewMovieConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, IconFrontView shareIcon, LinearLayout shareContainer, PressStrokeTextView shareText, RatioRelativeLayout shareLayout, FrameLayout saveFrame, ConstraintLayout rootLayout, View divider, IconFrontView homeIcon, RatioRelativeLayout homeLayout, PressStrokeTextView homeText, FrameLayout homeFrame, IconFrontView editIcon, RatioRelativeLayout editLayout, PressStrokeTextView editText, FrameLayout editFrame, ImageView previewImage, ProView proBadge, RatioRelativeLayout moreLayout, RelativeLayout actionBar, RecyclerView itemList, ImageView logoImage, SaveLoadingView loadingView, RelativeLayout bottomBar, IconFrontView closeIcon, RatioRelativeLayout closeLayout, View closeDivider, PressStrokeTextView titleText, WaterMarkImageView watermarkImage, StrokeTextView strokeText, TextView hintText, View topDivider, View bottomDivider, XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount, shareIcon, shareContainer, shareText, shareLayout, saveFrame, rootLayout, divider, homeIcon, homeLayout, homeText, homeFrame, editIcon, editLayout, editText, editFrame, previewImage, proBadge, moreLayout, actionBar, itemList, logoImage, loadingView, bottomBar, closeIcon, closeLayout, closeDivider, titleText, watermarkImage, strokeText, hintText, topDivider, bottomDivider, seekBar);
    this.ivSubscribe = previewImage;
    this.backContainer = shareContainer;
    this.shareContainer = closeLayout;
    this.shareBtn = closeIcon;
    this.clickBarrier = divider;
    this.backBtn = shareIcon;
    this.flareContainer = editLayout;
    this.editBtn = homeIcon;
    this.tvTips = hintText;
    this.shareMask = closeDivider;
    this.rvFlare = itemList;
    this.sourceImageView = watermarkImage;
    this.editContainer = homeLayout;
    this.saveLoadingView = loadingView;
    this.rlBlurContainer = moreLayout;
    this.rlFloating = actionBar;
    this.flareBtn = editIcon;
    this.tvFloating = strokeText;
  }

  @NonNull
  public static FragmentNewMovieConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewMovieConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewMovieConfirmBinding>inflateInternal(inflater, R.layout.fragment_new_movie_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewMovieConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewMovieConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewMovieConfirmBinding>inflateInternal(inflater, R.layout.fragment_new_movie_confirm, null, false, component);
  }

  public static FragmentNewMovieConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewMovieConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_new_movie_confirm layout.
    return (FragmentNewMovieConfirmBinding)bind(component, view, R.layout.fragment_new_movie_confirm);
  }
}
