/*
 * Holds typed references to an icon, a label and a plain View from item_studio_sub_effect, and
 * offers static inflate and bind entry points for that layout. The plain View is exposed twice, as
 * dividerView and as vPoint, so code using either name reaches the same object. Every factory ends
 * in a library call with the same layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;

public abstract class ItemStudioSubEffectBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View dividerView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.view.View vPoint;

  /**
   * A subclass supplies the three views in this order; the fields are final, so they are fixed for
   * the life of the binding.
   */
  protected ItemStudioSubEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconView, TextView labelText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
    this.dividerView = dividerView;
    // The same object as dividerView: hiding it or changing its look through one name affects the
    // other.
    this.vPoint = dividerView;
  }

  @NonNull
  public static ItemStudioSubEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioSubEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view has no parent and its root layout params are not
    // applied yet.
    return ViewDataBinding.<ItemStudioSubEffectBinding>inflateInternal(inflater, R.layout.item_studio_sub_effect, null, false, component);
  }

  @NonNull
  public static ItemStudioSubEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudioSubEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has effect only when root is non-null; then the tree is added to root during
    // inflation.
    return ViewDataBinding.<ItemStudioSubEffectBinding>inflateInternal(inflater, R.layout.item_studio_sub_effect, root, attachToRoot, component);
  }

  public static ItemStudioSubEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudioSubEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // Turns a view already inflated from this layout into a binding; the cast narrows the
    // library's result.
    return (ItemStudioSubEffectBinding)bind(component, view, R.layout.item_studio_sub_effect);
  }
}
