/*
 * Holds the views of the item_doodle_manager layout and exposes two of them under a second name
 * each. doodleCollect is the same object as iconFront, and selectItem the same as secondIconFront,
 * both set in the constructor from the same parameters. The inflate and bind overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the ones that
 * take it.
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
import com.elrovio.widget.IconFrontView;

public abstract class ItemDoodleManagerBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final IconFrontView secondIconFront;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.IconFrontView doodleCollect;

  @NonNull
  public final com.elrovio.widget.IconFrontView selectItem;

  /**
   * The base constructor records the root first; then the four views and their two aliases are
   * stored once in final fields.
   */
  protected ItemDoodleManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconFront, ImageView imageView, View separatorView,
      IconFrontView secondIconFront) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFront = iconFront;
    this.imageView = imageView;
    this.separatorView = separatorView;
    this.secondIconFront = secondIconFront;
    // Assigned from the parameters, so an alias and its primary field cannot point at different
    // views, and a change made through either name affects the one view.
    this.doodleCollect = iconFront;
    this.selectItem = secondIconFront;
  }

  @NonNull
  public static ItemDoodleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoodleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<ItemDoodleManagerBinding>inflateInternal(inflater, R.layout.item_doodle_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoodleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoodleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false build the tree detached, with no parent layout parameters.
    return ViewDataBinding.<ItemDoodleManagerBinding>inflateInternal(inflater, R.layout.item_doodle_manager, null, false, component);
  }

  public static ItemDoodleManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoodleManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_doodle_manager layout id tells the base bind which binding to create, and the
    // result is narrowed to this type.
    return (ItemDoodleManagerBinding)bind(component, view, R.layout.item_doodle_manager);
  }
}
