/*
 * Binds one item of the item_defocus layout: a circular avatar, a circular download-progress view,
 * lock and check icons, the item container and an auto-fitting name label. Callers build it
 * through the static inflate overloads or attach it to an already inflated root through bind. The
 * component-free overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which delegate to ViewDataBinding with R.layout.item_defocus. The binding declares no variables,
 * so whoever holds it sets visibility, progress and text on the exposed views directly.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleDownloadProgressView;
import com.elrovio.widget.CircleImageView;

public abstract class DefocusItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleDownloadProgressView downloadProgress;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final AutoFitTextView nameText;

  /**
   * The order of the parameters is the order in which the views are stored. A subclass that calls
   * this constructor must pass them in the same positions, because the two ImageView parameters,
   * lockIcon and checkIcon, have the same type and the compiler cannot catch a swap.
   */
  protected DefocusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, CircleDownloadProgressView downloadProgress, ImageView lockIcon,
      ImageView checkIcon, RelativeLayout itemContainer, AutoFitTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.downloadProgress = downloadProgress;
    this.lockIcon = lockIcon;
    this.checkIcon = checkIcon;
    this.itemContainer = itemContainer;
    this.nameText = nameText;
  }

  @NonNull
  public static DefocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false is the usual choice inside a list adapter, where the list adds the item
    // view itself. With true, root receives the inflated item immediately.
    return ViewDataBinding.<DefocusItemBinding>inflateInternal(inflater, R.layout.item_defocus, root, attachToRoot, component);
  }

  @NonNull
  public static DefocusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the item's root view gets default layout params once it is added to a
    // container later.
    return ViewDataBinding.<DefocusItemBinding>inflateInternal(inflater, R.layout.item_defocus, null, false, component);
  }

  public static DefocusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefocusItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view under R.layout.item_defocus and casts it to this
    // type, so pass the root of an item_defocus layout.
    return (DefocusItemBinding)bind(component, view, R.layout.item_defocus);
  }
}
