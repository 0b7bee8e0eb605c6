/*
 * Binds the fragment_studio_acne layout to typed fields, along with one bindable Fragment
 * variable. The fields are auto/manual, confirm/cancel, contrast, magnify, paint/eraser and
 * undo/redo components, a frame layout, two ratio layouts and a segment button group. The
 * constructor stores each reference once; setFragment is abstract and getFragment returns the
 * protected field. inflate creates the hierarchy from the layout id, and bindView attaches to a
 * hierarchy already inflated from it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.MagnifyComponent;
import com.telriren.easyfoto.component.AutoManualComponent;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.component.PaintEraserComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;

public abstract class FragmentStudioAcneBinding extends ViewDataBinding {
  @NonNull
  public final AutoManualComponent autoManual;

  @NonNull
  public final ConfirmCancelComponent confirmCancel;

  @NonNull
  public final ContrastComponent contrast;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MagnifyComponent magnify;

  @NonNull
  public final PaintEraserComponent paintEraser;

  @NonNull
  public final RatioRelativeLayout ratioPanel;

  @NonNull
  public final RatioRelativeLayout ratioPanelSecond;

  @NonNull
  public final UndoRedoComponent undoRedo;

  @NonNull
  public final XSegmentButtonGroup segmentGroup;

  /**
   * Protected so a subclass can write it. It stays null until a fragment is stored.
   */
  @Bindable
  protected Fragment fragment;

  /**
   * Arguments are stored in the order given. ratioPanel and ratioPanelSecond share a type, so
   * swapping them in a call assigns each to the other field without a compile error.
   */
  protected FragmentStudioAcneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoManualComponent autoManual, ConfirmCancelComponent confirmCancel,
      ContrastComponent contrast, FrameLayout container, MagnifyComponent magnify,
      PaintEraserComponent paintEraser, RatioRelativeLayout ratioPanel,
      RatioRelativeLayout ratioPanelSecond, UndoRedoComponent undoRedo,
      XSegmentButtonGroup segmentGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoManual = autoManual;
    this.confirmCancel = confirmCancel;
    this.contrast = contrast;
    this.container = container;
    this.magnify = magnify;
    this.paintEraser = paintEraser;
    this.ratioPanel = ratioPanel;
    this.ratioPanelSecond = ratioPanelSecond;
    this.undoRedo = undoRedo;
    this.segmentGroup = segmentGroup;
  }

  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    // Returns the stored field directly, so it reflects setFragment only if the implementation
    // assigns fragment.
    return fragment;
  }

  @NonNull
  public static FragmentStudioAcneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioAcneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to inflateInternal, which follows the usual
    // LayoutInflater rules for parent layout parameters and attaching.
    return ViewDataBinding.<FragmentStudioAcneBinding>inflateInternal(inflater, R.layout.fragment_studio_acne, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioAcneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioAcneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioAcneBinding>inflateInternal(inflater, R.layout.fragment_studio_acne, null, false, component);
  }

  public static FragmentStudioAcneBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioAcneBinding bindView(@NonNull View view, @Nullable Object component) {
    // If bind returns a binding of another class, the cast throws ClassCastException; a null
    // result passes through unchanged.
    return (FragmentStudioAcneBinding)bind(component, view, R.layout.fragment_studio_acne);
  }
}
