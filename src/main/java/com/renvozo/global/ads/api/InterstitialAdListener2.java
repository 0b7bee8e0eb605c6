/*
 * Events of InterstitialAd2: load results from loadAd, others passed with show.
 */
package com.renvozo.global.ads.api;

/**
 * Interstitial ad listener
 * @see InterstitialAd2
 */
public interface InterstitialAdListener2 {
    void onAdLoaded();

    void onAdDisplayed();

    void onAdClicked();

    void onAdDismissed();

    void onAdLoadFailed(int code);
}
