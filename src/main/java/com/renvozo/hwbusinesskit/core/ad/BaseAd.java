package com.renvozo.hwbusinesskit.core.ad;

import android.app.Activity;
import android.view.View;

import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.helper.AdSlotShowHelper;
import com.renvozo.hwbusinesskit.core.helper.PlatformChooserHelper;
import com.renvozo.hwbusinesskit.core.listener.GlobalAdListener;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.hwbusinesskit.core.listener.OnVideoLifecycleListener;
import com.renvozo.hwbusinesskit.core.manager.BaseAdManager;
import com.renvozo.hwbusinesskit.core.statistics.AnalyticsAgent;
import com.renvozo.hwbusinesskit.core.utils.TestLog;

import java.lang.ref.WeakReference;

/**
 * One ad of a slot. It asks the platform chooser for the manager of the slot's current platform
 * and turns the manager's events into the caller's {@link OnAdListener} calls: a platform that
 * fails is marked and the next platform is tried until all have failed; a shown ad counts against
 * its platform's quota.
 */
public abstract class BaseAd {
    protected final String mAdSlotId;
    protected AdSlot mAdSlot;
    protected PlatformChooserHelper mPlatformChooserHelper;
    protected AdSlotShowHelper mAdSlotShowHelper;
    protected BaseAdManager mBaseAdManager;
    protected BaseAdManager mShowedAdManager;
    protected OnAdListener mOnAdListener;
    protected GlobalAdListener mGlobalAdListener;
    protected OnVideoLifecycleListener mOnVideoLifecycleListener;
    protected WeakReference<Activity> mCurrentActivity;

    protected final BaseAdManager.AdManagerListener mAdManagerListener = new BaseAdManager.AdManagerListener() {
        @Override
        public void onAdStartRequest(AdData adData) {
            AnalyticsAgent.loadRequestStatistics(adData);
            if (mGlobalAdListener != null) {
                mGlobalAdListener.onStartRequest(adData);
            }
        }

        @Override
        public void onAdLoadSuccess(AdData adData) {
            AnalyticsAgent.loadSuccessStatistics(adData);
            if (mOnAdListener != null) {
                mOnAdListener.onLoaded(adData.getPlatform());
            }
        }

        @Override
        public void onAdLoadFailed(AdData adData, int errorCode, String errorMsg) {
            AnalyticsAgent.loadFailedStatistics(adData, errorCode, errorMsg);
            if (markPlatformFailed(adData)) {
                reshowWhenLoadFailed();
            } else {
                adShowFailed(errorCode);
            }
        }

        @Override
        public void onAdShowFailed(AdData adData, int errorCode) {
            adShowFailed(errorCode);
        }

        @Override
        public void onAdShowSuccess(AdData adData) {
            onShowed(adData);
        }

        @Override
        public void onAdClosed(AdData adData) {
            if (mOnAdListener != null) {
                mOnAdListener.onClosed(adData.getPlatform());
            }
        }

        @Override
        public void onAdShowStop(AdData adData, int errorCode) {
            adShowFailed(errorCode);
        }

        @Override
        public void onAdClick(AdData adData) {
            if (mOnAdListener != null) {
                mOnAdListener.onClick(adData);
            }
        }

        @Override
        public void onAppWallShowSuccess(AdData adData) {
            onShowed(adData);
        }

        @Override
        public void onAdPreloadFailed(AdData adData, int errorCode, String errorMsg) {
            AnalyticsAgent.loadFailedStatistics(adData, errorCode, errorMsg);
            if (markPlatformFailed(adData)) {
                reloadWhenPreloadFailed();
            }
        }

        @Override
        public void onRewardedCompleted() {
            if (mOnAdListener != null) {
                mOnAdListener.onRewardedCompleted();
            }
        }

        @Override
        public void onAddThirdPartyNativeAdView(AdData adData, View nativeAdView) {
            if (mOnAdListener != null) {
                mOnAdListener.onAddThirdPartyNativeAdView(adData, nativeAdView);
            }
        }
    };

    public BaseAd(String adSlotId) {
        mAdSlotId = adSlotId;
    }

    /**
     * Marks the failed platform and drops its manager. True when another platform of the slot is
     * still untried.
     */
    private boolean markPlatformFailed(AdData adData) {
        if (mPlatformChooserHelper == null || mAdSlot == null) {
            return false;
        }
        mPlatformChooserHelper.recordAdLoadFailed(mAdSlot, adData.getPlatformOrder());
        mPlatformChooserHelper.releaseAdManager(mAdSlotId);
        return !mPlatformChooserHelper.isAllPlatformLoadFailed(mAdSlot);
    }

    private void onShowed(AdData adData) {
        mShowedAdManager = mBaseAdManager;
        if (mPlatformChooserHelper != null && mAdSlot != null) {
            mPlatformChooserHelper.recordAdShowed(mAdSlot, adData.getPlatformOrder());
            mPlatformChooserHelper.removeAdManager(mAdSlotId);
        }
        if (mOnAdListener != null) {
            mOnAdListener.onShowed(adData);
        }
        if (mGlobalAdListener != null) {
            mGlobalAdListener.onShowed(adData);
        }
        reloadWhenShowSuccess();
    }

    protected void adShowFailed(int errorCode) {
        TestLog.log("广告展示失败：" + mAdSlotId + " errorCode=" + errorCode);
        if (mOnAdListener != null) {
            mOnAdListener.onFailed(errorCode);
        }
    }

    /** Whether the manager now chosen lets this slot preload. */
    protected boolean isCurrentPlatformPreloadAllowed() {
        return mBaseAdManager != null && mBaseAdManager.canPreload();
    }

    protected boolean isVip() {
        return HWBusinessSDK.isVip();
    }

    protected abstract void reloadWhenShowSuccess();

    protected abstract void reloadWhenPreloadFailed();

    protected abstract void reshowWhenLoadFailed();

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }

    public void setGlobalAdListener(GlobalAdListener globalAdListener) {
        mGlobalAdListener = globalAdListener;
    }

    public void setVideoLifecycleListener(OnVideoLifecycleListener listener) {
        mOnVideoLifecycleListener = listener;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public boolean hasCacheAd() {
        return mAdSlot != null && mBaseAdManager != null && mBaseAdManager.hasCacheAd(mAdSlot);
    }

    /** The slot's style, "" when the slot is unknown. */
    public String getAdStyle() {
        return mAdSlot == null || mAdSlot.getStyle() == null ? "" : mAdSlot.getStyle();
    }

    /** The platform of the manager now chosen, or null. */
    public String getCurrentPlatform() {
        return mBaseAdManager == null ? null : mBaseAdManager.getPlatformName();
    }

    public void destroy() {
        mOnAdListener = null;
        if (mCurrentActivity != null) {
            mCurrentActivity.clear();
        }
    }
}
