/*
 * Wraps a BannerView behind the BaseAdView2 interface for one placement. loadAd builds and
 * configures a fresh BannerView from a raw Ad. Two inner listeners turn banner events and web view
 * preparation events into calls on the inherited AdViewListener, and show or hide an optional
 * placeholder view. show() destroys and drops the current banner, after which isReady returns
 * false.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.view.View;

import com.renvozo.global.ads.api.BannerView;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdLog;

public class CommonBannerAdController extends BaseAdView2{
    private BannerView bannerView;
    /**
     * Optional view that is shown when the web view is prepared and hidden when the banner loads
     * or preparation fails.
     */
    private View placeholderView = null;
    public CommonBannerAdController(Context context, String posId, BaseAdView2.AdViewListener listener) {
        super(context, posId, listener);
    }

    @Override
    public void show() {
        AdLog.debug("CommonAdView","CommonBannerAdController onDestroy");
        if(bannerView!=null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    public void setPlaceholder(View view) {
        placeholderView = view;
    }
    @Override
    public boolean isReady() {
        if(bannerView!=null) {
            return true;
        }
        return false;
    }

    @Override
    public void loadAd(Ad ad) {
        adTracker = new BannerView(this.context);
        bannerView = (BannerView)adTracker;
        bannerView.setPosId(placementId);
        bannerView.setNeedPrepareView(ad.isNeedPrepareWebView());
        bannerView.setCommonRawAd(ad);
        bannerView.setBannerAdListener(new BannerEventListener());
        bannerView.setPrepareWebviewListener(new PrepareWebviewListener());
        bannerView.loadAd();
    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {

    }

    private class BannerEventListener implements BannerView.BannerAdListener {

        @Override
        public void onBannerClicked(BannerView adView) {
            AdLog.debug("CommonAdView","CommonBannerAdController onBannerClicked");
            if(listener!=null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onBannerFailed(BannerView adView, int errorCode) {
            AdLog.debug("CommonAdView","CommonBannerAdController onBannerFailed");
            if(listener!=null) {
                listener.onFailed(errorCode);
            }
        }

        @Override
        public void onBannerLoaded(BannerView adView,int pcache) {
            AdLog.debug("CommonAdView","CommonBannerAdController onBannerLoaded and pcache="+pcache);
            if(placeholderView!=null) {
                placeholderView.setVisibility(View.GONE);
            }
            if (listener!= null) {
                listener.onAttached(adView);
            }
        }

        /**
         * Reports the view through onAttached, as onBannerLoaded does, but leaves the placeholder
         * as it is.
         */
        @Override
        public void onBannerPrepared(BannerView adView) {
            AdLog.debug("CommonAdView","CommonBannerAdController onBannerPrepared");
            if (listener!= null) {
                listener.onAttached(adView);
            }
        }

        /**
         * Web view errors are only logged and are not forwarded.
         */
        @Override
        public void onWebViewErrorMsg(String result) {
            AdLog.debug("CommonAdView",result);
        }
    }

    private class PrepareWebviewListener implements BannerView.WebViewPrepareListener {

        @Override
        public void onWebViewPreparedFailed(int errorCode) {
            AdLog.debug("CommonAdView","CommonBannerAdController onWebViewPreparedFailed");
            if(placeholderView!=null) {
                placeholderView.setVisibility(View.GONE);
            }
            if(listener!=null) {
                listener.onFailed(errorCode);
            }
        }

        /**
         * Makes the placeholder visible and reports onLoaded; onAttached comes separately from
         * BannerEventListener.
         */
        @Override
        public void onWebViewPreparedSuccess() {
            AdLog.debug("CommonAdView","CommonBannerAdController onWebViewPreparedSuccess");
            if(placeholderView!=null) {
                placeholderView.setVisibility(View.VISIBLE);
            }
            if(listener!=null) {
                listener.onLoaded();
            }
        }
    }
}
