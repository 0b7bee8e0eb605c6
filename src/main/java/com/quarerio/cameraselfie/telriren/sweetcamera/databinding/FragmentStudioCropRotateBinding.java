package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.VernierView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.function.composition.CompositionView;

/**
 * The binding of fragment_studio_crop_rotate under the name its callers use: the views of StudioCropRotateFragmentBinding, and under the
 * names of their ids the same views again, plus the views StudioCropRotateFragmentBinding does not hold.
 */
public abstract class FragmentStudioCropRotateBinding extends StudioCropRotateFragmentBinding {
  @NonNull
  public final CompositionView composition;

  @NonNull
  public final TextView tvRotateReset;

  protected FragmentStudioCropRotateBinding(Object _bindingComponent, View _root, int _localFieldCount, CompositionView compositionView, FrameLayout topFrame, FrameLayout bottomFrame, RecyclerView cropList, TextView titleText, VernierView vernierView) {
    super(_bindingComponent, _root, _localFieldCount, compositionView, topFrame, bottomFrame, cropList, titleText, vernierView);
    this.composition = compositionView;
    this.tvRotateReset = titleText;
  }

  @NonNull
  public static FragmentStudioCropRotateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioCropRotateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioCropRotateBinding>inflateInternal(inflater, R.layout.fragment_studio_crop_rotate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioCropRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioCropRotateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioCropRotateBinding>inflateInternal(inflater, R.layout.fragment_studio_crop_rotate, null, false, component);
  }

  public static FragmentStudioCropRotateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioCropRotateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_studio_crop_rotate layout.
    return (FragmentStudioCropRotateBinding)bind(component, view, R.layout.fragment_studio_crop_rotate);
  }
}
