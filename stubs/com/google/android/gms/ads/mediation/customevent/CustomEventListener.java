// Stand-in for the Google Mobile Ads SDK 19.x (play-services-ads is not served by the registry here): what
// a custom event tells the SDK about its ad.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventListener {
    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
