/*
 * Gives typed access to the views of the app_setting layout. The data binding library calls the
 * protected constructor with each view, and the constructor stores them in final fields; it then
 * fills eight more fields under other names: llFeedback and tvVersion point at views already
 * passed in, and six more are looked up by id in the root. The static inflate and bind overloads
 * all end in inflateInternal or ViewDataBinding.bind with the app_setting layout id, with the
 * shorter ones supplying DataBindingUtil's default component.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView;
import com.elrovio.widget.CompatShadowToolBar;
import com.elrovio.widget.PressImageView;

public abstract class AppSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout settingRoot;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final FrameLayout cacheContainer;

  @NonNull
  public final FrameLayout updateContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final PressImageView pressIconOne;

  @NonNull
  public final PressImageView pressIconTwo;

  @NonNull
  public final PressImageView pressIconThree;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  /**
   * itemLayoutOne to itemLayoutNine are numbered only by constructor position; which row on screen
   * each one is depends on the order the subclass passes them, not on the name.
   */
  @NonNull
  public final LinearLayout itemLayoutOne;

  @NonNull
  public final LinearLayout itemLayoutTwo;

  @NonNull
  public final LinearLayout itemLayoutThree;

  @NonNull
  public final LinearLayout itemLayoutFour;

  @NonNull
  public final LinearLayout itemLayoutFive;

  @NonNull
  public final LinearLayout itemLayoutSix;

  @NonNull
  public final LinearLayout itemLayoutSeven;

  @NonNull
  public final LinearLayout itemLayoutEight;

  @NonNull
  public final LinearLayout itemLayoutNine;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * switchOne to switchSixteen are numbered by constructor position only, so to find which
   * on-screen switch a field holds, follow the subclass's argument order, not the name.
   */
  @NonNull
  public final SwitchView switchOne;

  @NonNull
  public final SwitchView switchTwo;

  @NonNull
  public final SwitchView switchThree;

  @NonNull
  public final SwitchView switchFour;

  @NonNull
  public final SwitchView switchFive;

  @NonNull
  public final SwitchView switchSix;

  @NonNull
  public final SwitchView switchSeven;

  @NonNull
  public final SwitchView switchEight;

  @NonNull
  public final SwitchView switchNine;

  @NonNull
  public final SwitchView switchTen;

  @NonNull
  public final SwitchView switchEleven;

  @NonNull
  public final SwitchView switchTwelve;

  @NonNull
  public final SwitchView switchThirteen;

  @NonNull
  public final SwitchView switchFourteen;

  @NonNull
  public final SwitchView switchFifteen;

  @NonNull
  public final SwitchView switchSixteen;

  @NonNull
  public final CompatShadowToolBar toolBar;

  /**
   * textOne to textTwenty follow the same rule: their number is their place in the constructor's
   * argument list.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TextView textSeventeen;

  @NonNull
  public final TextView textEighteen;

  @NonNull
  public final TextView textNineteen;

  @NonNull
  public final TextView textTwenty;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final android.widget.LinearLayout llFeedback;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * This and the five fields after it are filled by an id search in the root rather than from the
   * constructor arguments.
   */
  @NonNull
  public final android.view.View arSettingDivider;

  @NonNull
  public final android.widget.TextView arSettingTitle;

  /**
   * findViewById is generic, so the result is cast to the declared type when it is assigned; a
   * view of another class under that id throws ClassCastException when the binding is constructed.
   */
  @NonNull
  public final android.widget.FrameLayout llExtraEntry;

  @NonNull
  public final android.widget.FrameLayout llTestEntrance;

  @NonNull
  public final android.widget.FrameLayout rlArSetting;

  @NonNull
  public final android.widget.TextView tvTestMode;

  /**
   * The argument list must match the subclass's call position by position; swapping two parameters
   * of the same type, such as two TextViews, would still compile but leave the two fields holding
   * each other's views.
   */
  protected AppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout settingRoot, Button logoutButton, FrameLayout cacheContainer,
      FrameLayout updateContainer, ImageButton backButton, PressImageView pressIconOne,
      PressImageView pressIconTwo, PressImageView pressIconThree, ImageView avatarIcon,
      View dividerOne, View dividerTwo, View dividerThree, LinearLayout itemLayoutOne,
      LinearLayout itemLayoutTwo, LinearLayout itemLayoutThree, LinearLayout itemLayoutFour,
      LinearLayout itemLayoutFive, LinearLayout itemLayoutSix, LinearLayout itemLayoutSeven,
      LinearLayout itemLayoutEight, LinearLayout itemLayoutNine, RelativeLayout bottomLayout,
      SwitchView switchOne, SwitchView switchTwo, SwitchView switchThree, SwitchView switchFour,
      SwitchView switchFive, SwitchView switchSix, SwitchView switchSeven, SwitchView switchEight,
      SwitchView switchNine, SwitchView switchTen, SwitchView switchEleven, SwitchView switchTwelve,
      SwitchView switchThirteen, SwitchView switchFourteen, SwitchView switchFifteen,
      SwitchView switchSixteen, CompatShadowToolBar toolBar, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive, TextView textSix,
      TextView textSeven, TextView textEight, TextView textNine, TextView textTen,
      TextView textEleven, TextView textTwelve, TextView textThirteen, TextView textFourteen,
      TextView textFifteen, TextView textSixteen, TextView textSeventeen, TextView textEighteen,
      TextView textNineteen, TextView textTwenty, View dividerFour, View dividerFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingRoot = settingRoot;
    this.logoutButton = logoutButton;
    this.cacheContainer = cacheContainer;
    this.updateContainer = updateContainer;
    this.backButton = backButton;
    this.pressIconOne = pressIconOne;
    this.pressIconTwo = pressIconTwo;
    this.pressIconThree = pressIconThree;
    this.avatarIcon = avatarIcon;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.itemLayoutFour = itemLayoutFour;
    this.itemLayoutFive = itemLayoutFive;
    this.itemLayoutSix = itemLayoutSix;
    this.itemLayoutSeven = itemLayoutSeven;
    this.itemLayoutEight = itemLayoutEight;
    this.itemLayoutNine = itemLayoutNine;
    this.bottomLayout = bottomLayout;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.switchNine = switchNine;
    this.switchTen = switchTen;
    this.switchEleven = switchEleven;
    this.switchTwelve = switchTwelve;
    this.switchThirteen = switchThirteen;
    this.switchFourteen = switchFourteen;
    this.switchFifteen = switchFifteen;
    this.switchSixteen = switchSixteen;
    this.toolBar = toolBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
    this.textNineteen = textNineteen;
    this.textTwenty = textTwenty;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    // Aliases share the instance: llFeedback is itemLayoutThree and tvVersion is textEighteen, so
    // setting text on tvVersion changes textEighteen too.
    this.llFeedback = itemLayoutThree;
    this.tvVersion = textEighteen;
    // Each lookup searches the view tree below _root; keeping the results in final fields means
    // callers read them directly without searching again.
    this.arSettingDivider = _root.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ar_setting_divider);
    this.arSettingTitle = _root.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ar_setting_title);
    this.llExtraEntry = _root.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ll_extra_entry);
    this.llTestEntrance = _root.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ll_test_entrance);
    this.rlArSetting = _root.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rl_ar_setting);
    this.tvTestMode = _root.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_test_mode);
  }

  @NonNull
  public static AppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: true adds the inflated view to root, and false uses
    // root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is a DataBindingComponent or null; it goes to inflateInternal together with the
    // app_setting layout id.
    return ViewDataBinding.<AppSettingBinding>inflateInternal(inflater, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.app_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout's root gets no parent layout params during inflation.
    return ViewDataBinding.<AppSettingBinding>inflateInternal(inflater, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.app_setting, null, false, component);
  }

  public static AppSettingBinding bind(@NonNull View view) {
    // Forwards with the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated app_setting layout; the binding that comes back is cast
    // to this type.
    return (AppSettingBinding)bind(component, view, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.app_setting);
  }
}
