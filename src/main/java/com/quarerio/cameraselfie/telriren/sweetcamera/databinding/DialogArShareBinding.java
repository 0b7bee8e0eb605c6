/*
 * Exposes the views of the dialog_ar_share layout in two sets: six views handed to the
 * constructor, and six more looked up with findViewById from the root by id. The static inflate
 * and bind methods pass R.layout.dialog_ar_share and a component to the data binding library,
 * which creates the instance and so runs the constructor. The id lookups therefore happen once per
 * binding, at construction.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class DialogArShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final RatioRelativeLayout viewImgTitle;

  @NonNull
  public final RatioRelativeLayout viewLayoutBg;

  @NonNull
  public final RecyclerView viewListShare;

  @NonNull
  public final AutoFitTextView viewTvTitle;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.ImageView firstImage;

  @NonNull
  public final android.widget.FrameLayout leftPanel;

  @NonNull
  public final android.widget.FrameLayout rightPanel;

  @NonNull
  public final android.widget.ImageView secondImage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView shareList;

  @NonNull
  public final android.widget.TextView shareTitle;

  /**
   * The six typed arguments are stored first; the id lookups that follow depend only on _root, not
   * on those fields.
   */
  protected DialogArShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img1, ImageView img2, RatioRelativeLayout viewImgTitle,
      RatioRelativeLayout viewLayoutBg, RecyclerView viewListShare, AutoFitTextView viewTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img1 = img1;
    this.img2 = img2;
    this.viewImgTitle = viewImgTitle;
    this.viewLayoutBg = viewLayoutBg;
    this.viewListShare = viewListShare;
    this.viewTvTitle = viewTvTitle;
    // Each lookup searches the tree under _root at construction time and keeps the first matching
    // view, so a view added later under the same id is not picked up. The generic findViewById
    // casts to each field's declared type, and an id whose view is of another class throws a
    // ClassCastException here.
    this.firstImage = _root.findViewById(R.id.first_image);
    this.leftPanel = _root.findViewById(R.id.left_panel);
    this.rightPanel = _root.findViewById(R.id.right_panel);
    this.secondImage = _root.findViewById(R.id.second_image);
    this.shareList = _root.findViewById(R.id.share_list);
    this.shareTitle = _root.findViewById(R.id.share_title);
  }

  @NonNull
  public static DialogArShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument form, with the component taken from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogArShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation runs the constructor, so the six id lookups happen here as part of building the
    // binding.
    return ViewDataBinding.<DialogArShareBinding>inflateInternal( inflater, R.layout.dialog_ar_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogArShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogArShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the lookups still succeed because they search from the new root,
    // not from any container.
    return ViewDataBinding.<DialogArShareBinding>inflateInternal( inflater, R.layout.dialog_ar_share, null, false, component);
  }

  public static DialogArShareBinding bind(@NonNull View view) {
    // Binding an existing tree also runs the constructor, so the id lookups see whatever views
    // that tree holds now.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogArShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on R.layout.dialog_ar_share matching the layout the view was inflated from.
    return (DialogArShareBinding)bind(component, view, R.layout.dialog_ar_share);
  }
}
