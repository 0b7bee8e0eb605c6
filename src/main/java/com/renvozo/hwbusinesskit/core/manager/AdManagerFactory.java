/*
 * Maps a platform string and an ad type string to a BaseAdManager instance. Most platforms are
 * built by reflection from a fully qualified class name, so their classes only have to be present
 * at run time. The mt and s2s managers are constructed directly. Any failure to load, instantiate
 * or cast is logged and swallowed, and an unrecognised platform falls through every branch. In
 * both cases the result is null, so callers must check it.
 */
package com.renvozo.hwbusinesskit.core.manager;

import com.renvozo.hwbusinesskit.core.mt.MTAdManager;
import com.renvozo.hwbusinesskit.core.s2s.S2sAdManager;
import com.renvozo.hwbusinesskit.core.utils.TestLog;

public class AdManagerFactory {
    /**
     * These names are resolved with Class.forName in createAdManager. Because Class.newInstance is
     * used, each must name a BaseAdManager subclass with an accessible no-argument constructor.
     */
    private static final String FACEBOOK_REWARDED_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.facebook.FacebookRewardedAdManager";
    private static final String FACEBOOK_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.facebook.FacebookAdManager";
    private static final String DFP_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.admob.DFPAdManager";
    private static final String GOOGLE_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.admob.GoogleAdManager";
    private static final String GOOGLE_REWARDED_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.admob.GoogleRewardedAdManager";
    private static final String MOPUB_REWARDED_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.mopub.MopubRewardedAdManager";
    private static final String MOPUB_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.mopub.MopubAdManager";
    private static final String MOBVISTA_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.mobvista.MobvistaAdManager";
    private static final String DISPLAY_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.display.DisplayAdManager";
    private static final String MEITU_ADX_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.meituadx.MeituAdxAdManager";
    private static final String SPOTX_AD_MANAGER_CLASS_NAME = "com.renvozo.hwbusinesskit.spotx.SpotXAdManager";

    /**
     * Matching is exact and case-sensitive, and a null adPlatform matches no branch. For example,
     * ("mopub_mediation", "rewarded_video") yields the MoPub rewarded manager, and ("mopub",
     * "banner") yields the general MoPub manager.
     */
    public static BaseAdManager createAdManager(String adPlatform, String adType) {
        BaseAdManager baseAdManager = null;
        try {
            if ("facebook".equals(adPlatform)) {
                if ("rewarded_video".equals(adType)) {
                    baseAdManager = (BaseAdManager) Class.forName(FACEBOOK_REWARDED_AD_MANAGER_CLASS_NAME).newInstance();
                } else {
                    baseAdManager = (BaseAdManager) Class.forName(FACEBOOK_AD_MANAGER_CLASS_NAME).newInstance();
                }
            } else if ("admob".equals(adPlatform) || "adx".equals(adPlatform) || "admob_mediation".equals(adPlatform)) {
                // Only plain admob gets the rewarded class. adx or admob_mediation with
                // rewarded_video falls through to the general Google manager.
                if ("rewarded_video".equals(adType) && "admob".equals(adPlatform)) {
                    baseAdManager = (BaseAdManager) Class.forName(GOOGLE_REWARDED_AD_MANAGER_CLASS_NAME).newInstance();
                } else {
                    baseAdManager = (BaseAdManager) Class.forName(GOOGLE_AD_MANAGER_CLASS_NAME).newInstance();
                }
            } else if ("mopub".equals(adPlatform) || "mopub_mediation".equals(adPlatform)) {
                if ("rewarded_video".equals(adType)) {
                    baseAdManager = (BaseAdManager) Class.forName(MOPUB_REWARDED_AD_MANAGER_CLASS_NAME).newInstance();
                } else {
                    baseAdManager = (BaseAdManager) Class.forName(MOPUB_AD_MANAGER_CLASS_NAME).newInstance();
                }
            } else if ("dfp".equals(adPlatform)) {
                // The dfp, display, mobvista, meitu_adx and spotx branches ignore adType, so one
                // class serves every ad type on those platforms.
                baseAdManager = (BaseAdManager) Class.forName(DFP_AD_MANAGER_CLASS_NAME).newInstance();
            } else if ("display".equals(adPlatform)) {
                baseAdManager = (BaseAdManager) Class.forName(DISPLAY_AD_MANAGER_CLASS_NAME).newInstance();
            } else if ("mt".equals(adPlatform)) {
                baseAdManager = new MTAdManager();
            } else if ("s2s".equals(adPlatform)) {
                baseAdManager = new S2sAdManager();
            } else if ("mobvista".equals(adPlatform)) {
                baseAdManager = (BaseAdManager) Class.forName(MOBVISTA_AD_MANAGER_CLASS_NAME).newInstance();
            } else if ("meitu_adx".equals(adPlatform)) {
                baseAdManager = (BaseAdManager) Class.forName(MEITU_ADX_AD_MANAGER_CLASS_NAME).newInstance();
            } else if ("spotx".equals(adPlatform)) {
                baseAdManager = (BaseAdManager) Class.forName(SPOTX_AD_MANAGER_CLASS_NAME).newInstance();
            }
        } catch (Exception e) {
            // A ClassNotFoundException when a platform module is absent lands here, as do
            // instantiation errors and ClassCastException. Each leaves baseAdManager null.
            TestLog.log("异常，找不到该广告平台类：" + adPlatform);
            TestLog.log(e);
        }
        return baseAdManager;
    }
}
