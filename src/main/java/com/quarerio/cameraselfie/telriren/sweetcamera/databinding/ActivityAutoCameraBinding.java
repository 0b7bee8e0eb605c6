/*
 * Keeps final, typed references to views of the activity_auto_camera layout so callers reach them
 * without lookups. The static inflate and bind methods hand the work to ViewDataBinding with
 * R.layout.activity_auto_camera and a component, then return the result as this abstract type.
 * That result is a concrete subclass whose constructor calls the protected one here. That
 * constructor stores each passed view under its first name and, for many of them, again under a
 * second name, so two fields can point at one object. Every field is final, so the set of views is
 * fixed once construction ends.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.mvp.SimpleFocusView;
import com.elrovio.camera.ui.FastCaptureProgressBar;
import com.elrovio.widget.BreathVerticalSeekBar;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.VerticalSeekBarWrapper;
import com.elrovio.widget.round.RoundLinearLayout;
import com.elrovio.widget.round.RoundTextView;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.cropper.NewCaptureView;
import com.telriren.cropper.PortraitView;

public abstract class ActivityAutoCameraBinding extends ViewDataBinding {
  /**
   * Same BreathVerticalSeekBar object as zoomSeekBar below, so a listener or progress set through
   * either name is seen through the other.
   */
  @NonNull
  public final BreathVerticalSeekBar adjustment;

  @NonNull
  public final RoundLinearLayout bottomLayout;

  @NonNull
  public final RoundTextView buttonA;

  @NonNull
  public final RoundTextView buttonB;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The FastCaptureProgressBar passed as counting, exposed again as shutterView.
   */
  @NonNull
  public final FastCaptureProgressBar counting;

  @NonNull
  public final View coverView;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final RoundLinearLayout moreView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RatioRelativeLayout ratioLayoutA;

  @NonNull
  public final RatioRelativeLayout ratioLayoutB;

  /**
   * Not the view getRoot() returns: that is the _root handed to super, and no field here is
   * assigned from _root. This MTCameraLayout is also exposed as cameraLayout.
   */
  @NonNull
  public final MTCameraLayout rootLayout;

  @NonNull
  public final NewCaptureView rootLayout2;

  @NonNull
  public final FrameLayout rootLayout3;

  @NonNull
  public final ConstraintLayout rootLayout4;

  @NonNull
  public final IconFrontView rootLayout5;

  @NonNull
  public final PortraitView rootLayout6;

  @NonNull
  public final SimpleFocusView rootLayout7;

  /**
   * A ViewStubProxy rather than a view. The ViewStub it wraps inflates its own layout only when
   * asked, so the real view is reached through the proxy after that. Exposed again as stubA, and
   * rootLayout9 pairs with stubB the same way.
   */
  @NonNull
  public final ViewStubProxy rootLayout8;

  @NonNull
  public final ViewStubProxy rootLayout9;

  @NonNull
  public final TextView rootLayout10;

  @NonNull
  public final ImageView rootLayout11;

  @NonNull
  public final ImageView rootLayout12;

  /**
   * An ImageView, not a root, despite the name, and exposed again as imageC.
   */
  @NonNull
  public final ImageView rootView2;

  @NonNull
  public final ImageView savedImageview1;

  @NonNull
  public final TextView simpleTextview1;

  @NonNull
  public final IconFrontView simpleTextview6;

  @NonNull
  public final IconFrontView simpleTextview7;

  @NonNull
  public final IconFrontView simpleTextview8;

  @NonNull
  public final IconFrontView simpleTextview9;

  @NonNull
  public final View textView4;

  @NonNull
  public final ImageView textView9;

  @NonNull
  public final ImageView textView91;

  @NonNull
  public final ImageView textView92;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final VerticalSeekBarWrapper verticalSeekBar;

  @NonNull
  public final FrameLayout viewPager;

  // Under the names its callers use: the same views again.
  @NonNull
  public final NewCaptureView captureView;

  @NonNull
  public final PortraitView captureProgress;

  @NonNull
  public final FastCaptureProgressBar shutterView;

  @NonNull
  public final SimpleFocusView focusView;

  @NonNull
  public final MTCameraLayout cameraLayout;

  @NonNull
  public final BreathVerticalSeekBar zoomSeekBar;

  @NonNull
  public final ViewStubProxy stubA;

  @NonNull
  public final ViewStubProxy stubB;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final FrameLayout frameA;

  @NonNull
  public final FrameLayout frameB;

  @NonNull
  public final FrameLayout frameC;

  @NonNull
  public final IconFrontView iconA;

  @NonNull
  public final IconFrontView iconB;

  @NonNull
  public final IconFrontView iconC;

  @NonNull
  public final IconFrontView iconD;

  @NonNull
  public final IconFrontView iconE;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final ImageView imageC;

  @NonNull
  public final ImageView imageD;

  @NonNull
  public final ImageView imageE;

  @NonNull
  public final ImageView imageF;

  @NonNull
  public final ImageView imageG;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final View divider;

  /**
   * Parameters come in a different order from the field declarations, so a caller must pass each
   * view in the position named here. Arguments of a shared type, such as the seven ImageView or
   * five IconFrontView ones, still compile if swapped but would bind the wrong views with no
   * error.
   */
  protected ActivityAutoCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View textView4, CheckBox checkBox, ConstraintLayout rootLayout4, NewCaptureView rootLayout2,
      FrameLayout frameTop, FrameLayout rootLayout3, FrameLayout viewPager,
      FrameLayout frameBottom, FrameLayout frameMiddle, IconFrontView rootLayout5,
      IconFrontView simpleTextview6, IconFrontView simpleTextview7, IconFrontView simpleTextview8,
      IconFrontView simpleTextview9, ImageView rootLayout11, ImageView rootLayout12,
      ImageView rootView2, ImageView savedImageview1, ImageView textView9, ImageView textView91,
      ImageView textView92, RoundLinearLayout moreView, BreathVerticalSeekBar adjustment,
      SimpleFocusView rootLayout7, FastCaptureProgressBar counting, MTCameraLayout rootLayout,
      PortraitView rootLayout6, ViewStubProxy rootLayout8, ViewStubProxy rootLayout9,
      View coverView, ProgressBar progressBar, RatioRelativeLayout ratioLayoutA,
      RatioRelativeLayout ratioLayoutB, RoundLinearLayout bottomLayout,
      VerticalSeekBarWrapper verticalSeekBar, TextView simpleTextview1, RoundTextView buttonA,
      TextView rootLayout10, TextView tipText, RoundTextView buttonB) {
    // Must come first, as the language requires. ViewDataBinding keeps _root as the view getRoot()
    // returns and receives _localFieldCount unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustment = adjustment;
    this.bottomLayout = bottomLayout;
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.checkBox = checkBox;
    this.counting = counting;
    this.coverView = coverView;
    this.frameBottom = frameBottom;
    this.frameMiddle = frameMiddle;
    this.frameTop = frameTop;
    this.moreView = moreView;
    this.progressBar = progressBar;
    this.ratioLayoutA = ratioLayoutA;
    this.ratioLayoutB = ratioLayoutB;
    this.rootLayout = rootLayout;
    this.rootLayout2 = rootLayout2;
    this.rootLayout3 = rootLayout3;
    this.rootLayout4 = rootLayout4;
    this.rootLayout5 = rootLayout5;
    this.rootLayout6 = rootLayout6;
    this.rootLayout7 = rootLayout7;
    this.rootLayout8 = rootLayout8;
    this.rootLayout9 = rootLayout9;
    this.rootLayout10 = rootLayout10;
    this.rootLayout11 = rootLayout11;
    this.rootLayout12 = rootLayout12;
    this.rootView2 = rootView2;
    this.savedImageview1 = savedImageview1;
    this.simpleTextview1 = simpleTextview1;
    this.simpleTextview6 = simpleTextview6;
    this.simpleTextview7 = simpleTextview7;
    this.simpleTextview8 = simpleTextview8;
    this.simpleTextview9 = simpleTextview9;
    this.textView4 = textView4;
    this.textView9 = textView9;
    this.textView91 = textView91;
    this.textView92 = textView92;
    this.tipText = tipText;
    this.verticalSeekBar = verticalSeekBar;
    this.viewPager = viewPager;
    // Second names begin here. Each right-hand side is a parameter already stored above, so
    // captureView == rootLayout2, shutterView == counting and so on. No view is created or looked
    // up, and views such as checkBox or rootLayout10 keep a single name.
    this.captureView = rootLayout2;
    this.captureProgress = rootLayout6;
    this.shutterView = counting;
    this.focusView = rootLayout7;
    this.cameraLayout = rootLayout;
    this.zoomSeekBar = adjustment;
    this.stubA = rootLayout8;
    this.stubB = rootLayout9;
    this.controlsLayout = rootLayout4;
    this.frameA = frameTop;
    this.frameB = frameBottom;
    this.frameC = frameMiddle;
    this.iconA = rootLayout5;
    this.iconB = simpleTextview6;
    this.iconC = simpleTextview7;
    this.iconD = simpleTextview8;
    this.iconE = simpleTextview9;
    this.imageA = rootLayout11;
    this.imageB = rootLayout12;
    this.imageC = rootView2;
    this.imageD = savedImageview1;
    this.imageE = textView9;
    this.imageF = textView91;
    this.imageG = textView92;
    this.labelA = simpleTextview1;
    this.labelC = tipText;
    // divider takes textView4, which is a plain View, so it carries no text methods despite the
    // source name.
    this.divider = textView4;
  }

  @NonNull
  public static ActivityAutoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_auto_camera, attaching the tree to root only when
    // attachToRoot is true. It returns the binding for it, typed by the explicit type argument.
    return ViewDataBinding.<ActivityAutoCameraBinding>inflateInternal(inflater, R.layout.activity_auto_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved: the tree comes back detached, and the caller adds getRoot() to a
    // container or passes it to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false also means the top view gets no layout params from a
    // parent during inflation.
    return ViewDataBinding.<ActivityAutoCameraBinding>inflateInternal(inflater, R.layout.activity_auto_camera, null, false, component);
  }

  public static ActivityAutoCameraBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, for example by setContentView, instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast, which throws ClassCastException
    // if the binding it returns is not an ActivityAutoCameraBinding.
    return (ActivityAutoCameraBinding)bind(component, view, R.layout.activity_auto_camera);
  }
}
