package com.renvozo.hwbusinesskit.core.listener;

import android.view.View;

import com.renvozo.hwbusinesskit.core.bean.AdData;

/**
 * Callbacks of one ad object; a caller overrides the ones it needs.
 */
public abstract class OnAdListener {

    /** The ad was loaded; adSourceType is the platform that loaded it. */
    public void onLoaded(String adSourceType) {
    }

    public void onFailed(int errorCode) {
    }

    public void onShowed(AdData adData) {
    }

    /** The ad was closed; adSourceType is the platform that showed it. */
    public void onClosed(String adSourceType) {
    }

    public void onClick(AdData adData) {
    }

    public void onRewardedCompleted() {
    }

    /** The shown ad's display time ran out. */
    public void onShowTimeUp() {
    }

    /** A platform built its own native view for the ad and added it to the ad view. */
    public void onAddThirdPartyNativeAdView(AdData adData, View adView) {
    }
}
