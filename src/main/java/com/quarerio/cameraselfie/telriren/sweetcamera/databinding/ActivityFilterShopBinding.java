/*
 * Gives typed access to the views of the filter shop activity layout, either by inflating
 * R.layout.activity_filter_shop or by wrapping a view that is already inflated. Each inflate or
 * bind overload without a component argument fetches DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload hands the layout id to the
 * ViewDataBinding base. A subclass supplies the views through the protected constructor, which
 * stores some of them twice, so both fields of a pair refer to one view object.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.component.FilterShopPageComponent;

public abstract class ActivityFilterShopBinding extends ViewDataBinding {
  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ViewStubProxy topStub;

  @NonNull
  public final IconFrontView iconSecond;

  @NonNull
  public final ViewStubProxy bottomStub;

  @NonNull
  public final FilterShopPageComponent filterShopPage;

  @NonNull
  public final TextView titleText;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.FrameLayout detailContainer;

  @NonNull
  public final android.widget.TextView tabPageView;

  @NonNull
  public final androidx.databinding.ViewStubProxy netErrorLayout;

  @NonNull
  public final android.widget.ImageView searchIcon;

  @NonNull
  public final androidx.databinding.ViewStubProxy searchPromptLayout;

  /**
   * Takes views the subclass has already resolved. The base call must come first, and since every
   * field is final, each is assigned once here.
   */
  protected ActivityFilterShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconFrontView iconFront, FrameLayout frameContainer, ViewStubProxy topStub,
      IconFrontView iconSecond, ViewStubProxy bottomStub, FilterShopPageComponent filterShopPage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFront = iconFront;
    this.frameContainer = frameContainer;
    this.topStub = topStub;
    this.iconSecond = iconSecond;
    this.bottomStub = bottomStub;
    this.filterShopPage = filterShopPage;
    this.titleText = titleText;
    // These aliases share objects with the fields above, so a change made through either name
    // affects the same widget.
    this.detailContainer = frameContainer;
    this.tabPageView = titleText;
    this.netErrorLayout = topStub;
    // The search icon is not a constructor parameter. It is looked up by id under the root view
    // while the binding is built.
    this.searchIcon = _root.findViewById(R.id.search_icon);
    this.searchPromptLayout = bottomStub;
  }

  @NonNull
  public static ActivityFilterShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilterShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilterShopBinding>inflateInternal(inflater, R.layout.activity_filter_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilterShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachment off, the returned binding's root stays detached until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<ActivityFilterShopBinding>inflateInternal(inflater, R.layout.activity_filter_shop, null, false, component);
  }

  public static ActivityFilterShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from activity_filter_shop, because the
    // layout id selects which binding class the base creates.
    return (ActivityFilterShopBinding)bind(component, view, R.layout.activity_filter_shop);
  }
}
