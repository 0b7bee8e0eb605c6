/*
 * Exposes views of the fragment_confirm layout together with one bindable Boolean, enabled. The
 * static inflate and bind methods pass R.layout.fragment_confirm to ViewDataBinding, and the
 * concrete subclass built there calls the protected constructor. That constructor stores each
 * passed view, copies many into second fields, casts one to GaldaRixButton, and looks up five
 * further views by id within _root. enabled is read from mEnabled through getEnabled and set
 * through the abstract setEnabled, whose body the subclass supplies.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.beauty.WaterMarkImageView;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressRelativeLayout;
import com.elrovio.widget.PressStrokeTextView;
import com.elrovio.widget.ProView;
import com.elrovio.widget.SaveLoadingView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public abstract class FragmentConfirmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Space dragView;

  @NonNull
  public final LinearLayout dragView2;

  @NonNull
  public final View footerView;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final IconFrontView iconBack;

  @NonNull
  public final IconFrontView iconFront;

  @NonNull
  public final IconFrontView iconFrontTwo;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final LinearLayout leftPanel;

  /**
   * Starts null because no constructor assigns it, so getEnabled returns null until a value is
   * stored. Unboxing it straight to boolean would then throw NullPointerException.
   */
  @Bindable
  protected Boolean mEnabled;

  @NonNull
  public final TextView mTextView2;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RatioRelativeLayout ratioLayoutA;

  @NonNull
  public final RatioRelativeLayout ratioLayoutB;

  @NonNull
  public final RatioRelativeLayout ratioLayoutC;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * PressRelativeLayout exposed again as editContainer.
   */
  @NonNull
  public final PressRelativeLayout rootLayout5;

  @NonNull
  public final AutoFitTextView rootLayout7;

  @NonNull
  public final PressStrokeTextView rootLayout8;

  @NonNull
  public final PressStrokeTextView rootLayout9;

  @NonNull
  public final PressStrokeTextView rootLayout10;

  /**
   * One WaterMarkImageView reached under three names: this one, confirmImage and confirmPreview.
   */
  @NonNull
  public final WaterMarkImageView rootLayout11;

  @NonNull
  public final SaveLoadingView rootLayout13;

  /**
   * A ProView despite the name, exposed again as proView.
   */
  @NonNull
  public final ProView rootView2;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View textLabel;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AutoFitTextView titleViewB;

  /**
   * Aliased as watermarkStub. The proxy stands in for a ViewStub, so the view it leads to exists
   * only once the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;

  @NonNull
  public final com.renvozo.ratiorelativelayout.RatioRelativeLayout bubbleLayout;

  @NonNull
  public final android.widget.TextView bubbleText;

  @NonNull
  public final android.widget.FrameLayout cancelButton;

  @NonNull
  public final android.widget.FrameLayout confirmBottomBar;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final WaterMarkImageView confirmImage;

  @NonNull
  public final WaterMarkImageView confirmPreview;

  @NonNull
  public final android.widget.TextView debugInfoText;

  @NonNull
  public final com.elrovio.widget.PressRelativeLayout editContainer;

  @NonNull
  public final PressStrokeTextView editLabel;

  @NonNull
  public final PressStrokeTextView frontLabel;

  /**
   * Typed GaldaRixButton but filled from the textLabel3 parameter by an explicit cast in the
   * constructor.
   */
  @NonNull
  public final com.telriren.twocamera.onefoto.cover.selfieConfirm.GaldaRixButton galdaRixButton;

  @NonNull
  public final android.widget.TextView highLevelText;

  @NonNull
  public final android.widget.LinearLayout loadingMask;

  @NonNull
  public final android.widget.TextView lowLevelText;

  @NonNull
  public final android.widget.TextView midLevelText;

  @NonNull
  public final com.elrovio.widget.AutoFitTextView progressLabel;

  @NonNull
  public final PressStrokeTextView shareLabel;

  @NonNull
  public final androidx.databinding.ViewStubProxy watermarkStub;

  @NonNull
  public final IconFrontView editIcon;

  @NonNull
  public final ProView proView;

  @NonNull
  public final SaveLoadingView saveLoadingView;

  /**
   * One of five fields, with shareContainer, shareDialogContainer, touchArea and positionTipView,
   * that are not constructor arguments but are looked up by id at the end of construction.
   */
  @NonNull
  public final android.widget.FrameLayout seekBarContainer;

  @NonNull
  public final android.widget.FrameLayout shareContainer;

  @NonNull
  public final android.widget.FrameLayout shareDialogContainer;

  @NonNull
  public final IconFrontView shareIcon;

  @NonNull
  public final android.widget.FrameLayout touchArea;

  /**
   * Same object as shareIcon, since both take iconFrontTwo. Through this TextView-typed field only
   * the TextView methods of that object are visible without a cast.
   */
  @NonNull
  public final android.widget.TextView tipAnchorView;

  @NonNull
  public final android.widget.TextView positionTipView;

  /**
   * Parameter order differs from field order, and types repeat: there are ten TextView, three
   * PressStrokeTextView and three RatioRelativeLayout parameters. A swapped argument therefore
   * compiles yet binds the wrong view.
   */
  protected FragmentConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SeekBar seekBar, TextView titleText, TextView subtitleText,
      IconFrontView iconBack, LinearLayout bottomPanel, PressStrokeTextView rootLayout8,
      RatioRelativeLayout ratioLayoutA, ConstraintLayout containerLayout, View dividerView,
      IconFrontView iconFront, RatioRelativeLayout ratioLayoutB, PressStrokeTextView rootLayout9,
      FrameLayout frameLeft, FrameLayout frameRight, AutoFitTextView rootLayout7,
      TextView captionText, ImageView iconArrow, LinearLayout buttonContainer,
      LinearLayout leftPanel, ProView rootView2, ImageView iconPro, SaveLoadingView rootLayout13,
      RelativeLayout centerLayout, IconFrontView iconFrontTwo, RatioRelativeLayout ratioLayoutC,
      View textLabel, PressStrokeTextView rootLayout10, WaterMarkImageView rootLayout11,
      Space dragView, PressRelativeLayout rootLayout5, TextView mTextView2, TextView textLabel2,
      TextView textLabel3, TextView hintText, LinearLayout dragView2, TextView messageText,
      TextView tipText, AutoFitTextView titleViewB, TextView detailText, View footerView,
      ViewStubProxy viewStub) {
    // Must run first. ViewDataBinding keeps _root as the view getRoot() returns, and the
    // findViewById calls below search from that same _root.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.buttonContainer = buttonContainer;
    this.centerLayout = centerLayout;
    this.captionText = captionText;
    this.containerLayout = containerLayout;
    this.detailText = detailText;
    this.dividerView = dividerView;
    this.dragView = dragView;
    this.dragView2 = dragView2;
    this.footerView = footerView;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.hintText = hintText;
    this.iconArrow = iconArrow;
    this.iconBack = iconBack;
    this.iconFront = iconFront;
    this.iconFrontTwo = iconFrontTwo;
    this.iconPro = iconPro;
    this.leftPanel = leftPanel;
    this.mTextView2 = mTextView2;
    this.messageText = messageText;
    this.ratioLayoutA = ratioLayoutA;
    this.ratioLayoutB = ratioLayoutB;
    this.ratioLayoutC = ratioLayoutC;
    this.rootLayout = rootLayout;
    this.rootLayout5 = rootLayout5;
    this.rootLayout7 = rootLayout7;
    this.rootLayout8 = rootLayout8;
    this.rootLayout9 = rootLayout9;
    this.rootLayout10 = rootLayout10;
    this.rootLayout11 = rootLayout11;
    this.rootLayout13 = rootLayout13;
    this.rootView2 = rootView2;
    this.seekBar = seekBar;
    this.subtitleText = subtitleText;
    this.textLabel = textLabel;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.tipText = tipText;
    this.titleText = titleText;
    this.titleViewB = titleViewB;
    this.viewStub = viewStub;
    // Second names begin here. Apart from the findViewById lines, every right-hand side is a
    // parameter stored above, so bottomBar == containerLayout, cancelButton == frameLeft and so
    // on, with no new view made.
    this.bottomBar = containerLayout;
    this.bubbleLayout = ratioLayoutB;
    this.bubbleText = detailText;
    this.cancelButton = frameLeft;
    this.confirmBottomBar = frameRight;
    this.confirmButton = captionText;
    // confirmImage and confirmPreview both take rootLayout11, so the two fields are one view.
    this.confirmImage = rootLayout11;
    this.confirmPreview = rootLayout11;
    this.debugInfoText = mTextView2;
    this.editContainer = rootLayout5;
    this.editLabel = rootLayout9;
    this.frontLabel = rootLayout8;
    // The explicit cast compiles, but at run time it succeeds only if the view passed as
    // textLabel3 is a GaldaRixButton. Otherwise the constructor throws ClassCastException.
    this.galdaRixButton = (com.telriren.twocamera.onefoto.cover.selfieConfirm.GaldaRixButton) textLabel3;
    this.highLevelText = hintText;
    this.loadingMask = dragView2;
    this.lowLevelText = messageText;
    this.midLevelText = tipText;
    this.progressLabel = titleViewB;
    this.shareLabel = rootLayout10;
    this.watermarkStub = viewStub;
    this.editIcon = iconBack;
    this.proView = rootView2;
    this.saveLoadingView = rootLayout13;
    // findViewById searches _root and its descendants once, here, and returns null when none has
    // R.id.seek_bar_container, leaving the field null. A view added later is not found, and a
    // match of another type makes the implicit cast to FrameLayout throw ClassCastException. The
    // lookups on the lines below behave the same way.
    this.seekBarContainer = _root.findViewById(R.id.seek_bar_container);
    this.shareContainer = _root.findViewById(R.id.share_container);
    this.shareDialogContainer = _root.findViewById(R.id.share_dialog_container);
    this.shareIcon = iconFrontTwo;
    this.touchArea = _root.findViewById(R.id.touch_area);
    // tipAnchorView and shareIcon share iconFrontTwo, so changes made through one show through the
    // other.
    this.tipAnchorView = iconFrontTwo;
    this.positionTipView = _root.findViewById(R.id.position_tip_view);
  }

  /**
   * Reads the field only, null included, and does not consult any view.
   */
  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  /**
   * Abstract, so the concrete subclass supplies the body and with it what storing the value does.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @NonNull
  public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_confirm and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentConfirmBinding>inflateInternal(inflater, R.layout.fragment_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree comes back detached, and the caller adds or returns getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfirmBinding>inflateInternal(inflater, R.layout.fragment_confirm, null, false, component);
  }

  public static FragmentConfirmBinding bind(@NonNull View view) {
    // Wraps an already-inflated view tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if ViewDataBinding.bind returns a binding of another type.
    return (FragmentConfirmBinding)bind(component, view, R.layout.fragment_confirm);
  }
}
