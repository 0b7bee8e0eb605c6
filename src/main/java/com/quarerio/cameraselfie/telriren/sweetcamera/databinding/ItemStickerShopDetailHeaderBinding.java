/*
 * Gives typed access to the seven views of the item_sticker_shop_detail_header layout. Six of them
 * are also exposed under a second field name. The constructor is the only place where these names
 * are tied to the views. Static factories create an instance by inflating the layout or binding a
 * view that is already inflated, and they forward DataBindingUtil's default component where none
 * is given.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;

public abstract class ItemStickerShopDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView action;

  // Under the names its caller uses (StickerShopDetailFragment's groupInfoLayout), in the
  // alphabetical order of a generated binding: freeIndicator, groupTitleFree, (the avatar),
  // groupTitlePremium, premiumGradientBg, sceneImage, stickerCount.
  @NonNull
  public final View freeIndicator;

  @NonNull
  public final TextView groupTitleFree;

  @NonNull
  public final TextView groupTitlePremium;

  @NonNull
  public final TextView premiumGradientBg;

  @NonNull
  public final ImageView sceneImage;

  @NonNull
  public final TextView stickerCount;

  /**
   * Pairs each second name with a constructor argument: freeIndicator with background,
   * groupTitleFree with title, groupTitlePremium with subtitle, premiumGradientBg with count,
   * sceneImage with arrow, and stickerCount with action. Only avatar has no second name. A paired
   * field and its partner refer to the same view, so changing the constructor means keeping both
   * sides in step.
   */
  protected ItemStickerShopDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, TextView title, CircleImageView avatar,
      TextView subtitle, TextView count, ImageView arrow, TextView action) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.freeIndicator = background;
    this.groupTitleFree = title;
    this.groupTitlePremium = subtitle;
    this.premiumGradientBg = count;
    this.sceneImage = arrow;
    this.stickerCount = action;
    this.title = title;
    this.avatar = avatar;
    this.subtitle = subtitle;
    this.count = count;
    this.arrow = arrow;
    this.action = action;
  }

  @NonNull
  public static ItemStickerShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated overload, so there is only one
    // inflate body.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the
    // header where it needs it.
    return ViewDataBinding.<ItemStickerShopDetailHeaderBinding>inflateInternal(inflater, R.layout.item_sticker_shop_detail_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemStickerShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the header view comes back detached and without container layout
    // parameters.
    return ViewDataBinding.<ItemStickerShopDetailHeaderBinding>inflateInternal(inflater, R.layout.item_sticker_shop_detail_header, null, false, bindingComponent);
  }

  public static ItemStickerShopDetailHeaderBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerShopDetailHeaderBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works on a view that is already inflated, which must come from this header layout.
    return (ItemStickerShopDetailHeaderBinding) bind(bindingComponent, view, R.layout.item_sticker_shop_detail_header);
  }
}
