/*
 * Runs one native ad slot on the album page. loadAd gets a native ad for the album slot from the
 * SDK, shows the placeholder only when an ad is already cached, attaches the listener and shows
 * the ad in the container. destroyAd releases the ad and hides the placeholder. Users who have
 * purchased skip ads entirely. A flag shared by loadAd and showAd lets showAd pass ad data to the
 * click handler once per loaded ad.
 */
package com.telriren.overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AdClickHandler;
import com.elrovio.statistics.StatisticsReporter;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;

import app.beauty.prefs.SubscribePrefs;

public class AlbumAdHelper {

    private Activity activity;

    private View adPlaceholder;

    private NativeAd nativeAd;

    private NativeAdView adContainer;

    private OnAdListener adListener;

    /**
     * Set by showAd and cleared by loadAd whenever a new ad is created, so showAd acts once per
     * loaded ad.
     */
    private boolean adShown;


    public AlbumAdHelper(@NonNull Activity activity,@NonNull View adPlaceholder,@NonNull NativeAdView adContainer, OnAdListener adListener) {

        this.activity = activity;
        this.adContainer = adContainer;
        this.adListener = adListener;
        this.adPlaceholder = adPlaceholder;
    }


    public void showAd(AdData adData) {
        // Later calls do nothing until loadAd replaces the ad.
        if (adShown)
            return;
        adShown = true;
        AdClickHandler.handleAdClick(activity, adData);

    }

    public boolean hasCachedAd() {
        return nativeAd != null && nativeAd.hasCacheAd();
    }


    public void addAdView(AdData adData, View adView) {
        // Only ad data typed "banner" is placed; any other type leaves the container unchanged.
        if (adData.getAdType().equals("banner")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Old views are removed first so the container holds one ad view at a time.
            adContainer.removeAllViews();
            adContainer.addThirdPartyNativeAdView(adView, params);
        }
    }


    public void loadAd(boolean reload) {
        // Purchasers never get an ad object; the placeholder is hidden instead.
        if (SubscribePrefs.isPurchaseApp()) {
            adPlaceholder.setVisibility(View.GONE);
            return;
        }
        // An existing ad is kept unless reload is requested; the old ad is unhooked from the
        // listener before it is destroyed, so it can no longer report to it.
        if (nativeAd == null || reload) {
            if (nativeAd != null) {
                nativeAd.setOnAdListener(null);
                nativeAd.destroy();
            }
            nativeAd = HWBusinessSDK.getNativeAd(activity.getString(R.string.ad_slot_album));
            boolean hasAd = nativeAd.hasCacheAd();
            adPlaceholder.setVisibility(hasAd ? View.VISIBLE : View.GONE);
            nativeAd.setOnAdListener(adListener);
            nativeAd.show(activity, adContainer);
            adShown = false;
            StatisticsReporter.logEventWithMap(activity, "ad_album_page_show", null);
        }
    }


    /**
     * Nulling the ad makes the next loadAd create a fresh one, even without reload.
     */
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.setOnAdListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
        adPlaceholder.setVisibility(View.GONE);
    }
}
