/*
 * Holds the fifteen views of the activity_crash_feed_back layout and creates the holder in one of
 * two ways: by inflating that layout, or by binding an existing view. Among those views are a
 * title, two input fields with their labels, a seek bar, a submit view, a count text and a
 * deferred content stub. Convenience overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, which go through ViewDataBinding with
 * R.layout.activity_crash_feed_back. Callers read and write the inputs through these fields, and
 * no code in the class reacts to them.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.montage.CustomSeekbar;
import com.elrovio.widget.IconFrontView;

public abstract class CrashFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * This is a ViewStubProxy, not a view: the stubbed content does not exist until the stub is
   * inflated, so check isInflated() before reaching getRoot() or getBinding().
   */
  @NonNull
  public final ViewStubProxy contentStub;

  @NonNull
  public final CustomSeekbar seekbar;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView contentLabel;

  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Fifteen views arrive in a fixed order and are stored by position. Several share a type (six
   * TextViews and two EditTexts), so only the argument order, not the compiler, keeps contactInput
   * and contentInput apart.
   */
  protected CrashFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ViewStubProxy contentStub, CustomSeekbar seekbar, EditText contactInput,
      TextView contactLabel, EditText contentInput, TextView contentLabel, IconFrontView iconView,
      View divider, ConstraintLayout rootLayout, FrameLayout container, TextView submitView,
      TextView countText, RelativeLayout headerLayout, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.contentStub = contentStub;
    this.seekbar = seekbar;
    this.contactInput = contactInput;
    this.contactLabel = contactLabel;
    this.contentInput = contentInput;
    this.contentLabel = contentLabel;
    this.iconView = iconView;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.container = container;
    this.submitView = submitView;
    this.countText = countText;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
  }

  @NonNull
  public static CrashFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrashFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false still uses root to build the layout params for the
    // inflated root view.
    return (CrashFeedbackBinding)ViewDataBinding.<CrashFeedbackBinding>inflateInternal(inflater, R.layout.activity_crash_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static CrashFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrashFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout inflated with no parent and nothing attached; the caller must add the returned
    // root view itself.
    return (CrashFeedbackBinding)ViewDataBinding.<CrashFeedbackBinding>inflateInternal(inflater, R.layout.activity_crash_feed_back, null, false, component);
  }

  public static CrashFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrashFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view tree to come from R.layout.activity_crash_feed_back.
    return (CrashFeedbackBinding)bind(component, view, R.layout.activity_crash_feed_back);
  }
}
