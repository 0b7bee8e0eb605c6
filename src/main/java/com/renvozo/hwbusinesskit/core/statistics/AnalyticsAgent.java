/*
 * Builds parameter bundles for ad load statistics and hands each, with its event id, to
 * logEvent(eventId, bundle). The request, success and failure helpers form the event id from the
 * ad slot id plus a suffix (_load_req, _load_suc, _load_fai). They store a "platform" value made
 * from the platform and an optional sub-platform id. For the business_launch_ad slot they also add
 * an ad type entry, and on failure an error code.
 */
package com.renvozo.hwbusinesskit.core.statistics;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.hwbusinesskit.core.bean.AdData;

/**
 * 广告统计
 */
public class AnalyticsAgent {
  private static final String TAG = "MTFirebaseAnalytics";
  private static final String INVALID_EVENT_AD_BANNER_ALBUM_PREVIEW = "ad_banner_album_preview";

  private static final String EVENT_NAME_HEAD = "HWB_";

  private static final String VALID_EVENT_BUSINESS_LAUNCH_AD = "business_launch_ad";
  private static final String VALID_EVENT_AD_BANNER_ALBUM = "ad_banner_album";
  private static final String VALID_EVENT_AD_BANNER_SAVE_VIA_SELFIE = "ad_banner_save_via_selfie";
  private static final String VALID_EVENT_AD_BANNER_SELFIESAVE = "ad_banner_selfiesave";
  private static final String VALID_EVENT_AD_BANNER_TOPBANNER = "ad_banner_topbanner";
  private static final String ADSLOTID_SAVE_ORGINAL = VALID_EVENT_AD_BANNER_SAVE_VIA_SELFIE;
  private static final String ADSLOTID_SAVE_REPLACE = "ad_banner_save";

  /**
   * 事件统计参数：平台及广告位
   */
  public static Bundle createPlatformParams(String platform, String platformAdId) {
    // An empty or null platform is replaced by a fixed placeholder, so the value is never empty.
    // Example: platform "p" with platformAdId "42" gives "p_42". With a null or empty platformAdId
    // it gives just "p".
    if (TextUtils.isEmpty(platform)) {
      platform = "unkonw";
    }
    String platformValue = platform;
    if (!TextUtils.isEmpty(platformAdId)) {
      platformValue = platform + "_" + platformAdId;
    }
    Bundle bundle = new Bundle();
    //平台及广告位
    bundle.putString("platform", platformValue);
    return bundle;
  }

  /**
   * 包含平台及广告位的统计
   */
  public static void includePlatformStatistics(String eventId, String platform, String platformAdId, String adType) {
    // An empty event id returns before any bundle is built, so nothing reaches logEvent.
    if (TextUtils.isEmpty(eventId)) {
      return;
    }
    if (TextUtils.isEmpty(platform)) {
      platform = "unkonw";
    }
    String platformValue = platform;
    if (!TextUtils.isEmpty(platformAdId)) {
      platformValue = platform + "_" + platformAdId;
    }
    Bundle bundle = new Bundle();
    //平台及广告位
    bundle.putString("platform", platformValue);
    // The match ignores case, so only the launch slot's request and success ids add the ad type.
    // An adType of "video" in any case maps to 视频; anything else, including null, maps to 图片.
    if (("business_launch_ad" + "_load_req").equalsIgnoreCase(eventId)) {
      bundle.putString("广告类型", "video".equalsIgnoreCase(adType) ? "视频" : "图片");
    }
    if (("business_launch_ad" + "_load_suc").equalsIgnoreCase(eventId)) {
      bundle.putString("广告类型", "video".equalsIgnoreCase(adType) ? "视频" : "图片");
    }
    logEvent(eventId, bundle);
  }

  private static boolean isValidEvent(String eventId) {
    if (TextUtils.isEmpty(eventId)) {
      return false;
    }
    if (eventId.startsWith(INVALID_EVENT_AD_BANNER_ALBUM_PREVIEW)) {
      return false;
    }
    return (eventId.startsWith(VALID_EVENT_BUSINESS_LAUNCH_AD) ||
        eventId.startsWith(VALID_EVENT_AD_BANNER_ALBUM) ||
        eventId.startsWith(VALID_EVENT_AD_BANNER_SAVE_VIA_SELFIE) ||
        eventId.startsWith(VALID_EVENT_AD_BANNER_SELFIESAVE) ||
        eventId.startsWith(VALID_EVENT_AD_BANNER_TOPBANNER));
  }

  /**
   * 事件统计
   */
  public static void logEvent(String eventId) {
    logEvent(eventId, null);
  }

  /**
   * 事件统计（需要加参数）
   */

  public static void logEvent(String eventId, Bundle bundle) {
  }

/** ==== 统计 ==== */

  /**
   * 广告请求失败
   */
  public static void loadFailedStatistics(AdData adSlot, int errorCode, String errorMsg) {
    // adSlot is dereferenced at once, so it must be non-null. The platform value is built the same
    // way as in includePlatformStatistics.
    Bundle bundle = createPlatformParams(adSlot.getPlatform(), adSlot.getSubPlatform());
    String eventId = adSlot.getAdSlotId() + "_load_fai";
    if (("business_launch_ad" + "_load_fai").equalsIgnoreCase(eventId)) {
      bundle.putString("广告类型", "video".equalsIgnoreCase(adSlot.getAdType()) ? "视频" : "图片");
    }
    // error_code is stored as the string "timeout" only for the launch slot with code 1201 or
    // 1301; in every other case it is stored as an int. Example: code 1201 on "business_launch_ad"
    // gives "timeout", but the same code on "ad_banner_album" gives the int 1201.
    if (("business_launch_ad" + "_load_fai").equalsIgnoreCase(eventId) &&
        (errorCode == 1201 || errorCode == 1301)) {
      bundle.putString("error_code", "timeout");
    } else {
      bundle.putInt("error_code", errorCode);
    }
    logEvent(eventId, bundle);
  }

  /**
   * 广告请求
   */
  public static void loadRequestStatistics(AdData adData) {
    // Example: slot id "ad_banner_album" yields the event id "ad_banner_album_load_req".
    includePlatformStatistics(adData.getAdSlotId() + "_load_req", adData.getPlatform()
        , adData.getSubPlatform(), adData.getAdType());
  }

  /**
   * 广告请求成功
   */
  public static void loadSuccessStatistics(AdData adData) {
    includePlatformStatistics(adData.getAdSlotId() + "_load_suc", adData.getPlatform()
        , adData.getSubPlatform(), adData.getAdType());
  }
}
