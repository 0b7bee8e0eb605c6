/*
 * Holds direct references to seventeen views of the fragment_ar layout, so callers can reach them
 * without looking them up again. It also offers static inflate and bind entry points that produce
 * a binding of this type. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * fragment_ar, and every bind overload ends in ViewDataBinding's bind with the same layout, so
 * both routes give the same set of fields. The overloads without a component argument fill in
 * DataBindingUtil's default component; the deprecated ones let the caller pass one. All fields are
 * final and set once in the constructor, so they stay fixed for the life of the binding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar.ArSeekComponent;

public abstract class ArFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final IconFrontView topIcon;

  @NonNull
  public final ArSeekComponent arSeek;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Wraps a ViewStub, so the view it stands for exists only after the stub has been inflated; go
   * through the proxy instead of assuming that view is already in the tree.
   */
  @NonNull
  public final ViewStubProxy stubView;

  @NonNull
  public final IconFrontView bottomIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the views in the same order as the fields and stores each one unchanged;
   * _localFieldCount is passed straight to ViewDataBinding, which uses it for the observed fields
   * it tracks.
   */
  protected ArFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, IconFrontView topIcon, ArSeekComponent arSeek,
      RecyclerView recyclerView, ConstraintLayout rootLayout, ViewStubProxy stubView,
      IconFrontView bottomIcon, ImageView imageView, View divider, LinearLayout bottomLayout,
      RelativeLayout leftLayout, RelativeLayout rightLayout, RecyclerView recyclerList,
      TextView titleText, ImageView previewImage, View overlayView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.topIcon = topIcon;
    this.arSeek = arSeek;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.stubView = stubView;
    this.bottomIcon = bottomIcon;
    this.imageView = imageView;
    this.divider = divider;
    this.bottomLayout = bottomLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.previewImage = previewImage;
    this.overlayView = overlayView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ArFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArFragmentBinding>inflateInternal(inflater, R.layout.fragment_ar, root, attachToRoot, component);
  }

  @NonNull
  public static ArFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout parameters from XML are not applied
    // until the view is added to a parent.
    return ViewDataBinding.<ArFragmentBinding>inflateInternal(inflater, R.layout.fragment_ar, null, false, component);
  }

  public static ArFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view whose tree was inflated from fragment_ar; the library result is cast to this
    // type before it is returned.
    return (ArFragmentBinding)bind(component, view, R.layout.fragment_ar);
  }
}
