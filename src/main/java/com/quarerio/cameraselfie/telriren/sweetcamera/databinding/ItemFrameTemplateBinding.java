/*
 * Binds the item_frame_template layout. Three views come in through the constructor and are also
 * exposed as ivSelect, vItem and vSelect, while flSelect and vBorder are found by id in the root's
 * tree. Each extra field is filled once in the constructor, after the base constructor has
 * recorded the root. The inflate and bind overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to those with one.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CircleImageView;

public abstract class ItemFrameTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final View separatorView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final com.elrovio.widget.CircleImageView vItem;

  @NonNull
  public final android.view.View vSelect;

  @NonNull
  public final android.widget.FrameLayout flSelect;

  @NonNull
  public final android.view.View vBorder;

  protected ItemFrameTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CircleImageView circleImage, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.circleImage = circleImage;
    this.separatorView = separatorView;
    // The aliases copy the parameters, so each pair shares one view; vSelect has separatorView's
    // type, View, so only View methods are reachable through either name.
    this.ivSelect = imageView;
    this.vItem = circleImage;
    this.vSelect = separatorView;
    // findViewById searches _root and its descendants and returns the first match, or null if no
    // view has this id; the generic result is cast to FrameLayout on assignment, so a view of
    // another class under fl_select throws ClassCastException here.
    this.flSelect = _root.findViewById(R.id.fl_select);
    // vBorder is typed as a plain View, so a view of any class carrying the v_border id is
    // accepted.
    this.vBorder = _root.findViewById(R.id.v_border);
  }

  @NonNull
  public static ItemFrameTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFrameTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true the tree is added to
    // it.
    return ViewDataBinding.<ItemFrameTemplateBinding>inflateInternal(inflater, R.layout.item_frame_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFrameTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFrameTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<ItemFrameTemplateBinding>inflateInternal(inflater, R.layout.item_frame_template, null, false, component);
  }

  public static ItemFrameTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFrameTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_frame_template layout id selects which binding the base bind builds, and the result
    // is narrowed to this type.
    return (ItemFrameTemplateBinding)bind(component, view, R.layout.item_frame_template);
  }
}
