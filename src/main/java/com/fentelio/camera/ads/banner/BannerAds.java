/*
 * Builds a banner ad for whichever ad network the stored preference selects and places it inside a
 * given LinearLayout. Each static showBanner overload reads the network type from PreferUtils. It
 * then creates either a Google Mobile Ads AdView or a Facebook Audience Network AdView, with an ad
 * unit id also read from PreferUtils, adds it to the container and starts loading it. Listener
 * callbacks send each lifecycle event to Tracking with event name ads_banner and network tag admob
 * or fb. Loads and errors are also logged under Data.MY_TAG. The overloads differ only in where
 * the Context comes from.
 */
package com.fentelio.camera.ads.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.fentelio.camera.ads.iBanner;
import com.fentelio.camera.ads.iIntertial;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.sweet_analytics.Tracking;
import com.fentelio.camera.utils.PreferUtils;

public class BannerAds {

    private iBanner iBanner;

    public BannerAds(){}
    public BannerAds(iBanner iBanner){
        this.iBanner = iBanner;
    }

    /**
     * Uses the activity itself as the Context for the view, preferences and tracking. If the
     * stored type matches neither ADMOB nor FAN, for example IRON or OPEN_ADS, nothing is added to
     * viewContain and no ad is requested.
     */
    public static void showBanner(Activity activity, LinearLayout viewContain) {

        // The stored type is read again for the FAN branch below, so each check queries
        // PreferUtils separately.
        if (PreferUtils.getTypeAds(activity).equals(iIntertial.ADMOB)) {

            AdView adView = new AdView(activity);
            // Standard 320x50 banner size. The ad unit id comes from preferences, so the unit can
            // change without touching this code.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(PreferUtils.getIdBannerAdmob(activity));
            AdRequest adRequest = new AdRequest.Builder().build();
            // The view stays in viewContain whether or not the request later succeeds; a failure
            // only logs.
            adView.loadAd(adRequest);
            viewContain.addView(adView);

            // Each callback only reports the event. None of them removes the view, retries or
            // notifies a caller.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Tracking.logEventAds(activity, "ads_banner", "onAdClosed", "admob", "ads_banner");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    // A failure is both logged under Data.MY_TAG and sent to Tracking. This
                    // overload leaves the error message out of the log.
                    Log.e(Data.MY_TAG, "Banner: onAdFailedToLoad");
                    Tracking.logEventAds(activity, "ads_banner", "onAdFailedToLoad", "admob", "ads_banner");
                }

                // Left empty, so leaving the app through an ad is not tracked.
                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {
                    Tracking.logEventAds(activity, "ads_banner", "onAdOpened", "admob", "ads_banner");
                }

                @Override
                public void onAdLoaded() {
                    Log.e(Data.MY_TAG, "Banner: onAdLoaded");
                    Tracking.logEventAds(activity, "ads_banner", "onAdLoaded", "admob", "ads_banner");
                }

                @Override
                public void onAdClicked() {
                    Tracking.logEventAds(activity, "ads_banner", "onAdClicked", "admob", "ads_banner");
                }

                @Override
                public void onAdImpression() {
                    Tracking.logEventAds(activity, "ads_banner", "onAdImpression", "admob", "ads_banner");
                }
            });

        } else if (PreferUtils.getTypeAds(activity).equals(iIntertial.FAN)) {
            // The Facebook banner takes its placement id and a 50-dp-high size in the constructor,
            // and it is added to viewContain before loadAd.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, PreferUtils.getIdBannerFAN(activity), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            viewContain.addView(adView);
            // The listener is attached through the load config built from this view, not set on
            // the view. build finishes the config that is passed to loadAd.
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Tracking.logEventAds(activity, "ads_banner", "onMediaDownloaded", "fb", "ads_banner");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The Facebook error message is included in the log line, unlike the AdMob
                    // failure path in this overload.
                    Log.e(Data.MY_TAG, "Banner: onError " + adError.getErrorMessage());
                    Tracking.logEventAds(activity, "ads_banner", "onAdFailedToLoad", "fb", "ads_banner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Tracking.logEventAds(activity, "ads_banner", "onAdOpened", "fb", "ads_banner");
                    Log.e(Data.MY_TAG, "Banner: onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Tracking.logEventAds(activity, "ads_banner", "onAdClicked", "fb", "ads_banner");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Tracking.logEventAds(activity, "ads_banner", "onAdImpression", "fb", "ads_banner");
                }
            }).build());
        }
    }

    /**
     * Same flow as the Activity overload, but every Context comes from view.getContext() when each
     * call or callback runs. The caller therefore only needs some view in the target window.
     */
    public static void showBanner(View view, LinearLayout viewContain) {

        if (PreferUtils.getTypeAds(view.getContext()).equals(iIntertial.ADMOB)) {

            AdView adView = new AdView(view.getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(PreferUtils.getIdBannerAdmob(view.getContext()));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            viewContain.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdClosed", "admob", "ads_banner");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdFailedToLoad", "admob", "ads_banner");
                    // This overload includes the LoadAdError message in the log, which the
                    // Activity overload omits.
                    Log.e(Data.MY_TAG, "Banner: onAdFailedToLoad " + errorCode.getMessage());
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdOpened", "admob", "ads_banner");
                }

                @Override
                public void onAdLoaded() {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdLoaded", "admob", "ads_banner");
                    Log.e(Data.MY_TAG, "Banner: onAdLoaded");
                }

                @Override
                public void onAdClicked() {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdClicked", "admob", "ads_banner");
                }

                @Override
                public void onAdImpression() {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdImpression", "admob", "ads_banner");
                }
            });

        } else if (PreferUtils.getTypeAds(view.getContext()).equals(iIntertial.FAN)) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(view.getContext(), PreferUtils.getIdBannerFAN(view.getContext()), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            viewContain.addView(adView);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onMediaDownloaded", "fb", "ads_banner");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdFailedToLoad", "fb", "ads_banner");
                    Log.e(Data.MY_TAG, "Banner: onError " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdOpened", "fb", "ads_banner");
                    Log.e(Data.MY_TAG, "Banner: onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdClicked", "fb", "ads_banner");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Tracking.logEventAds(view.getContext(), "ads_banner", "onAdImpression", "fb", "ads_banner");
                }
            }).build());
        }
    }


}
