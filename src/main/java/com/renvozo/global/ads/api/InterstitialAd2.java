/*
 * Loads an interstitial for a placement through a CommonAdView and hands the loaded view to
 * InterstitialActivity. loadAd reuses a view that is still available; otherwise it builds a new
 * CommonAdView that asks for 10 ads with the configured request mode and prepare flag. On success
 * the view is stored and the listener is told; on failure the view is cleared. Showing passes the
 * view, listener, display parameter and color to the activity and then drops the view, so each
 * loaded view is shown at most once.
 */
package com.renvozo.global.ads.api;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.ThreadUtils;
import com.renvozo.global.ads.imp.InterstitialActivity;

/**
 * Interstitial ad
 */
public class InterstitialAd2 {


    private static final String TAG = "InterstitialAd";

    private String posId;
    private Context context;
    private CommonAdView adView;
    private InterstitialAdListener2 listener;
    /**
     * These three settings are read when loadAd builds the view or when show passes them on, so
     * changes only affect later calls.
     */
    private boolean needPrepareView = true;
    private int requestMode = 1;
    private int displayParam = 5;

    /**
     * @param context global context
     * @param posId   ad posid
     */
    public InterstitialAd2(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    private void onLoadFailed(int code) {
        adView = null;
        if (listener != null) {
            listener.onAdLoadFailed(code);
        }
    }


    private void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * param for ad display control
     *
     * @param param display param
     */
    public void setDisplayParam(int param) {
        displayParam = param;
    }

    public void loadAd() {
        AdLog.info(TAG, posId + " loadAd");

        // A view that is still available is reused, and onAdLoaded fires again without a new
        // request.
        if (adView != null && adView.isAvailable()) {
            onLoaded();
            return;
        }
        CommonAdView view = new CommonAdView(context);
        view.setPosId(posId);
        view.setAdNum(10);
        view.setRequestMode(requestMode);
        view.setBannerNeedPrepareView(needPrepareView);
        view.setCommonAdLoadListener(new CommonAdView.CommonAdLoadListener() {
            @Override
            public void onAdLoadFailed(CommonAdView v, int code) {
                onLoadFailed(code);
            }

            @Override
            public void onAdLoaded(CommonAdView h5Ad) {
                // Stored before the null check, so a null result leaves adView null.
                adView = h5Ad;
                if (h5Ad != null) {
                    ThreadUtils.prepare();
                    onLoaded();
                } else {
                    // A null view is routed into this listener's own failure method, so the outer
                    // listener receives onAdLoadFailed(-1).
                    onAdLoadFailed(null, -1);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {
            }
        });
        view.loadAd();
    }

    public boolean isLoaded() {
        return adView != null && adView.isAvailable();
    }

    public void setRequestMode(int mode) {
        requestMode = mode;
    }

    public void show() {
        // Color 0 is passed when none is given.
        showWithColor(0);
    }

    public void setNeedPrepareView(boolean needPrepareView) {
        this.needPrepareView = needPrepareView;
    }

    public String getPkg() {
        return adView != null ? adView.getPkg() : "";
    }

    public void setListener(InterstitialAdListener2 listener) {
        this.listener = listener;
    }

    /**
     * @param color color
     */
    public void showWithColor(@ColorInt int color) {
        // Does nothing when no view is loaded, and the listener gets no callback in that case.
        if (adView != null) {
            InterstitialActivity.show(
                    context, adView, listener, displayParam, color);
            // Cleared after the hand-off, so isLoaded turns false and the next loadAd makes a new
            // request.
            adView = null;
        }
    }
}
