/*
 * Runs one native ad slot. The preload and show paths each check the slot, its switch and, for
 * preload, cache mode and network. They then ask the platform chooser for a manager and hand the
 * work to it. The container view is held only through a weak reference, so reshow, pause, play and
 * destroy act on it only while it is still reachable. Each show stops the previous container and
 * destroys the previously shown manager before a new platform is chosen, and init supplies the
 * slot and helpers that both paths read.
 */
package com.renvozo.hwbusinesskit.core.ad;

import android.app.Activity;

import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.config.StartUpAdvertConfig;
import com.renvozo.hwbusinesskit.core.helper.AdSlotShowHelper;
import com.renvozo.hwbusinesskit.core.helper.PlatformChooserHelper;
import com.renvozo.hwbusinesskit.core.statistics.AnalyticsAgent;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.hwbusinesskit.core.widget.BaseAdView;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.net.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * 原生广告
 */
public class NativeAd extends BaseAd {

    /**
     * Container from the most recent show call, held weakly so this object does not keep a
     * finished page's view alive; null before the first show and after destroy.
     */
    private WeakReference<BaseAdView> mWeakAdView;

    public NativeAd(String adSlotId) {
        super(adSlotId);
    }

    /**
     * Yields the container only while it is still reachable and is a NativeAdView; any other
     * BaseAdView subtype gives null, so pause, play and destroy then leave it alone.
     */
    private NativeAdView getNativeAdView() {
        if (mWeakAdView != null) {
            BaseAdView baseAdView = mWeakAdView.get();
            if (baseAdView != null && baseAdView instanceof NativeAdView)
                return (NativeAdView) baseAdView;
        }
        return null;
    }

    @Override
    protected void reloadWhenShowSuccess() {
        // Preloads with the interval check in force, so a next ad is cached only for a cache-mode
        // slot whose platform allows preloading.
        preload();
    }

    @Override
    protected void reloadWhenPreloadFailed() {
        // The base class decides here whether this retry skips the cache-mode and canPreload
        // checks.
        preload(isCurrentPlatformPreloadAllowed());
    }

    @Override
    protected void reshowWhenLoadFailed() {
        reshow();
    }

    private void reshow() {
        BaseAdView adView = null;
        if (mWeakAdView != null) {
            adView = mWeakAdView.get();
        }
        // Once the page's view has been collected there is nothing to show into, so the retry ends
        // with failure code 1001; otherwise it reuses the same container with doLog false, so no
        // second show-request event is logged.
        if (adView == null) {
            TestLog.log("停止展示广告，广告页面已经跳转或控件不存在");
            adShowFailed(1001);
            return;
        }
        show(null, adView, false);
    }

    @Override
    public void destroy() {
        super.destroy();
        NativeAdView nativeAdView = getNativeAdView();
        if (nativeAdView != null) {
            nativeAdView.stop();
            nativeAdView.removeAllViews();
        }


        // The shown manager is destroyed and cleared, so a later show or destroy does not destroy
        // it a second time.
        if (mShowedAdManager != null) {
            TestLog.log(mShowedAdManager + ":广告销毁");
            mShowedAdManager.destroyNativeAd();
            mShowedAdManager = null;
        }

        if (mWeakAdView != null) {
            mWeakAdView.clear();
            mWeakAdView = null;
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
     * 暂停播放视频
     */
    public void pause() {
        NativeAdView nativeAdView = getNativeAdView();
        if (nativeAdView != null) {
            nativeAdView.pause();
        }
    }

    /**
     * 开始播放视频广告
     */
    public void play() {
        NativeAdView nativeAdView = getNativeAdView();
        if (nativeAdView != null) {
            nativeAdView.play();
        }

    }

    /**
     * 预加载，缓存模式才可预加载。
     */
    public void preload() {
        preload(false);
    }

    /**
     * 展示广告
     *
     * @param adView 广告容器控件
     */
    public void show(BaseAdView adView) {
        show(null, adView, true);
    }

    /**
     * 预加载，缓存模式才可预加载。
     */
    public void preload(boolean ignoreIntervalCheck) {
        TestLog.log("开始预加载广告：" + mAdSlotId);

        if (mAdSlot == null) {
            TestLog.log("预加载停止，没有对应广告位：" + mAdSlotId);
            return;
        }

        if (!mAdSlot.isAd_switch()) {
            TestLog.log("预加载停止，广告位开关未打开：" + mAdSlotId);
            return;
        }
        // ignoreIntervalCheck also skips the cache-mode test, so the retry path can preload a slot
        // that is not in mode 1.
        if (!ignoreIntervalCheck && mAdSlot.getMode() != 1) {
            TestLog.log("预加载停止，该广告位是非缓存模式：" + mAdSlotId);
            return;
        }
        // Only network state 1 lets preloading go on; any other state stops it with just a log
        // line.
        if (NetworkUtils.getNetworkState(BaseApplication.getApplication()) != 1) {
            TestLog.log("预加载失败，网络不可用：" + mAdSlotId);
            return;
        }

        // Each call replaces mBaseAdManager with a fresh choice, dropping any manager from an
        // earlier preload or show.
        mBaseAdManager = mPlatformChooserHelper.chooseAdPlatform(mAdSlot, mAdManagerListener,
                mOnVideoLifecycleListener);
        if (mBaseAdManager == null) {
            TestLog.log("异常，预加载广告失败，获取不到展示平台：" + mAdSlotId);
            return;
        }
        TestLog.log("平台Mananger：" + mBaseAdManager
                + " 平台展示的广告类型：" + mBaseAdManager.getPlatformAdType());

        // For a VIP user, a platform other than "mt" is reported to the preload-failed listener
        // with code 1302 and nothing is loaded.
        if (isVip()) {
            if (!"mt".equals(mBaseAdManager.getPlatformName())) {
                mAdManagerListener.onAdPreloadFailed(mBaseAdManager.getAdData(),
                        1302, "VIP用户");
                return;
            }
        }

        // With the interval check in force, the manager's canPreload can veto the preload, which
        // then ends with only a log line.
        if (!ignoreIntervalCheck && !mBaseAdManager.canPreload()) {
            TestLog.log(mBaseAdManager.getPlatformName() + "平台禁止预加载，预加载停止：" + mAdSlotId);
        } else {
            mBaseAdManager.preloadNativeAd();
        }
    }

    /**
     * 展示广告
     *
     * @param adView 广告容器控件
     */
    public void show(Activity activity, BaseAdView adView) {
        show(activity, adView, true);
    }

    /**
     * 展示原生广告。
     */
    private void show(Activity activity, BaseAdView adView, boolean doLog) {
        TestLog.log("开始展示广告：" + mAdSlotId);
        if (doLog) {
            AnalyticsAgent.logEvent(mAdSlotId + "_show_req");
        }

        // The load time is recorded before any check, so attempts that fail below still update it.
        StartUpAdvertConfig.getInstance().setAdDoLoadTime(mAdSlotId, System.currentTimeMillis());

        if (adView == null) {
            TestLog.log("异常，展示广告失败，广告控件为空：" + mAdSlotId);
            adShowFailed(1001);
            return;
        }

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

        // A different previous container is emptied, while the same container is only stopped,
        // because it is about to be filled again.
        NativeAdView nativeAdView = getNativeAdView();
        if (nativeAdView != null) {
            nativeAdView.stop();
            if (nativeAdView != adView) {
                nativeAdView.removeAllViews();
            }
        }


        // The previous ad's manager is released before a new platform is chosen, so two shown
        // managers never coexist in this object.
        if (mShowedAdManager != null) {
            TestLog.log(mShowedAdManager + ":广告销毁");
            mShowedAdManager.destroyNativeAd();
            mShowedAdManager = null;
        }

        // Stored before the platform is chosen, so a later reshow can target this container even
        // if this attempt fails.
        mWeakAdView = new WeakReference<>(adView);

        mBaseAdManager = mPlatformChooserHelper.chooseAdPlatform(mAdSlot, mAdManagerListener,
                mOnVideoLifecycleListener);

        if (mBaseAdManager == null) {
            TestLog.log("异常，展示广告失败，获取不到展示平台：" + mAdSlotId);
            adShowFailed(1008);
            return;
        }
        TestLog.log("平台Mananger：" + mBaseAdManager
                + " 平台展示的广告类型：" + mBaseAdManager.getPlatformAdType());

        // VIP users get the load-failed callback with code 1210 for any platform other than "mt",
        // instead of a shown ad.
        if (isVip()) {
            if (!"mt".equals(mBaseAdManager.getPlatformName())) {
                mAdManagerListener.onAdLoadFailed(mBaseAdManager.getAdData(),
                        1210, "VIP用户");
                return;
            }
        }

        // The one-argument show passes null, and then setCurrentActivity is not called at all.
        if (activity != null) {
            mBaseAdManager.setCurrentActivity(activity);
        }
        mBaseAdManager.showNativeAd(mWeakAdView);
    }

}
