package com.fentelio.camera.ads.natives;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.sweet_analytics.Tracking;
import com.fentelio.camera.utils.PreferUtils;

/**
 * AdMob native ad shown as a banner in a given container.
 */
public class AMNBanner {

    public static void loadNativeAdmob(Activity activity, RelativeLayout container) {
        new AdLoader.Builder(activity, PreferUtils.getIdNativeAdmob(activity))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Tracking.logEventAds(activity, "native_banner", "onAdLoaded", "admob", "native_banner");
                        container.removeAllViews();
                        container.addView(AMNative.buildAdView(activity, unifiedNativeAd));
                        container.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(Data.MY_TAG, "NativeBanner: onAdFailedToLoad " + loadAdError.getMessage());
                        Tracking.logEventAds(activity, "native_banner", "onAdFailedToLoad", "admob", "native_banner");
                        container.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
