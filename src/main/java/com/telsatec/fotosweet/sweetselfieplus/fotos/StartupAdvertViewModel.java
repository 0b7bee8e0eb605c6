/*
 * Drives the start-up page. handleIntent reads how the page was opened, then preloads the start-up
 * ad, runs StartupTask, or both, and the page learns what to do only through the LiveData fields.
 * The MixAd reaches the page through adLoadingLiveData, and AdEventListener writes the shown ad,
 * its type, the countdown and click state back into the package-private fields here. Leaving the
 * page ends either in finishLiveData, for warm starts and background wake-ups, or in navigateNext,
 * which picks the push, camera or native LiveData. Clicks go through handleAdClick, which routes
 * the ad's URL to the web, scheme, brand or deep-link LiveData.
 */
package com.telsatec.fotosweet.sweetselfieplus.fotos;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.telsatec.fotosweet.sweetselfieplus.fotos.launch.StartupTask;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCaseExecutor;
import com.elrovio.push.NotificationBarPush;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArUtils;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.MixAd;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;
import java.util.Map;

public class StartupAdvertViewModel extends BaseVm {
    public static final String IS_INVOKE_EXTRA = "EXTRA_IS_INVOKE";
    public static final String IS_BACK_EXTRA = "extra_is_back";
    /**
     * The no-argument Handler binds to the constructing thread's looper; it runs both the ad
     * countdown and the ad wait timeout, so their setValue calls run on that thread.
     */
    Handler handler = new Handler();//用于倒计时
    /** How long the page waits for the ad to show. */
    private static final long AD_WAIT_MILLIS = 3000;
    /**
     * Copied from the shown ad in onShowed; while it is empty, reportAwakeSkip leaves the ad-type
     * key out.
     */
    String adType;
    /**
     * Read from the intent extras; if either isInvoke or isBack is set, leaving finishes the page
     * instead of navigating on.
     */
    boolean isInvoke;
    boolean isBack;
    /**
     * Set by the first click that carries ad data; onResume uses it to continue a cold start once
     * the user returns from the ad.
     */
    boolean clicked = false;
    /**
     * Set when a click opened a scheme, brand or deep link; it makes onResume navigate on and
     * stops onShowTimeUp from leaving the page a second time.
     */
    boolean actionTaken = false;//避免多次点击打开

    private NotificationBarPush notificationPush;

    private MutableLiveData<View> viewLiveData;

    int countdownSeconds;
    long startTime = 0;
    /**
     * Non-null once the ad has shown or handed over a view; the wait timeout in handleMixAd and
     * reportAdLoadingTime test it.
     */
    AdData adData;

    /**
     * Shared by both load-time events, so each report overwrites the same keys.
     */
    HashMap<String, String> statsParams = new HashMap<>(4);

    private MutableLiveData adLoadingLiveData = new MutableLiveData();
    private MutableLiveData<Boolean> finishLiveData = new MutableLiveData<>();
    private MutableLiveData<String> deepLinkLiveData = new MutableLiveData<>();
    private MutableLiveData<String> urlLiveData = new MutableLiveData<>();
    private MutableLiveData<String> skipTextLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> videoLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> interstitialLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> s2sLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> nativeLiveData = new MutableLiveData<>();
    private MutableLiveData<NotificationBarPush> pushLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> videoReadyLiveData = new MutableLiveData<>();
    private MutableLiveData<String> schemeLiveData = new MutableLiveData<>();

    /**
     * Becomes true once cold-start navigation has run or the page was sent straight home;
     * tryShowNext, onResume and the click handler test it.
     */
    MutableLiveData<Boolean> homeSentLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> adFinishedLiveData;
    private MutableLiveData<String> brandLiveData;


    public StartupAdvertViewModel(@NonNull Application application) {
        super(application);
        homeSentLiveData.postValue(false);
        adFinishedLiveData = new MutableLiveData<>();
        brandLiveData = new MutableLiveData<>();
    }

    /**
     * Warm starts and wake-ups finish the page, while a cold start navigates on through
     * tryShowNext, at most once.
     */
    final void mayGoHomeAndFinish() {
        Log.d("zby log", "mayGoHomeAndFinish");
        //热起动肯定不能有启动过程，直接结束活动
        if (isInvoke || isBack) {
            getFinishLiveData().setValue(true);
        } else {
            tryShowNext();
        }

    }

    /**
     * Runs StartupTask with the push taken from the intent. Error codes 1 and 2 both navigate on
     * at once, and any other code does nothing. Success preloads the ad only when isBack is false,
     * since handleIntent already preloads for wake-ups of non-purchasers.
     */
    private void loadAd() {
        StartupTask.StartupParams params = new StartupTask.StartupParams(notificationPush, false, isBack);
        UseCaseExecutor.getInstance()
                .execute(new StartupTask(), params, new UseCase.UseCaseCallback<StartupTask.StartupResult>() {
                    @Override
                    public void onError(Integer err) {
                        if (err == 1) {
                            navigateNext();
                        } else if (err == 2) {
                            navigateNext();
                        }
                    }

                    @Override
                    public void onSuccess(StartupTask.StartupResult result) {
                        if (!isBack) {
                            preloadAd();
                        }
                    }
                });
    }

    private void tryShowNext() {
        // The flag is raised before navigating, so any later call returns here.
        if (homeSentLiveData.getValue()) {
            return;
        }
        homeSentLiveData.postValue(true);
        navigateNext();
    }

    /**
     * A push from the intent takes priority; otherwise the camera-startup setting chooses between
     * the video-ready and the native LiveData.
     */
    private void navigateNext() {
        if (notificationPush != null) {
            getPushLiveData().setValue(notificationPush);
        } else {
            if (AppSettings.isCameraStartup(AppContext.getContext())) {
                getVideoReadyLiveData().setValue(true);
            } else {
                getNativeLiveData().setValue(true);
            }
        }
    }

    public MutableLiveData<Boolean> getInterstitialLiveData() {
        return interstitialLiveData;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        //点击广告后返回启动页，或已执行跳转动作时，继续跳转下一页
        if ((!isInvoke && clicked && !homeSentLiveData.getValue())
                || actionTaken) {
            navigateNext();
        }
        // The page-appearance event is logged on the fast executor on every resume, whether or not
        // navigation happened.
        TaskExecutor.submitFast(new TimedTask("logStarPageAppr") {
            @Override
            public void execute() {
                AnalyticsAgent2.logEventSimple("starpageappr");
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    public MutableLiveData<String> getSkipTextLiveData() {
        return skipTextLiveData;
    }

    public MutableLiveData<String> getUrlLiveData() {
        return urlLiveData;
    }

    public MutableLiveData<String> getDeepLinkLiveData() {
        return deepLinkLiveData;
    }

    public MutableLiveData<View> getViewLiveData() {
        // Created lazily on first request; it is posted to only for the video view of one
        // platform.
        if (viewLiveData == null) {
            viewLiveData = new MutableLiveData<>();
        }
        return viewLiveData;
    }

    public boolean isBack() {
        return isBack;
    }

    public boolean isInvoke() {
        return isInvoke;
    }

    /**
     * With no ad shown yet, it leaves the page first; either way it logs the load-time event with
     * the timeout flag set and the time since startTime.
     */
    public void reportAdLoadingTime() {
        if (adData == null) {
            Debug.error("StartupAdvertViewModel", "mayGoHomeAndFinish");
            mayGoHomeAndFinish();
        }
        statsParams.put("是否加载广告", "是");
        statsParams.put("加载广告是否超时", "是");
        statsParams.put("time", String.valueOf(System.currentTimeMillis() - startTime));
        statsParams.put("启动方式", (!isInvoke && !isBack) ? "冷启动" : "热启动");
        AnalyticsAgent2.logEvent("ad_start_loading_time", statsParams);
        Debug.verbose("StartupAdvertViewModel", "waitTime = " + adData);
    }

    /**
     * Leaves the page, then reports the skip as cold only when neither isBack nor isInvoke is set.
     */
    public void skipAwakeAd() {
        mayGoHomeAndFinish();
        reportAwakeSkip(!isBack && !isInvoke);
    }

    public AdData getAdData() {
        return adData;
    }

    public MutableLiveData<Boolean> getAdFinishedLiveData() {
        return adFinishedLiveData;
    }

    public MutableLiveData<Boolean> getFinishLiveData() {
        return finishLiveData;
    }

    public MutableLiveData<String> getSchemeLiveData() {
        return schemeLiveData;
    }

    public MutableLiveData<Boolean> getVideoReadyLiveData() {
        return videoReadyLiveData;
    }

    public MutableLiveData<Boolean> getNativeLiveData() {
        return nativeLiveData;
    }

    public MutableLiveData<NotificationBarPush> getPushLiveData() {
        return pushLiveData;
    }

    public MutableLiveData<String> getBrandLiveData() {
        return brandLiveData;
    }

    public MutableLiveData<Boolean> getHomeSentLiveData() {
        return homeSentLiveData;
    }

    public MutableLiveData getAdLoadingLiveData() {
        return adLoadingLiveData;
    }

    public MutableLiveData<Boolean> getVideoLiveData() {
        return videoLiveData;
    }

    public MutableLiveData<Boolean> getS2sLiveData() {
        return s2sLiveData;
    }
    /**
     * The ad-type label defaults to native. Brand and template share one label and interstitial
     * has its own; with no adType the key is left out. isCold picks the cold-start or
     * background-wake label.
     */
    final void reportAwakeSkip(boolean isCold) {
        Map<String, String> params = new HashMap<>(4);
        if (!TextUtils.isEmpty(adType)) {
            String type = "原生广告";
            if ("brand".equals(adType) || "template".equals(adType)) {
                type = "品牌广告";
            } else if ("interstitial".equals(adType)) {
                type = "插屏广告";
            }
            params.put("广告类型", type);
        }
        params.put("类型", isCold ? "冷启动" : "后台唤醒");
        AnalyticsAgent2.logEvent("ad_start_awake_skip", params);
    }

    /**
     * Must run before any ad callback, since it stamps startTime and sets the flags that they
     * read. A warm-start non-purchaser only preloads the ad. A wake-up non-purchaser preloads the
     * ad and runs StartupTask. Every other case runs only StartupTask, whose success preloads the
     * ad unless isBack is set.
     */
    public void handleIntent(Intent intent) {
        startTime = System.currentTimeMillis();
        isInvoke = intent.getBooleanExtra("EXTRA_IS_INVOKE", false);
        isBack = intent.getBooleanExtra("extra_is_back", false);
        notificationPush = (NotificationBarPush) intent.getSerializableExtra("EXTRA_SCHEME");
        //如果不是内购用户
        boolean isNotInnerPurchase = !SubscribePrefs.isPurchaseApp();
        //判断如果是热起动
        if (isInvoke && isNotInnerPurchase) {
            preloadAd();
        } else if (isBack && isNotInnerPurchase) {
            //如果是后台唤醒
            preloadAd();
            loadAd();
        } else {
            loadAd();
        }
        //指定来源启动时直接回到home
        if (!ArUtils.isMainProcess(AppContext.getContext()) && intent.getIntExtra("start_main_process", 0) == 8887) {
            // Outside the main process and with this extra, the page goes straight to native
            // navigation, and the home flag is raised so tryShowNext does not navigate again.
            homeSentLiveData.postValue(true);
            getNativeLiveData().setValue(true);
        }
    }
    /**
     * For example, a native dfp ad sets the video LiveData and then the s2s LiveData. A video dfp
     * ad sets the video LiveData and then the interstitial one, since only non-video dfp ads count
     * as s2s. Interstitial ads set none of the three.
     */
    void dispatchAdType(AdData adData){
        if (adData == null) return;
        if ("mt".equals(adData.getPlatform())) {
            AnalyticsAgent2.logEventWithParam("ad_startscreenappr", "启动页广告ID展示量", String.valueOf(adData.getAdId()));
        }
        if (("native".equals(adData.getAdType()) && !"mt".equals(adData.getPlatform()) && !"meitu_adx".equals(adData.getPlatform())) || "video".equals(adData.getAdType())) {
            getVideoLiveData().setValue(true);
        }

        if (!"interstitial".equals(adData.getAdType())) {
            if (("dfp".equals(adData.getPlatform()) && !"video".equals(adData.getAdType())) || "s2s".equals(adData.getPlatform()) || ("meitu_adx".equals(adData.getPlatform()) && "template".equals(adData.getAdType()))) {
                getS2sLiveData().setValue(true);
            } else {
                getInterstitialLiveData().setValue(true);
            }
        }
    }

    /**
     * For example, 3 gives the skip string followed by " 3", while zero or a Facebook ad gives the
     * plain skip string; null seconds leave the text unchanged.
     */
    void updateSkipText(Integer showTimeSecond, AdData adData) {
        if (showTimeSecond == null) {
            return;
        }
        if ((adData != null && "facebook".equals(adData.getPlatform())) || showTimeSecond == 0) {
            getSkipTextLiveData().setValue(AppContext.getContext().getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.startup_advert_skip));
        } else {
            getSkipTextLiveData().setValue(getApplication().getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.startup_advert_skip) + " " + showTimeSecond);
        }
    }

    /**
     * An empty URL opens nothing. Otherwise the action string is read as an int, and an empty or
     * unparsable action means 2, a web page. Action 1 with a URL in the app's own scheme goes to
     * the brand LiveData, carrying the ad id, for the subscribe and "8" targets, and to the scheme
     * LiveData for any other target. Action 1 with any other URL goes to the deep-link LiveData.
     * Any other number is only logged.
     */
    final void handleAdClick(String url, String action, String platform, String adId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if ("mt".equals(platform)) {
            AppsFlyerController.reportEvent(AppContext.getContext(), "Ads Click");
            AnalyticsAgent2.logEventWithParam("ad_startscreenclic", "启动页广告ID点击量", String.valueOf(adId));
        }
        //解析失败或为空时按网页处理
        int adType = 2;
        try {
            adType = !TextUtils.isEmpty(action) ? Integer.parseInt(action) : 2;
        } catch (Exception e) {
        }
        //分发网页，deeplink，和其它操作
        switch (adType) {
            case 2:
                getUrlLiveData().setValue(url);
                break;
            case 1:
                if (!TextUtils.isEmpty(url) && url.startsWith("beautyplus://")) {
                    //如果是咱们自己的跳转
                    if (url.startsWith("beautyplus://subscribe") ||
                            url.startsWith("beautyplus://8")) {
                        getBrandLiveData().postValue(adId);
                    } else {
                        getSchemeLiveData().setValue(url);
                    }
                    // Both scheme paths set actionTaken, but a web page does not, so after a web
                    // click onResume relies on clicked and homeSentLiveData instead.
                    actionTaken = true;
                    break;
                }
                //非自家Scheme，当作第三方DeepLink打开
                actionTaken = true;
                getDeepLinkLiveData().setValue(url);
                break;
            default:
                Debug.debug("action =" + adType);
                break;
        }
    }

    final void logAdEvent(AdData adData, boolean onResume, boolean showOrClick) {
        String param = showOrClick ? "show" : "click";
        String tag;
        if ("brand".equals(adData.getAdType()) || "template".equals(adData.getAdType())) {
            tag = onResume ? "ad_awake_full_brand_" : "ad_start_full_brand_";
        } else if ("interstitial".equals(adData.getAdType())) {
            tag = onResume ? "ad_awake_full_interstitial_" : "ad_start_full_interstitial_";
        } else {
            tag = onResume ? "ad_awake_full_native_" : "ad_start_full_native_";
        }

        String eventName = tag + param;
    }

    /**
     * Fetches the launch slot's MixAd from the SDK, attaches a new AdEventListener bound to this
     * model, and hands the ad on with that slot's mode.
     */
    private void preloadAd() {
        String adSlotId = getApplication().getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.ad_slot_launch_ad);
        MixAd mixAd = HWBusinessSDK.getMixAd(adSlotId);
        mixAd.setOnAdListener(new AdEventListener(this));
        handleMixAd(mixAd, HWBusinessSDK.getAdSlotMode(adSlotId));
    }

    /**
     * The page shows the ad in its ad view. When no ad has shown by the end of the wait, the page
     * is handed null and goes on (reportAdLoadingTime).
     */
    private void handleMixAd(MixAd mixAd, int adType) {
        Debug.verbose("StartupAdvertViewModel", "handleMixAd mode = " + adType);
        adLoadingLiveData.setValue(mixAd);
        // After AD_WAIT_MILLIS (3000 ms) on the handler, if neither onShowed nor the view callback
        // has filled adData, the page is handed null.
        handler.postDelayed(() -> {
            if (adData == null) {
                adLoadingLiveData.setValue(null);
            }
        }, AD_WAIT_MILLIS);
    }

}
