/*
 * Binds the dialog_montage_multiple_face layout: a close button, a cover image, a
 * MakeupMultipleFaceSelectView for picking among faces, and a title. It adds one more reference,
 * iconView, which it finds by id under the root view rather than receiving from the subclass.
 * Dialog code obtains the binding through the static inflate or bind methods. These pass
 * R.layout.dialog_montage_multiple_face to ViewDataBinding with the default component unless a
 * component is given.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.makeup.widget.MakeupMultipleFaceSelectView;

public abstract class MontageMultipleFaceDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MakeupMultipleFaceSelectView faceSelectView;

  @NonNull
  public final TextView titleText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.view.View iconView;

  /**
   * Four views come in as arguments. iconView is not among them, so it is filled in here from
   * _root after the superclass constructor runs.
   */
  protected MontageMultipleFaceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageView coverImage, MakeupMultipleFaceSelectView faceSelectView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.coverImage = coverImage;
    this.faceSelectView = faceSelectView;
    this.titleText = titleText;
    // findViewById searches _root and all its descendants once, at construction. A view with that
    // id added to the tree later does not update this field.
    this.iconView = _root.findViewById(R.id.icon_view);
  }

  @NonNull
  public static MontageMultipleFaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MontageMultipleFaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the dialog content is added to root. If it is false, the caller
    // attaches it, for example through the dialog's own setContentView.
    return ViewDataBinding.<MontageMultipleFaceDialogBinding>inflateInternal(inflater, R.layout.dialog_montage_multiple_face, root, attachToRoot, component);
  }

  @NonNull
  public static MontageMultipleFaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MontageMultipleFaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MontageMultipleFaceDialogBinding>inflateInternal(inflater, R.layout.dialog_montage_multiple_face, null, false, component);
  }

  public static MontageMultipleFaceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MontageMultipleFaceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up this binding for the view by the dialog layout id and casts it, so pass the root of
    // that layout.
    return (MontageMultipleFaceDialogBinding)bind(component, view, R.layout.dialog_montage_multiple_face);
  }
}
