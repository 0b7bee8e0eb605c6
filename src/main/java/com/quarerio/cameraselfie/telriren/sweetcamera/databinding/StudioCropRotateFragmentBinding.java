/*
 * Binds the fragment_studio_crop_rotate layout: six views as final fields, including a
 * CompositionView, a VernierView, a RecyclerView and a TextView, plus a Fragment variable for
 * layout expressions. Inflate and bind factories route to ViewDataBinding with that layout, and
 * the shorter overloads supply DataBindingUtil's default component. The views never change after
 * construction; mFragment starts null and is replaced through the abstract setFragment, while
 * getFragment returns the current value.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.VernierView;
import com.telriren.easyfoto.function.composition.CompositionView;

public abstract class StudioCropRotateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CompositionView compositionView;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final RecyclerView cropList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VernierView vernierView;

  @Bindable
  protected Fragment mFragment;

  /**
   * Stores the six views in parameter order and does not touch mFragment.
   */
  protected StudioCropRotateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CompositionView compositionView, FrameLayout topFrame,
      FrameLayout bottomFrame, RecyclerView cropList, TextView titleText, VernierView vernierView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compositionView = compositionView;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.cropList = cropList;
    this.titleText = titleText;
    this.vernierView = vernierView;
  }

  @Nullable
  public Fragment getFragment() {
    // Returns the field unchanged, so a null result means no fragment has been set, or that null
    // was set.
    return mFragment;
  }

  /**
   * Takes null as well as a fragment; using this setter instead of writing the field lets the
   * binding respond to the change.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @NonNull
  public static StudioCropRotateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioCropRotateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false takes only root's layout parameters.
    return ViewDataBinding.<StudioCropRotateFragmentBinding>inflateInternal(inflater, R.layout.fragment_studio_crop_rotate, root, attachToRoot, component);
  }

  @NonNull
  public static StudioCropRotateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudioCropRotateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML root's layout parameters are not applied until the view
    // is attached.
    return ViewDataBinding.<StudioCropRotateFragmentBinding>inflateInternal(inflater, R.layout.fragment_studio_crop_rotate, null, false, component);
  }

  public static StudioCropRotateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudioCropRotateFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_studio_crop_rotate; the library result is cast
    // to this type.
    return (StudioCropRotateFragmentBinding)bind(component, view, R.layout.fragment_studio_crop_rotate);
  }
}
