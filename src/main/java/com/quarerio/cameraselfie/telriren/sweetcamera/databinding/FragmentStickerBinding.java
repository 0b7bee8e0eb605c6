/*
 * Binds the fragment_sticker layout and carries a Fragment variable for the layout's data
 * expressions. Views arrive through the constructor and are stored in fields. Four of them are
 * then stored again under a second set of names, and one more view is found by id on the root. The
 * getter returns the protected mFragment field, while the setter is abstract and left to a
 * subclass. Static inflate and bind methods pass R.layout.fragment_sticker to ViewDataBinding,
 * falling back to DataBindingUtil's default component.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.LineSelectView;
import com.telriren.easyfoto.sticker.StickyNavLayout;

public abstract class FragmentStickerBinding extends ViewDataBinding {
  @Bindable
  protected Fragment mFragment;

  @NonNull
  public final FrameLayout stickerFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final IconFrontView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LineSelectView lineSelect;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final StickyNavLayout navLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager pager;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.FrameLayout flContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGroup;

  @NonNull
  public final com.telriren.easyfoto.sticker.StickyNavLayout stickyNavLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpSticker;

  @NonNull
  public final android.view.View placeholderView;

  /**
   * Both FrameLayout parameters come first and share a type, so their order alone decides which
   * becomes stickerFrame and which contentFrame.
   */
  protected FragmentStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout stickerFrame, FrameLayout contentFrame, IconFrontView iconView,
      ImageView imageView, LineSelectView lineSelect, LinearLayout tabLayout,
      RecyclerView stickerList, StickyNavLayout navLayout, View divider, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerFrame = stickerFrame;
    this.contentFrame = contentFrame;
    this.iconView = iconView;
    this.imageView = imageView;
    this.lineSelect = lineSelect;
    this.tabLayout = tabLayout;
    this.stickerList = stickerList;
    this.navLayout = navLayout;
    this.divider = divider;
    this.pager = pager;
    // The four alias fields point to the same objects as stickerFrame, stickerList, navLayout and
    // pager, so work done through one name is seen through the other.
    this.flContainer = stickerFrame;
    this.rvGroup = stickerList;
    this.stickyNavLayout = navLayout;
    this.vpSticker = pager;
    // placeholderView is the only view found by id here. findViewById returns null if the inflated
    // tree has no placeholder_view.
    this.placeholderView = _root.findViewById(R.id.placeholder_view);
  }

  @Nullable
  public Fragment getFragment() {
    // Returns the stored variable without triggering a rebind.
    return mFragment;
  }

  /**
   * Only the setter is abstract, so the subclass decides how a new fragment is stored and applied
   * to the layout.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_sticker, adding it to parent only when attachToParent is true.
    return ViewDataBinding.<FragmentStickerBinding>inflateInternal(inflater, R.layout.fragment_sticker, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root has no parent layout params.
    return ViewDataBinding.<FragmentStickerBinding>inflateInternal(inflater, R.layout.fragment_sticker, null, false, component);
  }

  public static FragmentStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_sticker.
    return (FragmentStickerBinding)bind(component, view, R.layout.fragment_sticker);
  }
}
