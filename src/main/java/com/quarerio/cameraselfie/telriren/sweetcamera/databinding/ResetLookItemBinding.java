/*
 * Wraps four views of the item_reset_look layout: a RoundIconfontTextView, two RoundFrameLayouts
 * and an AutoFitTextView. inflate creates the tree from the layout, and bindView attaches to an
 * existing one. Both routes hand the layout id to ViewDataBinding, which builds the concrete
 * subclass and passes the views to the constructor. Overloads without a component fill in the
 * default one.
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
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.elrovio.widget.round.RoundIconfontTextView;

public abstract class ResetLookItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundIconfontTextView iconText;

  @NonNull
  public final RoundFrameLayout firstLayout;

  @NonNull
  public final RoundFrameLayout secondLayout;

  @NonNull
  public final AutoFitTextView autoFitText;

  /**
   * firstLayout and secondLayout have the same type, so their order in this parameter list alone
   * keeps them apart.
   */
  protected ResetLookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundIconfontTextView iconText, RoundFrameLayout firstLayout, RoundFrameLayout secondLayout,
      AutoFitTextView autoFitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconText = iconText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.autoFitText = autoFitText;
  }

  @NonNull
  public static ResetLookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetLookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate path ends here or in the root-less variant, both naming item_reset_look.
    return ViewDataBinding.<ResetLookItemBinding>inflateInternal(inflater, R.layout.item_reset_look, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ResetLookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetLookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflating without a parent leaves the root's layout parameters unresolved until the caller
    // attaches it.
    return ViewDataBinding.<ResetLookItemBinding>inflateInternal(inflater, R.layout.item_reset_look, null, false, bindingComponent);
  }

  public static ResetLookItemBinding bindView(@NonNull View view) {
    // This forwards with the default component, matching the inflate overloads.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetLookItemBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind chooses the binding class from item_reset_look, which makes the cast to this type line
    // up.
    return (ResetLookItemBinding) bind(bindingComponent, view, R.layout.item_reset_look);
  }
}
