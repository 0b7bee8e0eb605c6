/*
 * Holds typed references to the five views of the dialog_montage_material_loading layout: an icon,
 * a Lottie animation view, two relative layouts and a text view. The constructor stores what a
 * subclass passes in. The static inflate methods create the tree from that layout, and the bind
 * methods attach to one already inflated. The overloads without a component forward the library's
 * default component to the deprecated ones, which call ViewDataBinding with this layout id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class MontageLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  /**
   * This class only keeps the reference; whether the animation plays depends on how the layout or
   * the caller configures it.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView messageText;

  /**
   * contentLayout and overlayLayout have the same type, so passing them in swapped order compiles
   * but leaves each field pointing at the other layout.
   */
  protected MontageLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LottieAnimationView loadingAnimation, RelativeLayout contentLayout,
      RelativeLayout overlayLayout, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.loadingAnimation = loadingAnimation;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.messageText = messageText;
  }

  @NonNull
  public static MontageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MontageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root; the returned binding wraps the
    // layout's own root in both cases.
    return ViewDataBinding.<MontageLoadingDialogBinding>inflateInternal(inflater, R.layout.dialog_montage_material_loading, root, attachToRoot, component);
  }

  @NonNull
  public static MontageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MontageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout_ attributes are not applied until a caller adds it to a
    // container.
    return ViewDataBinding.<MontageLoadingDialogBinding>inflateInternal(inflater, R.layout.dialog_montage_material_loading, null, false, component);
  }

  public static MontageLoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MontageLoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for this layout id on the view, cast to this type.
    return (MontageLoadingDialogBinding)bind(component, view, R.layout.dialog_montage_material_loading);
  }
}
