/*
 * Loads banner ads for one placement, queues the fetched Ad objects in adList, and renders the
 * next one by decoding its Base64 HTML into a UsBannerView. load() starts a timeout timer, then
 * either reuses queued ads or requests ads through AdLoader, whose loaderCallback fills the queue.
 * With needPrepareWebview set, rendering follows the fetch at once; without it, the load ends at
 * onReady and rendering waits for loadNextIfNeeded. The inner ControllerListener receives the
 * view's callbacks, keeps its web view for destroy(), and calls notifyLoaded. The loading flag
 * gates the ready, error, loaded and failure callbacks, and clearing it drops later outcomes of
 * the same load.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.renvozo.global.ads.api.AdStatus;
import com.renvozo.global.ads.api.Const;
import com.renvozo.global.ads.imp.base.HtmlBannerWebView;
import com.renvozo.global.ads.imp.base.mraid.MraidBridge;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.imp.core.AdEventReporter;
import com.renvozo.global.ads.imp.core.AdLoader;
import com.renvozo.global.ads.imp.core.AdResponse;
import com.renvozo.global.ads.imp.core.AdStatsReporter;
import com.renvozo.global.ads.imp.click.DeepLinkLauncher;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.AdThreadPool;
import com.renvozo.global.ads.util.DeviceUtils;
import com.renvozo.global.ads.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BannerViewController {

    private static final String TAG = "UsBannerView";
    /**
     * 1000 * 60 * 10 = 600000 ms, a ten minute window before the timer reports 128.
     */
    private static final int DEFAULT_TIMEOUT_MS = 1000 * 60 * 10;
    /**
     * Passed to AdLoader.setRequestCount when the loader is first created.
     */
    private static final int CACHE_LIMIT = 10;
    private static final String VALUE_1 = "1";
    private static final String VALUE_2 = "2";

    /**
     * Queue of fetched ads that have not been rendered yet; loadNextCachedAd takes from the front,
     * and load() treats a non-empty queue as a cache hit.
     */
    private List<Ad> adList = new ArrayList<Ad>();
    private Context context;
    private Listener listener;
    private AdLoader adLoader;
    private int adType = 1;
    /**
     * Set only after notifyLoaded accepts the view's size; nothing here resets it.
     */
    private boolean shown = false;
    /**
     * True from load() or preloadAds until an error, loaded or failure callback clears it; it also
     * makes a second load() return at once.
     */
    private boolean loading = false;
    private int timeoutMs = DEFAULT_TIMEOUT_MS;
    private Timer timeoutTimer;
    private int priority = 1;
    private String posId;
    /**
     * When true, each fetch renders the next ad at once and the timer runs until the view reports;
     * when false, the timer stops at onReady and rendering waits for loadNextIfNeeded.
     */
    private boolean needPrepareWebview = true;
    /**
     * The web view used by the last loaded banner is kept here so destroy() can release it.
     */
    private MraidBridge.MraidWebView mraidWebView;
    private HtmlBannerWebView htmlWebView;
    /**
     * Replaced on each successful decode in parseHtml, so fitBannerSize sizes the view from the
     * most recently parsed ad.
     */
    private ControllerListener bannerListener; //用于处理adView中的回调


    public BannerViewController(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when no timer is pending. The field is nulled because a cancelled
     * java.util.Timer cannot schedule again, so startTimeoutTask must build a new one.
     */
    private void stopTimeoutTask() {
        Log.d(TAG, "stopTimeoutTask: ");
        if (timeoutTimer != null) {
            timeoutTimer.purge();
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Emits onReady only when at least one ad is queued.
     */
    private void onCacheReady() {
        if (adList == null || adList.isEmpty()) {
            return;
        }
        postLoadedCallback();
    }

    public ControllerListener getBannerListener() {
        return bannerListener;
    }


    /**
     * Pops ads until one renders: a rejected ad is marked ABANDON and the next is tried, so a
     * queue of [non-banner A, banner B] drops A and renders B. If every ad fails, the recursion
     * reaches an empty queue and reports 124 through onError. A null entry ends the walk with no
     * callback.
     */
    private void loadNextCachedAd() {
        if (adList == null || adList.isEmpty()) {
            notifyLoadFailed(124);
            return;
        }
        Ad ad = adList.remove(0);
        if (ad != null) {
            boolean result = loadBanner(ad);
            if(!result) {
                //失败了，
                AdLog.debug(TAG, "banner has cache ad data");
                AdStatsReporter.setAdStatus(posId, ad, AdStatus.ABANDON);
                loadNextCachedAd();
            }
        }
    }

    /**
     * onReady is posted to the main thread and dropped if loading has been cleared by then. The
     * timer stops here only when rendering is deferred; in prepare mode it keeps running until the
     * rendered view reports.
     */
    private void postLoadedCallback() {
        if (!needPrepareWebview) {
            stopTimeoutTask();
        }
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (loading && listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    /**
     * Cancels any pending timer first so only one timeout is armed. The task runs on the Timer's
     * own thread, and notifyFailed then hands 128 to the main thread.
     */
    private void startTimeoutTask() {
        stopTimeoutTask();
        Log.d(TAG, "startTimeoutTask: ");

        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopTimeoutTask();
                notifyFailed(128);
            }
        }, timeoutMs);
    }


    public boolean isShown() {
        return shown;
    }


    public void load() {
        if (loading) {
            return;
        }
        // Set before the posId check because notifyLoadFailed delivers 129 only while loading is
        // true.
        loading = true;
        startTimeoutTask();
        if (TextUtils.isEmpty(posId)) {
            notifyLoadFailed(129);
            return;
        }

        // Queued ads skip the network request: onReady is posted and, in prepare mode, the next
        // queued ad is rendered.
        if (!adList.isEmpty()) {
            AdLog.debug(TAG, "banner has cache ad data");
            postLoadedCallback();
            if(needPrepareWebview) {
                loadNextCachedAd();
            }
            return; //已经存在缓存数据，不需要重新请求
        }

        // The loader is built once and kept across loads; the ad type is reapplied on every call
        // because setAdType may have changed it.
        if(adLoader == null) {
            adLoader = new AdLoader(posId);
            adLoader.setRequestCount(CACHE_LIMIT);
            adLoader.setListener(loaderCallback);
        }
        adLoader.setAdType(adType);
        adLoader.load();

        HashMap<String, String> reportData = new HashMap<String, String>();
        AdEventReporter.report(Const.Event.BannerViewController_loadAd, null, posId, 0, 0, reportData);
    }

    private AdLoader.AdLoadListener loaderCallback = new AdLoader.AdLoadListener() {


        @Override
        public void onLoadFailed(AdResponse adResponse) {
            // Fallback code used when the loader gives no response.
            int errorCode = 124;
            if(adResponse!=null) {
                errorCode = adResponse.getErrorCode();
                AdLog.error(TAG, "banner ad response load error :" + errorCode);
            }
            notifyLoadFailed(errorCode);
            HashMap<String, String> reportData = new HashMap<String, String>();
            reportData.put("need_prepare_webview", needPrepareWebview ? "1" : "0");
            AdEventReporter.report(Const.Event.BannerViewController_onFailed, null, posId, 0, 0, reportData);
        }

        @Override
        public void onLoadSuccess(AdResponse adResponse) {
            // A null response goes to onLoadFailed and is reported as 124.
            if(adResponse !=null) {
                AdLog.debug(TAG, "banner ad response load success:" + needPrepareWebview);
                // New ads are appended behind any ads still queued, so the older ones render
                // first.
                adList.addAll(adResponse.getAds());
                if (adList.size() > 0) {
                    onCacheReady();
                }
                if (needPrepareWebview) {
                    loadNextCachedAd();
                }
                HashMap<String, String> reportData = new HashMap<String, String>();
                reportData.put("need_prepare_webview", needPrepareWebview ? "1" : "0");
                reportData.put("ad_count", ""+adResponse.getAds().size());
                AdEventReporter.report(Const.Event.BannerViewController_onAdLoaded, null, posId, 0, 0, reportData);
            }else{
                onLoadFailed(adResponse);
            }

        }
    };


    public boolean isNeedPrepareWebview() {
        return needPrepareWebview;
    }

    /**
     * Meant only for deferred mode, where load() stopped after onReady; in prepare mode the next
     * ad has already been rendered, so this returns.
     */
    public void loadNextIfNeeded() {
        AdLog.debug(TAG, "" + loading + " " + needPrepareWebview);
        if (needPrepareWebview) {
            return;
        }
        loadNextCachedAd();

    }

    /**
     * Returns true once the HTML decodes and a view build is scheduled, not when the view finishes
     * loading; the view's own result arrives later through ControllerListener. A false result
     * makes loadNextCachedAd move on to the next ad.
     */
    private boolean parseHtml(Ad ad) {
        HashMap<String, String> reportData = new HashMap<String, String>();
        reportData.put("need_prepare_webview", needPrepareWebview ? "1" : "0");
        reportData.put("html", ad.getHtml());
        AdEventReporter.report(Const.Event.BannerViewController_parseHtmlData, null, posId, 0, 0, reportData);
        if (ad == null || context == null || TextUtils.isEmpty(ad.getHtml())) {
            return false;
        }
        byte[] bytes = null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // and treated as a failed ad.
            bytes = Base64.decode(ad.getHtml(), Base64.DEFAULT);
        } catch (Exception e) {
            AdLog.debug(TAG, "banner Base64 decode html error");
            return false;
        }
        if (bytes == null || bytes.length == 0) {
            AdLog.debug(TAG, "banner parse html is empty");
            return false;
        }
        // True only for an extension of exactly ""; a null extension gives false because
        // equalsIgnoreCase(null) returns false.
        final boolean isExtensionEmpty = "".equalsIgnoreCase(ad.getExtension());
        // Decodes with the platform default charset.
        final String html = new String(bytes);
        // A new ControllerListener for each ad ties that ad's view callbacks back to this
        // controller.
        bannerListener = new ControllerListener(ad);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UsBannerView usBannerView = new UsBannerView(context, bannerListener, html, isExtensionEmpty,posId);
                usBannerView.loadBanner();
            }
        });
        return true;
    }

    /**
     * Only 1, 2 and 3 are accepted; any other value keeps the previous type.
     */
    public void setAdType(int adType) {
        if (adType == 1 || adType == 3 || adType == 2) {
            this.adType = adType;
        }
    }

    /**
     * Zero or negative values are ignored; a new value takes effect from the next
     * startTimeoutTask.
     */
    public void setTimeoutMs(int timeoutMs) {
        if (timeoutMs > 0) {
            this.timeoutMs = timeoutMs;
        }
    }

    /**
     * Uses the ad's own posid, while reportAdStatus uses this controller's posId on a pool thread.
     */
    public void updateAdStatus(Ad ad) {
        if (ad == null) {
            return;
        }
        AdLog.debug(TAG, "banner ad to update AdStatus :" + ad.getTitle());
        AdStatsReporter.updateAdStatus(ad.getPosid(), ad);
    }

    private void reportAdStatus(final Ad ad) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AdStatsReporter.updateAdStatus(posId, ad);
            }
        });
    }

    /**
     * Ads that fail isBannerAd are rejected after their extension and show type are reported;
     * otherwise the result is that of parseHtml.
     */
    public boolean loadBanner(Ad ad) {
        if (ad == null) {
            return false;
        }

        if (!isBannerAd(ad)) {
            AdLog.error(TAG, ad.getTitle() + " is not banner ad,ad extension :" + ad.getExtension() + ",showtype:" + ad.getAppShowType());
            Map<String, String> reportData = new HashMap<String, String>();
            reportData.put("need_prepare_webview", needPrepareWebview ? "1" : "0");
            reportData.put("ad_extension", ad.getExtension());
            reportData.put("showType", "" + ad.getAppShowType());
            AdEventReporter.report(Const.Event.BannerViewController_loadBannerFromAd, null, posId, 0, 0, reportData);
            return false;
        }
        boolean ret = parseHtml(ad);

        return ret;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setNeedPrepareWebview(boolean needPrepareWebview) {
        this.needPrepareWebview = needPrepareWebview;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Ignored while loading or when given no ads. Otherwise it seeds the queue from the caller and
     * renders at once, whatever needPrepareWebview says; unlike load(), it starts no timeout
     * timer.
     */
    public void preloadAds(List<Ad> adList) {
        if (loading) {
            return;
        }
        if (adList == null || adList.isEmpty()) {
            return;
        }
        this.loading = true;
        this.adList.addAll(adList);
        loadNextCachedAd();
    }

    /**
     * Informational only: loading stays set, so a later loaded or failure callback can still
     * follow.
     */
    private void notifyWebViewError(final String errorMsg) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (loading && listener != null) {
                    listener.onWebViewErrorMsg(errorMsg);
                }
            }
        });
    }

    /**
     * Handles request-side failures (no posId, loader errors, empty queue) and reaches the
     * listener as onError; notifyFailed handles timeout and rendering failures through onFailed.
     * The loading check and clear run on the main thread, so only the first posted failure is
     * delivered.
     */
    private void notifyLoadFailed(final int code) {
        stopTimeoutTask();
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    if (listener != null) {
                        listener.onError(code);
                    }
                }
            }
        });
    }

    /**
     * A banner ad needs show type 2 and non-empty HTML.
     */
    public boolean isBannerAd(Ad ad) {
        return ad != null && ad.getAppShowType() == 2 && !ad.getHtml().isEmpty();
    }
    /**
     * Called on the view callback's thread. It clears loading synchronously, so a failure or
     * timeout posted before or racing with it finds loading false and is dropped. The view is
     * reported only if fitBannerSize accepts it.
     */
    private void notifyLoaded(int showType, View adContentView, int pcache, Ad ad) {
        AdLog.debug(TAG, "banner controller notifyLoaded:" + loading);
        stopTimeoutTask();
        if (loading) {
            loading = false;
            if (listener != null) {
                boolean isAdContentViewOk = fitBannerSize(showType, adContentView);
                if (isAdContentViewOk) {
                    shown = true;
                    listener.onLoaded(adContentView, pcache, ad);
                }else{
                    notifyFailed(125);
                }
            }
        }
    }

    private void notifyFailed(final int code) {
        stopTimeoutTask();
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    if (listener != null) {
                        listener.onFailed(code);
                    }
                }
            }
        });
    }

    public void addCacheAd(Ad ad) {
        if (ad != null) {
            this.adList.add(ad);
        }
    }

    /**
     * onReady means ads are queued, and onLoaded means a sized view is ready to show; onError
     * reports request-side failures, and onFailed reports timeout or rendering failures.
     */
    public interface Listener {
        public void onReady();

        public void onError(int errorCode);

        public void onLoaded(View view, int pcache, Ad ad);

        public void onClicked();

        public void onFailed(int errorCode);

        public void onWebViewErrorMsg(String errorMsg);
    }

    //返回true，表示view可以被显示，返回false则应该移除
    private boolean fitBannerSize(int showType, View adSpaceView) {
        // A show type of 0 or a missing view means the view should be removed.
        if (showType == 0 || adSpaceView == null) {
            return false;
        }
        FrameLayout.LayoutParams lp = null;
        int width = 0;
        int height = 0;
        int screenWidth = 0;
        int screenHeight = 0;
        float factor = 0.0f;
        try {
            // The size comes from the ad of the current bannerListener; a null listener or ad
            // throws here, and the catch returns false.
            Ad ad = bannerListener.getAd();
            width = DeviceUtils.dpToPx(ad.getWidth(), context);
            height = DeviceUtils.dpToPx(ad.getHeight(), context);
            // If either dimension is not positive, no params are set and the view is still
            // accepted at its own size.
            if (width > 0 && height > 0) {
                lp = new FrameLayout.LayoutParams(width, height);
            }
            if (lp != null) {
                screenWidth = DeviceUtils.getScreenWidth(context);
                screenHeight = DeviceUtils.getScreenHeight(context);

                // scale down to fit the screen while keeping the aspect ratio
                if (screenWidth < lp.width || screenHeight < lp.height) {
                    // Compares aspect ratios by cross-multiplying: a ratio above the screen's
                    // means width is the limit. A 640x100 px ad on a 360x640 screen gives 409600 >
                    // 36000, so the factor is 0.5625 and the size becomes 360x56. A 300x800 ad
                    // gives 192000 < 288000, so the factor is 0.8 and the size becomes 240x640.
                    if (lp.width * screenHeight > lp.height * screenWidth) {
                        factor = (float) screenWidth / lp.width;
                        lp.width = screenWidth;
                        lp.height = (int) (height * factor);
                    } else {
                        factor = (float) screenHeight / lp.height;
                        lp.height = screenHeight;
                        lp.width = (int) (width * factor);
                    }
                }
                adSpaceView.setLayoutParams(lp);
            }
            // Also returns true when no params were set.
            return true;
        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
        }
        return false;
    }

    /**
     * Stops the timer, releases the kept web views and drops the listeners, so callbacks posted
     * before this find no listener and deliver nothing.
     */
    public void destroy() {
        AdLog.debug(TAG, "banner controller destroy");
        stopTimeoutTask();
        if (htmlWebView != null) {
            htmlWebView.destroy();
        }
        if (mraidWebView != null) {
            mraidWebView.destroy();
        }
        this.loaderCallback = null;
        this.bannerListener = null;
        this.listener = null;
    }


    /**
     * One instance per parsed ad; it relays that ad's UsBannerView events to the controller's
     * Listener and to reporting.
     */
    public class ControllerListener implements UsBannerView.BannerListener {
        private Ad ad;

        public ControllerListener(Ad ad) {
            this.ad = ad;
        }

        public Ad getAd() {
            return ad;
        }

        public void updateAdStatus() {
            if (ad == null) {
                return;
            }
            AdLog.debug(TAG, "banner ad to update AdStatus :" + ad.getTitle());
            AdStatsReporter.updateAdStatus(ad.getPosid(), ad);
        }

        @Override
        public void onBannerClicked() {
            // Click tracking is reported only when a listener is set, after onClicked.
            if (listener != null) {
                listener.onClicked();
                if (ad != null) {
                    AdLog.debug(TAG, "banner report clicktrackingurl");
                    AdStatsReporter.reportClickTracking(ad.getClickTrackingUrl());
                }
            }
        }

        @Override
        public void onBannerLoaded(View adContentView) {
            AdLog.debug(TAG, "banner controller onBannerLoaded:" + adContentView);
            // An HtmlBannerWebView is kept directly. For a FrameLayout, each MraidWebView child is
            // kept (the last one found wins) and given a click handler.
            if (adContentView != null) {
                if(adContentView instanceof HtmlBannerWebView) {
                    htmlWebView = (HtmlBannerWebView)adContentView;
                }else if (adContentView instanceof FrameLayout) {//说明是Mraid
                    FrameLayout frameLayout = (FrameLayout) adContentView;
                    for (int i = 0; i < frameLayout.getChildCount(); i++) {
                        View view = frameLayout.getChildAt(i);
                        if (view != null && view instanceof MraidBridge.MraidWebView) {
                            MraidBridge.MraidWebView mraidWebView = (MraidBridge.MraidWebView) view;
                            BannerViewController.this.mraidWebView = mraidWebView;
                            if (ad != null) {
                                bindClickListener(mraidWebView);
                            }
                        }
                    }
                }
                // fitBannerSize checks the ad's own show type; on the loadBanner path, isBannerAd
                // already required it to be 2.
                notifyLoaded(ad.getAppShowType(), adContentView, ad.getPcache(),ad);
            }
        }

        @Override
        public void onWebViewErrorMsg(String result) {
            notifyWebViewError(result);
        }

        public boolean isAvailable() {
            if (ad != null) {
                return ad.isAvailAble();
            }
            return false;
        }

        /**
         * Attaches this listener's ad and the controller's posId to each event.
         */
        public void reportEvent(String event, int resultCode, long duration, Map<String, String> params) {
            AdEventReporter.report(event, ad, posId, resultCode, duration, params);
        }

        /**
         * A tap hands the ad's package URL to the web view's handleClick; with no ad or an empty
         * URL, the tap does nothing.
         */
        private void bindClickListener(final MraidBridge.MraidWebView mraidWebView) {
            mraidWebView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad == null) {
                        return;
                    }
                    String clickUrl = ad.getPkgUrl();
                    if (TextUtils.isEmpty(clickUrl)) {
                        return;
                    }

                    AdLog.debug(TAG, "banner mraid register perform click");
                    mraidWebView.handleClick(clickUrl);
                }
            });
        }

        @Override
        public void onLoadFailed(int code) {
            notifyFailed(code);
        }

        @Override
        public void onDeepLink(Uri uri) {
            // Builds a temporary Ad from the pkg, pkg_url and link query parameters and launches
            // it. Any exception becomes failure 126, which is delivered only while a load is in
            // progress.
            if (uri != null) {
                AdLog.debug(TAG, "banner handle deeplink");
                try {
                    String pkg = uri.getQueryParameter("pkg");
                    String pkgUrl = uri.getQueryParameter("pkg_url");
                    String deepLink = uri.getQueryParameter("link");
                    Ad deeplinkAd = Ad.createAd(pkg);
                    deeplinkAd.setMtType(4);
                    deeplinkAd.setPkgUrl(pkgUrl);
                    deeplinkAd.setDeepLink(deepLink);
                    DeepLinkLauncher.launch(context, deeplinkAd.getPosid(), deeplinkAd, null);
                } catch (Exception e) {
                    notifyFailed(126);
                }
            }
        }
    }

}
