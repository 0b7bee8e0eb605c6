/*
 * Runs one rewarded video slot through the same flow as the native slot: checks on the slot, its
 * switch, cache mode and network, then a chosen platform manager does the loading or showing.
 * preload reports the manager's result as a boolean. show also needs a network and keeps the
 * activity weakly, so a load failure can retry on the same activity while it still exists. A
 * successful show triggers no new preload, and destroy stops a video that is still loading from
 * appearing afterwards.
 */
package com.renvozo.hwbusinesskit.core.ad;

import android.app.Activity;

import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.config.StartUpAdvertConfig;
import com.renvozo.hwbusinesskit.core.helper.AdSlotShowHelper;
import com.renvozo.hwbusinesskit.core.helper.PlatformChooserHelper;
import com.renvozo.hwbusinesskit.core.manager.BaseAdManager;
import com.renvozo.hwbusinesskit.core.statistics.AnalyticsAgent;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.net.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * 激励视频广告
 */
public class RewardedVideoAd extends BaseAd {

    /**
     * Activity from the last show that reached a platform; read only by reshowWhenLoadFailed.
     */
    private WeakReference<Activity> mWeakReference;

    public RewardedVideoAd(String adSlotId) {
        super(adSlotId);
    }

    /**
     * Left empty, so a successful show does not start another preload.
     */
    @Override
    protected void reloadWhenShowSuccess() {
    }

    @Override
    protected void reloadWhenPreloadFailed() {
        preload(isCurrentPlatformPreloadAllowed());
    }

    @Override
    protected void reshowWhenLoadFailed() {
        // The retry runs only while the activity is still reachable; otherwise the failure is
        // dropped with no adShowFailed call.
        if (mWeakReference != null && mWeakReference.get() != null) {
            reshow(mWeakReference.get());
        }
    }

    private void reshow(Activity activity) {
        show(activity, false);
    }


    @Override
    public void destroy() {
        super.destroy();
        if (mBaseAdManager != null) {
            // Acts on the current manager, which may come from a preload, so a video that finishes
            // loading after destroy is not shown.
            mBaseAdManager.dontShowRewardedVideoAdAfterLoaded();
        }
        destroyShowedAd();
    }

    /**
     * Public, so callers can release the shown ad without destroying the whole object; it uses the
     * manager's destroyNativeAd.
     */
    public void destroyShowedAd() {
        if (mShowedAdManager != null) {
            TestLog.log(mShowedAdManager + ":广告销毁");
            mShowedAdManager.destroyNativeAd();
            mShowedAdManager = null;
        }
    }

    /**
     * 初始化广告对象
     *
     * @param adSlot {@link AdSlot}
     */
    public void init(AdSlot adSlot, PlatformChooserHelper platformChooserHelper,
                     AdSlotShowHelper adSlotShowHelper) {
        this.mAdSlot = adSlot;
        this.mPlatformChooserHelper = platformChooserHelper;
        this.mAdSlotShowHelper = adSlotShowHelper;
    }

    /**
     * 预加载，缓存模式才可预加载。
     */
    public boolean preload() {
        // False when any check fails or no platform is found; otherwise the manager's own preload
        // result.
        return preload(false);
    }

    /**
     * 展示广告
     */
    public void show(Activity activity) {
        show(activity, true);
    }

    /**
     * 预加载，缓存模式才可预加载。
     */
    public boolean preload(boolean ignoreIntervalCheck) {
        TestLog.log("开始预加载广告：" + mAdSlotId);

        if (mAdSlot == null) {
            TestLog.log("预加载停止，没有对应广告位：" + mAdSlotId);
            return false;
        }

        if (!mAdSlot.isAd_switch()) {
            TestLog.log("预加载停止，广告位开关未打开：" + mAdSlotId);
            return false;
        }
        // As with native ads, ignoreIntervalCheck also lifts the cache-mode restriction.
        if (!ignoreIntervalCheck && mAdSlot.getMode() != 1) {
            TestLog.log("预加载停止，该广告位是非缓存模式：" + mAdSlotId);
            return false;
        }
        if (NetworkUtils.getNetworkState(BaseApplication.getApplication()) != 1) {
            TestLog.log("预加载失败，网络不可用：" + mAdSlotId);
            return false;
        }

        mBaseAdManager = mPlatformChooserHelper.chooseAdPlatform(mAdSlot, mAdManagerListener,
                mOnVideoLifecycleListener);

        if (mBaseAdManager == null) {
            TestLog.log("异常，预加载广告失败，获取不到展示平台：" + mAdSlotId);
            return false;
        }
        // Unlike the native path, there is no VIP check and no canPreload veto before preloading.
        return mBaseAdManager.preloadNativeAd();
    }

    public void show(Activity activity, boolean doLog) {
        TestLog.log("开始展示广告：" + mAdSlotId);

        if (doLog) {
            AnalyticsAgent.logEvent(mAdSlotId + "_show_req");
        }

        // Recorded before validation, so failed attempts also refresh the load time.
        StartUpAdvertConfig.getInstance().setAdDoLoadTime(mAdSlotId, System.currentTimeMillis());

        if (mAdSlot == null) {
            TestLog.log("展示广告停止，没有对应广告位：" + mAdSlotId);
            adShowFailed(1007);
            return;
        }

        if (!mAdSlot.isAd_switch()) {
            TestLog.log("展示广告停止，广告位开关未打开：" + mAdSlotId);
            adShowFailed(1004);
            return;
        }

        // No network ends the attempt without adShowFailed, unlike a missing slot or a closed
        // switch.
        if (NetworkUtils.getNetworkState(BaseApplication.getApplication()) != 1) {
            TestLog.log("展示广告停止，网络不可用：" + mAdSlotId);
            return;
        }

        mBaseAdManager = mPlatformChooserHelper.chooseAdPlatform(mAdSlot, mAdManagerListener,
                mOnVideoLifecycleListener);

        if (mBaseAdManager == null) {
            TestLog.log("异常，展示广告失败，获取不到展示平台：" + mAdSlotId);
            adShowFailed(1008);
            return;
        }

        // The activity is stored only after a platform was found, so a chooser failure leaves the
        // earlier reference in place for reshow.
        mBaseAdManager.setCurrentActivity(activity);
        mWeakReference = new WeakReference<>(activity);
        mBaseAdManager.showRewardedVideoAd();
    }


}
