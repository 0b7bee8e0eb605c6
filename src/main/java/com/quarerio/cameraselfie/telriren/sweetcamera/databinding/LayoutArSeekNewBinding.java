/*
 * Binds the layout_ar_seek_new layout. A check box, two images, three plain views, two text views
 * and a seek bar come in through the constructor, and six of them are also exposed under a second
 * name. Two indicator views are found by id. The inflate and bind overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the overloads that take one, and all of
 * them use the same layout id.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.XSeekBar;

public abstract class LayoutArSeekNewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * firstView, separatorView and thirdView get no alias; the two indicator fields below are looked
   * up on their own.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final XSeekBar seekBar;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.CheckBox cbArPlay;

  @NonNull
  public final android.widget.ImageView cbBeauty;

  @NonNull
  public final android.widget.ImageView cbMarkup;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvType;

  @NonNull
  public final com.elrovio.widget.XSeekBar xsb;

  @NonNull
  public final android.view.View indicatorBeauty;

  @NonNull
  public final android.view.View indicatorMakeup;

  /**
   * The base constructor records the root before anything else; the findViewById calls at the end
   * depend on that same _root.
   */
  protected LayoutArSeekNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView imageView, ImageView secondImageView, View firstView,
      View separatorView, View thirdView, TextView textView, TextView secondTextView,
      XSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.firstView = firstView;
    this.separatorView = separatorView;
    this.thirdView = thirdView;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.seekBar = seekBar;
    this.cbArPlay = checkBox;
    // cbBeauty and cbMarkup are the same ImageView objects as imageView and secondImageView, so
    // CheckBox methods are not available through them; only cbArPlay is a CheckBox.
    this.cbBeauty = imageView;
    this.cbMarkup = secondImageView;
    this.tvTips = textView;
    this.tvType = secondTextView;
    this.xsb = seekBar;
    // findViewById searches the whole tree under _root and returns null if nothing has the id;
    // indicatorBeauty and indicatorMakeup are plain Views, so any view class with these ids is
    // accepted.
    this.indicatorBeauty = _root.findViewById(R.id.indicator_beauty);
    this.indicatorMakeup = _root.findViewById(R.id.indicator_makeup);
  }

  @NonNull
  public static LayoutArSeekNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutArSeekNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true the new tree is added
    // to it.
    return ViewDataBinding.<LayoutArSeekNewBinding>inflateInternal(inflater, R.layout.layout_ar_seek_new, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutArSeekNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutArSeekNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<LayoutArSeekNewBinding>inflateInternal(inflater, R.layout.layout_ar_seek_new, null, false, component);
  }

  public static LayoutArSeekNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutArSeekNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout_ar_seek_new layout id selects which binding the base bind builds for view, and
    // the result is narrowed to this type.
    return (LayoutArSeekNewBinding)bind(component, view, R.layout.layout_ar_seek_new);
  }
}
