package com.fentelio.camera.ads.natives;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.sweet_analytics.Tracking;
import com.fentelio.camera.utils.PreferUtils;

/**
 * AdMob native ads: one shown in a given container, and one kept for the exit dialog.
 */
public class AMNative {
    /**
     * Loaded for the exit dialog (BackDialog), which attaches it when it opens.
     */
    public static View adViewExitApp;

    public static void initAdMob(Activity activity, RelativeLayout container) {
        new AdLoader.Builder(activity, PreferUtils.getIdNativeAdmob(activity))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Tracking.logEventAds(activity, "native_ads", "onAdLoaded", "admob", "native_ads");
                        container.removeAllViews();
                        container.addView(buildAdView(activity, unifiedNativeAd));
                        container.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(Data.MY_TAG, "Native: onAdFailedToLoad " + loadAdError.getMessage());
                        Tracking.logEventAds(activity, "native_ads", "onAdFailedToLoad", "admob", "native_ads");
                        container.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void initAdMobExitApp(Activity activity) {
        new AdLoader.Builder(activity, PreferUtils.getIdNativeAdmob(activity))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        adViewExitApp = buildAdView(activity, unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(Data.MY_TAG, "Native exit: onAdFailedToLoad " + loadAdError.getMessage());
                        adViewExitApp = null;
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    static UnifiedNativeAdView buildAdView(Activity activity, UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        TextView body = new TextView(activity);
        body.setText(ad.getBody());
        TextView action = new TextView(activity);
        action.setText(ad.getCallToAction());
        content.addView(headline);
        content.addView(body);
        content.addView(action);
        adView.addView(content);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(action);
        adView.setNativeAd(ad);
        return adView;
    }
}
