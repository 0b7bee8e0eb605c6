/*
 * Gives typed access to three views of the item_ee_filter layout (a circular image, a text label
 * and an image) and supplies inflate and bind factories that all resolve to that layout. The
 * shorter overloads forward to the deprecated ones with DataBindingUtil's default component, so
 * each route names the layout in one place only.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;

public abstract class EeFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Stores the three views exactly as given; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected EeFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView nameText, ImageView checkIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.checkIcon = checkIcon;
  }

  @NonNull
  public static EeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root at once; when false, root only
    // supplies its layout parameters.
    return ViewDataBinding.<EeFilterItemBinding>inflateInternal(inflater, R.layout.item_ee_filter, root, attachToRoot, component);
  }

  @NonNull
  public static EeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters on the XML root take effect only once the view
    // is attached.
    return ViewDataBinding.<EeFilterItemBinding>inflateInternal(inflater, R.layout.item_ee_filter, null, false, component);
  }

  public static EeFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EeFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_ee_filter; the library's result is cast to this
    // type.
    return (EeFilterItemBinding)bind(component, view, R.layout.item_ee_filter);
  }
}
