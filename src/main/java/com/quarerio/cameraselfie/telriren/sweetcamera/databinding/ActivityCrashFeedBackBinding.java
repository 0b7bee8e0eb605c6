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

import com.elrovio.camera.montage.CustomSeekbar;
import com.elrovio.widget.IconFrontView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of activity_crash_feed_back under the name its callers use: the views of CrashFeedbackBinding, and under the
 * names of their ids the same views again, plus the views CrashFeedbackBinding does not hold.
 */
public abstract class ActivityCrashFeedBackBinding extends CrashFeedbackBinding {
  @NonNull
  public final EditText feedEmailAddressContent;

  @NonNull
  public final TextView tvSeekbarProgress;

  @NonNull
  public final CustomSeekbar feedBackBar;

  @NonNull
  public final ConstraintLayout mCrashFeedContent;

  @NonNull
  public final EditText feedEmailContentContent;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final RelativeLayout mCrashFeedRoot;

  protected ActivityCrashFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ViewStubProxy contentStub, CustomSeekbar seekbar, EditText contactInput, TextView contactLabel, EditText contentInput, TextView contentLabel, IconFrontView iconView, View divider, ConstraintLayout rootLayout, FrameLayout container, TextView submitView, TextView countText, RelativeLayout headerLayout, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount, title, contentStub, seekbar, contactInput, contactLabel, contentInput, contentLabel, iconView, divider, rootLayout, container, submitView, countText, headerLayout, hintText);
    this.feedEmailAddressContent = contactInput;
    this.tvSeekbarProgress = hintText;
    this.feedBackBar = seekbar;
    this.mCrashFeedContent = rootLayout;
    this.feedEmailContentContent = contentInput;
    this.textCount = countText;
    this.mCrashFeedRoot = _root.findViewById(R.id.mCrashFeedRoot);
  }

  @NonNull
  public static ActivityCrashFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCrashFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCrashFeedBackBinding>inflateInternal(inflater, R.layout.activity_crash_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCrashFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCrashFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCrashFeedBackBinding>inflateInternal(inflater, R.layout.activity_crash_feed_back, null, false, component);
  }

  public static ActivityCrashFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrashFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_crash_feed_back layout.
    return (ActivityCrashFeedBackBinding)bind(component, view, R.layout.activity_crash_feed_back);
  }
}
