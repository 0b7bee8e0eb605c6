/*
 * Gives typed access to the views of the activity_image_quality layout: a back button, four image
 * views, five relative layouts, five plain views and four text views. The static inflate overloads
 * build that view tree, and the bind overloads wrap a tree that already exists. Every factory goes
 * through ViewDataBinding and returns an instance of a concrete subclass, because this class is
 * abstract. Each view field is final and is set once in the constructor, so the views can be read
 * as soon as inflate or bind returns.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class ActivityImageQualityBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout5;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Receives every view already resolved from the layout and passes the first three arguments
   * unchanged to ViewDataBinding. The number of observed local fields is whatever the subclass
   * supplies. The argument types repeat, so a swapped argument would still compile but would point
   * a field at the wrong view.
   */
  protected ActivityImageQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageView imageView1, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3,
      RelativeLayout layout4, RelativeLayout layout5, View line1, View line2, View line3,
      View line4, View line5, TextView label1, TextView label2, TextView label3, TextView label4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  /**
   * Uses the default component from DataBindingUtil, so the result is the same as calling the
   * four-argument overload with that default.
   */
  @NonNull
  public static ActivityImageQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters, and the caller must add the view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityImageQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageQualityBinding>inflateInternal(inflater, R.layout.activity_image_quality, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root element are not
   * applied until the caller adds the view to a parent.
   */
  @NonNull
  public static ActivityImageQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageQualityBinding>inflateInternal(inflater, R.layout.activity_image_quality, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_image_quality instead of inflating a new
   * one.
   */
  public static ActivityImageQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageQualityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageQualityBinding)bind(component, view, R.layout.activity_image_quality);
  }
}
