/*
 * Wraps the item_filter_bug_fix layout, whose only exposed view is a single FrameLayout. Callers
 * either inflate the layout anew or attach to a tree already inflated from it. Both paths pass the
 * layout id to ViewDataBinding, which supplies the concrete subclass.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class FilterBugFixItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * _localFieldCount goes straight to the base class, and the one view is stored in a final field.
   */
  protected FilterBugFixItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static FilterBugFixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterBugFixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both inflate bodies and bindView name item_filter_bug_fix separately, so a change of layout
    // resource has to reach all three calls.
    return ViewDataBinding.<FilterBugFixItemBinding>inflateInternal(inflater, R.layout.item_filter_bug_fix, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FilterBugFixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterBugFixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FilterBugFixItemBinding>inflateInternal(inflater, R.layout.item_filter_bug_fix, null, false, bindingComponent);
  }

  public static FilterBugFixItemBinding bindView(@NonNull View view) {
    // This uses the same default component as the inflate overloads, so bound and freshly inflated
    // trees share one component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBugFixItemBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FilterBugFixItemBinding) bind(bindingComponent, view, R.layout.item_filter_bug_fix);
  }
}
