package com.renvozo.hwbusinesskit.core.s2s;

import android.content.Context;

import com.renvozo.hwbusinesskit.core.manager.BaseAdManager;
import com.renvozo.hwbusinesskit.core.widget.BaseAdView;

/**
 * The "s2s" platform: ads fetched from the ad server. No ad server is reachable here, so every
 * request ends as a failed load (no fill) and the slot moves on to its next platform.
 */
public class S2sAdManager extends BaseAdManager<Object, Object> {
    private static final int ERROR_NO_FILL = 1205;

    @Override
    protected void doLoadAdvert(Context context) {
        onAdLoadFail(ERROR_NO_FILL, "s2s ad server unavailable");
    }

    @Override
    protected void doShowAdvert(Context context, BaseAdView adView, Object nativeAd) {
        onAdShowFailed(ERROR_NO_FILL, "s2s ad server unavailable");
    }

    @Override
    protected void doLoadInterstitialAdvert(Context activity) {
        onAdLoadFail(ERROR_NO_FILL, "s2s ad server unavailable");
    }

    @Override
    protected void doShowInterstitialAdvert() {
        onAdShowFailed(ERROR_NO_FILL, "s2s ad server unavailable");
    }

    @Override
    protected boolean isInterstitialAdPrepared() {
        return false;
    }

    @Override
    public void destroyInterstitialAd() {
    }
}
