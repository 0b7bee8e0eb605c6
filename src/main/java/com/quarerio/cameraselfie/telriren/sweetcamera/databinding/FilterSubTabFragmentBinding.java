/*
 * Binds the fragment_filter_sub_tab screen. It exposes four edge FrameLayouts, a preview image,
 * confirm/cancel and contrast components, a title, a close button, two RecyclerViews for tabs and
 * sub-tabs, a ViewPager2, an XSeekBar with its XSeekTextView, and a nested
 * BeautyFilterTipsBinding. It also holds one bindable variable, the Fragment, which setFragment
 * stores and getFragment reads back. The nested binding is registered with this one in the
 * constructor. Instances come from the static inflate and bind methods, which pass
 * R.layout.fragment_filter_sub_tab to ViewDataBinding, with the default component unless one is
 * supplied.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekTextView;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.component.ContrastComponent;

public abstract class FilterSubTabFragmentBinding extends ViewDataBinding {
  /**
   * The owning fragment, exposed to the layout's expressions. It is null until setFragment stores
   * a value.
   */
  @Bindable
  protected Fragment mFragment;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ConfirmCancelComponent confirmCancel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ContrastComponent contrastControl;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The binding of an included layout rather than a plain view. Its views are reached through this
   * object's own fields.
   */
  @NonNull
  public final BeautyFilterTipsBinding toolbarBinding;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final RecyclerView subTabList;

  @NonNull
  public final View overlay;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final XSeekBar seekBar;

  @NonNull
  public final XSeekTextView seekText;

  /**
   * The constructor takes seventeen views or bindings, and their positions must match the field
   * order. frameLeft, frameRight, frameBottom and frameTop share the FrameLayout type, and divider
   * and overlay share the View type, so a misplaced argument would still compile.
   */
  protected FilterSubTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLeft, FrameLayout frameRight, ImageView previewImage,
      ConfirmCancelComponent confirmCancel, TextView titleText,
      ContrastComponent contrastControl, FrameLayout frameBottom, View divider,
      FrameLayout frameTop, ImageButton closeButton, BeautyFilterTipsBinding toolbarBinding,
      RecyclerView tabList, RecyclerView subTabList, View overlay, ViewPager2 pager,
      XSeekBar seekBar, XSeekTextView seekText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.previewImage = previewImage;
    this.confirmCancel = confirmCancel;
    this.titleText = titleText;
    this.contrastControl = contrastControl;
    this.frameBottom = frameBottom;
    this.divider = divider;
    this.frameTop = frameTop;
    this.closeButton = closeButton;
    this.toolbarBinding = toolbarBinding;
    // Registers the included binding as a child of this one, so that when this binding runs its
    // pending bindings, toolbarBinding's are run along with it.
    setContainedBinding(this.toolbarBinding);
    this.tabList = tabList;
    this.subTabList = subTabList;
    this.overlay = overlay;
    this.pager = pager;
    this.seekBar = seekBar;
    this.seekText = seekText;
  }

  /**
   * Abstract, so the subclass chooses how the Fragment is stored and which expressions refresh.
   */
  public abstract void setFragment(@Nullable Fragment fragment);

  /**
   * Returns the stored field as is, which is null before setFragment is called.
   */
  @Nullable
  public Fragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FilterSubTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterSubTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only shapes the layout params, as a fragment's onCreateView
    // normally needs.
    return ViewDataBinding.<FilterSubTabFragmentBinding>inflateInternal(inflater, R.layout.fragment_filter_sub_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FilterSubTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterSubTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterSubTabFragmentBinding>inflateInternal(inflater, R.layout.fragment_filter_sub_tab, null, false, component);
  }

  public static FilterSubTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterSubTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_filter_sub_tab, so the view passed in should be the
    // root of that layout.
    return (FilterSubTabFragmentBinding)bind(component, view, R.layout.fragment_filter_sub_tab);
  }
}
