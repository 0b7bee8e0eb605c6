package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.BeautyBlingView;
import com.elrovio.widget.PressTextView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Holds the views of ai_beauty_guide_dialog, each assigned once in the constructor.
 */
public abstract class GaldaRixGuideDialogBinding extends ViewDataBinding {
  @NonNull
  public final BeautyBlingView blingView;

  @NonNull
  public final PressTextView confirmButton;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final PressTextView skipButton;

  protected GaldaRixGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, BeautyBlingView blingView, PressTextView confirmButton, ImageView guideImage, RelativeLayout rootLayout, PressTextView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blingView = blingView;
    this.confirmButton = confirmButton;
    this.guideImage = guideImage;
    this.rootLayout = rootLayout;
    this.skipButton = skipButton;
  }

  @NonNull
  public static GaldaRixGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GaldaRixGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GaldaRixGuideDialogBinding>inflateInternal(inflater, R.layout.ai_beauty_guide_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GaldaRixGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GaldaRixGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GaldaRixGuideDialogBinding>inflateInternal(inflater, R.layout.ai_beauty_guide_dialog, null, false, component);
  }

  public static GaldaRixGuideDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GaldaRixGuideDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated ai_beauty_guide_dialog layout.
    return (GaldaRixGuideDialogBinding)bind(component, view, R.layout.ai_beauty_guide_dialog);
  }
}
