/*
 * Static entry point for the ad business layer. It holds a lazily built Business config, read from
 * the local config file or else the bundled default, and pruned with the AdSlotFilter from
 * MTHWBusinessConfig before it is published. It also holds an HWBusinessExecutor created by init,
 * to which the preload, ad lookup, timing and remote-data calls delegate. Until init runs, those
 * calls do nothing, return false, or return a fresh empty ad object. initPre can warm Gson and the
 * config on background threads ahead of first use.
 */
package com.renvozo.hwbusinesskit.core;

import android.app.Activity;
import android.content.Context;

import com.renvozo.hwbusinesskit.core.ad.InterstitialAd;
import com.renvozo.hwbusinesskit.core.ad.MixAd;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.hwbusinesskit.core.ad.ProtocolAd;
import com.renvozo.hwbusinesskit.core.ad.RewardedVideoAd;
import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.bean.Business;
import com.renvozo.hwbusinesskit.core.bean.Platform;
import com.renvozo.hwbusinesskit.core.helper.LocalConfigHelper;
import com.renvozo.hwbusinesskit.core.listener.FirebaseListener;
import com.renvozo.hwbusinesskit.core.listener.GlobalAdListener;
import com.renvozo.hwbusinesskit.core.mt.MTAdManager;
import com.renvozo.hwbusinesskit.core.mt.bean.HWBusinessMtAdCollection;
import com.renvozo.hwbusinesskit.core.utils.AdSlotFilter;
import com.renvozo.hwbusinesskit.core.utils.SingleInstanceUtil;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.hwbusinesskit.core.utils.thread.AbsNamedRunnable;
import com.renvozo.hwbusinesskit.core.utils.thread.HwbThreadExecutor;
import com.renvozo.library.application.BaseApplication;

import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

@SuppressWarnings("unused")
public class HWBusinessSDK {


    /**
     * Null until init runs; the public methods below check it before delegating.
     */
    private static HWBusinessExecutor mHWBusinessExecutor;
    /**
     * Volatile so the double-checked lock in loadBusinessConfig publishes a fully filtered object.
     * After publication it may still be pruned in place by filterBusinessExtra.
     */
    private static volatile Business mBusiness;
    /**
     * Cached parsed default config. Unlike mBusiness, it can be replaced later by a forced reload
     * or by refreshDefaultBusiness.
     */
    private static volatile Business mDefaultBusiness;
    private static boolean mIsVip = false;
    private static Collection<String> fbTestDevices;

    /**
     * Double-checked locking on the class builds the config once. Filtering happens before the
     * volatile write, so no reader sees an unfiltered Business. getBusinessConfig may call
     * loadDefaultBusiness, which locks the same class monitor; Java monitors are reentrant, so
     * this does not deadlock.
     */
    static Business loadBusinessConfig() {
        if (mBusiness == null) {
            synchronized (HWBusinessSDK.class) {
                if (mBusiness == null) {
                    Business business = getBusinessConfig();
                    filterBusinessIfNeed(business, MTHWBusinessConfig.getAdSlotFilter());
                    mBusiness = business;
                }
            }
        }
        return mBusiness;
    }

    /**
     * With force true, the bundled default is parsed and filtered again even if cached. force is
     * unboxed only when a default already exists, so a null force then throws
     * NullPointerException.
     */
    public static Business loadDefaultBusiness(Boolean force) {
        if (mDefaultBusiness == null || force) {
            synchronized (HWBusinessSDK.class) {
                if (mDefaultBusiness == null || force) {
                    InputStream inputStream = LocalConfigHelper.loadDefaultLocalConfig(BaseApplication.getApplication());
                    Business business = LocalConfigHelper.parse(SingleInstanceUtil.getGson(), inputStream);
                    filterBusinessIfNeed(business, MTHWBusinessConfig.getAdSlotFilter());
                    mDefaultBusiness = business;
                }
            }
        }
        return mDefaultBusiness;
    }

    /**
     * Replaces the default config with one parsed from a JSON string, under the same lock and
     * force rule as loadDefaultBusiness. If parsing or filtering throws, the exception is logged
     * and the previously cached default is returned unchanged.
     */
    public static Business refreshDefaultBusiness(String ressult, Boolean force) {
        if (mDefaultBusiness == null || force) {
            synchronized (HWBusinessSDK.class) {
                if (mDefaultBusiness == null || force) {
                    try {
                        Business business = SingleInstanceUtil.getGson().fromJson(ressult, Business.class);
                        filterBusinessIfNeed(business, MTHWBusinessConfig.getAdSlotFilter());
                        mDefaultBusiness = business;
                    } catch (Exception e) {
                        TestLog.log("刷新广告默认配置失败");
                        TestLog.log(e);
                    }
                }
            }
        }
        TestLog.log("刷新广告默认配置成功");
        return mDefaultBusiness;
    }


    /**
     * The local config file is preferred. If it is missing or does not parse, the bundled default
     * is loaded synchronously and returned in its place. Otherwise the default is still loaded on
     * a slow background task, so it is cached for later callers.
     */
    private static Business getBusinessConfig() {
        InputStream inputStream = LocalConfigHelper.loadLocalConfig(BaseApplication.getApplication());
        Business localBusiness = null;
        if (inputStream != null) {
            localBusiness = LocalConfigHelper.parse(SingleInstanceUtil.getGson(), inputStream);
            TestLog.logBusinessAds("本地配置读取成功", localBusiness);
        }
        if (localBusiness == null) {
            //返回本地默认配置
            localBusiness = loadDefaultBusiness(false);
            TestLog.logBusinessAds("本地配置不可用，使用默认配置", localBusiness);
        } else {
            HwbThreadExecutor.executorSlowTask(new AbsNamedRunnable("LoadDefaultBusinessTask") {
                @Override
                public void execute() {
                    loadDefaultBusiness(false);
                }
            });
        }
        return localBusiness;
    }


    /**
     * The non-forced preload passes false. Each force variant below passes true to the same
     * executor method.
     */
    public static void preloadAdvert(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.preloadAdvert(adSlotId, false);
        }
    }

    public static void forcePreloadAdvert(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.preloadAdvert(adSlotId, true);
        }
    }


    public static void preloadInterstitialAdvert(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.preloadInterstitialAdvert(adSlotId, false);
        }
    }

    public static void forcePreloadInterstitialAdvert(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.preloadInterstitialAdvert(adSlotId, true);
        }
    }


    public static void preloadMixAdvert(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.preloadMixAdvert(adSlotId, false);
        }
    }

    public static void forcePreloadMixAdvert(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.preloadMixAdvert(adSlotId, true);
        }
    }


    public static void preloadRewardedVideoAdvert(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.preloadRewardedVideoAdvert(adSlotId, false);
        }
    }

    public static void forcePreloadRewardedVideoAdvert(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.preloadRewardedVideoAdvert(adSlotId, true);
        }
    }

    /**
     * Without an executor, an unconfigured NativeAd for the slot is returned rather than null, so
     * callers can use the result without a null check. The other getters follow the same pattern.
     */
    public static NativeAd getNativeAd(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            return mHWBusinessExecutor.getNativeAd(adSlotId);
        } else {
            return new NativeAd(adSlotId);
        }
    }

    public static MixAd getMixAd(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            return mHWBusinessExecutor.getMixAd(adSlotId);
        } else {
            return new MixAd(adSlotId);
        }
    }

    /**
     * The Activity argument is ignored; the call is identical to getInterstitialAd(adSlotId).
     */
    @Deprecated
    public static InterstitialAd getInterstitialAd(Activity activity, String adSlotId) {
        return getInterstitialAd(adSlotId);
    }

    public static InterstitialAd getInterstitialAd(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            return mHWBusinessExecutor.getInterstitialAd(adSlotId);
        } else {
            return new InterstitialAd(adSlotId);
        }
    }

    /**
     * The fallback ProtocolAd is built without the slot id, unlike the other fallback ads.
     */
    public static ProtocolAd getProtocolAd(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            return mHWBusinessExecutor.getProtocolAd(adSlotId);
        }
        return new ProtocolAd();
    }


    public static RewardedVideoAd getRewardedVideoAd(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            return mHWBusinessExecutor.getRewardedVideoAd(adSlotId);
        } else {
            return new RewardedVideoAd(adSlotId);
        }
    }

    /**
     * Equivalent to the two-argument overload with no FirebaseListener.
     */
    public static void loadRemoteData(Activity activity) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.loadRemoteData(activity, null);
        }
    }

    public static void loadRemoteData(Activity activity, FirebaseListener firebaseListener) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.loadRemoteData(activity, firebaseListener);
        }
    }

    public static void setMtAdData(HWBusinessMtAdCollection mtData) {
        MTAdManager.setMtData(mtData);
    }

    public static void clearMtAdData() {
        MTAdManager.clearMtAdData();
    }

    public static boolean isFromInvoke() {
        return mHWBusinessExecutor != null && mHWBusinessExecutor.isFromInvoke();
    }

    /**
     * Passes false as the last executor argument; isNeedShowStartupAdWhenBack passes true for the
     * return-to-app case. Both are false before init.
     */
    public static boolean isNeedShowStartupAd(String adSlotId, boolean isIgnoreInvoke) {
        return mHWBusinessExecutor != null && mHWBusinessExecutor.isNeedShowStartupAd(adSlotId, isIgnoreInvoke, false);
    }

    public static boolean isNeedShowStartupAdWhenBack(String adSlotId, boolean isIgnoreInvoke) {
        return mHWBusinessExecutor != null && mHWBusinessExecutor.isNeedShowStartupAd(adSlotId, isIgnoreInvoke, true);
    }

    public static boolean isReachIntervalTime(String adSlotId) {
        return mHWBusinessExecutor != null && mHWBusinessExecutor.isReachIntervalTime(adSlotId);
    }

    public static void countIntervalTime(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.countIntervalTime(adSlotId);
        }
    }

    public static void clearIntervalTime(String adSlotId) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.clearIntervalTime(adSlotId);
        }
    }

    public static void setGlobalAdListener(GlobalAdListener globalAdListener) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.setGlobalAdListener(globalAdListener);
        }
    }


    /**
     * Before init this returns the fixed value 2 instead of asking the executor.
     */
    public static int getAdSlotMode(String adSlot) {
        if (mHWBusinessExecutor != null) {
            return mHWBusinessExecutor.getAdSlotMode(adSlot);
        } else {
            return 2;
        }
    }

    public static void setLocationCountryCode(String countryCode) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.setLocationCountryCode(countryCode);
        }
    }

    public static boolean hasCacheAd(String adSlotId) {
        return mHWBusinessExecutor != null && mHWBusinessExecutor.hasCacheAd(adSlotId);
    }

    public static void refreshBusinessData(Context context, String country, String variant) {
        if (mHWBusinessExecutor != null) {
            mHWBusinessExecutor.refreshBusinessData(context, country, variant);
        }
    }

    public static boolean isAdSlotOpen(String adSlotId) {
        return mHWBusinessExecutor != null && mHWBusinessExecutor.isAdSlotOpen(adSlotId);
    }

    /**
     * Only reports the flag stored by setIsVip; nothing in this class reads it.
     */
    public static boolean isVip() {
        return mIsVip;
    }


    /**
     * Queues two independent fast tasks, so their relative order is not fixed. loadBusinessConfig
     * fetches Gson itself, so it does not depend on the first task finishing. Neither task needs
     * init, because the filter comes from MTHWBusinessConfig's static getter.
     */
    public static synchronized void initPre() {
        HwbThreadExecutor.executorFastTask(new AbsNamedRunnable("InitGsonTask") {
            @Override
            public void execute() {
                SingleInstanceUtil.getGson();
            }
        });
        HwbThreadExecutor.executorFastTask(new AbsNamedRunnable("loadLocalConfigTask") {
            @Override
            public void execute() {
                loadBusinessConfig();
            }
        });
    }


    /**
     * Builds a config that sets only the debug flag, leaving the other builder values at their
     * defaults.
     */
    public static synchronized void init(boolean isDebug) {
        MTHWBusinessConfig config = new MTHWBusinessConfig.Builder()
                .isDebug(isDebug)
                .build();
        init(config);
    }

    /**
     * Each call replaces the executor, discarding the previous one along with any state it held.
     */
    public static synchronized void init(MTHWBusinessConfig mtHwBusinessConfig) {
        mHWBusinessExecutor = new HWBusinessExecutor(mtHwBusinessConfig);
    }

    public static void setIsVip(boolean isVip) {
        mIsVip = isVip;
    }

    /**
     * Stores the caller's collection reference as given; the getter returns that same reference.
     */
    public static void setFacebookTestDevices(Collection<String> fbDevices) {
        fbTestDevices = fbDevices;
    }

    public static Collection<String> getFacebookTestDevices() {
        return fbTestDevices;
    }

    /**
     * Applies an extra filter to the already loaded config in place, without taking the class
     * lock. If loadBusinessConfig has not run yet, mBusiness is null and nothing happens.
     */
    public static void filterBusinessExtra(AdSlotFilter filter){
        filterBusinessIfNeed(mBusiness,filter);
    }

    /**
     * Prunes in two levels, using a filter result of true to mean remove. A slot for which
     * filter(adSlot) is true is dropped whole. For a kept slot, each platform for which
     * filter(slotId, platform) is true is dropped. Example: slots A and B, with filter(A) true and
     * filter(B) false, and B having platforms p1 and p2 where only p2 matches, leave just B with
     * p1. Removal goes through the iterators, so the lists must support remove().
     */
    public static void filterBusinessIfNeed(Business business, AdSlotFilter filter) {
        try {
            if (filter == null || business == null || business.getAds() == null || business.getAds().isEmpty()) {
                return;
            }
            Iterator<AdSlot> adSlotIt = business.getAds().iterator();
            while (adSlotIt.hasNext()) {
                AdSlot adSlot = adSlotIt.next();
                // Null slots are never removed; they only skip the platform pass.
                if (adSlot == null || !filter.filter(adSlot)) {
                    if (adSlot != null && adSlot.getPlatforms() != null && !adSlot.getPlatforms().isEmpty()) {
                        Iterator<Platform> iterator = adSlot.getPlatforms().iterator();
                        while (iterator.hasNext()) {
                            Platform platform = iterator.next();
                            // Null platforms are kept, as are platforms the filter does not match.
                            if (platform == null || !filter.filter(adSlot.getAd_slot_id(), platform)) {
                                continue;
                            }
                            iterator.remove();
                        }
                    }
                } else {
                    adSlotIt.remove();
                }
            }
        } catch (Exception e) {
            TestLog.log(e);
        }
    }

}
