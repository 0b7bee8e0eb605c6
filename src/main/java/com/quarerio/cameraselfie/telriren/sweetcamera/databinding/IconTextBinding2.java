/*
 * Exposes the icon view and the text view of the item_studio_crop_select layout as final fields.
 * The static inflate methods build the tree from that layout, and bind wraps a tree already built
 * from it. All of them route through ViewDataBinding, which creates the concrete binding that
 * calls the protected constructor.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;

public abstract class IconTextBinding2 extends ViewDataBinding {

   @NonNull
   public final IconFrontView iconView;

   @NonNull
   public final TextView textView;

   protected IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
       IconFrontView iconView, TextView textView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.iconView = iconView;
      this.textView = textView;
   }

   @NonNull
   public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // The default binding component is read on every call, so a component set later through
      // DataBindingUtil applies to later inflations.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<IconTextBinding2>inflateInternal(inflater, R.layout.item_studio_crop_select, root, attachToRoot, component);
   }

   @NonNull
   public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // Passes a null parent and false, so the returned root is unattached and the caller has to
      // add it to a parent itself.
      return ViewDataBinding.<IconTextBinding2>inflateInternal(inflater, R.layout.item_studio_crop_select, null, false, component);
   }

   public static IconTextBinding2 bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static IconTextBinding2 bind(@NonNull View view, @Nullable Object component) {
      return (IconTextBinding2)bind(component, view, R.layout.item_studio_crop_select);
   }
}
