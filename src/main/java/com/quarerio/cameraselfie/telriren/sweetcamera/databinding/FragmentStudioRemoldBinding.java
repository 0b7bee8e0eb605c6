/*
 * Exposes views of the fragment_studio_remold layout and a bindable Fragment. The protected
 * constructor is called by the concrete subclass that ViewDataBinding builds for the static
 * inflate and bind methods. It stores the eight passed views, gives three of them second names,
 * and looks up contrast and lineSelect by id within _root. The Fragment is read through
 * getFragment and set through the abstract setFragment, whose body the subclass supplies.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.LineSelectView;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.component.ContrastComponent;

public abstract class FragmentStudioRemoldBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ContrastComponent contrastComponent;

  @NonNull
  public final LineSelectView lineSelectView;

  /**
   * No constructor assigns it, so getFragment returns null right after inflate or bind until a
   * value is stored.
   */
  @Bindable
  protected Fragment mFragment;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XSeekBar seekBar;

  @NonNull
  public final XSeekTextView seekText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.RelativeLayout llContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTab;

  @NonNull
  public final com.elrovio.widget.XSeekBar xsbAuto;

  /**
   * Typed View and found by id, separately from contrastComponent. It is that object only if
   * R.id.contrast names it, and null when no view under _root has the id. lineSelect stands to
   * lineSelectView the same way.
   */
  @NonNull
  public final android.view.View contrast;

  @NonNull
  public final android.view.View lineSelect;

  /**
   * bottomLayout and contentLayout are both RelativeLayout, so swapping them compiles but binds
   * the wrong views, and llContainer would follow the wrong one.
   */
  protected FragmentStudioRemoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContrastComponent contrastComponent, RatioRelativeLayout ratioLayout,
      RelativeLayout contentLayout, LineSelectView lineSelectView, RelativeLayout bottomLayout,
      RecyclerView recyclerView, XSeekBar seekBar, XSeekTextView seekText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.contrastComponent = contrastComponent;
    this.lineSelectView = lineSelectView;
    this.ratioLayout = ratioLayout;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.seekText = seekText;
    // llContainer, rvTab and xsbAuto take the objects of bottomLayout, recyclerView and seekBar,
    // so nothing new is created.
    this.llContainer = bottomLayout;
    this.rvTab = recyclerView;
    this.xsbAuto = seekBar;
    // Looked up once here. A view added to _root later is not picked up, and a missing id leaves
    // the field null.
    this.contrast = _root.findViewById(R.id.contrast);
    this.lineSelect = _root.findViewById(R.id.line_select);
  }

  @Nullable
  public Fragment getFragment() {
    // Returns the field as stored, null included.
    return mFragment;
  }

  /**
   * Abstract, so the concrete subclass decides what storing the Fragment does.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @NonNull
  public static FragmentStudioRemoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioRemoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioRemoldBinding>inflateInternal(inflater, R.layout.fragment_studio_remold, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioRemoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, and the caller adds getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioRemoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioRemoldBinding>inflateInternal(inflater, R.layout.fragment_studio_remold, null, false, component);
  }

  public static FragmentStudioRemoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioRemoldBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if ViewDataBinding.bind returns a binding of another type.
    return (FragmentStudioRemoldBinding)bind(component, view, R.layout.fragment_studio_remold);
  }
}
