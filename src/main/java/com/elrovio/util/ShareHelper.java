/*
 * Builds country-specific lists of share targets and launches a share into one chosen app.
 * getLocalizedShareApps and getShareApps both read a stored location setting and the current
 * location. They pick a helper by country code, and each helper appends SharePlatform entries, in
 * display order, to a list the caller creates. getShareApps then appends a trailing "More" entry
 * that has no package. shareToApp maps a platform key to a package and a label and hands off to
 * shareToPackage, which starts the share and shows a not-installed toast when no activity can take
 * it. The class has no fields, so no state carries over between calls.
 */
package com.elrovio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment.SharePlatform;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.widget.SharePlatformProvider;
import com.renvozo.countrylocation.LocationBean;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;

import java.util.ArrayList;

/**
 * All members are static and take every input as a parameter or read it from AppContext, so
 * callers never create an instance.
 */
public class ShareHelper {
  /**
   * The key must exactly match one of the case labels, including letter case, because the switch
   * compares whole strings. A key such as "whatsapp" falls to the default branch and returns
   * silently. A null platform throws NullPointerException from the string switch before any share
   * starts.
   */
  public static void shareToApp(Context context, String path, String platform) {
    String appName = "";
    String packageName = "";
    switch (platform) {
      case "WeChat":
        appName = "WeChat";
        packageName = "com.tencent.mm";
        break;
      case "Weibo":
        // This is the only case whose label comes from a string resource, so its not-installed
        // toast is localized. Every other case puts the key text itself into the toast.
        appName = context.getString(R.string.save_and_share_weibo);
        packageName = "com.sina.weibo";
        break;
      // Both this key and "WeChat" resolve to the same package, and appName never reaches
      // ShareIntentHelper. Sharing with either key therefore launches the same target, and only
      // the toast label differs.
      case "WeChatMoments":
        appName = "WeChatMoments";
        packageName = "com.tencent.mm";
        break;
      case "Facebook":
        appName = "Facebook";
        packageName = "com.facebook.katana";
        break;
      case "WhatsApp":
        appName = "WhatsApp";
        packageName = "com.whatsapp";
        break;
      case "Twitter":
        appName = "Twitter";
        packageName = "com.twitter.android";
        break;
      case "Instagram":
        appName = "Instagram";
        packageName = "com.instagram.android";
        break;
      case "Line":
        appName = "Line";
        packageName = "jp.naver.line.android";
        break;
      case "KakaoTalk":
        appName = "KakaoTalk";
        packageName = "com.kakao.talk";
        break;
      case "Migme":
        appName = "Migme";
        packageName = "com.projectgoth";
        break;
      // The early return also skips shareToPackage, so an unknown key gives no toast. For example,
      // "Email" appears in the lists below but has no case here.
      default:
        // Unknown platforms are ignored
        return;
    }
    // Reached only after a case has set both values, so packageName is never empty at this point.
    shareToPackage(context, path, packageName, appName);
  }

  /**
   * path and packageName pass unchanged to ShareIntentHelper.startShare, and appName is used only
   * to fill the toast message.
   */
  public static void shareToPackage(Context context, String path, String packageName, String appName) {
    try {
      // Only ActivityNotFoundException is caught here. Any other exception from startShare reaches
      // the caller.
      ShareIntentHelper.startShare(context, packageName, path);
    } catch (android.content.ActivityNotFoundException ex) {
      // String.format puts appName into the share_app_not_installed resource text. For example,
      // appName "Line" fills that resource's format placeholder, so the resource must hold a
      // placeholder that takes a string.
      ToastUtils.showShort2(
          String.format(context.getString(R.string.share_app_not_installed), appName));
    }
  }

  /**
   * Shares plain text to one app; a missing app gives the same not-installed toast as
   * shareToPackage.
   */
  public static void shareText(Context context, String text, String packageName, String appName) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    // The plain-text MIME type is what lets receiving apps match this intent through their
    // ACTION_SEND filters.
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // With a null or empty packageName the intent stays implicit, and the system may resolve it to
    // any app that accepts text instead of one specific package.
    if (!TextUtils.isEmpty(packageName)) {
      intent.setPackage(packageName);
    }
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
    // context such as the application context. Without the flag, startActivity throws instead of
    // launching.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
    } catch (android.content.ActivityNotFoundException ex) {
      // The toast also appears for an implicit intent that no installed app can handle. In that
      // case the caller-supplied appName is what the toast names.
      ToastUtils.showShort2(
          String.format(context.getString(R.string.share_app_not_installed), appName));
    }
  }

  /**
   * Returns a new list each call and, unlike getShareApps, adds no trailing "More" entry. Its
   * drawables come from SharePlatformProvider.getShareIconResource. A stored location of "TH"
   * gives three entries: Line, Instagram, Facebook.
   */
  public static ArrayList<SharePlatform> getLocalizedShareApps() {
    ArrayList<SharePlatform> resultApps = new ArrayList<SharePlatform>();
      // The location is fetched before the check below, so getLocation runs even when the stored
      // setting is empty.
      final LocationBean locationBean = LocationUtils.getLocation(AppContext.getContext());
    // Both the stored setting and the fetched bean must be present. An empty setting selects the
    // basic list even when getLocation returns a bean.
    if (TextUtils.isEmpty(AppSettings.getLocationBean(AppContext.getContext())) || locationBean == null) {
        addBasicShareApps(resultApps);
    } else {
        // The match is exact and case-sensitive on the code string, so "kr" or any unlisted code
        // such as "US" takes the default basic list.
        switch (locationBean.getCountry_code()) {
            case "KR":
                addKoreaBasicShareApps(resultApps);
                break;
            case "JP":
                addJapanBasicShareApps(resultApps);
                break;
            case "TH":
                addThailandShareApps(resultApps);
                break;
            case "IN":
                addIndiaShareApps(resultApps);
                break;
            case "ID":
                addIndonesiaShareApps(resultApps);
                break;
            default:
                addBasicShareApps(resultApps);
                break;
        }
      }
    return resultApps;
  }

    /**
     * Appends three entries and is the fallback for a missing location and for any unlisted
     * country. Like every helper in this class, it appends without clearing, so order of calls
     * sets display order.
     */
    private static void addBasicShareApps(ArrayList<SharePlatform> resultApps) {
      resultApps
          .add(new SharePlatform("Instagram", "com.instagram.android",
              SharePlatformProvider.getShareIconResource("Instagram")));
      resultApps
          .add(new SharePlatform("Facebook", "com.facebook.katana",
              SharePlatformProvider.getShareIconResource("Facebook")));
      resultApps
          .add(new SharePlatform("Twitter", "com.twitter.android",
              SharePlatformProvider
                  .getShareIconResource("Twitter")));
    }

    /**
     * Four entries, which makes this the longest of the icon-resource lists built for
     * getLocalizedShareApps.
     */
    private static void addIndonesiaShareApps(
            ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("WhatsApp", "com.whatsapp",
                        SharePlatformProvider.getShareIconResource("WhatsApp")));
        resultApps
                .add(new SharePlatform("Line", "jp.naver.line.android",
                        SharePlatformProvider
                                .getShareIconResource("Line")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getShareIconResource("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getShareIconResource("Facebook")));
    }

    /**
     * Same three targets as the Thailand helper except that WhatsApp replaces Line, with WhatsApp
     * listed first.
     */
    private static void addIndiaShareApps(
            ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("WhatsApp", "com.whatsapp",
                        SharePlatformProvider.getShareIconResource("WhatsApp")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getShareIconResource("Facebook")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getShareIconResource("Instagram")));
    }

    /**
     * Line is listed first and Twitter is left out, which is the only difference from the Japan
     * helper's first two entries onward.
     */
    private static void addThailandShareApps(
            ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("Line", "jp.naver.line.android",
                        SharePlatformProvider
                                .getShareIconResource("Line")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getShareIconResource("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getShareIconResource("Facebook")));
    }

    /**
     * Shares the first two entries with the Thailand helper but ends with Twitter in place of
     * Facebook.
     */
    private static void addJapanBasicShareApps(
            ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("Line", "jp.naver.line.android",
                        SharePlatformProvider
                                .getShareIconResource("Line")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getShareIconResource("Instagram")));
        resultApps
                .add(new SharePlatform("Twitter", "com.twitter.android",
                        SharePlatformProvider
                                .getShareIconResource("Twitter")));
    }

    /**
     * KakaoTalk leads, and this list appears only for the exact code "KR".
     */
    private static void addKoreaBasicShareApps(
            ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("KakaoTalk", "com.kakao.talk",
                        SharePlatformProvider
                                .getShareIconResource("KakaoTalk")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getShareIconResource("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getShareIconResource("Facebook")));
    }

    /**
     * Uses the same location gating as getLocalizedShareApps but a different set of countries, and
     * takes its drawables from getPlatformButtonBackground. A null location gives the five default
     * entries plus "More", six in total. "US" gives Instagram, Facebook, Twitter, WhatsApp and
     * "More", five in total.
     */
    public static ArrayList<SharePlatform> getShareApps() {
    ArrayList<SharePlatform> resultApps = new ArrayList<SharePlatform>();
      final LocationBean locationBean = LocationUtils.getLocation(AppContext.getContext());
    if (TextUtils.isEmpty(AppSettings.getLocationBean(AppContext.getContext())) || locationBean == null) {
      addDefaultShareApps(resultApps);
    } else {
        // Codes such as "TH", "IN" or "ID", which getLocalizedShareApps handles, have no case here
        // and get the default list.
        switch (locationBean.getCountry_code()) {
            case "CN":
                addChinaShareApps(resultApps);
                break;
            case "KR":
                addKoreaShareApps(resultApps);
                break;
            case "JP":
                addJapanShareApps(resultApps);
                break;
            case "BR":
                addBrazilShareApps(resultApps);
                break;
            case "US":
                addUsShareApps(resultApps);
                break;
            case "SG":
                addSingaporeShareApps(resultApps);
                break;
            case "MX":
                addMexicoShareApps(resultApps);
                break;
            case "MY":
                addMalaysiaShareApps(resultApps);
                break;
            default:
                addDefaultShareApps(resultApps);
                break;
        }
    }
    // Appended after every branch, so "More" is always the last entry. Its package is null and its
    // drawable is a local resource rather than a SharePlatformProvider lookup, so any code reading
    // the package must allow null here.
    resultApps.add(new SharePlatform("More", null, R.drawable.share_more_btn_bg_sel));
    return resultApps;
  }

    /**
     * Seven entries, the most of any helper, so with "More" the Malaysia list holds eight items.
     */
    private static void addMalaysiaShareApps(
            ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider.getPlatformButtonBackground("Instagram")));
        resultApps
                .add(new SharePlatform("WhatsApp", "com.whatsapp",
                        SharePlatformProvider
                                .getPlatformButtonBackground("WhatsApp")));
        resultApps
                .add(new SharePlatform("WeChat", "com.tencent.mm",
                        SharePlatformProvider
                                .getPlatformButtonBackground("WeChat")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Facebook")));
        resultApps
                .add(new SharePlatform("Line", "jp.naver.line.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Line")));
        resultApps
                .add(new SharePlatform("Twitter", "com.twitter.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Twitter")));
        resultApps
                .add(new SharePlatform("Migme", "com.projectgoth",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Migme")));
    }

    /**
     * Same four targets as the US and Brazil helpers, in the same order.
     */
    private static void addMexicoShareApps(ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider.getPlatformButtonBackground("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Facebook")));
        resultApps
                .add(new SharePlatform("Twitter", "com.twitter.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Twitter")));
        resultApps
                .add(new SharePlatform("WhatsApp", "com.whatsapp",
                        SharePlatformProvider
                                .getPlatformButtonBackground("WhatsApp")));
    }

    /**
     * WhatsApp leads, and WeChat sits between Facebook and Twitter.
     */
    private static void addSingaporeShareApps(ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("WhatsApp", "com.whatsapp",
                        SharePlatformProvider.getPlatformButtonBackground("WhatsApp")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Facebook")));
        resultApps
                .add(new SharePlatform("WeChat", "com.tencent.mm",
                        SharePlatformProvider
                                .getPlatformButtonBackground("WeChat")));
        resultApps
                .add(new SharePlatform("Twitter", "com.twitter.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Twitter")));
    }

    /**
     * Four entries. Together with "More" the US list has five items.
     */
    private static void addUsShareApps(ArrayList<SharePlatform> resultApps) {
      resultApps
          .add(new SharePlatform("Instagram", "com.instagram.android",
              SharePlatformProvider.getPlatformButtonBackground("Instagram")));
      resultApps
          .add(new SharePlatform("Facebook", "com.facebook.katana",
              SharePlatformProvider.getPlatformButtonBackground("Facebook")));
      resultApps
          .add(new SharePlatform("Twitter", "com.twitter.android",
              SharePlatformProvider
                  .getPlatformButtonBackground("Twitter")));
      resultApps
          .add(new SharePlatform("WhatsApp", "com.whatsapp",
              SharePlatformProvider
                  .getPlatformButtonBackground("WhatsApp")));
    }

    /**
     * Unlike the helpers around it, this one takes drawables from getShareIconResource, the same
     * lookup the getLocalizedShareApps helpers use.
     */
    private static void addWhatsAppLineShareApps(
            ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("WhatsApp", "com.whatsapp",
                        SharePlatformProvider.getShareIconResource("WhatsApp")));
        resultApps
                .add(new SharePlatform("Line", "jp.naver.line.android",
                        SharePlatformProvider.getShareIconResource("Line")));
    }

    /**
     * Five entries, used both when location data is missing and when the country code is unlisted.
     */
    private static void addDefaultShareApps(ArrayList<SharePlatform> resultApps) {
    resultApps.add(new SharePlatform("Instagram", "com.instagram.android", SharePlatformProvider.getPlatformButtonBackground("Instagram")));
    resultApps.add(new SharePlatform("Facebook", "com.facebook.katana", SharePlatformProvider.getPlatformButtonBackground("Facebook")));
    resultApps.add(new SharePlatform("Twitter", "com.twitter.android", SharePlatformProvider.getPlatformButtonBackground("Twitter")));
    resultApps.add(new SharePlatform("Line", "jp.naver.line.android", SharePlatformProvider.getPlatformButtonBackground("Line")));
    resultApps.add(new SharePlatform("Migme", "com.projectgoth", SharePlatformProvider.getPlatformButtonBackground("Migme")));
  }

    /**
     * Email is the fourth of five entries here, with Twitter after it, so position-based code must
     * not assume Email comes last.
     */
    private static void addJapanShareApps(ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("Line", "jp.naver.line.android",
                        SharePlatformProvider.getPlatformButtonBackground("Line")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Facebook")));
        // Email carries a null package, the same as "More". shareToApp has no "Email" case, so a
        // key-based share for this entry returns without action.
        resultApps
                .add(new SharePlatform("Email", null,
                        SharePlatformProvider.getPlatformButtonBackground("Email")));
        resultApps
                .add(new SharePlatform("Twitter", "com.twitter.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Twitter")));
    }

    /**
     * Five entries ending with Email. With "More" the Korea list holds six items.
     */
    private static void addKoreaShareApps(ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("KakaoTalk", "com.kakao.talk",
                        SharePlatformProvider
                                .getPlatformButtonBackground("KakaoTalk")));
        resultApps
                .add(new SharePlatform("Line", "jp.naver.line.android",
                        SharePlatformProvider.getPlatformButtonBackground("Line")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Facebook")));
        resultApps.add(new SharePlatform("Email", null,
                        SharePlatformProvider.getPlatformButtonBackground("Email")));
    }

    /**
     * The first two entries use one package under two keys. Through shareToApp they differ only in
     * the label shown in the not-installed toast.
     */
    private static void addChinaShareApps(ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("WeChatMoments", "com.tencent.mm",
                        SharePlatformProvider
                                .getPlatformButtonBackground("WeChatMoments")));
        resultApps
                .add(new SharePlatform("WeChat", "com.tencent.mm",
                        SharePlatformProvider
                                .getPlatformButtonBackground("WeChat")));
        resultApps
                .add(new SharePlatform("Weibo", "com.sina.weibo",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Weibo")));
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Facebook")));
    }

    /**
     * Same four targets in the same order as addUsShareApps, so the Brazil and US lists match item
     * for item.
     */
    private static void addBrazilShareApps(ArrayList<SharePlatform> resultApps) {
        resultApps
                .add(new SharePlatform("Instagram", "com.instagram.android",
                        SharePlatformProvider.getPlatformButtonBackground("Instagram")));
        resultApps
                .add(new SharePlatform("Facebook", "com.facebook.katana",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Facebook")));
        resultApps
                .add(new SharePlatform("Twitter", "com.twitter.android",
                        SharePlatformProvider
                                .getPlatformButtonBackground("Twitter")));
        resultApps
                .add(new SharePlatform("WhatsApp", "com.whatsapp",
                        SharePlatformProvider
                                .getPlatformButtonBackground("WhatsApp")));
    }
}
