package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.round.RoundFrameLayout;
import com.elrovio.widget.round.RoundIconfontTextView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of item_reset_look under the name its callers use: the views of ResetLookItemBinding, and under the
 * names of their ids the same views again, plus the views ResetLookItemBinding does not hold.
 */
public abstract class ItemResetLookBinding extends ResetLookItemBinding {
  @NonNull
  public final AutoFitTextView tvName;

  @NonNull
  public final RoundFrameLayout rflName;

  @NonNull
  public final RoundIconfontTextView ifvIcon;

  protected ItemResetLookBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundIconfontTextView iconText, RoundFrameLayout firstLayout, RoundFrameLayout secondLayout, AutoFitTextView autoFitText) {
    super(_bindingComponent, _root, _localFieldCount, iconText, firstLayout, secondLayout, autoFitText);
    this.tvName = autoFitText;
    this.rflName = firstLayout;
    this.ifvIcon = iconText;
  }

  @NonNull
  public static ItemResetLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemResetLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemResetLookBinding>inflateInternal(inflater, R.layout.item_reset_look, root, attachToRoot, component);
  }

  @NonNull
  public static ItemResetLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemResetLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemResetLookBinding>inflateInternal(inflater, R.layout.item_reset_look, null, false, component);
  }

  public static ItemResetLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResetLookBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_reset_look layout.
    return (ItemResetLookBinding)bind(component, view, R.layout.item_reset_look);
  }
}
