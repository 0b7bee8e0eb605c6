/*
 * Gives typed access to the views of R.layout.fragment_filter_search, including an EditText, a
 * SearchRecyclerView, a TagFlowLayout, a RoundFrameLayout and a LinearLayout. The class declares
 * no bindable variables, so callers work with these views directly. An instance is created either
 * by inflating the layout or by binding a root view that is already inflated. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that accept one. All view fields are final and are assigned once in the constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search.SearchRecyclerView;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search.TagFlowLayout;

public abstract class FilterSearchBinding extends ViewDataBinding {
  /**
   * Each field receives the constructor parameter of the same name. Because titleText and
   * clearText are both TextView, the argument order alone decides which view each name holds.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IconFrontView backIcon;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final EditText searchEdit;

  /**
   * roundContainer, searchList, tagLayout and hintLayout are each set once here and never
   * reassigned, so any code that moves these views in the tree still sees them through the same
   * fields.
   */
  @NonNull
  public final RoundFrameLayout roundContainer;

  @NonNull
  public final SearchRecyclerView searchList;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final LinearLayout hintLayout;

  /**
   * A subclass supplies the views it found under the root. Reordering these parameters without
   * changing that caller would silently swap same-typed views.
   */
  protected FilterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout rootLayout, IconFrontView backIcon, TextView clearText,
      EditText searchEdit, RoundFrameLayout roundContainer, SearchRecyclerView searchList,
      TagFlowLayout tagLayout, LinearLayout hintLayout) {
    // The superclass is initialised before the view fields are written, so the binding is tied to
    // its root first.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.clearText = clearText;
    this.searchEdit = searchEdit;
    this.roundContainer = roundContainer;
    this.searchList = searchList;
    this.tagLayout = tagLayout;
    this.hintLayout = hintLayout;
  }

  @NonNull
  public static FilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was set with DataBindingUtil.setDefaultComponent,
    // and that null is passed on as is.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is true, the inflated root becomes a child of parent. Otherwise, parent is
    // used only for layout params.
    return ViewDataBinding.<FilterSearchBinding>inflateInternal(inflater, R.layout.fragment_filter_search, parent, attachToParent, component);
  }

  @NonNull
  public static FilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return ViewDataBinding.<FilterSearchBinding>inflateInternal(inflater, R.layout.fragment_filter_search, null, false, component);
  }

  public static FilterSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up or creates the binding for this view and layout id, and the cast
    // expects it to be a FilterSearchBinding.
    return (FilterSearchBinding)bind(component, view, R.layout.fragment_filter_search);
  }
}
