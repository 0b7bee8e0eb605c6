/*
 * Holds seven views of the item_makeup_item layout: three ImageViews, a CircleImageView, a
 * ForeverRotateView, a RelativeLayout and a TextView. Callers get the binding either by inflating
 * the layout through inflate or by wrapping an existing tree through bindView. Both routes pass
 * the layout id to ViewDataBinding, which creates the concrete subclass. Overloads lacking a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;
import com.elrovio.widget.ForeverRotateView;

public abstract class MakeupItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ForeverRotateView rotateView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  /**
   * The seven arguments map onto final fields by position. Swapping two of the same type, such as
   * firstImage and secondImage, would compile and quietly exchange the two fields.
   */
  protected MakeupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, CircleImageView avatar,
      ForeverRotateView rotateView, ImageView iconImage, RelativeLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.avatar = avatar;
    this.rotateView = rotateView;
    this.iconImage = iconImage;
    this.container = container;
    this.label = label;
  }

  @NonNull
  public static MakeupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MakeupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the root view is added to root; with false, root only shapes its
    // layout parameters.
    return ViewDataBinding.<MakeupItemBinding>inflateInternal(inflater, R.layout.item_makeup_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MakeupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MakeupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent, so the root element's layout parameters from item_makeup_item are not
    // resolved until the view is attached.
    return ViewDataBinding.<MakeupItemBinding>inflateInternal(inflater, R.layout.item_makeup_item, null, false, bindingComponent);
  }

  public static MakeupItemBinding bindView(@NonNull View view) {
    // This forwards with the default component, the same one the inflate overloads use.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MakeupItemBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because bind creates the binding class registered for item_makeup_item.
    return (MakeupItemBinding) bind(bindingComponent, view, R.layout.item_makeup_item);
  }
}
