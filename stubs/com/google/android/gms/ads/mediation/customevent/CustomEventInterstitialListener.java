// Stand-in for the Google Mobile Ads SDK 19.x (play-services-ads is not served by the registry here): the
// listener of a custom-event interstitial.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventListener {
    void onAdLoaded();
}
