package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.camera.widget.CameraContractImageView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telsatec.fotosweet.sweetselfieplus.androidfoto.XSegmentButtonGroup;

/**
 * The binding of fragment_suspend_beauty_acne under the name its callers use: the views of SuspendBeautyAcneBinding, and under the
 * names of their ids the same views again, plus the views SuspendBeautyAcneBinding does not hold.
 */
public abstract class FragmentSuspendBeautyAcneBinding extends SuspendBeautyAcneBinding {
  @NonNull
  public final XSegmentButtonGroup xsbg;

  protected FragmentSuspendBeautyAcneBinding(Object _bindingComponent, View _root, int _localFieldCount, CameraContractImageView contractImage, XSegmentButtonGroup segmentGroup) {
    super(_bindingComponent, _root, _localFieldCount, contractImage, segmentGroup);
    this.xsbg = segmentGroup;
  }

  @NonNull
  public static FragmentSuspendBeautyAcneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuspendBeautyAcneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspendBeautyAcneBinding>inflateInternal(inflater, R.layout.fragment_suspend_beauty_acne, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuspendBeautyAcneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuspendBeautyAcneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspendBeautyAcneBinding>inflateInternal(inflater, R.layout.fragment_suspend_beauty_acne, null, false, component);
  }

  public static FragmentSuspendBeautyAcneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuspendBeautyAcneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_suspend_beauty_acne layout.
    return (FragmentSuspendBeautyAcneBinding)bind(component, view, R.layout.fragment_suspend_beauty_acne);
  }
}
