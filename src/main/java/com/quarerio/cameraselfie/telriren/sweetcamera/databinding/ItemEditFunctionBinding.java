/*
 * Holds typed references to the six views of the item_edit_function layout. Static factories build
 * an instance either by inflating that layout or by binding a view that is already inflated. The
 * two-argument inflate, the one-argument inflate and bindView(View) each pass DataBindingUtil's
 * default component on to their deprecated counterparts, which call the ViewDataBinding helpers
 * with the layout id. The class is abstract, and a concrete subclass supplies the views through
 * the protected constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.DoubleLayerImageView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.SingleLineTextView;

public abstract class ItemEditFunctionBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final View topDivider;

  @NonNull
  public final DoubleLayerImageView doubleLayerImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SingleLineTextView titleText;

  @NonNull
  public final View bottomBar;

  /**
   * Stores each view exactly as passed. The fields are final, so they point at the same views for
   * the whole life of the binding.
   */
  protected ItemEditFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconFront, View topDivider, DoubleLayerImageView doubleLayerImage,
      View bottomDivider, SingleLineTextView titleText, View bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFront = iconFront;
    this.topDivider = topDivider;
    this.doubleLayerImage = doubleLayerImage;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public static ItemEditFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that have no component of their own get the
    // app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the view stays detached.
    return ViewDataBinding.<ItemEditFunctionBinding>inflateInternal(inflater, R.layout.item_edit_function, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemEditFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated view is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemEditFunctionBinding>inflateInternal(inflater, R.layout.item_edit_function, null, false, bindingComponent);
  }

  public static ItemEditFunctionBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditFunctionBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an item_edit_function layout for the result to carry these six
    // views.
    return (ItemEditFunctionBinding) bind(bindingComponent, view, R.layout.item_edit_function);
  }
}
