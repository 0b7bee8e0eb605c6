/*
 * Gives typed access to five views of the fragment_studio_auto layout and holds a bindable
 * Fragment property. The views are a ContrastComponent, a FrameLayout container, a
 * RatioRelativeLayout, an XSeekBubbleView and an XSeekBar, each stored once by the constructor.
 * The Fragment is written through the abstract setFragment, so a concrete subclass controls how it
 * is stored and used, and getFragment returns the shared protected field. The static factories
 * inflate or bind the layout through the androidx data binding base class.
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

public abstract class FragmentStudioAutoBinding extends ViewDataBinding {
  @NonNull
  public final ContrastComponent contrastComponent;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final XSeekBubbleView seekBubble;

  @NonNull
  public final XSeekBar seekBar;

  /**
   * Protected so the subclass setter can write it; it is null until assigned, which is what
   * getFragment returns in the meantime.
   */
  @Bindable
  protected Fragment fragment;

  /**
   * Stores only the views; the fragment field is left untouched here and stays null.
   */
  protected FragmentStudioAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContrastComponent contrastComponent, FrameLayout container, RatioRelativeLayout ratioLayout,
      XSeekBubbleView seekBubble, XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastComponent = contrastComponent;
    this.container = container;
    this.ratioLayout = ratioLayout;
    this.seekBubble = seekBubble;
    this.seekBar = seekBar;
  }

  public abstract void setFragment(@Nullable Fragment fragment);

  @Nullable
  public Fragment getFragment() {
    return fragment;
  }

  @NonNull
  public static FragmentStudioAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null, and defers to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentStudioAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioAutoBinding>inflateInternal(inflater, R.layout.fragment_studio_auto, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentStudioAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root view comes back unattached and without parent
    // layout params.
    return ViewDataBinding.<FragmentStudioAutoBinding>inflateInternal(inflater, R.layout.fragment_studio_auto, null, false, component);
  }

  public static FragmentStudioAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentStudioAutoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class bind result to this type so the typed fields and fragment accessors
    // can be reached.
    return (FragmentStudioAutoBinding)bind(component, view, R.layout.fragment_studio_auto);
  }
}
