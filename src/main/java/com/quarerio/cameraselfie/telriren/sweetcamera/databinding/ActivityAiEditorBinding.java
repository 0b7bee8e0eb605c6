/*
 * Holds typed references to the views of the activity_ai_editor layout so an activity can reach
 * them without looking each one up. A binding comes from one of the inflate methods, which build a
 * new view tree from the layout, or from bind, which wraps a tree already inflated from it; each
 * path ends in a ViewDataBinding helper that returns an instance built over that tree. The
 * constructor stores most views twice, under a layout name and under a second name, and both
 * fields point to the same object, so a change made through either name shows in the other. Only
 * back is found by an id lookup on the root at construction time instead of being passed in.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.telriren.themes.AiEditorEffectView;

public abstract class ActivityAiEditorBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final PressImageView closeButton;

  @NonNull
  public final AiEditorEffectView effectView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final AutoFitTextView subtitleText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final View divider;

  @NonNull
  public final PressTextView confirmText;

  @NonNull
  public final View overlay;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final com.elrovio.widget.PressImageView icon;

  @NonNull
  public final android.widget.TextView loading;

  @NonNull
  public final android.widget.ImageView loadingBackground;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView placeholder;

  @NonNull
  public final android.widget.ImageView placeholderLogo;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.elrovio.widget.PressTextView tryBackground;

  @NonNull
  public final android.view.View tryButton;

  @NonNull
  public final android.view.View back;

  protected ActivityAiEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, PressImageView closeButton, AiEditorEffectView effectView,
      FrameLayout container, TextView skipText, ImageView previewImage,
      AutoFitTextView subtitleText, ImageView backIcon, TextView hintText,
      LinearLayout bottomPanel, View divider, PressTextView confirmText, View overlay) {
    // The local field count is handed to ViewDataBinding unchanged; the views arrive as
    // constructor arguments and are stored under their first names next.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.effectView = effectView;
    this.container = container;
    this.skipText = skipText;
    this.previewImage = previewImage;
    this.subtitleText = subtitleText;
    this.backIcon = backIcon;
    this.hintText = hintText;
    this.bottomPanel = bottomPanel;
    this.divider = divider;
    this.confirmText = confirmText;
    this.overlay = overlay;
    // Second names start here: content is titleText, icon is closeButton, loading is skipText, and
    // so on down to tryButton as overlay; effectView, container, bottomPanel and divider get no
    // second name.
    this.content = titleText;
    this.icon = closeButton;
    this.loading = skipText;
    this.loadingBackground = previewImage;
    this.placeholder = subtitleText;
    this.placeholderLogo = backIcon;
    this.title = hintText;
    this.tryBackground = confirmText;
    this.tryButton = overlay;
    // The lookup searches the root's subtree once, here, so the layout must contain a view with
    // the id back for this field to hold a view; findViewById returns null when no view in the
    // tree has that id.
    this.back = _root.findViewById(R.id.back);
  }

  @NonNull
  public static ActivityAiEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which stays null unless one was set; with
    // attachToRoot true the new tree is added to root, and a null root leaves the layout's root
    // params unresolved against any parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit-component form that the three-argument overload funnels into; inflateInternal
    // inflates activity_ai_editor and returns the binding for it.
    return ViewDataBinding.<ActivityAiEditorBinding>inflateInternal(inflater, R.layout.activity_ai_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityAiEditorBinding>inflateInternal(inflater, R.layout.activity_ai_editor, null, false, component);
  }

  public static ActivityAiEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_ai_editor; the cast relies on
    // bind returning the binding for that layout.
    return (ActivityAiEditorBinding)bind(component, view, R.layout.activity_ai_editor);
  }
}
