// Stand-in for the Google Mobile Ads SDK 19.x (play-services-ads is not served by the registry here): a
// rewarded-video mediation adapter (the SDK creates it by class name; no SDK runs here).
package com.google.android.gms.ads.reward.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface MediationRewardedVideoAdAdapter {
    void initialize(Context context, MediationAdRequest mediationAdRequest, String userId,
                    MediationRewardedVideoAdListener listener, Bundle mediationExtras, Bundle serverRequestedIds);

    void loadAd(MediationAdRequest mediationAdRequest, Bundle mediationExtras, Bundle serverRequestedIds);

    void showVideo();

    boolean isInitialized();

    void onDestroy();

    void onPause();

    void onResume();
}
