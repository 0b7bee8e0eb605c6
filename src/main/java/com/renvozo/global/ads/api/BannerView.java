package com.renvozo.global.ads.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvozo.global.ads.imp.BannerImpressionChecker;
import com.renvozo.global.ads.imp.BannerViewController;
import com.renvozo.global.ads.imp.core.AdCallback;
import com.renvozo.global.ads.imp.core.AdStatsReporter;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdLog;

import java.util.Collections;

/**
 * Banner ad view: a BannerViewController loads the HTML/MRAID banner (from a raw ad handed in, or
 * by request), the banner's content goes into this view and its impression is checked on screen.
 * With "prepare view" the web view is loaded ahead and reported as prepared; without it the load
 * starts once ads are cached and the banner is reported loaded.
 */
public class BannerView extends FrameLayout implements AdCallback {
    private static final String TAG = "BannerView";

    private String posId;
    private boolean needPrepareView = true;
    private Ad rawAd;
    private BannerAdListener bannerAdListener;
    private WebViewPrepareListener prepareListener;
    private BannerViewController controller;
    private BannerImpressionChecker impressionChecker;
    // Held here: the impression checker keeps only a weak reference.
    private final BannerListener impressionListener = new BannerListener() {
        @Override
        public void onImpression() {
            BannerViewController.ControllerListener l = controller != null ? controller.getBannerListener() : null;
            Ad ad = l != null ? l.getAd() : rawAd;
            if (ad != null) {
                AdStatsReporter.reportAction("view", ad, posId, "", null);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setNeedPrepareView(boolean needPrepareView) {
        this.needPrepareView = needPrepareView;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public void setPrepareWebviewListener(WebViewPrepareListener listener) {
        prepareListener = listener;
    }

    @Override
    public void setCommonRawAd(Ad ad) {
        rawAd = ad;
    }

    /** The owner's request has ended; without a raw ad there is nothing to show. */
    @Override
    public void onLoadFinished() {
        if (rawAd == null && bannerAdListener != null) {
            bannerAdListener.onBannerFailed(this, 114);
        }
    }

    public void loadAd() {
        AdLog.debug(TAG, posId + " loadAd");
        if (controller != null) {
            controller.destroy();
        }
        controller = new BannerViewController(getContext());
        controller.setPosId(posId);
        controller.setNeedPrepareWebview(needPrepareView);
        controller.setListener(new BannerViewController.Listener() {
            @Override
            public void onReady() {
                // Ads are cached; without preparing, the web view is loaded now.
                controller.loadNextIfNeeded();
            }

            @Override
            public void onError(int errorCode) {
                if (bannerAdListener != null) {
                    bannerAdListener.onBannerFailed(BannerView.this, errorCode);
                }
            }

            @Override
            public void onLoaded(View view, int pcache, Ad ad) {
                showContent(view);
                if (needPrepareView) {
                    if (prepareListener != null) {
                        prepareListener.onWebViewPreparedSuccess();
                    }
                    if (bannerAdListener != null) {
                        bannerAdListener.onBannerPrepared(BannerView.this);
                    }
                } else if (bannerAdListener != null) {
                    bannerAdListener.onBannerLoaded(BannerView.this, pcache);
                }
            }

            @Override
            public void onClicked() {
                if (bannerAdListener != null) {
                    bannerAdListener.onBannerClicked(BannerView.this);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (needPrepareView && prepareListener != null) {
                    prepareListener.onWebViewPreparedFailed(errorCode);
                } else if (bannerAdListener != null) {
                    bannerAdListener.onBannerFailed(BannerView.this, errorCode);
                }
            }

            @Override
            public void onWebViewErrorMsg(String errorMsg) {
                if (bannerAdListener != null) {
                    bannerAdListener.onWebViewErrorMsg(errorMsg);
                }
            }
        });
        if (rawAd != null) {
            controller.preloadAds(Collections.singletonList(rawAd));
        } else {
            controller.load();
        }
    }

    private void showContent(View content) {
        removeAllViews();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content);
        if (impressionChecker != null) {
            impressionChecker.stopChecking("reload");
        }
        impressionChecker = new BannerImpressionChecker(getContext(), this, impressionListener);
        impressionChecker.start();
    }

    public void destroy() {
        if (impressionChecker != null) {
            impressionChecker.stopChecking("destroy");
            impressionChecker = null;
        }
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
        removeAllViews();
    }

    /** Banner events, each naming the view. */
    public interface BannerAdListener {
        void onBannerClicked(BannerView adView);

        void onBannerFailed(BannerView adView, int errorCode);

        void onBannerLoaded(BannerView adView, int pcache);

        void onBannerPrepared(BannerView adView);

        void onWebViewErrorMsg(String result);
    }

    /** Outcome of loading the web view ahead ("prepare view"). */
    public interface WebViewPrepareListener {
        void onWebViewPreparedFailed(int errorCode);

        void onWebViewPreparedSuccess();
    }

    /** Told when the banner has been seen on screen. */
    public interface BannerListener {
        void onImpression();
    }
}
