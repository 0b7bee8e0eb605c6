/*
 * Holds direct references to six views of the item_camera_effect layout, so callers reach them as
 * fields instead of looking each one up by id. The inflate methods build a new view tree from that
 * layout, and the bindView methods wrap a tree that already exists. Both routes end in
 * ViewDataBinding, which creates the concrete subclass and hands the views to the protected
 * constructor. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its sibling, so each route has one real
 * body.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.NewMarqueeTextView;

public abstract class CameraEffectItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout roundLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NewMarqueeTextView marqueeText;

  @NonNull
  public final View divider;

  /**
   * Views arrive in the order of this parameter list and each is stored once in a final field. The
   * references therefore stay fixed for the life of the binding, even if the tree is rearranged
   * later.
   */
  protected CameraEffectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout roundLayout, RelativeLayout rootLayout, IconFrontView iconFront,
      LinearLayout linearLayout, NewMarqueeTextView marqueeText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundLayout = roundLayout;
    this.rootLayout = rootLayout;
    this.iconFront = iconFront;
    this.linearLayout = linearLayout;
    this.marqueeText = marqueeText;
    this.divider = divider;
  }

  @NonNull
  public static CameraEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters for the layout's root element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<CameraEffectItemBinding>inflateInternal(inflater, R.layout.item_camera_effect, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CameraEffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the layout's root element gets no parent-derived layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CameraEffectItemBinding>inflateInternal(inflater, R.layout.item_camera_effect, null, false, bindingComponent);
  }

  public static CameraEffectItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraEffectItemBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding class to build for the view, which is why
    // the cast to this type matches that id.
    return (CameraEffectItemBinding) bind(bindingComponent, view, R.layout.item_camera_effect);
  }
}
