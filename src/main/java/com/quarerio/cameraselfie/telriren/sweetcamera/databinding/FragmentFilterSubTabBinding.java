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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.part.XSeekTextView;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.component.ContrastComponent;

/**
 * The binding of fragment_filter_sub_tab under the name its callers use: the views of FilterSubTabFragmentBinding, and under the
 * names of their ids the same views again, plus the views FilterSubTabFragmentBinding does not hold.
 */
public abstract class FragmentFilterSubTabBinding extends FilterSubTabFragmentBinding {
  @NonNull
  public final XSeekBar filterSeekBar;

  @NonNull
  public final ViewPager2 vp;

  @NonNull
  public final FrameLayout adjustLayout;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final ImageButton ivLeftCollect;

  @NonNull
  public final TextView collectTips;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout seekBarLayout;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView beautyShopEnter;

  @NonNull
  public final LayoutFloatingTipsBinding nameTips;

  @NonNull
  public final FrameLayout detailContainer;

  protected FragmentFilterSubTabBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLeft, FrameLayout frameRight, ImageView previewImage, ConfirmCancelComponent confirmCancel, TextView titleText, ContrastComponent contrastControl, FrameLayout frameBottom, View divider, FrameLayout frameTop, ImageButton closeButton, BeautyFilterTipsBinding toolbarBinding, RecyclerView tabList, RecyclerView subTabList, View overlay, ViewPager2 pager, XSeekBar seekBar, XSeekTextView seekText) {
    super(_bindingComponent, _root, _localFieldCount, frameLeft, frameRight, previewImage, confirmCancel, titleText, contrastControl, frameBottom, divider, frameTop, closeButton, toolbarBinding, tabList, subTabList, overlay, pager, seekBar, seekText);
    this.filterSeekBar = seekBar;
    this.vp = pager;
    this.adjustLayout = frameLeft;
    this.rvGroup = subTabList;
    this.ivLeftCollect = closeButton;
    this.collectTips = titleText;
    this.rv = tabList;
    this.seekBarLayout = _root.findViewById(R.id.seek_bar_layout);
    this.listLayout = _root.findViewById(R.id.list_layout);
    this.bottomLayout = _root.findViewById(R.id.bottom_layout);
    this.backgroundView = _root.findViewById(R.id.background_view);
    this.beautyShopEnter = _root.findViewById(R.id.beauty_shop_enter);
    this.nameTips = LayoutFloatingTipsBinding.bind(_root.findViewById(R.id.name_tips));
    this.detailContainer = _root.findViewById(R.id.detailContainer);
  }

  @NonNull
  public static FragmentFilterSubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterSubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterSubTabBinding>inflateInternal(inflater, R.layout.fragment_filter_sub_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterSubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterSubTabBinding>inflateInternal(inflater, R.layout.fragment_filter_sub_tab, null, false, component);
  }

  public static FragmentFilterSubTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterSubTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_filter_sub_tab layout.
    return (FragmentFilterSubTabBinding)bind(component, view, R.layout.fragment_filter_sub_tab);
  }
}
