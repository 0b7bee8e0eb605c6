/*
 * Serves ad objects and ad-slot decisions from a Business configuration held by each instance. The
 * constructor runs init(), which loads the Business and builds an AdSlotShowHelper and a
 * PlatformChooserHelper around it. Most public methods call init() again first; it does nothing
 * once the flag is set. The ad getters and preloaders look up the slot by id, create the ad, hand
 * it the helpers and usually the global listener, then return or preload it. loadRemoteData and
 * refreshBusinessData replace or merge mBusiness, then push it into both helpers so all three stay
 * in step.
 */
package com.renvozo.hwbusinesskit.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.reflect.TypeToken;
import com.renvozo.hwbusinesskit.core.ad.InterstitialAd;
import com.renvozo.hwbusinesskit.core.ad.MixAd;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.hwbusinesskit.core.ad.ProtocolAd;
import com.renvozo.hwbusinesskit.core.ad.RewardedVideoAd;
import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.bean.Business;
import com.renvozo.hwbusinesskit.core.bean.Platform;
import com.renvozo.hwbusinesskit.core.config.HWBusinessSPConfig;
import com.renvozo.hwbusinesskit.core.config.StartUpAdvertConfig;
import com.renvozo.hwbusinesskit.core.helper.AdSlotShowHelper;
import com.renvozo.hwbusinesskit.core.helper.PlatformChooserHelper;
import com.renvozo.hwbusinesskit.core.helper.RemoteConfigHelper;
import com.renvozo.hwbusinesskit.core.listener.FirebaseListener;
import com.renvozo.hwbusinesskit.core.listener.GlobalAdListener;
import com.renvozo.hwbusinesskit.core.manager.BaseAdManager;
import com.renvozo.hwbusinesskit.core.manager.StartupLifecycleManager;
import com.renvozo.hwbusinesskit.core.utils.SingleInstanceUtil;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.hwbusinesskit.core.utils.thread.AbsNamedRunnable;
import com.renvozo.hwbusinesskit.core.utils.thread.HwbThreadExecutor;
import com.renvozo.library.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class HWBusinessExecutor {

    /**
     * This flag belongs to each instance, like the fields it guards, so every executor fills its
     * own helpers in init(). It is volatile so the unlocked first check sees the write made inside
     * the lock.
     */
    private volatile boolean mIsInit = false;

    /**
     * Must be assigned before init() runs, because init and both data loaders read
     * isGoogleServiceAvailable from it, and the chooser helper is built with it.
     */
    private MTHWBusinessConfig mSDKConfig;

    private AdSlotShowHelper mAdSlotShowHelper;

    /**
     * Replaced outright by the loadRemoteData callback and merged in place by refreshBusinessData;
     * most readers check it for null before use.
     */
    private Business mBusiness;

    private PlatformChooserHelper mPlatformChooserHelper;

    /**
     * Passed to each ad only when that ad is created, so setGlobalAdListener reaches only ads made
     * afterwards; it stays null until set.
     */
    private GlobalAdListener mGlobalAdListener;

    /**
     * Its isHotStartup result backs isFromInvoke and the first gate of isNeedShowStartupAd.
     */
    private StartupLifecycleManager mStartupLifecycleManager;

    public HWBusinessExecutor(MTHWBusinessConfig SDKConfig) {
        this.mSDKConfig = SDKConfig;
        this.mStartupLifecycleManager = new StartupLifecycleManager();
        // Runs last because init() reads mSDKConfig, which is assigned just above.
        init();
    }

    /**
     * Compares the whole seconds since the stored last-back time, truncated, with the slot's
     * minimum gap. Example: last back at 10,000 ms and now 45,500 ms gives 35.5, cast to 35. With
     * getDiffTimeSecond 30 the check passes; with 40 it fails.
     */
    private boolean checkDiffTime(AdSlot adSlot) {
        long lastBackTime = StartUpAdvertConfig.getInstance().getLastBackTime();
        long currentTime = System.currentTimeMillis();
        int diffTimeSecond = adSlot.getDiffTimeSecond();
        int diff = (int) ((currentTime - lastBackTime) / 1000f);
        return diff >= diffTimeSecond;
    }

    /**
     * Uses double-checked locking. The unlocked test skips the lock once this executor is set up,
     * and the second test stops a thread that waited on the lock from building the helpers again.
     * The lock is the class object, so setup of separate executors also runs one at a time.
     */
    private void init() {
        if (!mIsInit) {
            synchronized (HWBusinessExecutor.class) {
                if (!mIsInit) {
                    // Both helpers are built around this Business, so it has to be loaded before
                    // them.
                    mBusiness = HWBusinessSDK.loadBusinessConfig();
                    HWBusinessSPConfig hwBusinessSPConfig = HWBusinessSPConfig.getInstance();
                    mAdSlotShowHelper = new AdSlotShowHelper(hwBusinessSPConfig, mBusiness);
                    mPlatformChooserHelper = new PlatformChooserHelper(hwBusinessSPConfig, mSDKConfig, mBusiness);
                    if (mSDKConfig.isGoogleServiceAvailable()) {
                        initGoogleAdvertisingInfo();
                    }
                    // Set last, so a throw from any earlier step leaves the flag false and the
                    // next init() call retries the whole setup.
                    mIsInit = true;
                }
            }
        }
    }

    private void initGoogleAdvertisingInfo() {
        // The lookup is submitted to HwbThreadExecutor as a named task instead of running inline,
        // because getAdvertisingIdInfo blocks and must not be called on the main thread.
        HwbThreadExecutor.executorFastTask(new AbsNamedRunnable("InitGAIDTask") {
            @Override
            public void execute() {
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.getApplication());
                    MTHWBusinessConfig.setGaid(advertisingIdInfo.getId());
                    MTHWBusinessConfig.setIsLimitAdTrackingEnabled(advertisingIdInfo.isLimitAdTrackingEnabled());
                } catch (Exception e) {
                    // A failure is only logged, so setting up the executor never depends on
                    // getting the id.
                    TestLog.log(e);
                }
            }
        });
    }

    /**
     * 刷新当前 AdSlot 的平台信息
     */
    public static void refreshCurrentAdSlot(AdSlot currentAdSlot, AdSlot newAdSlot) {
        // Rebuilds the current slot's platform list in the new slot's order. A platform is kept
        // only if the current slot already has the same platform name and type with getShow_times
        // above zero; the kept entry is a clone of the old one that carries the new ad ids.
        // Example: the new slot lists A and B, and the old slot has A with 3 shows and B with 0,
        // so the result holds only a clone of A with A's new ids.
        if (currentAdSlot != null && newAdSlot != null) {
            // 刷新数据列表
            ArrayList<Platform> newPlatformList = new ArrayList<>();
            ArrayList<Platform> platforms = newAdSlot.getPlatforms();
            if (platforms != null) {
                for (Platform newPlatform : platforms) {
                    if (newPlatform != null && !TextUtils.isEmpty(newPlatform.getPlatform())) {
                        Platform oldPlatform = currentAdSlot.getPlatform(newPlatform.getPlatform(), newPlatform.getType());
                        if (oldPlatform != null && oldPlatform.getShow_times() > 0) {
                            Platform mixPlatform = oldPlatform.clone();
                            mixPlatform.setAd_ids(newPlatform.getAd_ids());
                            newPlatformList.add(mixPlatform);
                        }
                    }
                }
            }
            // Replaces the whole list, so a null new list leaves the slot with an empty one, and
            // any platform not kept above is dropped.
            currentAdSlot.setPlatforms(newPlatformList);
        }
    }

    /**
     * 清除间隔时间
     */
    public void clearIntervalTime(String adSlotId) {
        init();
        // Interval bookkeeping lives in AdSlotShowHelper; this method and countIntervalTime only
        // make sure the helper exists before delegating.
        mAdSlotShowHelper.clearIntervalTime(adSlotId);
    }

    /**
     * 计算间隔时间
     */
    public void countIntervalTime(String adSlotId) {
        init();
        mAdSlotShowHelper.countIntervalTime(adSlotId);
    }

    /**
     * 获取 AdSlotId 的广告展示模式
     */
    public int getAdSlotMode(String adSlotId) {
        init();
        // A missing Business or an unknown id falls back to mode 2 instead of failing.
        if (mBusiness == null) {
            return 2;
        }
        AdSlot adSlot = mBusiness.getAdSlotById(adSlotId);
        if (adSlot == null) {
            return 2;
        }
        return adSlot.getMode();
    }

    /**
     * 获取 AdSlotId 的插屏广告
     */
    public InterstitialAd getInterstitialAd(String adSlotId) {
        init();
        AdSlot adSlot = null;
        // A missing Business or an unknown id is not an error here: the ad is still created, and
        // init receives a null slot.
        if (mBusiness != null) {
            adSlot = mBusiness.getAdSlotById(adSlotId);
        }
        InterstitialAd interstitialAd = new InterstitialAd(adSlotId);
        interstitialAd.init(adSlot, mPlatformChooserHelper, mAdSlotShowHelper);
        // Passes the listener set at this moment; a later setGlobalAdListener call does not reach
        // this ad.
        interstitialAd.setGlobalAdListener(mGlobalAdListener);
        return interstitialAd;
    }

    /**
     * 获取 AdSlotId 的混合广告
     */
    public MixAd getMixAd(String adSlotId) {
        init();
        AdSlot adSlot = null;
        if (mBusiness != null) {
            adSlot = mBusiness.getAdSlotById(adSlotId);
        }
        MixAd mixAd = new MixAd(adSlotId);
        mixAd.init(adSlot, mPlatformChooserHelper, mAdSlotShowHelper);
        mixAd.setGlobalAdListener(mGlobalAdListener);
        return mixAd;
    }

    /**
     * 获取 AdSlotId 的原生广告
     */
    public NativeAd getNativeAd(String adSlotId) {
        init();
        AdSlot adSlot = null;
        if (mBusiness != null) {
            adSlot = mBusiness.getAdSlotById(adSlotId);
        }
        NativeAd nativeAd = new NativeAd(adSlotId);
        nativeAd.init(adSlot, mPlatformChooserHelper, mAdSlotShowHelper);
        nativeAd.setGlobalAdListener(mGlobalAdListener);
        return nativeAd;
    }

    /**
     * 获取 AdSlotId 的协议广告
     */
    public ProtocolAd getProtocolAd(String adSlotId) {
        init();
        AdSlot adSlot = null;
        if (mBusiness != null) {
            adSlot = mBusiness.getAdSlotById(adSlotId);
        }
        // Unlike the other getters, the protocol ad gets no slot id and receives neither the show
        // helper nor the global listener.
        ProtocolAd protocolAd = new ProtocolAd();
        protocolAd.init(adSlot, mPlatformChooserHelper);
        return protocolAd;
    }

    /**
     * 获取 AdSlotId 的激励广告
     */
    public RewardedVideoAd getRewardedVideoAd(String adSlotId) {
        init();
        AdSlot adSlot = null;
        if (mBusiness != null) {
            adSlot = mBusiness.getAdSlotById(adSlotId);
        }
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(adSlotId);
        rewardedVideoAd.init(adSlot, mPlatformChooserHelper, mAdSlotShowHelper);
        rewardedVideoAd.setGlobalAdListener(mGlobalAdListener);
        return rewardedVideoAd;
    }

    /**
     * 当前 AdSlotId 是否存在缓存
     */
    public boolean hasCacheAd(String adSlotId) {
        init();
        if (mBusiness == null) {
            return false;
        }
        AdSlot adSlot = mBusiness.getAdSlotById(adSlotId);
        // A switched-off slot reports no cache without asking its manager, and the manager is
        // looked up by id only after this check.
        if (adSlot == null || !adSlot.isAd_switch()) {
            return false;
        }
        BaseAdManager adManager = mPlatformChooserHelper.getAdManager(adSlotId);
        return adManager != null && adManager.hasCacheAd(adSlot);
    }

    /**
     * 广告位开关
     */
    public boolean isAdSlotOpen(String adSlotId) {
        init();
        if (mBusiness == null) {
            return false;
        }
        AdSlot adSlot = mBusiness.getAdSlotById(adSlotId);
        return adSlot != null && adSlot.isAd_switch();
    }

    public boolean isFromInvoke() {
        // Needs no init(), because it reads only the lifecycle manager created in the constructor.
        return this.mStartupLifecycleManager.isHotStartup();
    }

    /**
     * Checks run in this order: the hot-start gate when isFromInvoke is set, then the slot and its
     * switch, then whether PlatformChooserHelper can pick a platform. Last, for invoked starts
     * only, it checks the minimum gap since the last back time unless ignoreShowInterval skips it.
     * A cold start called with isFromInvoke true returns false before init() runs.
     */
    public boolean isNeedShowStartupAd(String adSlotId, boolean isFromInvoke, boolean ignoreShowInterval) {
        if (isFromInvoke) {
            if (!this.mStartupLifecycleManager.isHotStartup()) {
                return false;
            }
        }
        init();
        if (mBusiness == null) {
            return false;
        }
        AdSlot adSlot = mBusiness.getAdSlotById(adSlotId);
        if (adSlot == null || !adSlot.isAd_switch()) {
            TestLog.log("判断开屏广告条件：AdSlot为空或者广告开关关闭");
            return false;
        }
        BaseAdManager platform = mPlatformChooserHelper.chooseAdPlatform(adSlot, null, null);
        if (platform == null) {
            TestLog.log("判断开屏广告条件：获取不到展示平台");
            return false;
        }

        if (isFromInvoke) {
            if (ignoreShowInterval) {
                return true;
            }
            boolean checkDiffTime = checkDiffTime(adSlot);
            TestLog.log("判断开屏广告条件，间隔时间是否满足：" + checkDiffTime);
            return checkDiffTime;
        }

        // Without isFromInvoke the interval is never checked, so a slot that is switched on and
        // has a platform qualifies.
        return true;
    }

    public boolean isReachIntervalTime(String adSlotId) {
        init();
        return mAdSlotShowHelper != null && mAdSlotShowHelper.isReachIntervalTime(adSlotId);
    }

    public void loadRemoteData(Activity activity, FirebaseListener firebaseListener) {
        // Does nothing when Google services are not available, not even init().
        if (!mSDKConfig.isGoogleServiceAvailable()) {
            return;
        }
        init();
        TestLog.log("远程配置开始拉取");
        try {
            Business localBusiness = HWBusinessSDK.loadDefaultBusiness(false);
            RemoteConfigHelper.loadRemoteConfig(activity, localBusiness, mSDKConfig, remoteBusiness -> {
                // A null remote result keeps the current Business and helpers as they are.
                // Otherwise the remote Business replaces mBusiness wholesale, is filtered, and is
                // pushed into both helpers.
                if (remoteBusiness == null) {
                    TestLog.log("远程配置拉取无效");
                    return;
                }
                TestLog.logBusinessAds("远程配置拉取成功", remoteBusiness);
                mBusiness = remoteBusiness;
                HWBusinessSDK.filterBusinessIfNeed(mBusiness, MTHWBusinessConfig.getAdSlotFilter());
                mAdSlotShowHelper.updateData(mBusiness);
                mPlatformChooserHelper.updateData(mBusiness);
            }, firebaseListener);
        } catch (Exception e) {
            // A throw while starting the load is logged and not propagated, so the day-change
            // reset below still runs.
            TestLog.log(e);
        }
        // Runs once loadRemoteConfig returns, against whatever mBusiness is current then. That is
        // still the earlier Business if the callback has not yet replaced it.
        mPlatformChooserHelper.resetIfDayChanged(mBusiness);
    }

    /**
     * 预加载原生广告
     */
    public void preloadAdvert(String adSlotId, boolean isMain) {
        init();
        // Unlike preloadInterstitialAdvert, a missing Business skips the preload entirely; an
        // unknown id still reaches init as a null slot.
        if (mBusiness == null) {
            return;
        }
        AdSlot adSlot = mBusiness.getAdSlotById(adSlotId);
        NativeAd nativeAd = new NativeAd(adSlotId);
        nativeAd.init(adSlot, mPlatformChooserHelper, mAdSlotShowHelper);
        nativeAd.setGlobalAdListener(mGlobalAdListener);
        nativeAd.preload(isMain);
    }

    /**
     * 预加载插屏广告
     */
    public void preloadInterstitialAdvert(String adSlotId, boolean isMain) {
        init();
        AdSlot adSlot = null;
        if (mBusiness != null) {
            adSlot = mBusiness.getAdSlotById(adSlotId);
        }
        InterstitialAd interstitialAd = new InterstitialAd(adSlotId);
        interstitialAd.init(adSlot, mPlatformChooserHelper, mAdSlotShowHelper);
        interstitialAd.setGlobalAdListener(mGlobalAdListener);
        interstitialAd.preload(isMain);
    }

    /**
     * 预加载混合广告
     */
    public void preloadMixAdvert(String adSlotId, boolean isMain) {
        init();
        if (mBusiness == null) {
            return;
        }
        AdSlot adSlot = mBusiness.getAdSlotById(adSlotId);
        MixAd mixAd = new MixAd(adSlotId);
        mixAd.init(adSlot, mPlatformChooserHelper, mAdSlotShowHelper);
        mixAd.setGlobalAdListener(mGlobalAdListener);
        mixAd.preload(isMain);
    }

    /**
     * 预加载激励视频广告
     */
    public void preloadRewardedVideoAdvert(String adSlotId, boolean isMain) {
        init();
        if (mBusiness == null) {
            return;
        }
        AdSlot adSlot = mBusiness.getAdSlotById(adSlotId);
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(adSlotId);
        rewardedVideoAd.init(adSlot, mPlatformChooserHelper, mAdSlotShowHelper);
        rewardedVideoAd.setGlobalAdListener(mGlobalAdListener);
        rewardedVideoAd.preload(isMain);
    }

    /**
     * Merges slot updates into the existing Business instead of replacing it, and does nothing
     * without Google services. Slots whose id already exists are refreshed through
     * refreshCurrentAdSlot, and other slots are appended. The Business is then filtered and pushed
     * into both helpers, and the daily reset is checked.
     */
    public void refreshBusinessData(Context context, String businessJson, String adSlots) {
        if (!mSDKConfig.isGoogleServiceAvailable()) {
            return;
        }
        init();
        TestLog.log("刷新Business数据开始");
        try {
            HWBusinessSDK.refreshDefaultBusiness(businessJson, true);
            // adSlots is a comma-joined run of JSON objects. Wrapping it in brackets lets Gson
            // read it as a list, so two objects yield a two-element list.
            List<AdSlot> newAdSlotArray = SingleInstanceUtil.getGson().fromJson("[" + adSlots + "]", new TypeToken<ArrayList<AdSlot>>() {
            }.getType());
            // Only a non-null parse result leads to the merge and the helper updates.
            if (newAdSlotArray != null) {
                for (AdSlot adSlot : newAdSlotArray) {
                    AdSlot adSlotById = mBusiness.getAdSlotById(adSlot.getAd_slot_id());
                    if (adSlotById != null) {
                        refreshCurrentAdSlot(adSlotById, adSlot);
                    } else {
                        mBusiness.addNewAdSlot(adSlot);
                    }
                }
                HWBusinessSDK.filterBusinessIfNeed(mBusiness, MTHWBusinessConfig.getAdSlotFilter());
                mAdSlotShowHelper.updateData(mBusiness);
                mPlatformChooserHelper.updateData(mBusiness);
                mPlatformChooserHelper.resetIfDayChanged(mBusiness);
                TestLog.logBusinessAds("刷新Business成功", mBusiness);
            }
        } catch (Exception e) {
            // Any failure, whether a parse error or a throw during the merge, is logged and
            // swallowed. Slots merged before the failure stay merged, but the helpers are not
            // updated.
            TestLog.log(e);
            TestLog.log("刷新Businesss失败");
        }
    }

    /**
     * 设置全局广告监听
     */
    public void setGlobalAdListener(GlobalAdListener globalAdListener) {
        init();
        mGlobalAdListener = globalAdListener;
    }

    public void setLocationCountryCode(String countryCode) {
        // Null or empty codes are ignored and the previous value is kept. init() is not needed
        // because only the static config is touched.
        if (!TextUtils.isEmpty(countryCode)) {
            MTHWBusinessConfig.setCountryCode(countryCode);
            TestLog.log("定位国家码设置为：" + countryCode);
        }
    }
}
