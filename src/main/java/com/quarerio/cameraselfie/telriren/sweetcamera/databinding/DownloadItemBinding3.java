/*
 * Gives typed access to the views of the layout_mini_grid layout, through the same inflate and
 * bind entry points as the other bindings here. Six views come from the concrete binding through
 * the protected constructor. Five more are found in the root by id while the constructor runs.
 * These lookups run once, so every later read sees the same references.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CircleDownloadProgressView;

public abstract class DownloadItemBinding3 extends ViewDataBinding {

   @NonNull
   public final CardView cardView;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final View maskView;

   @NonNull
   public final CircleDownloadProgressView progressView;

   @NonNull
   public final AutoFitTextView textView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.view.View availableTagView;

  @NonNull
  public final android.widget.FrameLayout contentLayout;

  @NonNull
  public final android.view.View downloadImageView;

  @NonNull
  public final android.widget.ImageView iconImageView;

  @NonNull
  public final android.widget.TextView titleText;

   protected DownloadItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
       CardView cardView, ImageView imageView, ImageView iconView, View maskView,
       CircleDownloadProgressView progressView, AutoFitTextView textView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.cardView = cardView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.maskView = maskView;
      this.progressView = progressView;
      this.textView = textView;
    // The search covers _root and all its descendants, and findViewById returns null for an id the
    // inflated tree does not contain. Its result type is inferred from the field, so a view of
    // another class under that id throws ClassCastException here.
    this.availableTagView = _root.findViewById(R.id.available_tag_view);
    this.contentLayout = _root.findViewById(R.id.content_layout);
    this.downloadImageView = _root.findViewById(R.id.download_image_view);
    this.iconImageView = _root.findViewById(R.id.icon_image_view);
    this.titleText = _root.findViewById(R.id.title_text);
   }

   @NonNull
   public static DownloadItemBinding3 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DownloadItemBinding3 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates layout_mini_grid with the given component, and attachToRoot decides whether the
      // tree is added to root or only takes its layout parameters from it.
      return ViewDataBinding.<DownloadItemBinding3>inflateInternal(inflater, R.layout.layout_mini_grid, root, attachToRoot, component);
   }

   @NonNull
   public static DownloadItemBinding3 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DownloadItemBinding3 inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      return ViewDataBinding.<DownloadItemBinding3>inflateInternal(inflater, R.layout.layout_mini_grid, null, false, component);
   }

   public static DownloadItemBinding3 bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DownloadItemBinding3 bind(@NonNull View view, @Nullable Object component) {
      // Wraps a tree already inflated from layout_mini_grid, keyed on that layout id, and casts
      // the result to this type.
      return (DownloadItemBinding3)bind(component, view, R.layout.layout_mini_grid);
   }
}
