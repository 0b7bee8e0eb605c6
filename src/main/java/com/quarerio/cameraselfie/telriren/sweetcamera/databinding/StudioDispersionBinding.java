/*
 * Gives typed access to the views of R.layout.fragment_studio_dispersion and carries one bindable
 * Fragment. The views include a ContrastComponent, a FrameLayout, a RatioRelativeLayout, an
 * XSeekBar with an XSeekBubbleView, and two plain divider views. Callers get an instance by
 * inflating the layout or by binding an existing root view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. The Fragment is
 * stored through setFragment, which a subclass implements, and read back through getFragment.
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

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekBubbleView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.component.ContrastComponent;

public abstract class StudioDispersionBinding extends ViewDataBinding {
  /**
   * The view fields are final and are each set once in the constructor from the parameter of the
   * same name.
   */
  @NonNull
  public final ContrastComponent contrastComponent;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  /**
   * topDivider and bottomDivider are both plain View, so only the order of the constructor
   * arguments keeps each name on the intended view.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final XSeekBubbleView seekBubble;

  @NonNull
  public final XSeekBar seekBar;

  @Bindable
  protected Fragment mFragment;

  /**
   * A subclass passes in the views it found under the root. The parameters are positional, so any
   * reordering must match that call.
   */
  protected StudioDispersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContrastComponent contrastComponent, FrameLayout container, RatioRelativeLayout ratioLayout,
      View topDivider, View bottomDivider, XSeekBubbleView seekBubble, XSeekBar seekBar) {
    // ViewDataBinding is initialised with the component, root and local field count before the
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastComponent = contrastComponent;
    this.container = container;
    this.ratioLayout = ratioLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.seekBubble = seekBubble;
    this.seekBar = seekBar;
  }

  /**
   * The method is abstract, so storing the Fragment in mFragment and applying it to the layout is
   * up to the implementing subclass.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static StudioDispersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioDispersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A true attachToParent adds the inflated root to parent. A false one uses parent only for
    // layout params.
    return ViewDataBinding.<StudioDispersionBinding>inflateInternal(inflater, R.layout.fragment_studio_dispersion, parent, attachToParent, component);
  }

  @NonNull
  public static StudioDispersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioDispersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root detached and without container layout params.
    return ViewDataBinding.<StudioDispersionBinding>inflateInternal(inflater, R.layout.fragment_studio_dispersion, null, false, component);
  }

  public static StudioDispersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudioDispersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this view and R.layout.fragment_studio_dispersion
    // is a StudioDispersionBinding.
    return (StudioDispersionBinding)bind(component, view, R.layout.fragment_studio_dispersion);
  }
}
