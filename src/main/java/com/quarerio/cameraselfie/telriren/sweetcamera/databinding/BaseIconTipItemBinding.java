/*
 * Gives typed access to three views of the item_makeup_group layout: an IconFrontView, an
 * AutoFitTextView and an ImageView. The static inflate methods build the view tree from that
 * layout, and bind wraps a tree already built from it. All of them route through ViewDataBinding,
 * which creates the concrete binding, and that binding hands the views to the protected
 * constructor. Each view can be reached under two field names that hold the same object.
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
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;

public abstract class BaseIconTipItemBinding extends ViewDataBinding {

   @NonNull
   public final IconFrontView iconView;

   @NonNull
   public final AutoFitTextView textView;

   @NonNull
   public final ImageView imageView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final com.elrovio.widget.IconFrontView iconText;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView nameText;

  @NonNull
  public final android.widget.ImageView selectedDot;

   protected BaseIconTipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
       IconFrontView iconView, AutoFitTextView textView, ImageView imageView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.iconView = iconView;
      this.textView = textView;
      this.imageView = imageView;
    // These are plain reference copies, so iconText == iconView, nameText == textView and
    // selectedDot == imageView, and callers may use either name.
    this.iconText = iconView;
    this.nameText = textView;
    this.selectedDot = imageView;
   }

   @NonNull
   public static BaseIconTipItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static BaseIconTipItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // attachToRoot follows LayoutInflater rules: when true the inflated tree is added to root,
      // and when false root, if given, only supplies the layout parameters.
      return ViewDataBinding.<BaseIconTipItemBinding>inflateInternal(inflater, R.layout.item_makeup_group, root, attachToRoot, component);
   }

   @NonNull
   public static BaseIconTipItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static BaseIconTipItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // With a null parent and false, the tree comes back detached and gets no layout parameters
      // from a parent.
      return ViewDataBinding.<BaseIconTipItemBinding>inflateInternal(inflater, R.layout.item_makeup_group, null, false, component);
   }

   public static BaseIconTipItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static BaseIconTipItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The lookup is keyed on the item_makeup_group layout id, and the cast throws
      // ClassCastException if the binding found for that layout is not a BaseIconTipItemBinding.
      return (BaseIconTipItemBinding)bind(component, view, R.layout.item_makeup_group);
   }
}
