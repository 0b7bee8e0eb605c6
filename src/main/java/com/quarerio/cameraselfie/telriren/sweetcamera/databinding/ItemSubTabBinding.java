/*
 * Gives typed access to the six views of the item_sub_tab layout: a RoundFrameLayout root, a
 * RelativeLayout, an IconFrontView, a LinearLayout, a NewMarqueeTextView and a plain View. The
 * constructor stores each under its layout name and, for every view but indicator, again under a
 * second name, so code using flBackground, flEffectTab, iv, redDot or tv works on the same objects
 * as code using the first names. Instances come from inflating item_sub_tab or binding a view
 * already inflated from it, with the component-less overloads passing DataBindingUtil's default
 * component to the deprecated ones.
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

public abstract class ItemSubTabBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout rootLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final NewMarqueeTextView marqueeText;

  @NonNull
  public final View indicator;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.round.RoundFrameLayout flBackground;

  @NonNull
  public final android.widget.RelativeLayout flEffectTab;

  @NonNull
  public final com.elrovio.widget.IconFrontView iv;

  @NonNull
  public final android.widget.LinearLayout redDot;

  @NonNull
  public final com.telriren.twocamera.onefoto.cover.bottomFunction.effect.NewMarqueeTextView tv;

  protected ItemSubTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout rootLayout, RelativeLayout container, IconFrontView iconView,
      LinearLayout tabContainer, NewMarqueeTextView marqueeText, View indicator) {
    // Passes the local field count on unchanged; the six views are stored under their first names
    // before the second names are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.container = container;
    this.iconView = iconView;
    this.tabContainer = tabContainer;
    this.marqueeText = marqueeText;
    // indicator is the one view here with no second name.
    this.indicator = indicator;
    // Pairing: flBackground is rootLayout, flEffectTab is container, iv is iconView, redDot is
    // tabContainer, and tv is marqueeText; redDot therefore holds a LinearLayout.
    this.flBackground = rootLayout;
    this.flEffectTab = container;
    this.iv = iconView;
    this.redDot = tabContainer;
    this.tv = marqueeText;
  }

  @NonNull
  public static ItemSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form behind the three-argument overload; inflateInternal inflates
    // item_sub_tab and, with attachToRoot true, adds the tree to root.
    return ViewDataBinding.<ItemSubTabBinding>inflateInternal(inflater, R.layout.item_sub_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the layout root's params are not resolved against a container
    // and the caller must add the returned root itself.
    return ViewDataBinding.<ItemSubTabBinding>inflateInternal(inflater, R.layout.item_sub_tab, null, false, component);
  }

  public static ItemSubTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from item_sub_tab; the cast relies on bind
    // returning the binding for that layout.
    return (ItemSubTabBinding)bind(component, view, R.layout.item_sub_tab);
  }
}
