/*
 * Wraps the item_big_photo layout, exposing its filter image view and the RelativeLayout around it
 * as final fields. The inflate methods create the views and bind wraps an existing tree; every
 * path goes through ViewDataBinding, which calls the constructor with the resolved children.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.filters.widget.gesturewidget.RealtimeFilterImageView;

public abstract class ItemBigPhotoBinding extends ViewDataBinding {
  @NonNull
  public final RealtimeFilterImageView bigPhoto;

  @NonNull
  public final RelativeLayout photoContainer;

  /**
   * Each view is assigned once; the final fields cannot be repointed later.
   */
  protected ItemBigPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RealtimeFilterImageView bigPhoto, RelativeLayout photoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigPhoto = bigPhoto;
    this.photoContainer = photoContainer;
  }

  @NonNull
  public static ItemBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBigPhotoBinding>inflateInternal(inflater, R.layout.item_big_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBigPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBigPhotoBinding>inflateInternal(inflater, R.layout.item_big_photo, null, false, component);
  }

  /**
   * Expects the root of an item_big_photo tree; the default component is filled in.
   */
  public static ItemBigPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBigPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result, typed as ViewDataBinding, to this class.
    return (ItemBigPhotoBinding)bind(component, view, R.layout.item_big_photo);
  }
}
