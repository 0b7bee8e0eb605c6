/*
 * Binds the item_camera_beauty_rv layout through four views passed to the constructor, plus three
 * more fields, with static inflate and bind entry points that route to ViewDataBinding using that
 * layout. tvName and useTip hold the same objects as iconView and titleText, so a change made
 * through either name shows through the other. rlBeauty is not passed in; it is looked up once by
 * id on the root view during construction.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;

public abstract class CameraBeautyItemBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AutoFitTextView titleText;

  @NonNull
  public final ImageView imageView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.IconFrontView tvName;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView useTip;

  /**
   * Typed as FrameLayout, so the view with id rl_beauty must be a FrameLayout or a subclass, or
   * the assignment fails with a ClassCastException at construction.
   */
  @NonNull
  public final android.widget.FrameLayout rlBeauty;

  protected CameraBeautyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconView, RelativeLayout rootLayout, AutoFitTextView titleText,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    // Reuses the constructor parameters instead of doing a second lookup, so each alias is exactly
    // the object held in its source field.
    this.tvName = iconView;
    this.useTip = titleText;
    // Runs after super, using the root view passed in; findViewById searches _root and its
    // descendants, and it runs only here, so a view swapped in later is not picked up.
    this.rlBeauty = _root.findViewById(R.id.rl_beauty);
  }

  @NonNull
  public static CameraBeautyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraBeautyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<CameraBeautyItemBinding>inflateInternal(inflater, R.layout.item_camera_beauty_rv, root, attachToRoot, component);
  }

  @NonNull
  public static CameraBeautyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraBeautyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so layout parameters from the XML root are not applied until the view
    // is attached somewhere.
    return ViewDataBinding.<CameraBeautyItemBinding>inflateInternal(inflater, R.layout.item_camera_beauty_rv, null, false, component);
  }

  public static CameraBeautyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraBeautyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_camera_beauty_rv; the library result is cast to this type.
    return (CameraBeautyItemBinding)bind(component, view, R.layout.item_camera_beauty_rv);
  }
}
