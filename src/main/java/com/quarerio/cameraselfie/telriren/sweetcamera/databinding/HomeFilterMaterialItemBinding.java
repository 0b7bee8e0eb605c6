/*
 * Gives typed access to the eight views of one home filter material item, such as its icon, badge,
 * title, name and the plain views used as divider, selection mark and background. Callers inflate
 * the layout to get a new binding, or call bind on a view tree already inflated from it. Each
 * shorthand overload fills in DataBindingUtil's default component and forwards to the overload
 * that takes a component. This keeps the layout id in exactly two places: inflateInternal and the
 * inherited bind.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.widget.AutoFitTextView;

public abstract class HomeFilterMaterialItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView materialIcon;

  @NonNull
  public final ImageView materialBadge;

  @NonNull
  public final LinearLayout materialContainer;

  @NonNull
  public final StrokeTextView materialTitle;

  @NonNull
  public final AutoFitTextView materialName;

  @NonNull
  public final View materialDivider;

  @NonNull
  public final View materialSelectedMark;

  @NonNull
  public final View materialBackground;

  /**
   * The parameter order is the contract with the concrete subclass, which passes the views in this
   * order after finding them in the layout. Each field is final, so a binding stays tied to a
   * single view tree.
   */
  protected HomeFilterMaterialItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView materialIcon, ImageView materialBadge,
      LinearLayout materialContainer, StrokeTextView materialTitle, AutoFitTextView materialName,
      View materialDivider, View materialSelectedMark, View materialBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialIcon = materialIcon;
    this.materialBadge = materialBadge;
    this.materialContainer = materialContainer;
    this.materialTitle = materialTitle;
    this.materialName = materialName;
    this.materialDivider = materialDivider;
    this.materialSelectedMark = materialSelectedMark;
    this.materialBackground = materialBackground;
  }

  @NonNull
  public static HomeFilterMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFilterMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Loads item_home_filter_material2. With attachToRoot false, the caller must add the returned
    // root to a parent itself, as RecyclerView adapters do.
    return ViewDataBinding.<HomeFilterMaterialItemBinding>inflateInternal(inflater, R.layout.item_home_filter_material2, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFilterMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFilterMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root's layout params come only from the layout itself.
    return ViewDataBinding.<HomeFilterMaterialItemBinding>inflateInternal(inflater, R.layout.item_home_filter_material2, null, false, component);
  }

  public static HomeFilterMaterialItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFilterMaterialItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of a tree from item_home_filter_material2 for the cast
    // result to describe its views.
    return (HomeFilterMaterialItemBinding)bind(component, view, R.layout.item_home_filter_material2);
  }
}
