/*
 * Gives typed access to the seven views of the cover_id_card_confirm layout: an icon view, a
 * stroke text view, two frame layouts, an image, a linear container and a loading view. The
 * inflate overloads create the tree from that layout, and the bind overloads wrap a tree that
 * already exists. Both routes go through ViewDataBinding and return a concrete subclass, whose
 * constructor fills the final fields.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressStrokeTextView;
import com.elrovio.widget.SaveLoadingView;

public abstract class CoverIdCardConfirmBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final PressStrokeTextView strokeText;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SaveLoadingView loadingView;

  /**
   * The two FrameLayout arguments sit side by side, so which view ends up in frame1 and which in
   * frame2 depends only on the order the subclass passes them. The compiler cannot catch a swap.
   */
  protected CoverIdCardConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconView, PressStrokeTextView strokeText, FrameLayout frame1, FrameLayout frame2,
      ImageView image, LinearLayout container, SaveLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.strokeText = strokeText;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.image = image;
    this.container = container;
    this.loadingView = loadingView;
  }

  /**
   * Falls back to the default component from DataBindingUtil and keeps the caller's choice of
   * parent and attachment.
   */
  @NonNull
  public static CoverIdCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverIdCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverIdCardConfirmBinding>inflateInternal(inflater, R.layout.cover_id_card_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static CoverIdCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the same layout as the other overloads, but the result is never attached to a parent
   * because this call passes null and false.
   */
  @Deprecated
  @NonNull
  public static CoverIdCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CoverIdCardConfirmBinding>inflateInternal(inflater, R.layout.cover_id_card_confirm, null, false, component);
  }

  /**
   * Wraps an existing tree rather than inflating one, so the view must come from
   * cover_id_card_confirm.
   */
  public static CoverIdCardConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverIdCardConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (CoverIdCardConfirmBinding)bind(component, view, R.layout.cover_id_card_confirm);
  }
}
