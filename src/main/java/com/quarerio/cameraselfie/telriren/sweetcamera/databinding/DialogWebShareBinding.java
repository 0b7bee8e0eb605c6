/*
 * Gives typed access to the views of the dialog_web_share layout: four PressImageView buttons,
 * four LinearLayout items and five TextView labels. The static inflate factories build the view
 * tree from that layout, while the bind factories attach to a tree that already exists. Both paths
 * go through the androidx data binding base class with this layout's id. The overloads that take
 * no component fill in DataBindingUtil's default component before delegating to their deprecated
 * counterparts. The constructor records the thirteen views once, and the final fields keep them
 * fixed afterwards.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;

public abstract class DialogWebShareBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView firstShareButton;

  @NonNull
  public final PressImageView secondShareButton;

  @NonNull
  public final PressImageView thirdShareButton;

  @NonNull
  public final PressImageView fourthShareButton;

  @NonNull
  public final LinearLayout firstShareItem;

  @NonNull
  public final LinearLayout secondShareItem;

  @NonNull
  public final LinearLayout thirdShareItem;

  @NonNull
  public final LinearLayout fourthShareItem;

  @NonNull
  public final TextView firstShareLabel;

  @NonNull
  public final TextView secondShareLabel;

  @NonNull
  public final TextView thirdShareLabel;

  @NonNull
  public final TextView fourthShareLabel;

  @NonNull
  public final TextView fifthShareLabel;

  /**
   * Receives all thirteen views by position, grouped as buttons, then items, then labels, first to
   * last within each group; since every group holds a single type, a reordered argument still
   * compiles and silently binds the wrong view.
   */
  protected DialogWebShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressImageView firstShareButton, PressImageView secondShareButton,
      PressImageView thirdShareButton, PressImageView fourthShareButton, LinearLayout firstShareItem,
      LinearLayout secondShareItem, LinearLayout thirdShareItem, LinearLayout fourthShareItem,
      TextView firstShareLabel, TextView secondShareLabel, TextView thirdShareLabel,
      TextView fourthShareLabel, TextView fifthShareLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstShareButton = firstShareButton;
    this.secondShareButton = secondShareButton;
    this.thirdShareButton = thirdShareButton;
    this.fourthShareButton = fourthShareButton;
    this.firstShareItem = firstShareItem;
    this.secondShareItem = secondShareItem;
    this.thirdShareItem = thirdShareItem;
    this.fourthShareItem = fourthShareItem;
    this.firstShareLabel = firstShareLabel;
    this.secondShareLabel = secondShareLabel;
    this.thirdShareLabel = thirdShareLabel;
    this.fourthShareLabel = fourthShareLabel;
    // The labels run one past the buttons and items, so fifthShareLabel has no matching button or
    // item among these fields.
    this.fifthShareLabel = fifthShareLabel;
  }

  @NonNull
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root as attachToRoot directs and returns the binding created for
    // the new view tree.
    return ViewDataBinding.<DialogWebShareBinding>inflateInternal(inflater, R.layout.dialog_web_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to a null parent and no attaching, so the returned root view sits in no container
    // until the caller adds it.
    return ViewDataBinding.<DialogWebShareBinding>inflateInternal(inflater, R.layout.dialog_web_share, null, false, component);
  }

  public static DialogWebShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static DialogWebShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general ViewDataBinding returned by the base-class bind to this type.
    return (DialogWebShareBinding)bind(component, view, R.layout.dialog_web_share);
  }
}
