/*
 * Binds the fragment_doodle layout, plus one bindable Fragment variable. Its views are a color
 * picker, six frame layouts, icon, image-translate and image views, a line selector, paint/eraser
 * and undo/redo components, a divider view, a recycler view and a view pager. Five further fields
 * repeat some of these references under other names and are assigned in the constructor from the
 * same arguments. The views come from inflate, or from bindView for a hierarchy already inflated
 * from this layout. setFragment is left to a concrete subclass, and getFragment reads back the
 * stored field.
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
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.ImageTranslateView;
import com.elrovio.widget.LineSelectView;
import com.telriren.easyfoto.component.PaintEraserComponent;
import com.telriren.easyfoto.component.UndoRedoComponent;
import com.telriren.easyfoto.doodle.shop.ColorPickerComponent;

public abstract class FragmentDoodleBinding extends ViewDataBinding {
  @NonNull
  public final ColorPickerComponent colorPicker;

  @NonNull
  public final FrameLayout paintContainer;

  @NonNull
  public final FrameLayout undoContainer;

  @NonNull
  public final FrameLayout doodleContainer;

  @NonNull
  public final FrameLayout eraserContainer;

  @NonNull
  public final FrameLayout shopContainer;

  @NonNull
  public final FrameLayout lineContainer;

  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final ImageTranslateView imageTranslate;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LineSelectView lineSelect;

  @NonNull
  public final PaintEraserComponent paintEraser;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final UndoRedoComponent undoRedo;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null on a new binding. Holds the Fragment the layout is bound to once a subclass stores it.
   */
  @Bindable
  protected Fragment fragment;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.telriren.easyfoto.doodle.shop.ColorPickerComponent colorPickView;

  /**
   * flViews is the lineContainer frame layout, not a separate view.
   */
  @NonNull
  public final android.widget.FrameLayout flViews;

  /**
   * promptBarrier is the divider view under a second name.
   */
  @NonNull
  public final android.view.View promptBarrier;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGroup;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpDoodle;

  protected FragmentDoodleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorPickerComponent colorPicker, FrameLayout paintContainer, FrameLayout undoContainer,
      FrameLayout doodleContainer, FrameLayout eraserContainer, FrameLayout shopContainer,
      FrameLayout lineContainer, IconFrontView iconFront, ImageTranslateView imageTranslate,
      ImageView imageView, LineSelectView lineSelect, PaintEraserComponent paintEraser, View divider,
      RecyclerView recycler, UndoRedoComponent undoRedo, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPicker = colorPicker;
    this.paintContainer = paintContainer;
    this.undoContainer = undoContainer;
    this.doodleContainer = doodleContainer;
    this.eraserContainer = eraserContainer;
    this.shopContainer = shopContainer;
    this.lineContainer = lineContainer;
    this.iconFront = iconFront;
    this.imageTranslate = imageTranslate;
    this.imageView = imageView;
    this.lineSelect = lineSelect;
    this.paintEraser = paintEraser;
    this.divider = divider;
    this.recycler = recycler;
    this.undoRedo = undoRedo;
    this.viewPager = viewPager;
    // The alias assignments reuse the constructor arguments, so colorPickView, flViews,
    // promptBarrier, rvGroup and vpDoodle always match colorPicker, lineContainer, divider,
    // recycler and viewPager. Renaming or removing either side means checking every caller of that
    // name.
    this.colorPickView = colorPicker;
    this.flViews = lineContainer;
    this.promptBarrier = divider;
    this.rvGroup = recycler;
    this.vpDoodle = viewPager;
  }

  /**
   * Abstract and accepts null, which drops the fragment reference the binding holds.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return fragment;
  }

  @NonNull
  public static FragmentDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here or in the null-root variant below, and both name
    // R.layout.fragment_doodle, so changing the layout id means editing both.
    return ViewDataBinding.<FragmentDoodleBinding>inflateInternal(inflater, R.layout.fragment_doodle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoodleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDoodleBinding>inflateInternal(inflater, R.layout.fragment_doodle, null, false, component);
  }

  public static FragmentDoodleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDoodleBinding bindView(@NonNull View view, @Nullable Object component) {
    // Binds an existing view without inflating. The cast relies on bind returning a
    // FragmentDoodleBinding for that layout id.
    return (FragmentDoodleBinding)bind(component, view, R.layout.fragment_doodle);
  }
}
