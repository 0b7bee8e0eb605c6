/*
 * Gives typed access to the nine views of the sticker_guider_layout layout, among them a video
 * view, a card, two pressable text buttons and several text views. Four of these views are also
 * exposed under a second field name. As in the other bindings, the static factories inflate or
 * bind the layout and forward DataBindingUtil's default component when the caller has none.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.VideoPlayView;

public abstract class StickerGuiderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final VideoPlayView videoView;

  @NonNull
  public final CardView card;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PressTextView primaryButton;

  @NonNull
  public final PressTextView secondaryButton;

  @NonNull
  public final TextView hint;

  @NonNull
  public final AutoFitTextView caption;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.ImageView ivCommonDialogBClose;

  @NonNull
  public final android.widget.RelativeLayout rlCommonDialogBContent;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView tvTitle;

  /**
   * The nine view arguments come from the subclass; each is stored once under its own name, and
   * four of them a second time further down.
   */
  protected StickerGuiderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, ImageView playIcon, VideoPlayView videoView, CardView card,
      RelativeLayout container, PressTextView primaryButton, PressTextView secondaryButton,
      TextView hint, AutoFitTextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.playIcon = playIcon;
    this.videoView = videoView;
    this.card = card;
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.hint = hint;
    this.caption = caption;
    // These four fields share their objects with playIcon, container, hint and caption. Through
    // either name, a listener or text set on one is seen on the other.
    this.ivCommonDialogBClose = playIcon;
    this.rlCommonDialogBContent = container;
    this.tvContent = hint;
    this.tvTitle = caption;
  }

  @NonNull
  public static StickerGuiderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so the two inflate overloads share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StickerGuiderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The choice of attachToRoot here decides whether the inflated guide is added to root or only
    // sized by root's layout parameters.
    return ViewDataBinding.<StickerGuiderLayoutBinding>inflateInternal(inflater, R.layout.sticker_guider_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static StickerGuiderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StickerGuiderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the returned view is neither attached nor given container
    // layout parameters.
    return ViewDataBinding.<StickerGuiderLayoutBinding>inflateInternal(inflater, R.layout.sticker_guider_layout, null, false, bindingComponent);
  }

  public static StickerGuiderLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerGuiderLayoutBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view passed in must be the root of sticker_guider_layout for the typed fields to line up
    // with it.
    return (StickerGuiderLayoutBinding) bind(bindingComponent, view, R.layout.sticker_guider_layout);
  }
}
