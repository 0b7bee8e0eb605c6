/*
 * Gives direct access to the two views of the item_album_photo layout: a GestureImageView and the
 * RelativeLayout that holds it. Callers get an instance only through the static inflate and bind
 * methods. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads, which hand R.layout.item_album_photo to ViewDataBinding. The class
 * is abstract, so a subclass supplies the found views through the protected constructor.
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
import com.telriren.filters.widget.gesturewidget.GestureImageView;

public abstract class AlbumPhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final GestureImageView photoImage;

  @NonNull
  public final RelativeLayout photoContainer;

  /**
   * _localFieldCount is passed to the superclass unchanged. Both view fields are final, so they
   * refer to the same views for the life of the binding.
   */
  protected AlbumPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GestureImageView photoImage, RelativeLayout photoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImage = photoImage;
    this.photoContainer = photoContainer;
  }

  @NonNull
  public static AlbumPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root. If it is false, root only
    // provides layout params and the caller must add the view itself.
    return ViewDataBinding.<AlbumPhotoItemBinding>inflateInternal(inflater, R.layout.item_album_photo, root, attachToRoot, component);
  }

  @NonNull
  public static AlbumPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view has no parent layout params until the caller
    // adds it to a container.
    return ViewDataBinding.<AlbumPhotoItemBinding>inflateInternal(inflater, R.layout.item_album_photo, null, false, component);
  }

  public static AlbumPhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumPhotoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_album_photo layout id, so the view passed in is expected to
    // be the root of that layout.
    return (AlbumPhotoItemBinding)bind(component, view, R.layout.item_album_photo);
  }
}
