/*
 * Drives the follow-us flow for Facebook, Twitter and Instagram. A tap goes to followPlatform:
 * with no network it shows a dialog, with the app missing it opens the web URL, and with the app
 * present it either opens the app at once or first shows a warning dialog. The dialog's OK comes
 * back through onFollowConfirmed, which relies on the selectedPlatform set earlier. Per-platform
 * boolean flags in AppSettings, true by default, decide whether the warning shows, and confirming
 * clears the flag.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.xservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telsatec.fotosweet.sweetselfieplus.screenx.social.SocialUrls;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.AppTools;
import com.renvozo.library.util.net.NetworkUtils;

import app.beauty.prefs.AppSettings;

public class FollowUsPresenter  implements SocialFollowContract.Presenter {
  /**
   * These setting keys are read with a default of true in followPlatform and written false in
   * onFollowConfirmed; true means the warning dialog shows before the app opens.
   */
  public static final String twitterShowFlagKey = "_dialog_twitter_show_flag";
  public static final String facebookShowFlagKey = "_dialog_facebook_show_flag";
  public static final String instagramShowFlagKey = "_dialog_instagram_show_flag";
  
  /**
   * Used both to check whether the app is installed and to restrict the view intents to that app.
   */
  private static final String facebookPackage = "com.facebook.katana";
  private static final String twitterPackage = "com.twitter.android";
  private static final String instagramPackage = "com.instagram.android";
  
  private Context context;
  private SocialFollowContract.View2 view;
  /**
   * Records which platform the open warning dialog belongs to. It starts as NONE, which matches no
   * case in onFollowConfirmed, so a confirmation before any installed-app follow does nothing. It
   * is only set when the app is installed, so it can still hold an earlier platform.
   */
  private FollowPlatformEnum selectedPlatform = FollowPlatformEnum.NONE;
  
  public FollowUsPresenter(Context context, SocialFollowContract.View2 view) {
    this.context = context;
    this.view = view;
  }
  
  @Override
  public void onLineFollow() {
    if (context == null)
      return;
  }
  
  @Override
  public void onFacebookFollow() {
    if (context == null) {
      return;
    }
    followPlatform(FollowPlatformEnum.FACEBOOK);
  }
  
  @Override
  public void onTwitterFollow() {
    if (context == null) {
      return;
    }
    followPlatform(FollowPlatformEnum.TWITTER);
  }
  
  @Override
  public void onInstagramFollow() {
    if (context == null) {
      return;
    }
    followPlatform(FollowPlatformEnum.INSTAGRAM);
  }
  
  /**
   * Clears the platform's flag first, so from the next tap on followPlatform opens the app
   * directly. Example: the first Twitter tap with the app installed reads the default true and
   * shows the dialog; OK here stores false; the second tap reads false and calls
   * openIntentOrFallback without a dialog.
   */
  @Override
  public void onFollowConfirmed() {
    switch (selectedPlatform) {
      case TWITTER:
  
        AppSettings.setBooleanSetting(context, twitterShowFlagKey, false);
        // 用下面的方法构建app内部Twitter页面的intent
        Intent twitterIntent = buildIntent(twitterPackage, context.getString(R.string.twitter_app_attention_url));
        // 用备用的网页形式打开Twitter页面的url
        String twitterFallbackUrl = context.getString(R.string.twitter_attention_url);
        view.openIntentOrFallback(twitterIntent, twitterFallbackUrl);
        break;
      case FACEBOOK:
        AppSettings.setBooleanSetting(context, facebookShowFlagKey, false);
        // 用下面的方法构建app内部Facebook页面的intent
        Intent facebookIntent = buildIntent(facebookPackage, context.getString(R.string.facebook_app_attention_url));
        // 用备用的网页形式打开Facebook页面的url
        String facebookFallbackUrl = context.getString(R.string.join_facebook_fans_url);
        view.openIntentOrFallback(facebookIntent, facebookFallbackUrl);
        break;
      case INSTAGRAM:
        AppSettings.setBooleanSetting(context, instagramShowFlagKey, false);
        // 用下面的方法构建app内部Instagram页面的intent
        Intent instagramIntent = buildIntent(instagramPackage, SocialUrls.getInstagramAppUrl(context));
        // 用备用的网页形式打开Instagram页面的url
        String instagramFallbackUrl = SocialUrls.getInstagramWebUrl(context);
        view.openIntentOrFallback(instagramIntent, instagramFallbackUrl);
        break;
    }
  }
  
  /**
   * The intent views the URL only inside the given package, so if that package cannot handle it,
   * starting the intent throws and the view falls back to the web URL.
   */
  private Intent buildIntent(String appPackage, String appUrl) {
    Uri appUri = Uri.parse(appUrl);
    Intent appIntent = new Intent(Intent.ACTION_VIEW, appUri);
    appIntent.setPackage(appPackage);
    return appIntent;
  }
  
  private boolean isFacebookInstalled() {
    return AppTools.isPackageInstalled(context,facebookPackage);
  }
  
  private boolean isInstagramInstalled() {
    return AppTools.isPackageInstalled(context,instagramPackage);
  }
  
  private boolean isTwitterInstalled() {
    return AppTools.isPackageInstalled(context,twitterPackage);
  }
  
  /**
   * Returns silently when there is no view. Otherwise it gathers the per-platform values in the
   * switch and then takes one of three paths. NONE matches no case, which leaves appInstalled
   * false and fallbackUrl null.
   */
  private void followPlatform(FollowPlatformEnum platform) {
    if (view == null) return;
    if (NetworkUtils.isNetworkConnected(context)) {
      boolean appInstalled = false;
      String warnInfo = null;
      String appUrl = null;
      String fallbackUrl = null;
      boolean alwaysShow = false;
      switch (platform) {
        case FACEBOOK:
          appInstalled = isFacebookInstalled();
          // 将在页面上显示的提示语
          warnInfo = context.getString(R.string.beutyplus_will_open_app_fbk);
          // 判断是否需要在跳往应用时显示提示语弹窗
          alwaysShow = AppSettings.getBooleanSetting(context, facebookShowFlagKey, true);
          // app内部Facebook页面的url
          appUrl = SocialUrls.getFacebookAppUrl(context);
          // 未安装应用的情况下用备用的网页形式打开Facebook页面
          fallbackUrl = SocialUrls.getFacebookWebUrl(context);
          break;
        case TWITTER:
          appInstalled = isTwitterInstalled();
          warnInfo = context.getString(R.string.beutyplus_will_open_app_twt);
          alwaysShow = AppSettings.getBooleanSetting(context, twitterShowFlagKey, true);
          appUrl = context.getString(R.string.twitter_app_attention_url);
          fallbackUrl = context.getString(R.string.twitter_attention_url);
          break;
        case INSTAGRAM:
          appInstalled = isInstagramInstalled();
          warnInfo = context.getString(R.string.beutyplus_will_open_app_ins);
          alwaysShow = AppSettings.getBooleanSetting(context, instagramShowFlagKey, true);
          appUrl = SocialUrls.getInstagramAppUrl(context);
          fallbackUrl = SocialUrls.getInstagramWebUrl(context);
          break;
      }
      // 判断应用是否存在
      if (appInstalled) {
        // 存择的平台赋成选中的平台
        selectedPlatform = platform;
        // 判断是否需要显示提示语
        if (alwaysShow) {
          // 显示提示语
          view.showFollowDialog(warnInfo);
        } else {
          Intent intent = buildIntent(facebookPackage, appUrl);
          // Restricts the intent to the package of the chosen platform.
          switch (platform) {
            case FACEBOOK:
              intent = buildIntent(facebookPackage, appUrl);
              break;
            case TWITTER:
              intent = buildIntent(twitterPackage, appUrl);
              break;
            case INSTAGRAM:
              intent = buildIntent(instagramPackage, appUrl);
              break;
          }
          // 不显示提示语，直接开打应用，应用不存在的话使用备用网页
          view.openIntentOrFallback(intent, fallbackUrl);
        }
      } else {
        // When the app is missing, the web page opens straight away, with no dialog and no change
        // to selectedPlatform.
        view.openWebUrl(fallbackUrl);
      }
    } else {
      view.showNoNetworkDialog();
    }
  }
  
  /**
   * NONE serves only as the initial selection; the follow methods never pass it.
   */
  private enum FollowPlatformEnum {
    TWITTER,
    FACEBOOK,
    INSTAGRAM,
    NONE
  }
}
