/*
 * Exposes two divider views, a prompt text and a ConstraintLayout of the layout_manager_prompt
 * layout, with that ConstraintLayout also reachable through a second field. The constructor
 * receives four views from ViewDataBinding, which either inflated them via inflate or located them
 * in an existing tree via bind.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class LayoutManagerPromptBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final ConstraintLayout promptLayout;

  // Under the name its caller uses (StickerManagerFragment): the prompt box.
  @NonNull
  public final ConstraintLayout promptContainer;

  /**
   * Four views come in; the fifth field is filled from one of them rather than from its own
   * argument.
   */
  protected LayoutManagerPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, TextView promptText, ConstraintLayout promptLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.promptText = promptText;
    this.promptLayout = promptLayout;
    // Same object as promptLayout, so changes through either field act on one view.
    this.promptContainer = promptLayout;
  }

  @NonNull
  public static LayoutManagerPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutManagerPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_manager_prompt by id through the base class with the given component.
    return ViewDataBinding.<LayoutManagerPromptBinding>inflateInternal(inflater, R.layout.layout_manager_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutManagerPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutManagerPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, with no parent.
    return ViewDataBinding.<LayoutManagerPromptBinding>inflateInternal(inflater, R.layout.layout_manager_prompt, null, false, component);
  }

  /**
   * Wraps an existing layout_manager_prompt root with the default component.
   */
  public static LayoutManagerPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutManagerPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this class.
    return (LayoutManagerPromptBinding)bind(component, view, R.layout.layout_manager_prompt);
  }
}
