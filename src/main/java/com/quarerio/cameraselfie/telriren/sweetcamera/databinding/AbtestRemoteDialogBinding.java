/*
 * Holds typed references to the scroll view and text view of the dialog_abtest_remote layout, plus
 * one bindable text value for code that shows this layout. The static inflate methods create the
 * view tree from that layout and return a binding for it. The bind methods wrap a tree that
 * already exists. All paths end in ViewDataBinding with the same layout id. Subclasses supply
 * setText, so callers write the text through that method and read it back with getText.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class AbtestRemoteDialogBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView contentText;

  @Bindable
  protected String text;

  protected AbtestRemoteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.contentText = contentText;
  }

  @Nullable
  public String getText() {
    return text;
  }

  /**
   * Left abstract, so storing a new value happens in a subclass; getText only returns what that
   * subclass leaves in the field.
   */
  public abstract void setText(@Nullable String text);

  @NonNull
  public static AbtestRemoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so the result matches the deprecated four-argument
    // overload called with that same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbtestRemoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbtestRemoteDialogBinding>inflateInternal(inflater, R.layout.dialog_abtest_remote, root, attachToRoot, component);
  }

  @NonNull
  public static AbtestRemoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbtestRemoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater cannot turn the root view's layout_ attributes into layout
    // params, so a caller adding the root to a container later has to supply params itself.
    return ViewDataBinding.<AbtestRemoteDialogBinding>inflateInternal(inflater, R.layout.dialog_abtest_remote, null, false, component);
  }

  public static AbtestRemoteDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbtestRemoteDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AbtestRemoteDialogBinding)bind(component, view, R.layout.dialog_abtest_remote);
  }
}
