/*
 * A single-use native ad for a placement. load() runs an AdLoader on the thread pool once per
 * instance, keeps the first ad of the response and reports the result to AdLoadListener through a
 * posted Runnable; setAd or setCommonRawAd supply an ad directly instead. register() collects the
 * whole view tree under a root, makes this the click listener of each view and starts an
 * ImpressionCheckHelper whose callback reports the view action once. A click passes the optional
 * ClickValidator and then either notifies the click listener directly or launches through
 * DeepLinkLauncher, and is then reported. The getters return empty or zero defaults while no ad is
 * held.
 */
package com.renvozo.global.ads.api;

import android.view.View;
import android.view.ViewGroup;

import com.renvozo.global.ads.imp.ImpressionCheckHelper;
import com.renvozo.global.ads.imp.core.AdStatsReporter;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.AdThreadPool;
import com.renvozo.global.ads.util.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * NativeAd
 */
public class NativeAd2 implements View.OnClickListener, com.renvozo.global.ads.imp.core.AdCallback {
    public static final String TAG = "NativeAd";
    protected Ad ad;
    private com.renvozo.global.ads.imp.core.AdLoader loader;
    protected String posId;
    /**
     * Event kinds compared in dispatchEvent: 1 means impression and 2 means click.
     */
    private int impressionType = 1;
    private int clickType = 2;
    private AdLoadListener loadListener;
    private AdClickListener clickListener;
    /**
     * Filled by collectViews in register() and emptied by unregister().
     */
    private Set<View> clickableViews = new HashSet<>();
    private ImpressionCheckHelper impressionHelper;
    private View rootView;
    /**
     * Guards pickAd's removal from the response list.
     */
    protected Object lock = new Object();
    /**
     * Set only when the loader is first created, and used as the start of the elapsed milliseconds
     * reported with LOADED and LOADFAIL.
     */
    private long loadStartTime;
    /**
     * Once true, a later load() fails with 119 instead of starting another request.
     */
    private boolean requested = false;
    private ClickValidator clickValidator;
    private HashMap<String, String> extras = new HashMap<>();
    private HashMap<String, String> bindExtras = new HashMap<>();
    /**
     * Makes the view action go out at most once per instance; unregister does not reset it.
     */
    private boolean impressionReported = false;
    /**
     * Together with resType 56, this decides the last argument given to ImpressionCheckHelper.
     */
    private boolean webViewPrepare = false;
    private boolean directClick = false;
    private ImpressionCallback impressionCallback;

    /**
     * @param posid the posid for load ad
     */
    public NativeAd2(String posid) {
        this.posId = posid;
    }

    /**
     * click internal
     *
     * @param b if click
     */
    @Override
    public void onClick(View b) {

        // With no validator the click is allowed; a false result drops it entirely, with no
        // listener call and no report.
        boolean ok = null == clickValidator || clickValidator.validate();
        if (ok) {
            // With directClick the listener is called at once on the click thread and no deep link
            // is opened; otherwise onAdClick arrives later through dispatchEvent, and only if
            // DeepLinkLauncher calls onLaunched.
            if (directClick) {
                if (clickListener != null) {
                    clickListener.onAdClick();
                }
                Ad ad = getAd();
                // The report uses the ad's own posid, not the posId field.
                AdStatsReporter.reportAction("click", ad, ad.getPosid(), null, null);
            } else {
                openDeepLink();
                Ad ad = getAd();
                AdStatsReporter.reportAction("click", ad, ad.getPosid(), null, null);
            }
        }
    }

    /**
     * set direct redirect target url
     *
     * @param directClick direct click
     */
    public void setDirectClick(boolean directClick) {
        this.directClick = directClick;
    }

    public void setAd(Ad ad) {
        // Marks the instance as used, so a later load() reports 119 rather than fetching again.
        requested = true;
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }

    /**
     * open deeplink if exist
     */
    public void openDeepLink() {
        // extras collected in register(root, map) go with the launch, and a successful launch
        // posts the click event.
        com.renvozo.global.ads.imp.click.DeepLinkLauncher.launch(AdContext.getAppContext(),
                posId, ad, "", extras, "", new com.renvozo.global.ads.imp.click.DeepLinkLauncher.Callback() {
                    @Override
                    public void onLaunched() {
                        dispatchEvent(clickType);
                    }
                });
    }

    /**
     * The listener gets onAdImpression on every call, but the view action is reported only the
     * first time, a flag it shares with the helper's callback.
     */
    public void reportImpression() {
        dispatchEvent(impressionType);
        if (ad != null) {
            if (!impressionReported) {
                impressionReported = true;
                AdLog.debug("UsAppLockerAd", "to report imp pkg:" + ad.getPkg());
                AdStatsReporter.reportAction("view", ad, posId, "", extras);
            }
        }

    }

    /**
     * get ad availble
     *
     * @return availble
     */
    public boolean isAvailable() {
        return ad != null && ad.isAvailAble();
    }

    /**
     * is video
     *
     * @return is video
     */
    public boolean isVideo() {
        // mtType 1 means video here, matching what getMtType returns.
        return ad.getMtType() == 1;
    }

    /**
     * is ad already showed
     *
     * @return is ad already showed
     */
    public boolean isShowed() {
        return ad != null && ad.isShowed();
    }

    /**
     * Posted through ThreadUtils; clickListener is read when the Runnable runs, and a null
     * listener makes the event a no-op.
     */
    private void dispatchEvent(final int eventType) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (clickListener != null) {
                    if (eventType == impressionType) {
                        clickListener.onAdImpression();
                    } else if (eventType == clickType) {
                        clickListener.onAdClick();
                    }
                }
            }
        });
    }

    /**
     * load ad , set result listener by {@link #setLoadListener(AdLoadListener)}
     */
    public void load() {
        AdLog.debug(TAG, "native ad to load");
        // Only the first call loads. Because notifyLoadResult chooses between success and failure
        // by whether ad is set and not by the code, an instance already given an ad still receives
        // onAdLoaded here.
        if (!requested) {
            startLoad();
        } else {
            AdLog.debug(TAG, "please new UsNativeAd(posid) every time");
            notifyLoadResult(119);
        }
        // The LOAD event is reported on every call, including rejected ones.
        com.renvozo.global.ads.imp.core.AdEventReporter.report(Const.Event.LOAD, null, posId, 0, 0);
        requested = true;
    }

    /**
     * load with the given pos code
     *
     * @param posCode pos code
     */
    public void loadWithCode(int posCode) {
        // Neither checks nor sets requested, and runs the loader on the calling thread; results
        // still arrive through the listener set in getLoader.
        getLoader().loadByCode(posCode);
    }

    /**
     * app id current bind
     *
     * @return current bind app id
     */
    public int getAppId() {
        return ad.getAppId();
    }

    /**
     * pause impression check
     */
    public void pause() {
        if (impressionHelper != null) {
            impressionHelper.pause();
        }
    }

    /**
     * resume impression check
     */
    public void resume() {
        if (impressionHelper != null) {
            impressionHelper.resume();
        }
    }

    /**
     * only start load
     */
    protected void startLoad() {
        // Runs the request on AdThreadPool so load() returns at once.
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                getLoader().load();
            }
        });
    }

    /**
     * unregister view click
     */
    public void unregister() {
        // Stops impression checking and detaches this from every collected view;
        // impressionReported is kept, so a re-registered ad does not report the view action again.
        if (impressionHelper != null) {
            impressionHelper.stop("unregisterView");
        }
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
        impressionCallback = null;
    }

    /**
     * ad bg img
     *
     * @return ad bg img
     */
    public String getBackground() {
        return ad == null ? "" : ad.getBackground();
    }

    /**
     * ad create time
     *
     * @return ad create time
     */
    public long getCreateTime() {
        return ad == null ? 0L : ad.getCreateTime();
    }

    /**
     * deeplink
     *
     * @return deeplink
     */
    public String getDeepLink() {
        return ad == null ? null : ad.getDeepLink();
    }

    /**
     * html tag for browser
     *
     * @return html tag for browser
     */
    public String getHtml() {
        return ad == null ? null : ad.getHtml();
    }

    /**
     * ad img url
     *
     * @return ad img url
     */
    public String getPicUrl() {
        return ad == null ? "" : ad.getPicUrl();
    }

    protected com.renvozo.global.ads.imp.core.AdLoader getLoader() {
        // Created lazily once per instance, so the start time, the start event and the listener
        // are all set on first use, which can come from load, loadWithCode or setBindApp.
        if (loader == null) {
            loader = new com.renvozo.global.ads.imp.core.AdLoader(posId);
            loadStartTime = System.currentTimeMillis();
            com.renvozo.global.ads.imp.core.AdEventReporter.report(Const.Event.LOAD_PICKS_AD_START, null, posId, 0, 0);
            loader.setListener(new com.renvozo.global.ads.imp.core.AdLoader.AdLoadListener() {
                @Override
                public void onFailed(com.renvozo.global.ads.imp.core.AdResponse ads) {
                    AdLog.debug(TAG, "native ad load failed :" + ads.getErrorCode());
                    // The response's error code is passed on, and ad keeps whatever it held
                    // before.
                    notifyLoadResult(ads.getErrorCode());
                }

                @Override
                public void onLoaded(com.renvozo.global.ads.imp.core.AdResponse ads) {
                    AdLog.debug(TAG, "native ad loaded");
                    // pickAd takes the first ad out of the response list; an empty or null list
                    // gives code 114.
                    ad = pickAd(ads.getAds());
                    notifyLoadResult(ad == null ? 114 : 0);
                }
            });
        }
        return loader;
    }

    /**
     * mp4 url
     *
     * @return mp4 url
     */
    public String getMpa() {
        return ad == null ? null : ad.getMpa();
    }

    /**
     * mtType
     *
     * @return mtType
     */
    public int getMtType() {
        return ad == null ? 0 : ad.getMtType();
    }

    public String getPkg() {
        return ad == null ? "" : ad.getPkg();
    }

    /**
     * pkg url
     *
     * @return pkg url
     */
    public String getPkgUrl() {
        return ad == null ? "" : ad.getPkgUrl();
    }

    /**
     * get ad posid
     *
     * @return ad posid
     */
    public String getPosid() {
        return ad == null ? null : ad.getPosid();
    }

    /**
     * ad rating
     *
     * @return ad rating
     */
    public double getRating() {
        return ad == null ? 0.0 : ad.getRating();
    }

    @Override
    public void setCommonRawAd(Ad o) {
        setAd(o);
    }

    /**
     * ad title
     *
     * @return ad title
     */
    public String getTitle() {
        return ad == null ? "" : ad.getTitle();
    }


    /**
     * ad desc
     *
     * @return ad desc
     */
    public String getDesc() {
        return ad == null ? "" : ad.getDesc();
    }


    public void setLoadListener(AdLoadListener o) {
        loadListener = o;
    }

    /**
     * button txt
     *
     * @return button txt
     */
    public String getButtonTxt() {
        return ad == null ? "" : ad.getButtonTxt();
    }

    /**
     * click tracking url
     *
     * @return click tracking url
     */
    public String getClickTrackingUrl() {
        return ad == null ? null : ad.getClickTrackingUrl();
    }

    private void rebind(View root, Set<View> clickableViews) {
        unregister();
        registerView(root, clickableViews);
    }


    /**
     * ad show type
     *
     * @return ad show type
     */
    public int getAppShowType() {
        return ad == null ? 0 : ad.getAppShowType();
    }

    public void setClickListener(AdClickListener l) {
        clickListener = l;
    }

    public void setWebViewPrepare(boolean r) {
        webViewPrepare = r;
    }


    /**
     * 广告点击校验，在广告点击时回调
     *
     * @param o
     */
    public void setClickValidator(ClickValidator o) {
        clickValidator = o;
    }

    public void destroy() {
        AdLog.debug(TAG, "native ad destroy");
        unregister();
        clickableViews.clear();
    }

    protected void notifyLoadResult(final int code) {
        AdLog.debug(TAG, "native ad callback:" + (ad == null ? ("code:" + code) : ad.getTitle()));
        // The load report is made on the current thread, before the listener callback is posted.
        if (ad != null) {
            AdStatsReporter.reportLoad(posId, ad);
        }
        // Without a load listener nothing is posted and no LOADED or LOADFAIL event is reported.
        if (loadListener != null) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    // ad is read again when the Runnable runs, so this branch, and not the code
                    // argument, decides success.
                    if (ad != null) {
                        loadListener.onAdLoaded(NativeAd2.this);
                        com.renvozo.global.ads.imp.core.AdEventReporter
                                .report(Const.Event.LOADED, null, posId, 0,
                                        System.currentTimeMillis()
                                                - loadStartTime);
                    } else {
                        loadListener.onFailed(code);
                        com.renvozo.global.ads.imp.core.AdEventReporter
                                .report(Const.Event.LOADFAIL, null, posId, 0,
                                        System.currentTimeMillis()
                                                - loadStartTime);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadFinished() {
        // Called through AdCallback after an ad may have been set with setCommonRawAd: 0 if one is
        // held, 114 if not.
        notifyLoadResult(ad == null ? 114 : 0);
    }

    private void initImpressionHelper() {

        // Same logic as reportImpression, sharing impressionReported, so whichever path fires
        // first reports the view action.
        impressionCallback = new ImpressionCallback() {
            @Override
            public void onImpression() {

                dispatchEvent(impressionType);
                if (ad != null) {
                    if (!impressionReported) {
                        impressionReported = true;
                        AdLog.debug("UsAppLockerAd", "to report imp pkg:" + ad.getPkg());
                        AdStatsReporter.reportAction("view", ad, posId, "", extras);
                    }
                }
            }
        };
        // Needs an ad here, because ad.getResType() is read; the last argument is true when
        // webViewPrepare is set or the resource type is 56.
        impressionHelper = new ImpressionCheckHelper(AdContext.getAppContext(),
                rootView, impressionCallback, webViewPrepare || ad.getResType() == 56);
        impressionHelper.startCheck();
    }

    private void registerView(View root, Set<View> clickableViews) {

        // A null root throws before any view gets a listener.
        if (root == null) {
            throw new IllegalArgumentException("registerViewForInteraction: must provide a view");
        }

        //For click tracking
        if (clickableViews != null && clickableViews.size() > 0) {
            // Each collected view sends its clicks to onClick; an empty or null set skips this and
            // only starts impression checking.
            for (View view : clickableViews) {
                view.setOnClickListener(this);
            }
        }

        rootView = root;

        initImpressionHelper();
    }

    /**
     * 自动探测可点击的view
     *
     * @param root must provide a view
     */
    public void register(View root) {
        // Clears the earlier registration first, so old views lose their listener and the old
        // helper stops before the new tree is collected.
        unregister();
        collectViews(clickableViews, root);
        registerView(root, clickableViews);
    }

    /**
     * 自动探测可点击的view
     *
     * @param root     must provide a view
     * @param extrasIn 额外的参数
     */
    public void register(View root, Map<String, String> extrasIn) {
        // Merged into the instance map, so entries pile up across calls and go with both the deep
        // link launch and the view report; a null or empty map is ignored.
        if (extrasIn != null && !extrasIn.isEmpty()) {
            extras.putAll(extrasIn);
        }
        register(root);
    }


    public void setBindApp(String pn) {
        // A null or empty package name is ignored; otherwise it is stored under "bindapp" and
        // handed to the loader, creating it if needed.
        if (pn == null || pn.isEmpty()) {
            return;
        }
        if (bindExtras == null) {
            return;
        }
        bindExtras.put("bindapp", pn);
        getLoader().setExtras(bindExtras);
    }

    /**
     * Depth-first walk that adds the root, every container and every leaf, so each of them becomes
     * clickable; the Set drops duplicates.
     */
    private void collectViews(Set<View> set, View view) {
        set.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                collectViews(set, vp.getChildAt(i));
                //recursive call the method
            }
        }
    }

    /**
     * Removes the ad from the response list itself, so a second pick from the same list gets the
     * next ad; a null or empty list gives null.
     */
    protected Ad pickAd(List<Ad> list) {
        synchronized (lock) {
            return list != null && list.size() > 0 ? list.remove(0) : null;
        }
    }

    /**
     * Native ad load result
     */
    public interface AdLoadListener {
        /**
         * failed
         *
         * @param errCode code
         */
        void onFailed(int errCode);

        /**
         * loaded
         *
         * @param ad the native ad
         */
        void onAdLoaded(NativeAd2 ad);
    }


    /**
     * 原生广告的点击回调
     */
    public interface AdClickListener {
        /**
         * onAdClick comes either directly from onClick or, after a deep link launch, through
         * dispatchEvent.
         */
        void onAdClick();

        void onAdImpression();
    }

    /**
     * impression callback ,adview on screen
     */
    public interface ImpressionCallback {
        void onImpression();
    }

    /**
     * 广告点击校验，在广告点击时回调
     * 当validate return true时允许发生点击事件
     * return false时不会打开落地页
     */
    public interface ClickValidator {
        boolean validate();
    }
}
