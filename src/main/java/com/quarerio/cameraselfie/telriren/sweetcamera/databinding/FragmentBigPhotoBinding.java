/*
 * Collects the views of the fragment_big_photo layout: title texts, a ConstraintLayout, an
 * EditCropView, a BigPhotoViewPager with its FrameLayout wrapper, a thumbnail CustomRecyclerView,
 * an action bar with a CompatShadowToolBar, and rows of toolbar and edit buttons. The constructor
 * copies its thirty view arguments into final fields of the same names. Instances come from the
 * static inflate or bind methods, each of which ends in a library call naming
 * R.layout.fragment_big_photo.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CompatShadowToolBar;
import com.elrovio.widget.CustomRecyclerView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.filters.widget.EditCropView;
import com.telriren.overlay.BigPhotoViewPager;

public abstract class FragmentBigPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * The crop view is a field of this binding like any other view, so crop state lives in that view
   * rather than in this class.
   */
  @NonNull
  public final EditCropView cropView;

  /**
   * The four toolbar actions are plain ImageViews, so clicks are wired through View listeners
   * rather than button-specific methods.
   */
  @NonNull
  public final ImageView toolbarShare;

  @NonNull
  public final ImageView toolbarSave;

  @NonNull
  public final ImageView toolbarEdit;

  @NonNull
  public final ImageView toolbarDelete;

  @NonNull
  public final FrameLayout vpWrapper;

  @NonNull
  public final ImageView iconView;

  /**
   * btnClose and btnMore have different types, an ImageButton and a PressImageView, so code that
   * handles both must treat them as ImageView or View.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final PressImageView btnMore;

  /**
   * These edit entries are typed as LinearLayout containers rather than buttons, so a click
   * listener has to be set on the container itself.
   */
  @NonNull
  public final LinearLayout buttonAdjust;

  @NonNull
  public final LinearLayout buttonEffect;

  @NonNull
  public final LinearLayout buttonFilter;

  @NonNull
  public final LinearLayout buttonSticker;

  @NonNull
  public final LinearLayout buttonText;

  /**
   * The three toolbar rows are separate LinearLayouts, so each row's visibility can be switched on
   * its own.
   */
  @NonNull
  public final LinearLayout toolbarFirst;

  @NonNull
  public final LinearLayout toolbarSecond;

  @NonNull
  public final LinearLayout toolbarThird;

  @NonNull
  public final RelativeLayout ratioLayout;

  @NonNull
  public final RatioRelativeLayout customActionBar;

  @NonNull
  public final CompatShadowToolBar compatShadowToolBar;

  /**
   * The thumbnail list is a CustomRecyclerView, so it needs an adapter and layout manager from its
   * caller before it shows anything.
   */
  @NonNull
  public final CustomRecyclerView thumbListView;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AutoFitTextView info;

  @NonNull
  public final AutoFitTextView name;

  /**
   * The page indicator is a plain TextView, so the dots are whatever text a caller writes into it.
   */
  @NonNull
  public final TextView tvViewPagerDots;

  @NonNull
  public final PressTextView shareAs;

  /**
   * The pager's type is BigPhotoViewPager, so pager-specific calls need no cast.
   */
  @NonNull
  public final BigPhotoViewPager viewPager;

  /**
   * Views arrive by position. Eight parameters are LinearLayout and five are ImageView, so the
   * types cannot catch two of them swapped in the parameter list; the order must match the call
   * that constructs this binding.
   */
  protected FragmentBigPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvTitle1, ConstraintLayout layoutRoot, EditCropView cropView,
      ImageView toolbarShare, ImageView toolbarSave, ImageView toolbarEdit,
      ImageView toolbarDelete, FrameLayout vpWrapper, ImageView iconView, ImageButton btnClose,
      PressImageView btnMore, LinearLayout buttonAdjust, LinearLayout buttonEffect,
      LinearLayout buttonFilter, LinearLayout buttonSticker, LinearLayout buttonText,
      LinearLayout toolbarFirst, LinearLayout toolbarSecond, LinearLayout toolbarThird,
      RelativeLayout ratioLayout, RatioRelativeLayout customActionBar,
      CompatShadowToolBar compatShadowToolBar, CustomRecyclerView thumbListView,
      Space spaceBottom, AutoFitTextView info, AutoFitTextView name, TextView tvViewPagerDots,
      PressTextView shareAs, BigPhotoViewPager viewPager) {
    // The base class must receive the root before any field is assigned, as Java requires for
    // super calls.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.layoutRoot = layoutRoot;
    this.cropView = cropView;
    this.toolbarShare = toolbarShare;
    this.toolbarSave = toolbarSave;
    this.toolbarEdit = toolbarEdit;
    this.toolbarDelete = toolbarDelete;
    this.vpWrapper = vpWrapper;
    this.iconView = iconView;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.buttonAdjust = buttonAdjust;
    this.buttonEffect = buttonEffect;
    this.buttonFilter = buttonFilter;
    this.buttonSticker = buttonSticker;
    this.buttonText = buttonText;
    this.toolbarFirst = toolbarFirst;
    this.toolbarSecond = toolbarSecond;
    this.toolbarThird = toolbarThird;
    this.ratioLayout = ratioLayout;
    this.customActionBar = customActionBar;
    this.compatShadowToolBar = compatShadowToolBar;
    this.thumbListView = thumbListView;
    this.spaceBottom = spaceBottom;
    this.info = info;
    this.name = name;
    this.tvViewPagerDots = tvViewPagerDots;
    this.shareAs = shareAs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so binding adapters use whatever default the app set with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route reaches here or the two-argument form, and both use
    // R.layout.fragment_big_photo.
    return ViewDataBinding.<FragmentBigPhotoBinding>inflateInternal( inflater, R.layout.fragment_big_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBigPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent container yet; the tree is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the root element's XML layout params are not
    // applied until the view gets a parent.
    return ViewDataBinding.<FragmentBigPhotoBinding>inflateInternal( inflater, R.layout.fragment_big_photo, null, false, component);
  }

  public static FragmentBigPhotoBinding bind(@NonNull View view) {
    // For a view tree that already exists, for example one inflated elsewhere from the same
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBigPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only when the view was inflated from fragment_big_photo.
    return (FragmentBigPhotoBinding)bind(component, view, R.layout.fragment_big_photo);
  }
}
