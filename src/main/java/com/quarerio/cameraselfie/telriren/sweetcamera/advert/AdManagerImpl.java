package com.quarerio.cameraselfie.telriren.sweetcamera.advert;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.AdManager;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.InterstitialAd;

/**
 * The app's ad manager over the business ad kit: init reads the ad slots' default configuration
 * (the same for every user and channel), and showAd shows a slot's interstitial when one is ready, otherwise it starts loading one.
 */
public class AdManagerImpl extends AdManager {
    @Override
    public void init(Context context, String gid, String channel) {
        HWBusinessSDK.loadDefaultBusiness(false);
    }

    @Override
    public void showAd(Context context, int intOfAdSlot, String stringOfAdSlot) {
        String slot = stringOfAdSlot != null ? stringOfAdSlot : context.getString(intOfAdSlot);
        InterstitialAd ad = HWBusinessSDK.getInterstitialAd(slot);
        if (ad != null && ad.isPrepared()) {
            ad.show();
        } else {
            HWBusinessSDK.preloadInterstitialAdvert(slot);
        }
    }
}
