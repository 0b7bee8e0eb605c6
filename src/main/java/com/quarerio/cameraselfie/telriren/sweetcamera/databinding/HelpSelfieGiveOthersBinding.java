/*
 * Gives typed access to the two images and two texts of the help_selfie_give_others layout, plus a
 * ConstraintLayout field named root. Binding objects are produced by the static inflate or bind
 * methods, which delegate to ViewDataBinding and then call the protected constructor with the
 * resolved views.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class HelpSelfieGiveOthersBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * The root argument is stored apart from _root, which the base class keeps; nothing here
   * requires them to be the same view.
   */
  protected HelpSelfieGiveOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView firstImage, ImageView secondImage, TextView titleText,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static HelpSelfieGiveOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; a root given with attachToRoot false only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpSelfieGiveOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the inflation to the base class with this layout's resource id and the caller's
    // component, which may be null.
    return ViewDataBinding.<HelpSelfieGiveOthersBinding>inflateInternal(inflater, R.layout.help_selfie_give_others, root, attachToRoot, component);
  }

  @NonNull
  public static HelpSelfieGiveOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpSelfieGiveOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<HelpSelfieGiveOthersBinding>inflateInternal(inflater, R.layout.help_selfie_give_others, null, false, component);
  }

  /**
   * For a view tree already inflated from help_selfie_give_others; the default component is
   * supplied.
   */
  public static HelpSelfieGiveOthersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSelfieGiveOthersBinding bind(@NonNull View view, @Nullable Object component) {
    return (HelpSelfieGiveOthersBinding)bind(component, view, R.layout.help_selfie_give_others);
  }
}
