/*
 * Holds direct references to the views of the item_home_filter2_module layout and offers static
 * ways to create a binding for it or attach one. Each inflate overload funnels into
 * inflateInternal with that layout id, and each bind overload funnels into the library's bind, so
 * the id appears in three calls that must agree. A subclass constructor sets the fields once and
 * they never change, so callers reach the views without findViewById.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.IndicatorLineView;
import com.telriren.rolling.InnerRecyclerView;

public abstract class ItemHomeFilter2ModuleBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final IndicatorLineView indicatorLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final InnerRecyclerView innerRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Subclasses pass the views in this fixed order. Swapping two arguments of the same type, such
   * as titleText and subtitleText, still compiles but wires the wrong view to each field.
   */
  protected ItemHomeFilter2ModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView circleImage, IndicatorLineView indicatorLine, ImageView imageView,
      LinearLayout barLayout, InnerRecyclerView innerRecycler, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleImage = circleImage;
    this.indicatorLine = indicatorLine;
    this.imageView = imageView;
    this.barLayout = barLayout;
    this.innerRecycler = innerRecycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ItemHomeFilter2ModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the library's default component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeFilter2ModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false: the inflated view has no parent yet, and by
    // LayoutInflater rules the layout_ attributes on its root are not applied until the caller
    // adds it somewhere.
    return ViewDataBinding.<ItemHomeFilter2ModuleBinding>inflateInternal(inflater, R.layout.item_home_filter2_module, null, false, component);
  }

  @NonNull
  public static ItemHomeFilter2ModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeFilter2ModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with true,
    // the inflated tree is also added to it.
    return ViewDataBinding.<ItemHomeFilter2ModuleBinding>inflateInternal(inflater, R.layout.item_home_filter2_module, root, attachToRoot, component);
  }

  public static ItemHomeFilter2ModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeFilter2ModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast narrows the library's general result and
    // assumes the view came from item_home_filter2_module.
    return (ItemHomeFilter2ModuleBinding)bind(component, view, R.layout.item_home_filter2_module);
  }
}
