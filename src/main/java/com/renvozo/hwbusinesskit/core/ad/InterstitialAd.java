package com.renvozo.hwbusinesskit.core.ad;

import android.app.Activity;

import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.config.StartUpAdvertConfig;
import com.renvozo.hwbusinesskit.core.helper.AdSlotShowHelper;
import com.renvozo.hwbusinesskit.core.helper.PlatformChooserHelper;
import com.renvozo.hwbusinesskit.core.statistics.AnalyticsAgent;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.net.NetworkUtils;

/**
 * 插屏广告
 */
public class InterstitialAd extends BaseAd
{

    /** 广告展示成功后是否重新预加载，默认为是 */
    private boolean            mIsReloadAfterShowed = true;

    /**
     * Nothing can load or show until init() supplies the slot and the platform chooser.
     */
    public InterstitialAd(String adSlotId)
    {
        super(adSlotId);
    }

    @Override
    public void destroy()
    {
        super.destroy();
        // The field is cleared after destroying, so a second destroy() does nothing here.
        if (mShowedAdManager != null)
        {
            TestLog.log(mShowedAdManager + ":广告销毁");
            mShowedAdManager.destroyInterstitialAd();
            mShowedAdManager = null;
        }
    }

    public void init( AdSlot adSlot,
                      PlatformChooserHelper platformChooserHelper,
                      AdSlotShowHelper adSlotShowHelper )
    {
        mAdSlot = adSlot;
        mPlatformChooserHelper = platformChooserHelper;
        mAdSlotShowHelper = adSlotShowHelper;
    }

    /**
     * @return 插屏广告是否准备好
     */
    public boolean isPrepared()
    {
        // This is false until a preload or show has chosen a manager, and it reflects only the
        // most recently chosen manager's cache.
        if (mAdSlot != null && mBaseAdManager != null)
        {
            return mBaseAdManager.hasCacheAd(mAdSlot);
        }
        return false;
    }

    @Deprecated
    public void load()
    {
        preload();
    }

    public void preload()
    {
        preload(false);
    }

    @Override
    protected void reloadWhenPreloadFailed()
    {
        // A retry is forced only when isCurrentPlatformPreloadAllowed() is true. Otherwise the
        // slot-mode and canPreload() gates still apply.
        preload(isCurrentPlatformPreloadAllowed());
    }

    @Override
    protected void reloadWhenShowSuccess()
    {
        // The reload after a show takes the unforced path, and setIsReloadAfterShowed(false) turns
        // it off.
        if (mIsReloadAfterShowed)
        {
            preload();
        }
    }

    @Override
    protected void reshowWhenLoadFailed()
    {
        preload(isCurrentPlatformPreloadAllowed());
    }

    public void setIsReloadAfterShowed( boolean isReloadAfterShowed )
    {
        mIsReloadAfterShowed = isReloadAfterShowed;
    }

    public void show()
    {
        show(null);
    }

    /**
     * needPreloadMode = true bypasses both the slot mode check and the platform's canPreload().
     * Every stop here returns silently, with no listener callback.
     */
    public void preload( boolean needPreloadMode )
    {
        TestLog.log("开始预加载广告：" + mAdSlotId);
        if (isVip())
        {
            TestLog.log("预加载停止，VIP用户无商业化广告：" + mAdSlotId);
            return;
        }
        if (mAdSlot == null || !mAdSlot.containsType("interstitial"))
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

            // The platform is chosen again on each preload, replacing mBaseAdManager.
            mBaseAdManager = mPlatformChooserHelper.chooseAdPlatform(mAdSlot, mAdManagerListener,
                    mOnVideoLifecycleListener);
            if (mBaseAdManager == null)
            {
                TestLog.log("异常，加载广告失败，获取不到展示平台：" + mAdSlotId);
                return;
            }
            if (mCurrentActivity != null && mCurrentActivity.get() != null)
            {
                mBaseAdManager.setCurrentActivity(mCurrentActivity.get());
            }
            TestLog.log("平台Mananger：" + mBaseAdManager + " 平台展示的广告类型："
                    + mBaseAdManager.getPlatformAdType());
            //平台允许预加载的情况下才加载广告，否则只记录日志
            if (needPreloadMode || mBaseAdManager.canPreload())
            {
                mBaseAdManager.preloadInterstitialAd(BaseApplication.getApplication());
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

    public void show( Activity activity )
    {
        show(activity, true);
    }

    /**
     * Stops are reported through mOnAdListener.onFailed, except for VIP users, who get no
     * callback.
     */
    public void show( Activity activity, boolean logShow )
    {
        TestLog.log("开始展示广告：" + mAdSlotId);
        if (isVip())
        {
            TestLog.log("展示广告停止，VIP用户无商业化广告：" + mAdSlotId);
            return;
        }
        if (logShow)
        {
            AnalyticsAgent.logEvent(mAdSlotId + "_show_req");
        }
        // The load time is recorded before the slot checks, so a rejected show still updates it.
        StartUpAdvertConfig.getInstance().setAdDoLoadTime(mAdSlotId, System.currentTimeMillis());

        if (mAdSlot == null || !mAdSlot.containsType("interstitial"))
        {
            TestLog.log("展示广告停止，没有对应广告位：" + mAdSlotId);
            if (null != mOnAdListener)
            {
                mOnAdListener.onFailed(1007);
            }
            return;
        }
        if (!mAdSlot.isAd_switch())
        {
            TestLog.log("展示广告停止，广告位开关未打开：" + mAdSlotId);
            if (null != mOnAdListener)
            {
                mOnAdListener.onFailed(1004);
            }
            return;
        }
        //释放上一次展示的广告
        if (mShowedAdManager != null)
        {
            TestLog.log(mShowedAdManager + ":广告销毁");
            mShowedAdManager.destroyInterstitialAd();
            mShowedAdManager = null;
        }
        //重新选择展示平台，并传入监听器
        mBaseAdManager = mPlatformChooserHelper.chooseAdPlatform(mAdSlot, mAdManagerListener,
                mOnVideoLifecycleListener);
        if (mBaseAdManager == null)
        {
            TestLog.log("异常，展示广告失败，获取不到展示平台：" + mAdSlotId);
            if (null != mOnAdListener)
            {
                mOnAdListener.onFailed(1008);
            }
            return;
        }
        TestLog.log("平台Mananger：" + mBaseAdManager + " 平台展示的广告类型："
                + mBaseAdManager.getPlatformAdType());
        // A null activity keeps whatever activity the manager already holds.
        if (activity != null)
        {
            mBaseAdManager.setCurrentActivity(activity);
        }
        mBaseAdManager.showInterstitialAd(BaseApplication.getApplication());
    }


}
