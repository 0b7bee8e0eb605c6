/*
 * Declares typed handles to the views of the activity_my_page_album layout, plus the static
 * inflate and bind entry points for it. A concrete subclass hands the found views to the protected
 * constructor, which stores each in a public final field. One of those fields, viewStub, is a
 * ViewStubProxy whose content exists only after the stub inflates. inflate builds a new tree from
 * the layout, bind wraps a tree already inflated from it, and the short overloads fill in the
 * default DataBindingComponent.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.CommonScrollbar;
import com.elrovio.widget.CompatShadowToolBar;
import com.elrovio.widget.MaxHeightLayout;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;

/**
 * Abstract, so instances come from inflate or bind, which create the concrete subclass for
 * R.layout.activity_my_page_album.
 */
public abstract class TelriRen3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final MaxHeightLayout maxHeightContainer;

  @NonNull
  public final FrameLayout frameMask;

  @NonNull
  public final PressTextView actionText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  /**
   * Held like any other view here; this class only stores the reference.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final PressImageView pressImageTop;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CompatShadowToolBar toolBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonScrollbar scrollbar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final PressImageView pressImageBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PressTextView pressLabel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerBottom;

  /**
   * Wraps a ViewStub, and its inflated view is reached through the proxy after inflation, not
   * through a field of this class.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  /**
   * Each parameter is stored in the field of the same name. The parameter list must match the
   * order in which the subclass passes its views, or fields receive the wrong views or the call
   * fails to compile on a type.
   */
  protected TelriRen3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameTop, FrameLayout frameBottom, CheckBox selectCheckBox,
      MaxHeightLayout maxHeightContainer, FrameLayout frameMask, PressTextView actionText,
      ConstraintLayout rootLayout, ImageView backImage, ImageButton backButton, ImageView moreImage,
      ImageButton moreButton, ImageView searchImage, LinearLayout linearTop,
      FrameLayout frameContent, LinearLayout linearLeft, LinearLayout linearRight, NativeAdView adView,
      PressImageView pressImageTop, RelativeLayout headerLayout, CompatShadowToolBar toolBar,
      RecyclerView recyclerView, CommonScrollbar scrollbar, Space spacer,
      PressImageView pressImageBottom, TextView titleText, View divider, TextView subtitleText,
      PressTextView pressLabel, TextView countText, View dividerBottom, ViewStubProxy viewStub) {
    // _localFieldCount sizes the base class's table of observed fields for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.selectCheckBox = selectCheckBox;
    this.maxHeightContainer = maxHeightContainer;
    this.frameMask = frameMask;
    this.actionText = actionText;
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.backButton = backButton;
    this.moreImage = moreImage;
    this.moreButton = moreButton;
    this.searchImage = searchImage;
    this.linearTop = linearTop;
    this.frameContent = frameContent;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.adView = adView;
    this.pressImageTop = pressImageTop;
    this.headerLayout = headerLayout;
    this.toolBar = toolBar;
    this.recyclerView = recyclerView;
    this.scrollbar = scrollbar;
    this.spacer = spacer;
    this.pressImageBottom = pressImageBottom;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.pressLabel = pressLabel;
    this.countText = countText;
    this.dividerBottom = dividerBottom;
    this.viewStub = viewStub;
  }

  /**
   * Shortcut for the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static TelriRen3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TelriRen3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root. With attachToRoot false, root supplies the layout params but
    // the new tree is not added to it.
    return ViewDataBinding.<TelriRen3Binding>inflateInternal(inflater, R.layout.activity_my_page_album, root, attachToRoot, component);
  }

  @NonNull
  public static TelriRen3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view's layout_ attributes are not applied as layout params
    // until it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TelriRen3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // All inflate routes and both bind routes name R.layout.activity_my_page_album.
    return ViewDataBinding.<TelriRen3Binding>inflateInternal(inflater, R.layout.activity_my_page_album, null, false, component);
  }

  /**
   * For a view inflated earlier from activity_my_page_album; it builds the binding over that view
   * without inflating anything new.
   */
  public static TelriRen3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TelriRen3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is created for R.layout.activity_my_page_album.
    return (TelriRen3Binding)bind(component, view, R.layout.activity_my_page_album);
  }
}
