/*
 * Binds the fragment_studio_defocus layout, exposing fifteen views as final fields. These include
 * component views from the easyfoto packages, two RatioRelativeLayouts, two RecyclerViews, a
 * FrameLayout, an ImageView, an XSeekBar and an XSeekBubbleView. Besides views, it carries one
 * variable, a Fragment, read through getFragment and written through the abstract setFragment that
 * the concrete subclass implements. The inflate and bindView routes pass the layout id to
 * ViewDataBinding, which creates that subclass. Component-less overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekBubbleView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.MagnifyComponent;
import com.telriren.easyfoto.component.AutoManualComponent;
import com.telriren.easyfoto.component.AutoManualPanelComponent;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.component.PaintSelectComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;

public abstract class StudioDefocusBinding extends ViewDataBinding {
  @NonNull
  public final AutoManualComponent autoManual;

  @NonNull
  public final AutoManualPanelComponent autoManualPanel;

  @NonNull
  public final ConfirmCancelComponent confirmCancel;

  @NonNull
  public final ContrastComponent contrast;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MagnifyComponent magnify;

  @NonNull
  public final RatioRelativeLayout topRatioLayout;

  @NonNull
  public final RatioRelativeLayout bottomRatioLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final UndoRedoComponent undoRedo;

  @NonNull
  public final XSeekBubbleView seekBubble;

  @NonNull
  public final XSeekBar seekBar;

  @NonNull
  public final PaintSelectComponent paintSelect;

  @Bindable
  protected Fragment fragment;

  /**
   * The fifteen views map onto fields by position. topRatioLayout and bottomRatioLayout share a
   * type, as do recyclerView and secondRecyclerView, so swapping either pair would compile and
   * silently exchange them.
   */
  protected StudioDefocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoManualComponent autoManual, AutoManualPanelComponent autoManualPanel,
      ConfirmCancelComponent confirmCancel, ContrastComponent contrast, FrameLayout frame,
      ImageView image, MagnifyComponent magnify, RatioRelativeLayout topRatioLayout,
      RatioRelativeLayout bottomRatioLayout, RecyclerView recyclerView,
      RecyclerView secondRecyclerView, UndoRedoComponent undoRedo, XSeekBubbleView seekBubble,
      XSeekBar seekBar, PaintSelectComponent paintSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoManual = autoManual;
    this.autoManualPanel = autoManualPanel;
    this.confirmCancel = confirmCancel;
    this.contrast = contrast;
    this.frame = frame;
    this.image = image;
    this.magnify = magnify;
    this.topRatioLayout = topRatioLayout;
    this.bottomRatioLayout = bottomRatioLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.undoRedo = undoRedo;
    this.seekBubble = seekBubble;
    this.seekBar = seekBar;
    this.paintSelect = paintSelect;
  }

  /**
   * This returns the stored reference as it is, and returns null before any assignment.
   */
  @Nullable
  public Fragment getFragment() {
    return fragment;
  }

  /**
   * This method is abstract here, so the concrete subclass that ViewDataBinding instantiates
   * provides its body. getFragment reads only the field, so it reflects a call here only if that
   * body assigns the field.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @NonNull
  public static StudioDefocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioDefocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new tree is
    // added to it.
    return ViewDataBinding.<StudioDefocusBinding>inflateInternal(inflater, R.layout.fragment_studio_defocus, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static StudioDefocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioDefocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the caller decides where the root goes and when the fragment variable
    // is set.
    return ViewDataBinding.<StudioDefocusBinding>inflateInternal(inflater, R.layout.fragment_studio_defocus, null, false, bindingComponent);
  }

  public static StudioDefocusBinding bindView(@NonNull View view) {
    // This forwards with the default component, the same one the inflate overloads use.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudioDefocusBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because bind builds the binding class registered for fragment_studio_defocus.
    return (StudioDefocusBinding) bind(bindingComponent, view, R.layout.fragment_studio_defocus);
  }
}
