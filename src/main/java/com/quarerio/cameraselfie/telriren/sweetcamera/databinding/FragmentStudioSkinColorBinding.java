/*
 * Binds the fragment_studio_skin_color layout: a contrast component, a frame layout, a recycler
 * view, a seek bar with its bubble view, and a bindable Fragment variable. Views come from
 * inflate, which builds them from the layout id, or from bindView, which wraps an existing
 * hierarchy. The Fragment is set through an abstract setter that a concrete subclass implements,
 * and read back with getFragment.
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
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekBubbleView;
import com.telriren.easyfoto.component.ContrastComponent;

public abstract class FragmentStudioSkinColorBinding extends ViewDataBinding {
  @NonNull
  public final ContrastComponent contrast;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  /**
   * seekBubble and seekBar are separate views held side by side. Nothing in this class links them.
   */
  @NonNull
  public final XSeekBubbleView seekBubble;

  @NonNull
  public final XSeekBar seekBar;

  @Bindable
  protected Fragment fragment;

  /**
   * The view parameters after _localFieldCount are stored in this order, with seekBubble before
   * seekBar.
   */
  protected FragmentStudioSkinColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContrastComponent contrast, FrameLayout container, RecyclerView list,
      XSeekBubbleView seekBubble, XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contrast = contrast;
    this.container = container;
    this.list = list;
    this.seekBubble = seekBubble;
    this.seekBar = seekBar;
  }

  /**
   * Abstract and accepts null. Until an implementation stores a value, getFragment returns null.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return fragment;
  }

  @NonNull
  public static FragmentStudioSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioSkinColorBinding>inflateInternal(inflater, R.layout.fragment_studio_skin_color, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioSkinColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller attaches getRoot() itself, with no
    // layout parameters from a parent.
    return ViewDataBinding.<FragmentStudioSkinColorBinding>inflateInternal(inflater, R.layout.fragment_studio_skin_color, null, false, component);
  }

  public static FragmentStudioSkinColorBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioSkinColorBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Uses the given component instead of the default one. bindView(View) routes here with
    // DataBindingUtil.getDefaultComponent().
    return (FragmentStudioSkinColorBinding)bind(component, view, R.layout.fragment_studio_skin_color);
  }
}
