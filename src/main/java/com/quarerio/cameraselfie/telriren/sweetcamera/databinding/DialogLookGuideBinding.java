/*
 * Binds the guide dialog layout, R.layout.dialog_look_guide, which contains a card, a page
 * indicator, an image, a list and three text views. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that call the ViewDataBinding
 * base with the layout id. The protected constructor stores the seven views from a subclass and
 * exposes the RecyclerView a second time under a short alias.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IndicatorView;

public abstract class DialogLookGuideBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView actionView;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Three of the parameters are TextViews, so title, subtitle and action depend only on argument
   * order.
   */
  protected DialogLookGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, IndicatorView indicator, ImageView imageView, RecyclerView recyclerView,
      TextView titleView, TextView subtitleView, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.indicator = indicator;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    // rv and recyclerView hold the same object, so setting an adapter or layout manager through
    // either name affects the single list.
    this.rv = recyclerView;
  }

  @NonNull
  public static DialogLookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_look_guide into root only when attachToRoot is true and returns the typed
    // binding.
    return ViewDataBinding.<DialogLookGuideBinding>inflateInternal(inflater, R.layout.dialog_look_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLookGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment leaves the returned root free to be placed by the caller.
    return ViewDataBinding.<DialogLookGuideBinding>inflateInternal(inflater, R.layout.dialog_look_guide, null, false, component);
  }

  public static DialogLookGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLookGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result to this type for a view inflated from dialog_look_guide.
    return (DialogLookGuideBinding)bind(component, view, R.layout.dialog_look_guide);
  }
}
