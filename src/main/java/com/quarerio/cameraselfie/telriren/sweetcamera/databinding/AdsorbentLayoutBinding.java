/*
 * Gives typed access to the views of the adsorbent_layout layout under two sets of names. The
 * constructor receives nineteen views and stores each in a field. It then stores thirteen of them
 * a second time under other names and looks up two more views by id under the root. Since both
 * names point at one object, a change made through either field shows in the same view. The static
 * inflate and bind methods are the ways to get an instance, and all of them pass the
 * adsorbent_layout id to ViewDataBinding.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.BoldTextView;
import com.elrovio.widget.LinearGradient;
import com.telriren.filters.widget.RoundCornerFrameLayout;

public abstract class AdsorbentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adsorbIcon;

  /**
   * dividerView, gradientView, maskLayout, selectMaskLayout, lockIcon and vipIcon are the six
   * constructor views that get no second name, so they are reachable only under these names.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearGradient gradientView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final FrameLayout maskLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BoldTextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final BoldTextView countText;

  @NonNull
  public final BoldTextView nameText;

  @NonNull
  public final AutoFitTextView descText;

  @NonNull
  public final FrameLayout selectMaskLayout;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final RoundCornerFrameLayout frameOne;

  @NonNull
  public final RoundCornerFrameLayout frameTwo;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.ImageView icMaxDiamond;

  /**
   * Same object as arrowIcon, so setting an image or visibility through either field changes the
   * one ImageView.
   */
  @NonNull
  public final android.widget.ImageView ivSubsMark;

  @NonNull
  public final android.widget.LinearLayout llSubsOff;

  @NonNull
  public final android.widget.RelativeLayout rlContent;

  @NonNull
  public final android.widget.RelativeLayout rlSubsNoOff;

  @NonNull
  public final android.widget.TextView tvCountDown;

  @NonNull
  public final com.elrovio.widget.BoldTextView tvNoOffFreeTry;

  @NonNull
  public final android.widget.TextView tvNoOffFreeTrySubtitle;

  @NonNull
  public final com.elrovio.widget.BoldTextView tvNoOffTitle;

  @NonNull
  public final com.elrovio.widget.BoldTextView tvSubsOff;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView tvSubsOffBottom;

  @NonNull
  public final com.telriren.filters.widget.RoundCornerFrameLayout vRcPicTitleContainer;

  @NonNull
  public final com.telriren.filters.widget.RoundCornerFrameLayout vRoundCornerContainer;

  /**
   * Not a constructor argument: it is filled from the root view by id, like layoutContent below,
   * rather than passed in by the subclass.
   */
  @NonNull
  public final android.widget.FrameLayout flCountDown;

  @NonNull
  public final android.view.View layoutContent;

  /**
   * A subclass has to pass views in exactly this parameter order, because each one is stored by
   * position and some are then stored again under a second name.
   */
  protected AdsorbentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adsorbIcon, View dividerView, ImageView arrowIcon, LinearLayout contentLayout,
      LinearGradient gradientView, RelativeLayout topLayout, FrameLayout maskLayout,
      RelativeLayout bottomLayout, TextView titleText, BoldTextView priceText,
      TextView subtitleText, BoldTextView countText, BoldTextView nameText,
      AutoFitTextView descText, FrameLayout selectMaskLayout, ImageView lockIcon, ImageView vipIcon,
      RoundCornerFrameLayout frameOne, RoundCornerFrameLayout frameTwo) {
    // _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields
    // with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.adsorbIcon = adsorbIcon;
    this.dividerView = dividerView;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.gradientView = gradientView;
    this.topLayout = topLayout;
    this.maskLayout = maskLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.nameText = nameText;
    this.descText = descText;
    this.selectMaskLayout = selectMaskLayout;
    this.lockIcon = lockIcon;
    this.vipIcon = vipIcon;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    // From here no new views appear: each line copies a reference already stored above, so, for
    // example, icMaxDiamond and adsorbIcon end up as one ImageView.
    this.icMaxDiamond = adsorbIcon;
    this.ivSubsMark = arrowIcon;
    this.llSubsOff = contentLayout;
    this.rlContent = topLayout;
    this.rlSubsNoOff = bottomLayout;
    this.tvCountDown = titleText;
    this.tvNoOffFreeTry = priceText;
    this.tvNoOffFreeTrySubtitle = subtitleText;
    this.tvNoOffTitle = countText;
    this.tvSubsOff = nameText;
    this.tvSubsOffBottom = descText;
    this.vRcPicTitleContainer = frameOne;
    this.vRoundCornerContainer = frameTwo;
    // findViewById searches _root and its descendants and returns the first view with that id, or
    // null when there is none; the lookup runs once, so views added to the tree later are not
    // seen.
    this.flCountDown = _root.findViewById(R.id.fl_count_down);
    this.layoutContent = _root.findViewById(R.id.layout_content);
  }

  @NonNull
  public static AdsorbentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsorbentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; the binding is returned in
    // both cases and wraps the inflated layout.
    return ViewDataBinding.<AdsorbentLayoutBinding>inflateInternal(inflater, R.layout.adsorbent_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdsorbentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsorbentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root's layout_ attributes are not turned into
    // layout params until the caller adds the root to a container.
    return ViewDataBinding.<AdsorbentLayoutBinding>inflateInternal(inflater, R.layout.adsorbent_layout, null, false, component);
  }

  public static AdsorbentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsorbentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of this layout id on the given view and casts the
    // result to this type.
    return (AdsorbentLayoutBinding)bind(component, view, R.layout.adsorbent_layout);
  }
}
