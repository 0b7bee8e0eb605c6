/*
 * Exposes the views of the pro layout: eight supplied by a subclass through the protected
 * constructor, plus one looked up by id. The binding is created through static inflate or bind
 * calls keyed on R.layout.layout_pro. Six of the supplied views are also published under a second
 * name that refers to the same view object.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.round.RoundFrameLayout;

public abstract class LayoutProBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout frame;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final IconFrontView icon;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView caption;

  @NonNull
  public final PressAutoFitTextView text;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView badge;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.round.RoundFrameLayout flBackground;

  @NonNull
  public final android.widget.RelativeLayout llProContainer;

  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final com.elrovio.widget.PressAutoFitTextView tvNotPro;

  @NonNull
  public final android.widget.TextView tvProSub;

  @NonNull
  public final android.widget.TextView tvProTitle;

  @NonNull
  public final android.widget.ImageView proIcon;

  /**
   * Each pair shares one object. frame is flBackground, container is llProContainer, row is
   * rlRoot, text is tvNotPro, subtitle is tvProSub, and badge is tvProTitle. icon and caption have
   * one name each.
   */
  protected LayoutProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout frame, RelativeLayout container, IconFrontView icon, RelativeLayout row,
      TextView caption, PressAutoFitTextView text, TextView subtitle, TextView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.container = container;
    this.icon = icon;
    this.row = row;
    this.caption = caption;
    this.text = text;
    this.subtitle = subtitle;
    this.badge = badge;
    this.flBackground = frame;
    this.llProContainer = container;
    this.rlRoot = row;
    this.tvNotPro = text;
    this.tvProSub = subtitle;
    this.tvProTitle = badge;
    // The lookup runs once, under the root view, at construction. The generic findViewById result
    // is cast to ImageView on assignment, so the view with id pro_icon must be an ImageView.
    this.proIcon = _root.findViewById(R.id.pro_icon);
  }

  @NonNull
  public static LayoutProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProBinding>inflateInternal(inflater, R.layout.layout_pro, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller must attach the root view.
    return ViewDataBinding.<LayoutProBinding>inflateInternal(inflater, R.layout.layout_pro, null, false, component);
  }

  public static LayoutProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of layout_pro.
    return (LayoutProBinding)bind(component, view, R.layout.layout_pro);
  }
}
