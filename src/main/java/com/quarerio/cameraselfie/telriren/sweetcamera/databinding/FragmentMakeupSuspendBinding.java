/*
 * Gives typed access to four views of the fragment_makeup_suspend layout: a FrameLayout container,
 * a CameraContractImageView, a TextView label and an XSeekBar. Every static factory resolves to an
 * androidx data binding base-class call that carries this layout's id. That call either inflates a
 * new tree or binds one that already exists. The constructor copies the views into final fields,
 * which stay fixed afterwards.
 */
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

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.widget.CameraContractImageView;
import com.elrovio.widget.XSeekBar;

public abstract class FragmentMakeupSuspendBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CameraContractImageView contractImage;

  @NonNull
  public final TextView label;

  @NonNull
  public final XSeekBar seekBar;

  /**
   * The view parameters after the three base-class values follow the field order, and those three
   * values go straight to the ViewDataBinding constructor.
   */
  protected FragmentMakeupSuspendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, CameraContractImageView contractImage,
      TextView label, XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contractImage = contractImage;
    this.label = label;
    this.seekBar = seekBar;
  }

  @NonNull
  public static FragmentMakeupSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentMakeupSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root as the parent for layout params when it is given, and adds the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentMakeupSuspendBinding>inflateInternal(inflater, R.layout.fragment_makeup_suspend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMakeupSuspendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentMakeupSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the same layout as the other factories but always detached, with a null parent and
    // no attaching.
    return ViewDataBinding.<FragmentMakeupSuspendBinding>inflateInternal(inflater, R.layout.fragment_makeup_suspend, null, false, component);
  }

  public static FragmentMakeupSuspendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentMakeupSuspendBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating one; the cast narrows the base-class result
    // to this type.
    return (FragmentMakeupSuspendBinding)bind(component, view, R.layout.fragment_makeup_suspend);
  }
}
