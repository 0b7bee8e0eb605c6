/*
 * Holds typed references to thirteen views of the fragment_makeup layout. The concrete subclass
 * passes them in through the protected constructor after the static inflate or bind methods hand
 * R.layout.fragment_makeup to ViewDataBinding. Two more fields follow: buttonRow, a second name
 * for bottomDivider, and strengthSeekBar, which the constructor looks up by id within _root
 * instead of receiving.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.widget.CameraContractImageView;
import com.elrovio.widget.PressAutoFitTextView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.XSeekBar;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class FragmentMakeupBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CameraContractImageView contractImage;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final PressImageView pressImage;

  @NonNull
  public final PressAutoFitTextView pressText;

  @NonNull
  public final RatioRelativeLayout ratioLayoutA;

  @NonNull
  public final RatioRelativeLayout ratioLayoutB;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Received as an argument. strengthSeekBar is found separately, so the two are one object only
   * if R.id.strength_seek_bar names this view.
   */
  @NonNull
  public final XSeekBar xSeekBar;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.view.View buttonRow;

  @NonNull
  public final com.elrovio.widget.XSeekBar strengthSeekBar;

  /**
   * Two View parameters, divider and bottomDivider, and two RatioRelativeLayouts sit at positions
   * unlike the field order. Swapping either pair compiles but binds the wrong view.
   */
  protected FragmentMakeupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FrameLayout frameContainer, CameraContractImageView contractImage,
      PressImageView pressImage, XSeekBar xSeekBar, RatioRelativeLayout ratioLayoutA,
      LinearLayout rootLayout, RatioRelativeLayout ratioLayoutB, RecyclerView recyclerView,
      PressAutoFitTextView pressText, TextView titleText, TextView labelText,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.contractImage = contractImage;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.labelText = labelText;
    this.pressImage = pressImage;
    this.pressText = pressText;
    this.ratioLayoutA = ratioLayoutA;
    this.ratioLayoutB = ratioLayoutB;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.xSeekBar = xSeekBar;
    // buttonRow shares bottomDivider's object, not divider's, and is typed plain View.
    this.buttonRow = bottomDivider;
    // Looked up once, here. findViewById searches _root and its descendants, leaving the field
    // null when no view has the id, and the implicit cast to XSeekBar throws ClassCastException if
    // the match is another type.
    this.strengthSeekBar = _root.findViewById(R.id.strength_seek_bar);
  }

  @NonNull
  public static FragmentMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMakeupBinding>inflateInternal(inflater, R.layout.fragment_makeup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMakeupBinding>inflateInternal(inflater, R.layout.fragment_makeup, null, false, component);
  }

  public static FragmentMakeupBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from R.layout.fragment_makeup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMakeupBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if ViewDataBinding.bind returns a binding of another type.
    return (FragmentMakeupBinding)bind(component, view, R.layout.fragment_makeup);
  }
}
