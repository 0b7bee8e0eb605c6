/*
 * Gives typed access to the views of R.layout.fragment_ar_search, among them an EditText, a
 * ProgressBar, a SmartRefreshLayout, two RecyclerViews and five plain divider views. The class
 * declares no bindable variables, so it only exposes views and holds no data of its own. A caller
 * obtains an instance by inflating the layout or by binding an existing root view. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take one. Every view field is final and is assigned exactly once, in the
 * constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.round.RoundRelativeLayout;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.ArSeekComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ArSearchBinding extends ViewDataBinding {
  /**
   * Each field is filled from the constructor parameter of the same name. Because many parameters
   * share a type, only their position in the argument list decides which view a field ends up
   * holding.
   */
  @NonNull
  public final ArSeekComponent arSeekComponent;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final IconFrontView backIcon;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundRelativeLayout roundLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout resultFrame;

  /**
   * historyList and resultList are both RecyclerView. If the caller swapped these two arguments,
   * the code would still compile but each field would hold the other list.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final PressTextView cancelText;

  @NonNull
  public final AutoFitTextView titleText;

  /**
   * divider1 through divider5 all have type View, so their order in the constructor call alone
   * determines which divider each name refers to.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.FrameLayout listContainer;

  /**
   * A subclass calls this constructor with views it has already found under the root. Any change
   * to this parameter list must be matched by that caller, argument for argument.
   */
  protected ArSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArSeekComponent arSeekComponent, EditText searchEditText, FrameLayout frameContainer,
      IconFrontView backIcon, RelativeLayout searchBar, ProgressBar loadingProgress,
      SmartRefreshLayout refreshLayout, RoundRelativeLayout roundLayout,
      RelativeLayout contentLayout, RelativeLayout headerLayout, FrameLayout resultFrame,
      RecyclerView historyList, RecyclerView resultList, PressTextView cancelText,
      AutoFitTextView titleText, View divider1, View divider2, View divider3, View divider4,
      View divider5) {
    // The superclass must be initialised first, so that the binding is tied to its root before the
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.arSeekComponent = arSeekComponent;
    this.searchEditText = searchEditText;
    this.frameContainer = frameContainer;
    this.backIcon = backIcon;
    this.searchBar = searchBar;
    this.loadingProgress = loadingProgress;
    this.refreshLayout = refreshLayout;
    this.roundLayout = roundLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.resultFrame = resultFrame;
    this.historyList = historyList;
    this.resultList = resultList;
    this.cancelText = cancelText;
    this.titleText = titleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    // listContainer and resultFrame end up holding the same FrameLayout object, so anything done
    // through either name acts on one view. If this assignment were pointed elsewhere, the two
    // names would split apart.
    this.listContainer = resultFrame;
  }

  @NonNull
  public static ArSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // only provides layout params.
    return ViewDataBinding.<ArSearchBinding>inflateInternal(inflater, R.layout.fragment_ar_search, parent, attachToParent, component);
  }

  @NonNull
  public static ArSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    // Passing null for parent and false for attach leaves the root detached, without layout params
    // from any container.
    return ViewDataBinding.<ArSearchBinding>inflateInternal(inflater, R.layout.fragment_ar_search, null, false, component);
  }

  public static ArSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for this view and layout id; the cast assumes that binding
    // is an ArSearchBinding.
    return (ArSearchBinding)bind(component, view, R.layout.fragment_ar_search);
  }
}
