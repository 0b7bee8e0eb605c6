/*
 * Binds the item_new_makeup_item layout to nine typed views and gives five of them a second field
 * name: cdpvProgress, flSelectMask, ifvDownload, ifvPreset and ivCorner. Each alias is set from
 * the same constructor parameter as its primary field, so the pair always holds one view object.
 * The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it, and all of them use the same
 * layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.round.RoundIconfontTextView;

public abstract class ItemNewMakeupItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleDownloadProgressView downloadProgress;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RoundIconfontTextView roundIconText;

  @NonNull
  public final IconFrontView iconFront;

  /**
   * A separate view from iconFront: ifvPreset aliases this field and ifvDownload aliases
   * iconFront, so swapping the two constructor arguments would swap both names as well.
   */
  @NonNull
  public final IconFrontView secondIconFront;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AutoFitTextView autoFitText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.CircleDownloadProgressView cdpvProgress;

  @NonNull
  public final com.elrovio.widget.round.RoundIconfontTextView flSelectMask;

  @NonNull
  public final com.elrovio.widget.IconFrontView ifvDownload;

  @NonNull
  public final com.elrovio.widget.IconFrontView ifvPreset;

  @NonNull
  public final android.widget.ImageView ivCorner;

  /**
   * The parameter order must match the primary fields' meaning, since both the primary fields and
   * the aliases are filled from these parameters.
   */
  protected ItemNewMakeupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleDownloadProgressView downloadProgress, FrameLayout frameLayout,
      RoundIconfontTextView roundIconText, IconFrontView iconFront, IconFrontView secondIconFront,
      ImageView imageView, CircleImageView circleImage, RelativeLayout relativeLayout,
      AutoFitTextView autoFitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgress = downloadProgress;
    this.frameLayout = frameLayout;
    this.roundIconText = roundIconText;
    this.iconFront = iconFront;
    this.secondIconFront = secondIconFront;
    this.imageView = imageView;
    this.circleImage = circleImage;
    this.relativeLayout = relativeLayout;
    this.autoFitText = autoFitText;
    this.cdpvProgress = downloadProgress;
    // flSelectMask has roundIconText's type, RoundIconfontTextView, because it is the same object.
    this.flSelectMask = roundIconText;
    this.ifvDownload = iconFront;
    this.ifvPreset = secondIconFront;
    // Only five of the nine views get aliases; frameLayout, circleImage, relativeLayout and
    // autoFitText are reachable under their primary names alone.
    this.ivCorner = imageView;
  }

  @NonNull
  public static ItemNewMakeupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewMakeupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true the tree is added to
    // it.
    return ViewDataBinding.<ItemNewMakeupItemBinding>inflateInternal(inflater, R.layout.item_new_makeup_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewMakeupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewMakeupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<ItemNewMakeupItemBinding>inflateInternal(inflater, R.layout.item_new_makeup_item, null, false, component);
  }

  public static ItemNewMakeupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewMakeupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_new_makeup_item layout id selects which binding the base bind builds for view, and
    // the result is narrowed to this type.
    return (ItemNewMakeupItemBinding)bind(component, view, R.layout.item_new_makeup_item);
  }
}
