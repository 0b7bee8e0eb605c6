/*
 * Exposes the four views of the layout_color_pick layout: a color item, a fading-edge list, a
 * frame container and a close icon. The color item is also reachable as civ. Static factories
 * inflate the layout or bind a view that is already inflated. The overloads without a component
 * forward DataBindingUtil's default one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.telriren.easyfoto.doodle.ColorItemView;
import com.telriren.easyfoto.doodle.FadingEdgeRecycleView;

public abstract class LayoutColorPickBinding extends ViewDataBinding {
  @NonNull
  public final ColorItemView colorPicker;

  @NonNull
  public final FadingEdgeRecycleView colorList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final IconFrontView closeIcon;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final ColorItemView civ;

  /**
   * Stores the views in parameter order, then gives the color item its second name.
   */
  protected LayoutColorPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorItemView colorPicker, FadingEdgeRecycleView colorList, FrameLayout container,
      IconFrontView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPicker = colorPicker;
    this.colorList = colorList;
    this.container = container;
    this.closeIcon = closeIcon;
    // civ and colorPicker refer to the same ColorItemView, so state set through one is visible
    // through the other.
    this.civ = colorPicker;
  }

  @NonNull
  public static LayoutColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing attachToRoot true adds the inflated picker to root, while false leaves it detached
    // with root's layout parameters.
    return ViewDataBinding.<LayoutColorPickBinding>inflateInternal(inflater, R.layout.layout_color_pick, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so nothing is attached and no layout parameters are inherited.
    return ViewDataBinding.<LayoutColorPickBinding>inflateInternal(inflater, R.layout.layout_color_pick, null, false, bindingComponent);
  }

  public static LayoutColorPickBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutColorPickBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Takes an existing picker view, which must be the root of layout_color_pick.
    return (LayoutColorPickBinding) bind(bindingComponent, view, R.layout.layout_color_pick);
  }
}
