/*
 * Gives typed access to the views of the dialog_common_b layout: two images, a video player view,
 * a ratio container, a button row, and confirm and cancel buttons. It also carries one bindable
 * model, an ImageDialog.Builder. The concrete subclass supplies setModel and so decides how a new
 * builder reaches the views, while getModel reads back the stored field. Instances come from the
 * static factories, which inflate the layout or wrap an existing view, each defaulting the
 * component when none is given.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressTextView;
import com.elrovio.widget.RatioConnerRelativeLayout;
import com.elrovio.widget.VideoPlayView;

public abstract class DialogCommonBBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final VideoPlayView videoView;

  @NonNull
  public final RatioConnerRelativeLayout ratioContainer;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final PressTextView confirmButton;

  @NonNull
  public final PressTextView cancelButton;

  @Bindable
  protected com.elrovio.widget.dialog.pager.ImageDialog.Builder model;

  /**
   * Views are assigned positionally; leftImage and rightImage, and also confirmButton and
   * cancelButton, share types, so a swap in the caller's argument order would compile and bind the
   * wrong views.
   */
  protected DialogCommonBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, VideoPlayView videoView,
      RatioConnerRelativeLayout ratioContainer, RelativeLayout buttonContainer,
      PressTextView confirmButton, PressTextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.videoView = videoView;
    this.ratioContainer = ratioContainer;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  /**
   * Abstract: the subclass provides the body, including what storing a new builder does to the
   * views; null is an accepted value per the annotation.
   */
  public abstract void setModel(
      @Nullable com.elrovio.widget.dialog.pager.ImageDialog.Builder model);

  @Nullable
  public com.elrovio.widget.dialog.pager.ImageDialog.Builder getModel() {
    // Returns the field as last stored, or null when nothing has been stored yet, since an object
    // field starts out null.
    return model;
  }

  @NonNull
  public static DialogCommonBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBBinding>inflateInternal(inflater, R.layout.dialog_common_b, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBBinding>inflateInternal(inflater, R.layout.dialog_common_b, null, false, component);
  }

  public static DialogCommonBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCommonBBinding)bind(component, view, R.layout.dialog_common_b);
  }
}
