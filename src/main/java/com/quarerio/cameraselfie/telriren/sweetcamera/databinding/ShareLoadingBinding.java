/*
 * Gives typed access to ten views of the view_process_share_link layout: several TextViews, a
 * ProgressBar, an AutoFitTextView, a RelativeLayout and two ConstraintLayouts. Instances come from
 * the static inflate and bind methods, which route through ViewDataBinding with that layout id.
 * The concrete binding calls the protected constructor, which only stores each view in its final
 * field.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;

public abstract class ShareLoadingBinding extends ViewDataBinding {

   @NonNull
   public final TextView textView;

   @NonNull
   public final ConstraintLayout containerLayout;

   @NonNull
   public final TextView subText;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final AutoFitTextView linkText;

   @NonNull
   public final RelativeLayout linkLayout;

   @NonNull
   public final TextView copyText;

   @NonNull
   public final ConstraintLayout shareLayout;

   @NonNull
   public final TextView closeText;

   @NonNull
   public final TextView doneText;

   protected ShareLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView textView, ConstraintLayout containerLayout, TextView subText,
       ProgressBar progressBar, AutoFitTextView linkText, RelativeLayout linkLayout,
       TextView copyText, ConstraintLayout shareLayout, TextView closeText, TextView doneText) {
      // The arguments are assigned one to one in order, so a concrete subclass must pass the views
      // in this exact sequence. Swapping two arguments of the same type, such as closeText and
      // doneText, would still compile but would bind the wrong views.
      super(_bindingComponent, _root, _localFieldCount);
      this.textView = textView;
      this.containerLayout = containerLayout;
      this.subText = subText;
      this.progressBar = progressBar;
      this.linkText = linkText;
      this.linkLayout = linkLayout;
      this.copyText = copyText;
      this.shareLayout = shareLayout;
      this.closeText = closeText;
      this.doneText = doneText;
   }

   @NonNull
   public static ShareLoadingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // Supplies the default component, and the four-argument overload does the inflation.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ShareLoadingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ShareLoadingBinding>inflateInternal(inflater, R.layout.view_process_share_link, root, attachToRoot, component);
   }

   @NonNull
   public static ShareLoadingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ShareLoadingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // Inflates detached: with no parent given, the caller must attach the returned root.
      return ViewDataBinding.<ShareLoadingBinding>inflateInternal(inflater, R.layout.view_process_share_link, null, false, component);
   }

   public static ShareLoadingBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ShareLoadingBinding bind(@NonNull View view, @Nullable Object component) {
      // Wraps an existing tree by the view_process_share_link layout id and casts the result to
      // this type.
      return (ShareLoadingBinding)bind(component, view, R.layout.view_process_share_link);
   }
}
