package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * The binding of fragment_new_makeup under the name its callers use: the views of NewMakeupBinding, and under the
 * names of their ids the same views again, plus the views NewMakeupBinding does not hold.
 */
public abstract class FragmentNewMakeupBinding extends NewMakeupBinding {
  @NonNull
  public final RecyclerView rvMakeup;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final FrameLayout flMakeupShrink;

  @NonNull
  public final FrameLayout flMakeupReset;

  protected FragmentNewMakeupBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topLayout, FrameLayout leftContainer, FrameLayout rightContainer, IconFrontView leftIcon, IconFrontView rightIcon, LinearLayout bottomLayout, RecyclerView styleList, RecyclerView colorList, RecyclerView lipList, TextView nameText, AutoFitTextView headingText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount, topLayout, leftContainer, rightContainer, leftIcon, rightIcon, bottomLayout, styleList, colorList, lipList, nameText, headingText, descText);
    this.rvMakeup = styleList;
    this.rvChild = colorList;
    this.rvTitle = lipList;
    this.flMakeupShrink = leftContainer;
    this.flMakeupReset = rightContainer;
  }

  @NonNull
  public static FragmentNewMakeupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewMakeupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewMakeupBinding>inflateInternal(inflater, R.layout.fragment_new_makeup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewMakeupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewMakeupBinding>inflateInternal(inflater, R.layout.fragment_new_makeup, null, false, component);
  }

  public static FragmentNewMakeupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewMakeupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_new_makeup layout.
    return (FragmentNewMakeupBinding)bind(component, view, R.layout.fragment_new_makeup);
  }
}
