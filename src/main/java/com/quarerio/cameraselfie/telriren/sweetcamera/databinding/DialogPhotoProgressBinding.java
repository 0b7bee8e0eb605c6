/*
 * Binds the dialog_photo_progress layout: a LinearLayout, a TextView and two plain Views come
 * through the constructor, and three more views are found by id under the root. Instances are
 * created through the static inflate and bind methods, which hand R.layout.dialog_photo_progress
 * and a component to the data binding library.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class DialogPhotoProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View dynamicProgressView;

  @NonNull
  public final View vProgressBarBg;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.view.View progressFill;

  @NonNull
  public final android.view.View progressTrack;

  /**
   * dynamicProgressView and vProgressBarBg are typed as plain View, so callers can change them
   * only through View methods such as size, visibility or background.
   */
  protected DialogPhotoProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, TextView tvProgress, View dynamicProgressView, View vProgressBarBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvProgress = tvProgress;
    this.dynamicProgressView = dynamicProgressView;
    this.vProgressBarBg = vProgressBarBg;
    // These lookups search from _root, the root handed to the base class, and not from llRoot, so
    // views anywhere under _root are found. Each result is cast to its field's type; an id bound
    // to a view of another class throws a ClassCastException.
    this.messageText = _root.findViewById(R.id.message_text);
    this.progressFill = _root.findViewById(R.id.progress_fill);
    this.progressTrack = _root.findViewById(R.id.progress_track);
  }

  @NonNull
  public static DialogPhotoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhotoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root supplies layout params to the inflated tree; the tree is added to that root
    // only when attachToRoot is true.
    return ViewDataBinding.<DialogPhotoProgressBinding>inflateInternal( inflater, R.layout.dialog_photo_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhotoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhotoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent, for a caller that adds the view to a container later.
    return ViewDataBinding.<DialogPhotoProgressBinding>inflateInternal( inflater, R.layout.dialog_photo_progress, null, false, component);
  }

  public static DialogPhotoProgressBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must come from dialog_photo_progress.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhotoProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The id lookups in the constructor run again for this new binding, over the tree that is
    // passed in.
    return (DialogPhotoProgressBinding)bind(component, view, R.layout.dialog_photo_progress);
  }
}
