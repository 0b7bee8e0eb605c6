/*
 * Gives typed access to the sixteen views of the puzzle_activity layout. These include press
 * buttons, a toolbar, a mask view, a seek bar, two RecyclerViews, a PatchedWorldView, ratio and
 * canvas layouts, a TipClipRalativeLayout, a preview image and three text views. The inflate
 * overloads create the views from the layout and the bind overloads wrap a tree already inflated
 * from it. Every path reaches ViewDataBinding with R.layout.puzzle_activity, and the forms without
 * a component argument supply DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.MaskView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.TipClipRalativeLayout;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.iconsticker.patchedworld.PatchedWorldView;

/**
 * Abstract with a protected constructor, so instances come from inflate or bind, never from new.
 */
public abstract class PuzzleActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final PressImageView leftButton;

  @NonNull
  public final PressImageView rightButton;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Shares its type with stickerList, so only the field name tells the two lists apart.
   */
  @NonNull
  public final RecyclerView pieceList;

  @NonNull
  public final PatchedWorldView patchedWorldView;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final RelativeLayout canvasLayout;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final TipClipRalativeLayout tipClipLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AutoFitTextView autoFitTextView;

  /**
   * Takes all sixteen views already resolved and assigns them in parameter order with no lookup or
   * checks. Several arguments share a type: two PressImageViews, two RecyclerViews and two
   * TextViews. Swapping either member of such a pair would compile but attach the field to the
   * wrong view.
   */
  protected PuzzleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, PressImageView leftButton, PressImageView rightButton,
      LinearLayout toolbar, MaskView maskView, SeekBar seekBar, RecyclerView pieceList,
      PatchedWorldView patchedWorldView, RatioRelativeLayout ratioLayout,
      RelativeLayout canvasLayout, RecyclerView stickerList, TipClipRalativeLayout tipClipLayout,
      ImageView previewImage, TextView titleText, TextView hintText,
      AutoFitTextView autoFitTextView) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields and is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.toolbar = toolbar;
    this.maskView = maskView;
    this.seekBar = seekBar;
    this.pieceList = pieceList;
    this.patchedWorldView = patchedWorldView;
    this.ratioLayout = ratioLayout;
    this.canvasLayout = canvasLayout;
    this.stickerList = stickerList;
    this.tipClipLayout = tipClipLayout;
    this.previewImage = previewImage;
    this.titleText = titleText;
    this.hintText = hintText;
    this.autoFitTextView = autoFitTextView;
  }

  @NonNull
  public static PuzzleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PuzzleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the puzzle views
    // are also added under root.
    return ViewDataBinding.<PuzzleActivityBinding>inflateInternal(inflater, R.layout.puzzle_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PuzzleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PuzzleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns an unattached root, which the caller must place, for example
    // with setContentView.
    return ViewDataBinding.<PuzzleActivityBinding>inflateInternal(inflater, R.layout.puzzle_activity, null, false, component);
  }

  public static PuzzleActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PuzzleActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a puzzle_activity tree; the shared bind result is cast to this
    // binding type.
    return (PuzzleActivityBinding)bind(component, view, R.layout.puzzle_activity);
  }
}
