/*
 * Manages one advertising platform entry of an ad slot, loading and showing native,
 * rewarded-video, interstitial and app-wall ads through abstract hooks that subclasses implement.
 * Callers must call init first; they then use the preload and show methods. Those methods move a
 * private State machine, guarded by synchronizing on the instance, and call the subclass's
 * doLoad/doShow hooks. Subclasses report results back through the protected on* methods, which
 * update the state, cache flag and expiry time and forward events to AdManagerListener. A
 * main-looper Handler runs a 5-second timeout per load and delivers every listener call on the
 * main thread.
 */
package com.renvozo.hwbusinesskit.core.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renvozo.hwbusinesskit.core.MTHWBusinessConfig;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.bean.Platform;
import com.renvozo.hwbusinesskit.core.config.StartUpAdvertConfig;
import com.renvozo.hwbusinesskit.core.listener.OnVideoLifecycleListener;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.hwbusinesskit.core.widget.BaseAdView;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.net.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * The type parameters are the platform-specific ad objects a subclass keeps in mNativeAd and
 * mInterstitialAd; this class only stores, logs and passes them to doShowAdvert.
 */
public abstract class BaseAdManager<NativeAd, InterstitialAd> {
    /**
     * 表示没有效期限制
     */
    public static final long NO_EXPIRATION_TIME = 0;
    /**
     * 默认广告缓存有效时间
     */
    private static final long DEFAULT_AD_VALID_TIME = 60 * 60 * 1000L;
    /**
     * Foreground loads started by show* methods fail with code 1201 if neither a success nor a
     * failure callback arrives within these 5,000 ms.
     */
    private static final long LOAD_OVERTIME = 5000;
    /**
     * Preloads fail with code 1301 after these 5,000 ms; the timer is not cancelled if a show call
     * promotes the preload to LOADING, so such a load can still end with 1301.
     */
    private static final long PRELOAD_OVERTIME = 5000;
    /**
     * Set in init from adSlot.getPlatform(platformOrder); stays null before init, which
     * getAdvertId, getCustomId and hasCacheAd check for.
     */
    protected Platform mPlatform;
    protected String mMediationPlatform;
    protected String mPlatformName;
    protected String mPlatformAdType;
    protected String mAdSlotId;
    protected AdSlot mAdSlot;
    protected MTHWBusinessConfig mConfig;
    /**
     * Built once in init and passed unchanged to every listener callback except
     * onRewardedCompleted.
     */
    protected AdData mAdData;
    protected OnVideoLifecycleListener mOnVideoLifecycleListener;
    /**
     * 当前的Activity信息
     */
    protected WeakReference<Activity> mCurrentActivity;
    /**
     * Holds the last successfully loaded native or rewarded ad; hasValidNativeAd nulls it once the
     * cache expires.
     */
    protected NativeAd mNativeAd;
    protected InterstitialAd mInterstitialAd;
    /**
     * Target view for a foreground native or app-wall load, stored before the load starts so the
     * success callback can find it; weak so a discarded view can still be collected, in which case
     * the show stops with code 1001.
     */
    protected WeakReference<BaseAdView> mAdView;
    private AdManagerListener mAdManagerListener;
    /**
     * Private, so only this class moves it; every write here happens inside a synchronized block
     * on this instance.
     */
    private State mState = State.NONE;
    /**
     * 广告失效时间
     */
    protected long mExpirationTime = NO_EXPIRATION_TIME;
    /**
     * 是否有本地缓存的广告
     */
    protected boolean mHasCacheAd = false;
    private int mPlatformOrder;
    /**
     * Bound to the main looper, so timeout runnables and posted tasks always run on the main
     * thread whatever thread created the manager.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily once and reused, so removeCallbacks can cancel the exact instance that was
     * posted.
     */
    private Runnable loadOvertimeRunnable;
    private Runnable preloadOvertimeRunnable;
    /**
     * Read only when a rewarded video finishes a foreground load; showRewardedVideoAd resets it to
     * true on each call.
     */
    private boolean mShowRvAdAfterLoaded = true;

    /**
     * NONE moves to PRE_LOADING through preload* or to LOADING through show*, and a later call can
     * switch between those two while a load is pending. Only the expiry paths of hasValidNativeAd
     * and hasValidInterstitialAd, and interruptInterstitialAdShow, return the slot to NONE. Once
     * LOAD_FAILED or SHOW_FAILED is reached, preload and show calls return at their state check.
     */
    private enum State {
        /** 未展示，未预加载 */
        NONE,
        /** 预加载中 */
        PRE_LOADING,
        /** 加载中 */
        LOADING,
        /** 加载失败 */
        LOAD_FAILED,
        /** 加载成功 */
        LOAD_SUCCESS,
        /** 展示失败 */
        SHOW_FAILED
    }

    /**
     * 初始化
     */
    public void init(AdSlot adSlot, int platformOrder, MTHWBusinessConfig config) {
        // adSlot and adSlot.getPlatform(platformOrder) must be non-null, or the dereferences below
        // throw.
        this.mAdSlot = adSlot;
        this.mAdSlotId = adSlot.getAd_slot_id();
        this.mPlatformOrder = platformOrder;
        this.mPlatform = adSlot.getPlatform(platformOrder);
        this.mPlatformName = mPlatform.getPlatform();
        this.mPlatformAdType = mPlatform.getType();
        this.mConfig = config;

        mAdData = new AdData.Builder()
                .setAdSlotId(mAdSlotId)
                .setAdSlot(mAdSlot)
                .setTag(mAdSlot.getTag())
                .setPlatform(mPlatformName)
                .setPlatformOrder(mPlatformOrder)
                .setAdType(mPlatform.getType())
                .setShowTimeSecond(mAdSlot.getShowTimeSecond())
                .build();
    }

    /**
     * 停止显示广告
     */
    public void interruptInterstitialAdShow() {
        // Demoting a pending foreground load means its success callback caches the interstitial
        // without showing it; with the default canPreload the state becomes PRE_LOADING, otherwise
        // NONE.
        if ("interstitial".equals(mPlatform.getType())) {
            synchronized (this) {
                if (mState == State.LOADING) {
                    mState = canPreload() ? State.PRE_LOADING : State.NONE;
                }
            }
        }
    }

    /**
     * 渠道商是否支持预加载
     */
    public boolean canPreload() {
        // Subclasses override this; it only affects the state chosen in
        // interruptInterstitialAdShow.
        return true;
    }

    /**
     * 下次该激励视频广告加载成功后，不进行展示
     */
    public void dontShowRewardedVideoAdAfterLoaded() {
        // Takes effect for the next rewarded load that completes while LOADING, until
        // showRewardedVideoAd sets the flag back to true.
        mShowRvAdAfterLoaded = false;
    }

    public String getPlatformName() {
        return mPlatformName;
    }

    public String getPlatformAdType() {
        return mPlatformAdType;
    }

    public int getPlatformOrder() {
        return mPlatformOrder;
    }

    public void setAdManagerListener(AdManagerListener adManagerListener) {
        this.mAdManagerListener = adManagerListener;
    }

    public void setVideoLifecycleListener(OnVideoLifecycleListener listener) {
        mOnVideoLifecycleListener = listener;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public AdData getAdData() {
        return mAdData;
    }

    protected String getAdvertId() {
        // The formal-ID flag takes priority. Without it, a debug build with a non-empty test id
        // uses the test id, and every other case uses the style/mode/waterfall lookup. The result
        // is null when mPlatform is null.
        String platformAdId;
        if (mPlatform != null) {
            //调用者配置是否使用正式广告id
            if (MTHWBusinessConfig.isUseFormalAdId()) {
                platformAdId = mPlatform.getAdIdByStyleAndMode(mAdSlot.getStyle(), mAdSlot.getMode(), mAdSlot.isAd_waterfall());
            } else {
                if (MTHWBusinessConfig.isDebug() && !TextUtils.isEmpty(mPlatform.getTest_id())) {
                    platformAdId = mPlatform.getTest_id();
                } else {
                    platformAdId = mPlatform.getAdIdByStyleAndMode(mAdSlot.getStyle(), mAdSlot.getMode(), mAdSlot.isAd_waterfall());
                }
            }
        } else {
            platformAdId = null;
        }
        TestLog.log("使用广告id：" + platformAdId);
        return platformAdId;
    }

    protected String getCustomId() {
        String customId;
        // In debug builds a non-empty test custom id replaces the configured custom id; the result
        // is null when mPlatform is null.
        if (mPlatform != null) {
            if (MTHWBusinessConfig.isDebug() && !TextUtils.isEmpty(mPlatform.getTest_custom_id())) {
                customId = mPlatform.getTest_custom_id();
            } else {
                customId = mPlatform.getCustom_id();
            }
        } else {
            customId = null;
        }
        return customId;
    }

    protected void onAdStartRequest() {
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                mAdManagerListener.onAdStartRequest(mAdData);
            }
        });
    }

    /**
     * Accepts the result only while a load is pending, so a callback arriving after a timeout has
     * set LOAD_FAILED is ignored. The earlier state decides whether the ad is also shown.
     */
    protected void onRewardedVideoAdLoadSuccess(NativeAd nativeAd) {
        boolean isLoading;
        synchronized (this) {
            if (mState != State.LOADING && mState != State.PRE_LOADING) {
                return;
            }
            isLoading = mState == State.LOADING;
            mState = State.LOAD_SUCCESS;
        }
        // The state guard in onAdLoadFail would ignore a late timeout anyway; cancelling keeps the
        // Handler queue clear.
        removeOvertimeRunnable();
        TestLog.log("预加载成功：" + mAdSlotId + "；平台：" + mPlatformName);
        this.mNativeAd = nativeAd;
        setExpirationTime();
        mHasCacheAd = true;
        TestLog.log("缓存广告成功：" + mAdSlotId + "；广告对象：" + mPlatformName + "@" + (mNativeAd != null ? Integer.toHexString(mNativeAd.hashCode()) : "null"));
        callbackAdLoadSuccess();
        if (isLoading && mShowRvAdAfterLoaded) {
            int waitTimeSecond = mAdSlot.getWaitTimeSecond();
            long adDoLoadTime = StartUpAdvertConfig.getInstance().getAdDoLoadTime(mAdSlotId);
            // Seconds since the load time recorded for this slot, truncated by the int cast.
            // Example: a waitTimeSecond of 3 and a load that started 4,500 ms ago give 4 > 3, so
            // the show is stopped. The ad still stays cached in LOAD_SUCCESS.
            int cacheTime = (int) ((System.currentTimeMillis() - adDoLoadTime) / 1000f);
            TestLog.log("线上设置等待时间(s)：" + waitTimeSecond + " 本地拉取等待时间(s)：" + cacheTime);
            if (waitTimeSecond > 0 && cacheTime > waitTimeSecond) {
                onAdShowStop(1001, "广告拉取超过等待时间");
                return;
            }
            // Rewarded videos have no host view, so doShowAdvert gets null for it.
            doMainThreadTask(() -> doShowAdvert(BaseApplication.getApplication(), null, nativeAd));
        }
    }

    /**
     * The ad object is not passed in; isInterstitialAdPrepared and the logged mInterstitialAd
     * reflect whatever the subclass stored before calling this.
     */
    protected void onInterstitialAdLoadSuccess() {
        boolean isLoading;
        synchronized (this) {
            if (mState != State.LOADING && mState != State.PRE_LOADING) {
                return;
            }
            isLoading = mState == State.LOADING;
            mState = State.LOAD_SUCCESS;
        }
        removeOvertimeRunnable();
        // Both paths set the expiry and mark the cache. A foreground interstitial load is shown at
        // once; the cache flag lets the expiry check return the slot to NONE afterwards.
        if (isLoading) {
            TestLog.log("加载插屏广告成功：" + mAdSlotId + "；平台：" + mPlatformName);
            setExpirationTime();
            mHasCacheAd = true;
            callbackAdLoadSuccess();
            // Unlike the native and rewarded paths, no wait-time check is applied before showing
            // the interstitial.
            doMainThreadTask(this::doShowInterstitialAdvert);
        } else {
            TestLog.log("预加载插屏广告成功：" + mAdSlotId + "；平台：" + mPlatformName);
            setExpirationTime();
            mHasCacheAd = true;
            TestLog.log("缓存插屏广告成功：" + mAdSlotId + "；广告对象：" + mPlatformName + "@" + (mInterstitialAd != null ? Integer.toHexString(mInterstitialAd.hashCode()) : "null"));
            callbackAdLoadSuccess();
        }
    }

    /**
     * The cache flag is set on both paths, but only a preload sets an expiry time; hasValidAppWall
     * ignores expiry anyway.
     */
    protected void onAppWallLoadSuccess() {
        boolean isLoading;
        synchronized (this) {
            if (mState != State.LOADING && mState != State.PRE_LOADING) {
                return;
            }
            isLoading = mState == State.LOADING;
            mState = State.LOAD_SUCCESS;
        }
        removeOvertimeRunnable();
        mHasCacheAd = true;
        if (isLoading) {
            TestLog.log("加载应用墙成功：" + mAdSlotId + "；平台：" + mPlatformName);
            // A null mAdView means showAppWall was called with a null reference, so the wall is
            // shown without a view. A cleared weak reference instead stops the show.
            if (mAdView == null) {
                callbackAdLoadSuccess();
                doMainThreadTask(() -> doShowAppWall(null));
            } else {
                BaseAdView adView = mAdView.get();
                if (adView == null) {
                    onAdShowStop(1001, "广告控件已不存在");
                } else {
                    callbackAdLoadSuccess();
                    doMainThreadTask(() -> doShowAppWall(adView));
                }
            }
        } else {
            TestLog.log("预加载应用墙成功：" + mAdSlotId + "；平台：" + mPlatformName);
            setExpirationTime();
            callbackAdLoadSuccess();
        }
    }


    /**
     * Shared path for native ads: the result is always cached, and a foreground load then needs a
     * live ad view and must pass the wait-time check before doShowAdvert runs.
     */
    protected void onAdLoadSuccess(NativeAd nativeAd) {
        boolean isLoading;
        synchronized (this) {
            if (mState != State.LOADING && mState != State.PRE_LOADING) {
                return;
            }
            isLoading = mState == State.LOADING;
            mState = State.LOAD_SUCCESS;
        }
        removeOvertimeRunnable();
        TestLog.log("预加载成功：" + mAdSlotId + "；平台：" + mPlatformName);
        this.mNativeAd = nativeAd;
        setExpirationTime();
        mHasCacheAd = true;
        TestLog.log("缓存广告成功：" + mAdSlotId + "；广告对象：" + mPlatformName + "@" + (mNativeAd != null ? Integer.toHexString(mNativeAd.hashCode()) : "null"));
        callbackAdLoadSuccess();
        if (isLoading) {
            TestLog.log("加载成功：" + mAdSlotId + "；平台：" + mPlatformName);
            BaseAdView adView = null;
            if (mAdView != null) {
                adView = mAdView.get();
            }
            if (adView == null) {
                // The ad remains cached in LOAD_SUCCESS, so a later showNativeAd with a live view
                // can still display it from the cache.
                onAdShowStop(1001, "广告控件已不存在");
                return;
            }
            int waitTimeSecond = mAdSlot.getWaitTimeSecond();
            long adDoLoadTime = StartUpAdvertConfig.getInstance().getAdDoLoadTime(mAdSlotId);
            int cacheTime = (int) ((System.currentTimeMillis() - adDoLoadTime) / 1000f);
            TestLog.log("线上设置等待时间(s)：" + waitTimeSecond + " 本地拉取等待时间(s)：" + cacheTime);
            if (waitTimeSecond > 0 && cacheTime > waitTimeSecond) {
                onAdShowStop(1001, "广告拉取超过等待时间");
                return;
            }
            // Copied into an effectively final local because a lambda cannot capture the
            // reassigned adView variable.
            BaseAdView finalAdView = adView;
            doMainThreadTask(() -> doShowAdvert(BaseApplication.getApplication(), finalAdView, nativeAd));
        }
    }

    /**
     * The state is left as LOAD_SUCCESS, so showing the same cached ad again passes this check and
     * reports success again.
     */
    protected void onAdShowSuccess(Object adNative, BaseAdView adView, View nativeAdView) {
        synchronized (this) {
            if (mState != State.LOAD_SUCCESS) {
                TestLog.log("展示异常，展示前不是加载成功状态");
                return;
            }
        }
        TestLog.log("展示广告：" + mAdSlotId + "；广告对象：" + mPlatformName + "@" + (adNative != null ? Integer.toHexString(adNative.hashCode()) : "null"));
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                // The view is made visible only when a listener is set, because the visibility
                // change sits inside the listener null check.
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
                mAdManagerListener.onAddThirdPartyNativeAdView(mAdData, nativeAdView);
                mAdManagerListener.onAdShowSuccess(mAdData);
            }
        });
    }

    /**
     * Same check and state handling as the overload above, without the third-party view callback.
     */
    protected void onAdShowSuccess(Object adNative, BaseAdView adView) {
        synchronized (this) {
            if (mState != State.LOAD_SUCCESS) {
                TestLog.log("展示异常，展示前不是加载成功状态");
                return;
            }
        }
        TestLog.log("展示广告：" + mAdSlotId + "；广告对象：" + mPlatformName + "@" + (adNative != null ? Integer.toHexString(adNative.hashCode()) : "null"));
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
                mAdManagerListener.onAdShowSuccess(mAdData);
            }
        });
    }

    /**
     * Requires LOAD_SUCCESS like the other show reports, and leaves the state unchanged.
     */
    protected void onAppWallShowSuccess(BaseAdView adView) {
        synchronized (this) {
            if (mState != State.LOAD_SUCCESS) {
                TestLog.log("展示异常，展示前不是加载成功状态");
                return;
            }
        }
        TestLog.log("应用墙展示完毕：" + mAdSlotId);
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
                mAdManagerListener.onAppWallShowSuccess(mAdData);
            }
        });
    }

    /**
     * Unlike onAdShowFailed, this leaves the state untouched, so a cached ad can be shown on a
     * later call.
     */
    protected void onAdShowStop(int errorCode, String errorMsg) {
        TestLog.log("广告展示停止，" + errorMsg);
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                mAdManagerListener.onAdShowStop(mAdData, errorCode);
            }
        });
    }

    protected void onAdShowFailed(int errorCode, String errorMsg) {
        synchronized (this) {
            // Set from any state; show* calls reach this when the network state is not 1, even
            // from NONE, after which preload and show calls on this instance return at their state
            // checks.
            mState = State.SHOW_FAILED;
        }
        TestLog.log("广告展示失败，" + errorMsg);
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                mAdManagerListener.onAdShowFailed(mAdData, errorCode);
            }
        });
    }

    protected void onAdClick() {
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                mAdManagerListener.onAdClick(mAdData);
            }
        });
    }

    protected void onAdClosed() {
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                mAdManagerListener.onAdClosed(mAdData);
            }
        });
    }

    /**
     * The only listener callback without AdData.
     */
    protected void onRewardedCompleted() {
        TestLog.log("激励广告展示完毕：" + mAdSlotId);
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                mAdManagerListener.onRewardedCompleted();
            }
        });
    }

    /**
     * Handles SDK failures and both timeouts (1201, 1301). The state before the change picks
     * onAdPreloadFailed or onAdLoadFailed, and any failure after the load has already ended is
     * dropped by the guard.
     */
    protected void onAdLoadFail(int errorCode, String errorMsg) {
        boolean isPreloading;
        synchronized (this) {
            if (mState != State.LOADING && mState != State.PRE_LOADING) {
                return;
            }
            isPreloading = mState == State.PRE_LOADING;
            mState = State.LOAD_FAILED;
        }
        removeOvertimeRunnable();
        if (isPreloading) {
            TestLog.log("预加载失败：" + mAdSlotId + "；平台：" + mPlatformName + "；错误信息：" + errorMsg);
            doMainThreadTask(() -> {
                if (mAdManagerListener != null) {
                    mAdManagerListener.onAdPreloadFailed(mAdData, errorCode, errorMsg);
                }
            });
        } else {
            TestLog.log("下载失败：" + mAdSlotId + "；平台：" + mPlatformName + "；错误信息：" + errorMsg);
            doMainThreadTask(() -> {
                if (mAdManagerListener != null) {
                    mAdManagerListener.onAdLoadFailed(mAdData, errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * For failures reported after a successful load: it moves LOAD_SUCCESS to LOAD_FAILED and
     * reports a load failure, not a show failure, leaving mHasCacheAd as it was.
     */
    protected void onAdLoadFailedWhenShowing(int errorCode, String errorMsg) {
        synchronized (this) {
            if (mState != State.LOAD_SUCCESS) {
                return;
            }
            mState = State.LOAD_FAILED;
        }
        TestLog.log("下载失败：" + mAdSlotId + "；平台：" + mPlatformName + "；错误信息：" + errorMsg);
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                mAdManagerListener.onAdLoadFailed(mAdData, errorCode, errorMsg);
            }
        });
    }

    private void removeOvertimeRunnable() {
        mHandler.removeCallbacks(loadOvertimeRunnable);
        mHandler.removeCallbacks(preloadOvertimeRunnable);
    }

    private void checkLoadOvertime() {
        // Removing any pending copy first means the 5-second window restarts instead of stacking
        // two timeouts for the same runnable.
        mHandler.removeCallbacks(loadOvertimeRunnable);
        if (loadOvertimeRunnable == null) {
            loadOvertimeRunnable = new Runnable() {
                @Override
                public void run() {
                    onAdLoadFail(1201, "加载广告超时");
                }
            };
        }
        mHandler.postDelayed(loadOvertimeRunnable, LOAD_OVERTIME);
    }

    /**
     * Mirrors checkLoadOvertime with its own runnable, so a load timer and a preload timer can be
     * pending together; removeOvertimeRunnable cancels both.
     */
    private void checkPreloadOvertime() {
        mHandler.removeCallbacks(preloadOvertimeRunnable);
        if (preloadOvertimeRunnable == null) {
            preloadOvertimeRunnable = new Runnable() {
                @Override
                public void run() {
                    onAdLoadFail(1301, "预加载广告超时");
                }
            };
        }
        mHandler.postDelayed(preloadOvertimeRunnable, PRELOAD_OVERTIME);
    }

    /**
     * Shared by every load-success path; the listener receives only the AdData, not the ad object.
     */
    private void callbackAdLoadSuccess() {
        doMainThreadTask(() -> {
            if (mAdManagerListener != null) {
                mAdManagerListener.onAdLoadSuccess(mAdData);
            }
        });
    }

    /**
     * 设置广告缓存的时效时间
     */
    protected void setExpirationTime() {
        // Example: a load finishing at T ms expires at T + 3,600,000 ms; nothing in this class
        // sets the time back to NO_EXPIRATION_TIME afterwards.
        mExpirationTime = System.currentTimeMillis() + DEFAULT_AD_VALID_TIME;
    }

    /**
     * 缓存是否有效
     *
     * @return true：缓存有效
     */
    protected boolean hasValidInterstitialAd(String slotId) {
        // Valid only when the cache flag is set, the subclass reports the interstitial as prepared
        // and the time is within expiry. Otherwise the interstitial is destroyed and the slot
        // returns to NONE, which lets a new preload or show start.
        if (mHasCacheAd) {
            if (isInterstitialAdPrepared() && (mExpirationTime == NO_EXPIRATION_TIME || System.currentTimeMillis() <= mExpirationTime)) {
                return true;
            } else {
                TestLog.log("缓存的广告过期：" + slotId);
                destroyInterstitialAd();
                mHasCacheAd = false;
                synchronized (BaseAdManager.this) {
                    mState = State.NONE;
                }
            }
        }
        return false;
    }

    public boolean hasExpireAd() {
        if (mHasCacheAd) {
            // A pure query: unlike the hasValid* methods, it neither clears the cache nor changes
            // the state; 0 here is NO_EXPIRATION_TIME.
            return mExpirationTime != 0 && System.currentTimeMillis() > mExpirationTime;
        }
        return false;
    }

    protected boolean hasValidAppWall(String slotId) {
        // The cache flag alone decides; neither the expiry time nor slotId is consulted.
        return mHasCacheAd;
    }

    /**
     * 缓存是否有效
     *
     * @return true：缓存有效
     */
    public boolean hasCacheAd(AdSlot adSlot) {
        // Any platform type other than interstitial or appwall, including rewarded video, goes
        // through the native check. The check can discard an expired cache and reset the state as
        // a side effect.
        if (mPlatform == null) {
            return false;
        }
        if ("interstitial".equals(mPlatform.getType())) {
            return hasValidInterstitialAd(adSlot.getAd_slot_id());
        } else if ("appwall".equals(mPlatform.getType())) {
            return hasValidAppWall(adSlot.getAd_slot_id());
        } else {
            return hasValidNativeAd(adSlot.getAd_slot_id());
        }
    }

    /**
     * 缓存是否有效
     *
     * @return true：缓存有效
     */
    private boolean hasValidNativeAd(String slotId) {
        // A null mNativeAd counts as expired even when the flag is set, so the flag and state are
        // cleared and false is returned.
        if (mHasCacheAd) {
            long now = System.currentTimeMillis();
            if (mNativeAd == null || (mExpirationTime != BaseAdManager.NO_EXPIRATION_TIME && now > mExpirationTime)) {
                TestLog.log("缓存的广告过期：" + slotId + "，过期时间：" + mExpirationTime + "，当前时间：" + now);
                mNativeAd = null;
                mHasCacheAd = false;
                synchronized (BaseAdManager.this) {
                    mState = State.NONE;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 预加载广告
     */
    public boolean preloadNativeAd() {
        // Returns true when a load was started or is already pending, and false when a valid cache
        // exists or the state is LOAD_SUCCESS, LOAD_FAILED or SHOW_FAILED.
        if (hasValidNativeAd(mAdSlotId)) {
            TestLog.log("预加载停止，该广告位已有缓存：" + mAdSlotId);
            return false;
        }
        synchronized (this) {
            if (mState == State.LOADING || mState == State.PRE_LOADING) {
                // A pending foreground load is demoted here, so its result is cached but not
                // shown.
                mState = State.PRE_LOADING;
                TestLog.log("预加载停止，该广告位已处于加载状态：" + mAdSlotId);
                return true;
            }
            if (mState != State.NONE) {
                TestLog.log("预加载停止，该广告位已经下载失败或者展示成功：" + mAdSlotId);
                return false;
            }
            mState = State.PRE_LOADING;
        }
        TestLog.log("预加载中：" + mAdSlotId + "；平台：" + mPlatformName);
        // The state is set before doLoadAdvert so a callback delivered during that call passes the
        // guard. Such an early callback runs before the timer is posted; the timer then fires
        // later and onAdLoadFail ignores it.
        onAdStartRequest();
        doLoadAdvert(BaseApplication.getApplication());
        checkPreloadOvertime();
        return true;
    }

    /**
     * 预加载插屏广告
     */
    public void preloadInterstitialAd(Context activity) {
        // Same gatekeeping as preloadNativeAd, but without a return value; the Context goes
        // straight to doLoadInterstitialAdvert.
        if (hasValidInterstitialAd(mAdSlotId)) {
            TestLog.log("预加载插屏广告停止，该广告位已有缓存：" + mAdSlotId);
            return;
        }
        synchronized (this) {
            if (mState == State.LOADING || mState == State.PRE_LOADING) {
                mState = State.PRE_LOADING;
                TestLog.log("预加载插屏广告停止，该广告位已处于加载状态：" + mAdSlotId);
                return;
            }
            if (mState != State.NONE) {
                TestLog.log("预加载插屏广告停止，该广告位已经下载失败或者展示成功：" + mAdSlotId);
                return;
            }
            mState = State.PRE_LOADING;
        }
        TestLog.log("预加载插屏广告中：" + mAdSlotId + "；平台：" + mPlatformName);
        onAdStartRequest();
        doLoadInterstitialAdvert(activity);
        checkPreloadOvertime();
    }

    /**
     * 预加载应用墙
     */
    public void preloadAppWall() {
        // Uses the cache flag directly, so an app wall cached earlier blocks a preload regardless
        // of age.
        if (mHasCacheAd) {
            TestLog.log("预加载停止，该广告位已有缓存：" + mAdSlotId);
            return;
        }
        synchronized (this) {
            if (mState == State.LOADING || mState == State.PRE_LOADING) {
                mState = State.PRE_LOADING;
                TestLog.log("预加载停止，该应用墙广告位已处于加载状态：" + mAdSlotId);
                return;
            }
            if (mState != State.NONE) {
                TestLog.log("预加载停止，该应用墙广告位已经下载失败或者展示成功：" + mAdSlotId);
                return;
            }
            mState = State.PRE_LOADING;
        }
        TestLog.log("预加载应用墙中：" + mAdSlotId + "；平台：" + mPlatformName);
        onAdStartRequest();
        doLoadAppWall(BaseApplication.getApplication());
        checkPreloadOvertime();
    }

    /**
     * 展示原生广告
     */
    public void showNativeAd(WeakReference<BaseAdView> adView) {
        // The cached path skips the network and state checks and relies on the state still being
        // LOAD_SUCCESS, so onAdShowSuccess accepts the report.
        if (hasValidNativeAd(mAdSlotId)) {
            TestLog.log("获取到缓存广告：" + mAdSlotId + "；平台：" + mPlatformName);
            BaseAdView baseAdView = adView.get();
            if (baseAdView == null) {
                onAdShowStop(1001, "广告控件已不存在");
                return;
            }
            doMainThreadTask(() -> doShowAdvert(BaseApplication.getApplication(), baseAdView, mNativeAd));
        } else {
            int netState = NetworkUtils.getNetworkState(BaseApplication.getApplication());
            // Only network state 1 starts a load; any other value is reported as show failure 1003
            // with a network-unavailable message.
            if (netState == 1) {
                // Stored before the state check, so a call that joins a pending load still has the
                // result shown in this newest view.
                this.mAdView = adView;
                synchronized (this) {
                    if (mState == State.LOADING || mState == State.PRE_LOADING) {
                        // Promoting a pending preload makes its success callback show the ad
                        // instead of only caching it.
                        mState = State.LOADING;
                        TestLog.log("加载停止，该广告位已处于加载状态：" + mAdSlotId);
                        return;
                    }
                    if (mState != State.NONE) {
                        TestLog.log("加载停止，该广告位已经下载失败或者展示成功：" + mAdSlotId);
                        return;
                    }
                    mState = State.LOADING;
                }
                onAdStartRequest();
                doLoadAdvert(BaseApplication.getApplication());
                checkLoadOvertime();
            } else {
                onAdShowFailed(1003, "网络不可用");
            }
        }
    }

    /**
     * 播放视频进行激励
     */
    public void showRewardedVideoAd() {
        // Each call re-enables auto-show, undoing an earlier dontShowRewardedVideoAdAfterLoaded.
        mShowRvAdAfterLoaded = true;
        if (hasValidNativeAd(mAdSlotId)) {
            TestLog.log("获取到缓存广告：" + mAdSlotId + "；平台：" + mPlatformName);
            doMainThreadTask(() -> doShowAdvert(BaseApplication.getApplication(), null, mNativeAd));
        } else {
            int netState = NetworkUtils.getNetworkState(BaseApplication.getApplication());
            if (netState == 1) {
                synchronized (this) {
                    if (mState == State.LOADING || mState == State.PRE_LOADING) {
                        mState = State.LOADING;
                        TestLog.log("加载停止，该广告位已处于加载状态：" + mAdSlotId);
                        return;
                    }
                    if (mState != State.NONE) {
                        TestLog.log("加载停止，该广告位已经下载失败或者展示成功：" + mAdSlotId);
                        return;
                    }
                    mState = State.LOADING;
                }
                onAdStartRequest();
                doLoadAdvert(BaseApplication.getApplication());
                checkLoadOvertime();
            } else {
                onAdShowFailed(1003, "网络不可用");
            }
        }
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(Context activity) {
        // Only the cached path displays immediately; otherwise the interstitial is shown from
        // onInterstitialAdLoadSuccess once the LOADING load completes.
        if (hasValidInterstitialAd(mAdSlotId)) {
            TestLog.log("获取到缓存插屏广告：" + mAdSlotId + "；平台：" + mPlatformName);
            doMainThreadTask(this::doShowInterstitialAdvert);
        } else {
            int netState = NetworkUtils.getNetworkState(BaseApplication.getApplication());
            if (netState == 1) {
                synchronized (this) {
                    if (mState == State.LOADING || mState == State.PRE_LOADING) {
                        mState = State.LOADING;
                        TestLog.log("加载插屏广告停止，该广告位已处于加载状态：" + mAdSlot);
                        return;
                    }
                    if (mState != State.NONE) {
                        TestLog.log("加载插屏广告停止，该广告位已经下载失败或者展示成功：" + mAdSlot);
                        return;
                    }
                    mState = State.LOADING;
                }
                TestLog.log("插屏广告下载中：" + mAdSlot + "；平台：" + mPlatformName);
                onAdStartRequest();
                doLoadInterstitialAdvert(activity);
                checkLoadOvertime();
            } else {
                onAdShowFailed(1003, "网络不可用");
            }
        }
    }

    /**
     * 展示应用墙
     */
    public void showAppWall(WeakReference<BaseAdView> adView) {
        // A null adView is allowed and shows the wall without a view; on the load path the null is
        // stored in mAdView with the same effect.
        if (mHasCacheAd) {
            TestLog.log("获取到缓存应用墙：" + mAdSlotId + "；平台：" + mPlatformName);
            if (adView == null) {
                doMainThreadTask(() -> doShowAppWall(null));
            } else {
                BaseAdView baseAdView = adView.get();
                if (baseAdView == null) {
                    onAdShowStop(1001, "广告控件已不存在");
                    return;
                }
                doMainThreadTask(() -> doShowAppWall(baseAdView));
            }
        } else {
            int netState = NetworkUtils.getNetworkState(BaseApplication.getApplication());
            if (netState == 1) {
                this.mAdView = adView;
                synchronized (this) {
                    if (mState == State.LOADING || mState == State.PRE_LOADING) {
                        mState = State.LOADING;
                        TestLog.log("加载应用墙停止，该广告位已处于加载状态：" + mAdSlot);
                        return;
                    }
                    if (mState != State.NONE) {
                        TestLog.log("加载应用墙停止，该广告位已经下载失败或者展示成功：" + mAdSlot);
                        return;
                    }
                    mState = State.LOADING;
                }
                TestLog.log("应用墙加载中：" + mAdSlot + "；平台：" + mPlatformName);
                onAdStartRequest();
                doLoadAppWall(BaseApplication.getApplication());
                checkLoadOvertime();
            } else {
                onAdShowFailed(1003, "网络不可用");
            }
        }
    }

    /**
     * 安全的执行主线程任务
     */
    public void doMainThreadTask(Runnable runnable) {
        // On the main thread the task runs inline before this method returns. Example: a cached
        // showNativeAd called on the main thread finishes doShowAdvert before returning. From
        // other threads the task is queued on mHandler.
        if (runnable != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mHandler.post(runnable);
            }
        }
    }

    /**
     * 播放
     */
    public void play() {

    }

    /**
     * 暂停
     */
    public void pause() {

    }

    /**
     * 销毁Native广告
     */
    public void destroyNativeAd() {
        // Only drops the activity reference; the cached native ad and cache flag are kept.
        if (mCurrentActivity != null) {
            mCurrentActivity.clear();
            mCurrentActivity = null;
        }
    }

    /**
     * 销毁插屏广告
     */
    public abstract void destroyInterstitialAd();

    /**
     * 销毁应用墙
     */
    public void destroyAppWall() {

    }

    /**
     * 插屏广告是否存在
     */
    protected abstract boolean isInterstitialAdPrepared();

    /**
     * 下载广告
     */
    protected abstract void doLoadAdvert(Context context);

    /**
     * 展示广告
     */
    protected abstract void doShowAdvert(Context context, BaseAdView adView, NativeAd nativeAd);

    /**
     * 加载应用墙
     */
    protected void doLoadAppWall(Context context) {

    }

    /**
     * 展示应用墙
     */
    protected void doShowAppWall(BaseAdView adView) {

    }

    /**
     * 下载插屏广告
     */
    protected abstract void doLoadInterstitialAdvert(Context activity);

    /**
     * 展示插屏
     */
    protected abstract void doShowInterstitialAdvert();

    /**
     * Empty hook that subclasses may override.
     */
    protected void destroyImageLoaderGifAnim(ImageView thirdAdImageView) {

    }

    /**
     * Every method is called through doMainThreadTask and therefore on the main thread, and only
     * while a listener is set.
     */
    public interface AdManagerListener {
        /**
         * 开始请求广告
         */
        void onAdStartRequest(AdData adData);

        /**
         * 广告加载成功
         */
        void onAdLoadSuccess(AdData adData);

        /**
         * 广告加载失败
         */
        void onAdLoadFailed(AdData adData, int errorCode, String errorMsg);

        /**
         * 展示广告失败
         */
        void onAdShowFailed(AdData adData, int errorCode);

        /**
         * 广告展示成功
         */
        void onAdShowSuccess(AdData adData);

        /**
         * 关闭广告
         */
        void onAdClosed(AdData adData);

        /**
         * 广告展示停止
         */
        void onAdShowStop(AdData adData, int errorCode);

        /**
         * 点击广告
         */
        void onAdClick(AdData adData);

        /**
         * 应用墙展示完毕
         */
        void onAppWallShowSuccess(AdData adData);

        /**
         * 预加载广告失败
         */
        void onAdPreloadFailed(AdData adData, int errorCode, String errorMsg);

        /**
         * 激励广告展示完毕
         */
        void onRewardedCompleted();

        /**
         * 需要添加第三方绘制
         */
        void onAddThirdPartyNativeAdView(AdData adData, View nativeAdView);
    }
}
