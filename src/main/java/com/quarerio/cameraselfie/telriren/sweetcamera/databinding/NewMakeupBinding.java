/*
 * Gives typed access to the twelve views of R.layout.fragment_new_makeup: two LinearLayouts, two
 * FrameLayouts, two IconFrontViews, three RecyclerViews and three text views. The class declares
 * no bindable variables, so it holds only view references. Instances come from the inflate
 * overloads, or from bind on an existing root view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one. Every field
 * is final and is assigned once, in the constructor, from the parameter of the same name.
 */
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

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;

public abstract class NewMakeupBinding extends ViewDataBinding {
  /**
   * topLayout and bottomLayout share the type LinearLayout, so the position of each constructor
   * argument alone decides which one each field receives.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * leftContainer and rightContainer are both FrameLayout, and leftIcon and rightIcon are both
   * IconFrontView. Swapping either pair of arguments would still compile but would cross the names
   * over.
   */
  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final IconFrontView leftIcon;

  @NonNull
  public final IconFrontView rightIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * styleList, colorList and lipList are three separate RecyclerView instances; each field holds
   * whichever list was passed in that parameter position.
   */
  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final RecyclerView lipList;

  /**
   * nameText and descText are TextView, while headingText is an AutoFitTextView. Because the types
   * differ, the compiler catches a mix-up between headingText and the other two, but not between
   * nameText and descText.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final AutoFitTextView headingText;

  @NonNull
  public final TextView descText;

  /**
   * A subclass supplies the views it found under the root. Any reordering here must be mirrored at
   * that call, or same-typed fields will hold the wrong views.
   */
  protected NewMakeupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topLayout, FrameLayout leftContainer, FrameLayout rightContainer,
      IconFrontView leftIcon, IconFrontView rightIcon, LinearLayout bottomLayout,
      RecyclerView styleList, RecyclerView colorList, RecyclerView lipList, TextView nameText,
      AutoFitTextView headingText, TextView descText) {
    // The superclass constructor must run before any field is written, and it receives the
    // component, root and local field count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bottomLayout = bottomLayout;
    this.styleList = styleList;
    this.colorList = colorList;
    this.lipList = lipList;
    this.nameText = nameText;
    this.headingText = headingText;
    this.descText = descText;
  }

  @NonNull
  public static NewMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies layout params.
    return ViewDataBinding.<NewMakeupBinding>inflateInternal(inflater, R.layout.fragment_new_makeup, parent, attachToParent, component);
  }

  @NonNull
  public static NewMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is left detached and has no container layout params.
    return ViewDataBinding.<NewMakeupBinding>inflateInternal(inflater, R.layout.fragment_new_makeup, null, false, component);
  }

  public static NewMakeupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewMakeupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding for this view and
    // R.layout.fragment_new_makeup.
    return (NewMakeupBinding)bind(component, view, R.layout.fragment_new_makeup);
  }
}
