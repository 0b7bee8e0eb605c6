/*
 * Wraps the four views of a movie flare item, namely an icon, a thumbnail, a frame container and a
 * label, in final typed fields. Instances come either from the inflate overloads, which build a
 * new tree from item_movie_flare, or from bind, which attaches to a tree that already exists.
 * Every shorthand overload adds DataBindingUtil's default component and forwards, so all creation
 * paths share one layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressStrokeTextView;

public abstract class MovieFlareItemBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView flareIcon;

  @NonNull
  public final ImageView flareThumbnail;

  @NonNull
  public final FrameLayout flareContainer;

  @NonNull
  public final PressStrokeTextView flareLabel;

  /**
   * Stores the views a concrete subclass found in the layout; because they are final, each binding
   * belongs to a single inflated item.
   */
  protected MovieFlareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView flareIcon, ImageView flareThumbnail, FrameLayout flareContainer,
      PressStrokeTextView flareLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flareIcon = flareIcon;
    this.flareThumbnail = flareThumbnail;
    this.flareContainer = flareContainer;
    this.flareLabel = flareLabel;
  }

  @NonNull
  public static MovieFlareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, leaving the layout id in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieFlareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false returns a detached root whose layout params come from root, which list
    // adapters need.
    return ViewDataBinding.<MovieFlareItemBinding>inflateInternal(inflater, R.layout.item_movie_flare, root, attachToRoot, component);
  }

  @NonNull
  public static MovieFlareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieFlareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root params are not resolved against any container.
    return ViewDataBinding.<MovieFlareItemBinding>inflateInternal(inflater, R.layout.item_movie_flare, null, false, component);
  }

  public static MovieFlareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MovieFlareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library creates the binding from the layout id, and the cast narrows it to this class.
    return (MovieFlareItemBinding)bind(component, view, R.layout.item_movie_flare);
  }
}
