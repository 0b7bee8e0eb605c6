/*
 * Binds the item_ar_group layout to five typed view fields: an icon, a selectable image, a plain
 * image, a frame and a bold label. The inflate overloads build a new view tree from that layout,
 * and the bind overloads wrap one already inflated. Overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent() on to the ones that take it.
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
import com.elrovio.widget.BoldTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.SelectImageView;

public abstract class ItemArGroupBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final SelectImageView selectImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final BoldTextView boldText;

  /**
   * Stores the views passed in after the base constructor has recorded the root; the fields are
   * final, so none can be swapped later.
   */
  protected ItemArGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconFront, SelectImageView selectImage, ImageView imageView,
      FrameLayout frameLayout, BoldTextView boldText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFront = iconFront;
    this.selectImage = selectImage;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.boldText = boldText;
  }

  @NonNull
  public static ItemArGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true the new tree is added
    // to it.
    return ViewDataBinding.<ItemArGroupBinding>inflateInternal(inflater, R.layout.item_ar_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree is built detached, with no parent layout parameters.
    return ViewDataBinding.<ItemArGroupBinding>inflateInternal(inflater, R.layout.item_ar_group, null, false, component);
  }

  public static ItemArGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_ar_group layout id selects which binding the base bind builds for view, and the
    // result is narrowed to this type.
    return (ItemArGroupBinding)bind(component, view, R.layout.item_ar_group);
  }
}
