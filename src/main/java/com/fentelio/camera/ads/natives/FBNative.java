package com.fentelio.camera.ads.natives;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.sweet_analytics.Tracking;
import com.fentelio.camera.utils.MFind;
import com.fentelio.camera.utils.PreferUtils;

/**
 * Facebook Audience Network native ads. The last loaded ad is kept for the exit dialog.
 */
public class FBNative {
    public static NativeAd nativeAd;

    /**
     * Shows the ad in the activity's "native_ad_container" view, or in the given one.
     */
    public static void loadNativeFan(Activity activity, ViewGroup container) {
        NativeAd ad = new NativeAd(activity, PreferUtils.getIdNativeFAN(activity));
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new Listener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                Tracking.logEventAds(activity, "native_ads", "onAdLoaded", "fb", "native_ads");
                nativeAd = ad;
                ViewGroup parent = container != null ? container
                        : (ViewGroup) activity.findViewById(MFind.findViewId(activity, "native_ad_container"));
                if (parent != null) {
                    inflateInto(ad, activity, parent);
                }
            }
        }).build());
    }

    public static void loadNativeFanForExit(Activity activity) {
        NativeAd ad = new NativeAd(activity, PreferUtils.getIdNativeFAN(activity));
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new Listener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                nativeAd = ad;
            }
        }).build());
    }

    /**
     * Shows the ad in the dialog's "native_ad_container" view.
     */
    public static void inflateAd(NativeAd ad, Activity activity, Dialog dialog) {
        ViewGroup parent = dialog.findViewById(MFind.findViewId(activity, "native_ad_container"));
        if (parent != null) {
            inflateInto(ad, activity, parent);
        }
    }

    private static void inflateInto(NativeAd ad, Activity activity, ViewGroup parent) {
        ad.unregisterView();
        LinearLayout adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setText(ad.getAdHeadline());
        TextView body = new TextView(activity);
        body.setText(ad.getAdBodyText());
        MediaView mediaView = new MediaView(activity);
        TextView action = new TextView(activity);
        action.setText(ad.getAdCallToAction());
        adView.addView(headline);
        adView.addView(mediaView);
        adView.addView(body);
        adView.addView(action);
        parent.removeAllViews();
        parent.addView(adView);
        parent.setVisibility(View.VISIBLE);
        ad.registerViewForInteraction(adView, mediaView);
    }

    private abstract static class Listener implements NativeAdListener {
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e(Data.MY_TAG, "Native FB: onError " + adError.getErrorMessage());
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
