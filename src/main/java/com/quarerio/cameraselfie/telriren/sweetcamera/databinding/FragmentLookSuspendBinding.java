/*
 * Gives typed access to eight views of the fragment_look_suspend layout: two images, a frame
 * container, a control container, start and end labels, an XSeekBar and an XSegmentButtonGroup. It
 * holds no model, only these final references. Instances come from static factories that inflate
 * the layout or wrap a view of it, each defaulting the data binding component when none is given.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.XSeekBar;

public abstract class FragmentLookSuspendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout controlContainer;

  /**
   * startLabel and endLabel are both plain TextViews; where each one sits comes from the layout,
   * not from this class.
   */
  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final XSeekBar seekBar;

  @NonNull
  public final XSegmentButtonGroup segmentGroup;

  /**
   * Eight views follow the base three arguments in field order; the two images and the two labels
   * share types, so a swapped pair would compile and bind the wrong views.
   */
  protected FragmentLookSuspendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, FrameLayout frameContainer,
      RelativeLayout controlContainer, TextView startLabel, TextView endLabel, XSeekBar seekBar,
      XSegmentButtonGroup segmentGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.frameContainer = frameContainer;
    this.controlContainer = controlContainer;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.seekBar = seekBar;
    this.segmentGroup = segmentGroup;
  }

  @NonNull
  public static FragmentLookSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLookSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLookSuspendBinding>inflateInternal(inflater, R.layout.fragment_look_suspend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLookSuspendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLookSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as the other inflate overloads, with no root and no attachment.
    return ViewDataBinding.<FragmentLookSuspendBinding>inflateInternal(inflater, R.layout.fragment_look_suspend, null, false, component);
  }

  public static FragmentLookSuspendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLookSuspendBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type for a view already inflated from
    // fragment_look_suspend.
    return (FragmentLookSuspendBinding)bind(component, view, R.layout.fragment_look_suspend);
  }
}
