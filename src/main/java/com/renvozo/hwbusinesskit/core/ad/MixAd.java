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
 * 混合广告
 */
public class MixAd extends BaseAd
{

    /** 弱引用持有AdView */
    private WeakReference<BaseAdView> mWeakAdView;

    /**
     * The ad type is decided by the chosen platform at each call: interstitial, rewarded_video,
     * appwall, or native for anything else.
     */
    public MixAd(String adSlotId)
    {
        super(adSlotId);
    }

    /**
     * Returns null when the view has been collected or is not a NativeAdView.
     */
    private NativeAdView getNativeAdView()
    {
        if (mWeakAdView != null)
        {
            BaseAdView view = mWeakAdView.get();
            if (view != null && view instanceof NativeAdView)
            {
                return (NativeAdView) view;
            }
        }

        return null;
    }

    /**
     * The destroy call must match the shown manager's ad type, and any type other than
     * interstitial or appwall is treated as native. Clearing the field makes repeat calls
     * harmless.
     */
    private void releaseShowedAdManager()
    {
        if (mShowedAdManager != null)
        {
            TestLog.log(mShowedAdManager + ":广告销毁");
            if ("interstitial".equals(mShowedAdManager.getPlatformAdType()))
            {
                mShowedAdManager.destroyInterstitialAd();
            }
            else if ("appwall".equals(mShowedAdManager.getPlatformAdType()))
            {
                mShowedAdManager.destroyAppWall();
            }
            else
            {
                mShowedAdManager.destroyNativeAd();
            }

            mShowedAdManager = null;
        }
    }

    /**
     * With withoutAdView set, the adView argument is ignored and no view is kept. Otherwise this
     * follows the native-ad path.
     */
    private void showAppWall( BaseAdView adView, boolean withoutAdView )
    {
        if (withoutAdView)
        {
            //无adView
            mBaseAdManager.showAppWall(null);
        }
        else
        {
            if (adView == null)
            {
                TestLog.log("异常，展示广告失败，广告控件为空：" + mAdSlotId);
                adShowFailed(1001);
            }
            else
            {
                NativeAdView nativeAdView = getNativeAdView();
                if (nativeAdView != null)
                {
                    nativeAdView.stop();
                    // The previous view is always stopped, but its children are removed only when
                    // a different view takes over.
                    if (nativeAdView != adView)
                    {
                        nativeAdView.removeAllViews();
                    }
                }
                // Only a weak reference is kept, so the caller must hold the view. Once it is
                // collected, a native reshow fails through adShowFailed.
                mWeakAdView = new WeakReference<>(adView);
                mBaseAdManager.showAppWall(mWeakAdView);
            }
        }
    }

    private void showNativeAd( BaseAdView adView )
    {
        if (adView == null)
        {
            TestLog.log("异常，展示广告失败，广告控件为空：" + mAdSlotId);
            adShowFailed(1001);
        }
        else
        {
            NativeAdView nativeAdView = getNativeAdView();
            if (nativeAdView != null)
            {
                nativeAdView.stop();
                if (nativeAdView != adView)
                {
                    nativeAdView.removeAllViews();
                }
            }
            mWeakAdView = new WeakReference<>(adView);
            mBaseAdManager.showNativeAd(mWeakAdView);
        }
    }

    /**
     * Order: stop the visible view, release the shown manager, settle the pending manager, then
     * drop the view reference.
     */
    @Override
    public void destroy()
    {
        super.destroy();
        NativeAdView nativeAdView = getNativeAdView();
        if (nativeAdView != null)
        {
            nativeAdView.stop();
            nativeAdView.removeAllViews();
        }
        releaseShowedAdManager();
        if (mBaseAdManager != null)
        {
            if ("rewarded_video".equals(mBaseAdManager.getPlatformAdType()))
            {
                mBaseAdManager.dontShowRewardedVideoAdAfterLoaded();
            }
            else if ("interstitial".equals(mBaseAdManager.getPlatformAdType()))
            {
                // A preloading platform keeps its cached interstitial. Any waiting show is still
                // interrupted.
                if (!mBaseAdManager.canPreload())
                {
                    //非预加载平台才销毁插屏广告
                    mBaseAdManager.destroyInterstitialAd();
                }
                //中断插屏广告的等待展示
                mBaseAdManager.interruptInterstitialAdShow();
            }
        }

        if (mWeakAdView != null)
        {
            mWeakAdView.clear();
            mWeakAdView = null;
        }
    }

    /**
     * This is not a plain getter. It chooses a platform again, replaces mBaseAdManager, and
     * returns null when none is available.
     */
    public String getPlatformAdType()
    {
        mBaseAdManager = mPlatformChooserHelper
                .chooseAdPlatform(mAdSlot, mAdManagerListener, mOnVideoLifecycleListener);
        if (mBaseAdManager != null)
        {
            return mBaseAdManager.getPlatformAdType();
        }
        return null;
    }

    public void init( AdSlot adSlot,
                      PlatformChooserHelper platformChooserHelper,
                      AdSlotShowHelper adSlotShowHelper )
    {
        mAdSlot = adSlot;
        mPlatformChooserHelper = platformChooserHelper;
        mAdSlotShowHelper = adSlotShowHelper;
    }

    public void pause()
    {
        NativeAdView nativeAdView = getNativeAdView();
        if (nativeAdView != null)
        {
            nativeAdView.pause();
        }
        if (mBaseAdManager != null)
        {
            mBaseAdManager.pause();
        }
    }

    public void play()
    {
        NativeAdView nativeAdView = getNativeAdView();
        if (nativeAdView != null)
        {
            nativeAdView.play();
        }
        if (mBaseAdManager != null)
        {
            mBaseAdManager.play();
        }
    }

    public void preload()
    {
        preload(false);
    }

    @Override
    protected void reloadWhenPreloadFailed()
    {
        TestLog.log("reloadWhenPreloadFailed");
        preload(isCurrentPlatformPreloadAllowed());
    }

    @Override
    protected void reloadWhenShowSuccess()
    {
        // The platform is chosen again first, because the type decides whether to preload. After a
        // rewarded video is shown, nothing is preloaded.
        mBaseAdManager = mPlatformChooserHelper
                .chooseAdPlatform(mAdSlot, mAdManagerListener, mOnVideoLifecycleListener);
        if (mBaseAdManager == null)
        {
            TestLog.log("异常，展示广告失败，获取不到展示平台：" + mAdSlotId);
            return;
        }
        //任何广告类型（除激励视频）展示成功都需要预加载一次广告。
        if (!"rewarded_video".equals(mBaseAdManager.getPlatformAdType()))
        {
            preload();
        }
    }

    @Override
    protected void reshowWhenLoadFailed()
    {
        TestLog.log("reshowWhenLoadFailed");
        // Interstitial and appwall retry through preload. Rewarded video is shown again without a
        // view. Native is shown again into the last view, if it is still alive.
        mBaseAdManager = mPlatformChooserHelper
                .chooseAdPlatform(mAdSlot, mAdManagerListener, mOnVideoLifecycleListener);
        if (mBaseAdManager == null)
        {
            TestLog.log("异常，展示广告失败，获取不到展示平台：" + mAdSlotId);
            adShowFailed(1008);
            return;
        }
        String platformAdType = mBaseAdManager.getPlatformAdType();
        if ("interstitial".equals(platformAdType))
        {
            preload(isCurrentPlatformPreloadAllowed());
        }
        else if ("rewarded_video".equals(platformAdType))
        {
            // Passing false skips a second _show_req event for the same request.
            show(null, null, true, false);
        }
        else if ("appwall".equals(platformAdType))
        {
            preload(isCurrentPlatformPreloadAllowed());
        }
        else
        {
            BaseAdView adView = mWeakAdView != null ? mWeakAdView.get() : null;
            if (adView == null)
            {
                TestLog.log("停止展示广告，广告页面已经跳转或控件不存在");
                adShowFailed(1001);
            }
            else
            {
                show(null, adView, false, false);
            }
        }
    }

    /**
     * withoutAdView is true, so app walls show without a view. A native platform fails here
     * because adView is null.
     */
    public void show( Activity activity )
    {
        show(activity, null, true, true);
    }

    public void preload( boolean needPreloadMode )
    {
        TestLog.log("开始预加载广告：" + mAdSlotId);
        // No slot type check is made here. The chosen platform's ad type picks which preload call
        // runs.
        if (mAdSlot == null)
        {
            TestLog.log("预加载停止，没有对应广告位：" + mAdSlotId);
            return;
        }
        if (!mAdSlot.isAd_switch())
        {
            TestLog.log("预加载停止，广告位开关未打开：" + mAdSlotId);
            return;
        }
        if (needPreloadMode || mAdSlot.getMode() == 1)
        {
            //1 表示网络可用
            if (NetworkUtils.getNetworkState(BaseApplication.getApplication()) != 1)
            {
                TestLog.log("预加载失败，网络不可用：" + mAdSlotId);
                return;
            }
            mBaseAdManager = mPlatformChooserHelper
                    .chooseAdPlatform(mAdSlot, mAdManagerListener, mOnVideoLifecycleListener);
            if (mBaseAdManager == null)
            {
                TestLog.log("异常，预加载广告失败，获取不到展示平台：" + mAdSlotId);
                return;
            }
            // VIP users are blocked only for platforms other than "mt", so this check must come
            // after a platform is chosen. The failure goes through the preload listener.
            if (isVip() && !"mt".equals(mBaseAdManager.getPlatformName()))
            {
                mAdManagerListener.onAdPreloadFailed(mBaseAdManager.getAdData(),
                        1302,
                        "VIP用户");
                return;
            }
            if (mCurrentActivity != null && mCurrentActivity.get() != null)
            {
                mBaseAdManager.setCurrentActivity(mCurrentActivity.get());
            }
            //平台允许预加载的情况下才加载广告，否则只记录日志。
            if (needPreloadMode || mBaseAdManager.canPreload())
            {
                String platformAdType = mBaseAdManager.getPlatformAdType();
                TestLog.log("平台Mananger：" + mBaseAdManager + " 平台展示的广告类型："
                        + platformAdType);
                if ("interstitial".equals(platformAdType))
                {
                    mBaseAdManager.preloadInterstitialAd(BaseApplication.getApplication());
                }
                else if ("appwall".equals(platformAdType))
                {
                    mBaseAdManager.preloadAppWall();
                }
                else
                {
                    mBaseAdManager.preloadNativeAd();
                }
            }
            else
            {
                TestLog.log(
                        mBaseAdManager.getPlatformName() + "平台禁止预加载，预加载停止：" + mAdSlotId);
            }
        }
        else
        {
            TestLog.log("预加载停止，该广告位是非缓存模式：" + mAdSlotId);
        }
    }

    public void show( Activity activity, BaseAdView adView )
    {
        // An app wall or native ad needs a non-null adView here, or it fails through adShowFailed.
        show(activity, adView, false, true);
    }

    public void show( Activity activity,
                      BaseAdView adView,
                      boolean withoutAdView,
                      boolean needReportAnalytics )
    {
        TestLog.log("开始展示广告：" + mAdSlotId);
        if (needReportAnalytics)
        {
            AnalyticsAgent.logEvent(mAdSlotId + "_show_req");
        }
        // The load time is recorded before the slot checks, so a rejected show still updates it.
        StartUpAdvertConfig.getInstance().setAdDoLoadTime(mAdSlotId, System.currentTimeMillis());

        if (mAdSlot == null)
        {
            TestLog.log("展示广告停止，没有对应广告位：" + mAdSlotId);
            adShowFailed(1007);
            return;
        }
        if (!mAdSlot.isAd_switch())
        {
            TestLog.log("展示广告停止，广告位开关未打开：" + mAdSlotId);
            adShowFailed(1004);
            return;
        }
        //释放上一次展示的广告
        releaseShowedAdManager();
        //重新选择展示平台，必须在releaseShowedAdManager之后赋值
        mBaseAdManager = mPlatformChooserHelper
                .chooseAdPlatform(mAdSlot, mAdManagerListener, mOnVideoLifecycleListener);
        if (mBaseAdManager == null)
        {
            TestLog.log("异常，展示广告失败，获取不到展示平台：" + mAdSlotId);
            adShowFailed(1008);
            return;
        }
        // A VIP block on show is reported as a load failure, not through adShowFailed.
        if (isVip() && !"mt".equals(mBaseAdManager.getPlatformName()))
        {
            mAdManagerListener.onAdLoadFailed(mBaseAdManager.getAdData(),
                    1210,
                    "VIP用户");
            return;
        }
        // A null activity keeps whatever activity the manager already holds.
        if (activity != null)
        {
            mBaseAdManager.setCurrentActivity(activity);
        }
        String platformAdType = mBaseAdManager.getPlatformAdType();
        TestLog.log("平台Mananger：" + mBaseAdManager + " 平台展示的广告类型："
                + platformAdType);
        if ("interstitial".equals(platformAdType))
        {
            mBaseAdManager.showInterstitialAd(BaseApplication.getApplication());
        }
        else if ("rewarded_video".equals(platformAdType))
        {
            mBaseAdManager.showRewardedVideoAd();
        }
        else if ("appwall".equals(platformAdType))
        {
            showAppWall(adView, withoutAdView);
        }
        else
        {
            // Every type not matched above is shown as a native ad.
            showNativeAd(adView);
        }
    }

}
