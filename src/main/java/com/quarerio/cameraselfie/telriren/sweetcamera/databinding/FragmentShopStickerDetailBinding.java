/*
 * Binds the fragment_shop_sticker_detail layout, including an ItemStickerShopDetailHeaderBinding
 * for its included header, and exposes all fourteen constructor arguments under a second set of
 * names. The constructor stores each argument, links the header binding to this one, and then
 * copies each argument into the second name at the same position. Instances come through the
 * static inflate and bind methods naming R.layout.fragment_shop_sticker_detail.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;

public abstract class FragmentShopStickerDetailBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView ivFinish;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rvStickerList;

  /**
   * This is a binding, not a view: the header's views are reached through its own fields, and it
   * is the same object as groupInfoLayout.
   */
  @NonNull
  public final ItemStickerShopDetailHeaderBinding layoutStickerDetailHeader;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final View tvDownload;

  @NonNull
  public final CircleImageView ivAuthorAvatar;

  @NonNull
  public final AutoFitTextView tvAuthorName;

  @NonNull
  public final NestedScrollView vNested;

  @NonNull
  public final TextView tvPriceAlbum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  // Under the names its callers use (StickerShopDetailFragment). A generated binding declares its
  // views in the alphabetical order of their names, so the committed fields, in order, are
  // backIcon, downloadBtn, downloadProgress, freeBg, groupFilterRv, groupInfoLayout (the included
  // header), headerFrame, lineDivider, premiumBg, premiumPrompt, scrollView, title, tryNowBtn and
  // whiteBg.
  @NonNull
  public final IconFrontView backIcon;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final View freeBg;

  @NonNull
  public final RecyclerView groupFilterRv;

  @NonNull
  public final ItemStickerShopDetailHeaderBinding groupInfoLayout;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final CircleImageView premiumBg;

  @NonNull
  public final AutoFitTextView premiumPrompt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tryNowBtn;

  @NonNull
  public final View whiteBg;

  /**
   * Fourteen arguments arrive by position and are assigned in that order, and the second names
   * further down follow the same order.
   */
  protected FragmentShopStickerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconFrontView ivFinish, TextView tvDescription, ImageView ivCover,
      View mask, RecyclerView rvStickerList,
      ItemStickerShopDetailHeaderBinding layoutStickerDetailHeader, FrameLayout flHeader,
      View tvDownload, CircleImageView ivAuthorAvatar, AutoFitTextView tvAuthorName,
      NestedScrollView vNested, TextView tvPriceAlbum, TextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinish = ivFinish;
    this.tvDescription = tvDescription;
    this.ivCover = ivCover;
    this.mask = mask;
    this.rvStickerList = rvStickerList;
    this.layoutStickerDetailHeader = layoutStickerDetailHeader;
    // This must come after the field is set, since it reads this.layoutStickerDetailHeader. It
    // registers the header binding as contained in this one, so the library processes the header
    // together with this binding.
    setContainedBinding(this.layoutStickerDetailHeader);
    this.flHeader = flHeader;
    this.tvDownload = tvDownload;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
    this.vNested = vNested;
    this.tvPriceAlbum = tvPriceAlbum;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    // Each second name gets the constructor argument at the same position: backIcon is ivFinish,
    // downloadBtn is tvDescription, downloadProgress is ivCover, lineDivider is tvDownload, title
    // is tvPriceAlbum and tryNowBtn is tvTitle. Inserting a parameter anywhere would move every
    // later name onto a different view.
    this.backIcon = ivFinish;
    this.downloadBtn = tvDescription;
    this.downloadProgress = ivCover;
    this.freeBg = mask;
    this.groupFilterRv = rvStickerList;
    this.groupInfoLayout = layoutStickerDetailHeader;
    this.headerFrame = flHeader;
    this.lineDivider = tvDownload;
    this.premiumBg = ivAuthorAvatar;
    this.premiumPrompt = tvAuthorName;
    // scrollView and vNested are one NestedScrollView, so a scroll listener set through either
    // name acts on the same view.
    this.scrollView = vNested;
    this.title = tvPriceAlbum;
    this.tryNowBtn = tvTitle;
    this.whiteBg = vDivider;
  }

  @NonNull
  public static FragmentShopStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the included header binding receives that component
    // too through the same inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The header binding is built and linked during this call, so it is ready as soon as the
    // result is returned.
    return ViewDataBinding.<FragmentShopStickerDetailBinding>inflateInternal( inflater, R.layout.fragment_shop_sticker_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopStickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the whole tree, header included, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the root element's XML layout params unapplied
    // until a caller adds the view.
    return ViewDataBinding.<FragmentShopStickerDetailBinding>inflateInternal( inflater, R.layout.fragment_shop_sticker_detail, null, false, component);
  }

  public static FragmentShopStickerDetailBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_shop_sticker_detail tree, including the included
    // header, for the binding to be built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopStickerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type holds only because the layout id passed here names this class's
    // resource.
    return (FragmentShopStickerDetailBinding)bind(component, view, R.layout.fragment_shop_sticker_detail);
  }
}
