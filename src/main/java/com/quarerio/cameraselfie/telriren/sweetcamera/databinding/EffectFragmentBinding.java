/*
 * Exposes nine views of the fragment_effect layout as final fields and adds two alias names, with
 * inflate and bind overloads that all route to ViewDataBinding using that layout. The aliases
 * llMakeupTips and rv receive the bottomLayout and effectList references, so code that uses either
 * name works on the same RelativeLayout and RecyclerView. Every field is fixed during
 * construction, and nothing in this type changes afterwards.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class EffectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView effectList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.RelativeLayout llMakeupTips;

  /**
   * Shares its declared type with effectList, whose reference it receives in the constructor.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Parameter order matches the field order; the nine views are stored as given, and then the two
   * aliases are filled from bottomLayout and effectList.
   */
  protected EffectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, FrameLayout leftFrame, FrameLayout rightFrame,
      LinearLayout toolbarLayout, RelativeLayout bottomLayout, RecyclerView effectList,
      TextView titleText, TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.toolbarLayout = toolbarLayout;
    this.bottomLayout = bottomLayout;
    this.effectList = effectList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    // Copied from the parameter rather than found again by id, so the alias is always the same
    // object as bottomLayout.
    this.llMakeupTips = bottomLayout;
    this.rv = effectList;
  }

  @NonNull
  public static EffectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EffectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<EffectFragmentBinding>inflateInternal(inflater, R.layout.fragment_effect, root, attachToRoot, component);
  }

  @NonNull
  public static EffectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EffectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from the XML root wait until the view is added to
    // one.
    return ViewDataBinding.<EffectFragmentBinding>inflateInternal(inflater, R.layout.fragment_effect, null, false, component);
  }

  public static EffectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EffectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from fragment_effect; the library result is cast to this type.
    return (EffectFragmentBinding)bind(component, view, R.layout.fragment_effect);
  }
}
