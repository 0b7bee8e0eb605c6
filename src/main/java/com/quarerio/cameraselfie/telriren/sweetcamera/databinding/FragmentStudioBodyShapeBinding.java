/*
 * Gives typed access to the views of the fragment_studio_body_shape layout and carries one
 * bindable Fragment variable. Instances come from the static inflate methods, which build the view
 * tree, or from bind, which wraps a view tree that already exists. Both paths end in
 * ViewDataBinding, which resolves the child views and passes them to the protected constructor.
 * The constructor copies each view into a final field, so the references do not change for the
 * binding's lifetime. The Fragment is changed through the abstract setFragment and read back with
 * getFragment.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.ImageTranslateView;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekBubbleView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.component.AutoManualComponent;
import com.telriren.easyfoto.component.AutoManualPanelComponent;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.component.ContrastComponent;
import com.telriren.easyfoto.function.bodyshape.ImageStretchView;

/**
 * Abstract because setFragment has no body here, so callers obtain instances from the inflate and
 * bind factories instead of constructing one.
 */
public abstract class FragmentStudioBodyShapeBinding extends ViewDataBinding {
  @NonNull
  public final AutoManualComponent autoManualComponent;

  @NonNull
  public final AutoManualPanelComponent autoManualPanelComponent;

  @NonNull
  public final ConfirmCancelComponent confirmCancelComponent;

  @NonNull
  public final ContrastComponent contrastComponent;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageTranslateView imageTranslateView;

  @NonNull
  public final RatioRelativeLayout ratioLayoutFirst;

  @NonNull
  public final RatioRelativeLayout ratioLayoutSecond;

  @NonNull
  public final RatioRelativeLayout ratioLayoutThird;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageStretchView imageStretchView;

  @NonNull
  public final PressTextView pressTextView;

  @NonNull
  public final XSeekBubbleView seekBubbleView;

  @NonNull
  public final XSeekBar seekBar;

  @NonNull
  public final XSeekBar secondSeekBar;

  /**
   * Observable variable for the layout; this class never assigns it, so it reads null until
   * setFragment stores a value.
   */
  @Bindable
  protected Fragment fragment;

  protected FragmentStudioBodyShapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoManualComponent autoManualComponent, AutoManualPanelComponent autoManualPanelComponent,
      ConfirmCancelComponent confirmCancelComponent, ContrastComponent contrastComponent,
      FrameLayout container, ImageTranslateView imageTranslateView,
      RatioRelativeLayout ratioLayoutFirst, RatioRelativeLayout ratioLayoutSecond,
      RatioRelativeLayout ratioLayoutThird, RecyclerView recyclerView,
      ImageStretchView imageStretchView, PressTextView pressTextView,
      XSeekBubbleView seekBubbleView, XSeekBar seekBar, XSeekBar secondSeekBar) {
    // _localFieldCount tells the base class how many observable values to track; the view fields
    // below are set only after the base is initialised.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoManualComponent = autoManualComponent;
    this.autoManualPanelComponent = autoManualPanelComponent;
    this.confirmCancelComponent = confirmCancelComponent;
    this.contrastComponent = contrastComponent;
    this.container = container;
    this.imageTranslateView = imageTranslateView;
    this.ratioLayoutFirst = ratioLayoutFirst;
    this.ratioLayoutSecond = ratioLayoutSecond;
    this.ratioLayoutThird = ratioLayoutThird;
    this.recyclerView = recyclerView;
    this.imageStretchView = imageStretchView;
    this.pressTextView = pressTextView;
    this.seekBubbleView = seekBubbleView;
    this.seekBar = seekBar;
    this.secondSeekBar = secondSeekBar;
  }

  /**
   * Accepts null; how the value is stored and when the layout sees it is left to the concrete
   * binding.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return fragment;
  }

  /**
   * Uses the library's default binding component; with attachToRoot false, root only supplies
   * layout parameters and the returned view is not added to it.
   */
  @NonNull
  public static FragmentStudioBodyShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioBodyShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding attached to the
    // new root view.
    return ViewDataBinding.<FragmentStudioBodyShapeBinding>inflateInternal(inflater, R.layout.fragment_studio_body_shape, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioBodyShapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view has no parent layout parameters until a caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioBodyShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioBodyShapeBinding>inflateInternal(inflater, R.layout.fragment_studio_body_shape, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_studio_body_shape instead of inflating a new tree.
   */
  public static FragmentStudioBodyShapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioBodyShapeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudioBodyShapeBinding)bind(component, view, R.layout.fragment_studio_body_shape);
  }
}
