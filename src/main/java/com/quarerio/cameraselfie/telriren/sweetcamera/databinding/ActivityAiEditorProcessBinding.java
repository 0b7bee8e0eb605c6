/*
 * Holds the views of the activity_ai_editor_process layout for data binding. The constructor
 * stores each child view it receives in a final field. It then fills a second set of fields under
 * other names: some point to the same view objects, and others are looked up by id on the root.
 * Callers get instances from the static inflate and bind methods, which hand the layout id to
 * ViewDataBinding. Each overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its sibling, so both paths end in one inflateInternal
 * or bind call.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.PressImageView;
import com.telriren.filters.widget.gesturewidget.RealtimeFilterImageView;
import com.telriren.themes.AiEditorSaveView;
import com.telriren.themes.EffectContactView;

public abstract class ActivityAiEditorProcessBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PressImageView pressImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RealtimeFilterImageView filterImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EffectContactView contactView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final AiEditorSaveView saveView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View footerView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.ImageView transparentBg;

  @NonNull
  public final android.view.View compareButton;

  @NonNull
  public final EffectContactView effectContact;

  @NonNull
  public final android.view.View processingBack;

  @NonNull
  public final android.view.View processingBottom;

  @NonNull
  public final android.view.View processingLoading;

  @NonNull
  public final android.view.View processingMask;

  @NonNull
  public final android.widget.TextView processingTip;

  @NonNull
  public final android.widget.TextView processingTitle;

  @NonNull
  public final android.view.View resultBack;

  @NonNull
  public final android.view.View resultBottom;

  @NonNull
  public final RealtimeFilterImageView resultImage;

  @NonNull
  public final AiEditorSaveView saveButton;

  @NonNull
  public final android.view.View savingMask;

  /**
   * Every parameter after _localFieldCount is positional and most share a View supertype, so a
   * caller passing them in a different order would compile yet store views under the wrong fields.
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityAiEditorProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView subtitleText, PressImageView pressImage,
      ImageButton closeButton, RealtimeFilterImageView filterImage, TextView statusText,
      View dividerView, EffectContactView contactView, ProgressBar progressBar, TextView percentText,
      AiEditorSaveView saveView, View overlayView, ImageView iconImage, TextView hintText,
      View topView, View bottomView, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pressImage = pressImage;
    this.closeButton = closeButton;
    this.filterImage = filterImage;
    this.statusText = statusText;
    this.dividerView = dividerView;
    this.contactView = contactView;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.saveView = saveView;
    this.overlayView = overlayView;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.topView = topView;
    this.bottomView = bottomView;
    this.footerView = footerView;
    // transparentBg is the same ImageView object as iconImage, not a copy, so a change made
    // through either field shows on one view.
    this.transparentBg = iconImage;
    // These fields are not passed in but searched for in _root's subtree. findViewById returns the
    // first view with the id, or null when none has it.
    this.compareButton = _root.findViewById(R.id.compare_button);
    // effectContact and contactView refer to one EffectContactView.
    this.effectContact = contactView;
    // The processing_* views are each found with their own lookup against the same root. They are
    // typed as plain View or TextView, whatever class the layout gives them.
    this.processingBack = _root.findViewById(R.id.processing_back);
    this.processingBottom = _root.findViewById(R.id.processing_bottom);
    this.processingLoading = _root.findViewById(R.id.processing_loading);
    this.processingMask = _root.findViewById(R.id.processing_mask);
    this.processingTip = _root.findViewById(R.id.processing_tip);
    this.processingTitle = _root.findViewById(R.id.processing_title);
    this.resultBack = _root.findViewById(R.id.result_back);
    this.resultBottom = _root.findViewById(R.id.result_bottom);
    // resultImage aliases filterImage, and saveButton on the next line aliases saveView. Code
    // using either name reaches the same widget.
    this.resultImage = filterImage;
    this.saveButton = saveView;
    // savingMask is the last id lookup. Every alias and lookup runs after the direct assignments,
    // but none of them reads another field.
    this.savingMask = _root.findViewById(R.id.saving_mask);
  }

  @NonNull
  public static ActivityAiEditorProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Takes the component from DataBindingUtil.getDefaultComponent(), which returns whatever
    // default was set, or null if none was, and delegates to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiEditorProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // only supplies layout params. The explicit type argument makes inflateInternal return this
    // class, so no cast is needed.
    return ViewDataBinding.<ActivityAiEditorProcessBinding>inflateInternal(inflater, R.layout.activity_ai_editor_process, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityAiEditorProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiEditorProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return ViewDataBinding.<ActivityAiEditorProcessBinding>inflateInternal(inflater, R.layout.activity_ai_editor_process, null, false, component);
  }

  public static ActivityAiEditorProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiEditorProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for an existing view tree, so it is
    // cast to this class. The cast only holds for views of this layout.
    return (ActivityAiEditorProcessBinding)bind(component, view, R.layout.activity_ai_editor_process);
  }
}
