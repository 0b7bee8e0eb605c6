package com.fentelio.camera.ads.natives;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.sweet_analytics.Tracking;
import com.fentelio.camera.utils.PreferUtils;

/**
 * Facebook Audience Network native banner shown in a given container.
 */
public class FBNBanner {

    public static void loadNativeFB2(Activity activity, RelativeLayout container) {
        NativeBannerAd ad = new NativeBannerAd(activity, PreferUtils.getIdNativeBannerFAN(activity));
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad loaded) {
            }

            @Override
            public void onError(Ad loaded, AdError adError) {
                Log.e(Data.MY_TAG, "NativeBanner FB: onError " + adError.getErrorMessage());
                Tracking.logEventAds(activity, "native_banner", "onAdFailedToLoad", "fb", "native_banner");
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad loaded) {
                Tracking.logEventAds(activity, "native_banner", "onAdLoaded", "fb", "native_banner");
                LinearLayout adView = new LinearLayout(activity);
                adView.setOrientation(LinearLayout.VERTICAL);
                TextView headline = new TextView(activity);
                headline.setText(ad.getAdHeadline());
                TextView action = new TextView(activity);
                action.setText(ad.getAdCallToAction());
                ImageView icon = new ImageView(activity);
                adView.addView(icon);
                adView.addView(headline);
                adView.addView(action);
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                ad.registerViewForInteraction(adView, icon);
            }

            @Override
            public void onAdClicked(Ad loaded) {
            }

            @Override
            public void onLoggingImpression(Ad loaded) {
            }
        }).build());
    }
}
