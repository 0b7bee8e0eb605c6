/*
 * Holds typed references to the four views of the item_preview_photo layout: a CheckBox, two
 * ImageViews and a SquareView. Instances come from the static inflate or bind methods, which pass
 * that layout id to ViewDataBinding. The concrete binding then calls the protected constructor,
 * which only stores the views it is given.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.SquareView;

public abstract class BaseSelectableItemBinding extends ViewDataBinding {

   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public final ImageView thumbView;

   @NonNull
   public final ImageView badgeView;

   @NonNull
   public final SquareView squareView;

   protected BaseSelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
       CheckBox checkBox, ImageView thumbView, ImageView badgeView, SquareView squareView) {
      // The views are stored in the order received, and the fields are final, so a binding always
      // points at the views of the tree it was built for.
      super(_bindingComponent, _root, _localFieldCount);
      this.checkBox = checkBox;
      this.thumbView = thumbView;
      this.badgeView = badgeView;
      this.squareView = squareView;
   }

   @NonNull
   public static BaseSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static BaseSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<BaseSelectableItemBinding>inflateInternal(inflater, R.layout.item_preview_photo, root, attachToRoot, component);
   }

   @NonNull
   public static BaseSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the tree is created detached, and LayoutInflater gives it no parent layout
      // parameters.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static BaseSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      return ViewDataBinding.<BaseSelectableItemBinding>inflateInternal(inflater, R.layout.item_preview_photo, null, false, component);
   }

   public static BaseSelectableItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static BaseSelectableItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The lookup is keyed on the item_preview_photo layout id, so pass the root view of a tree
      // inflated from that layout.
      return (BaseSelectableItemBinding)bind(component, view, R.layout.item_preview_photo);
   }
}
