/*
 * Loads full-screen interstitial ads from AdMob, Facebook Audience Network and IronSource, and
 * reports each outcome to one iIntertial listener as loaded, failed or dismissed, tagged with the
 * caller's param and a network name of "admob", "fb" or "iron". The loadFull methods only load:
 * the AdMob and Facebook ads are kept in public fields for later showing, and a failed AdMob or
 * Facebook load can fall back to IronSource through the shared Data.intertialAds instance when
 * PreferUtils.isOpenAds is true. The LASFull methods load into a new object and show it as soon as
 * it is ready. Only the loadFull paths log lifecycle events through Tracking.
 */
package com.fentelio.camera.ads.intertial;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.fentelio.camera.ads.iIntertial;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.sweet_analytics.Tracking;
import com.fentelio.camera.utils.PreferUtils;

public class IntertialAds {
    /**
     * Receives every load, failure and dismissal callback from all six methods; it is assigned
     * only in the constructor.
     */
    private iIntertial iListener;

    /**
     * Cached AdMob interstitial, assigned on the first loadFullAdmob call. Nothing in this class
     * shows it or resets it to null.
     */
    public InterstitialAd objectLoadAdmob;
    /**
     * Cached Facebook interstitial, assigned on the first loadFullFan call under the same rules as
     * objectLoadAdmob.
     */
    public com.facebook.ads.InterstitialAd objectLoadFb;

    public IntertialAds(iIntertial iListener) {
        this.iListener = iListener;
    }

    public void loadFullAdmob(Activity activity, String param, String idAds) {
        try {
            Log.d(Data.MY_TAG, "LoadFullAdmob: " + param);
            // Once the field is non-null, later calls only log. For example, calling with tag "a"
            // and then with tag "b" loads one ad, and its callbacks keep reporting "a", because
            // the listener captured the first call's param. The same holds if the first load
            // failed.
            if (objectLoadAdmob == null) {
                objectLoadAdmob = new InterstitialAd(activity);
                objectLoadAdmob.setAdUnitId(idAds);
                AdRequest adRequest = new AdRequest.Builder().build();
                objectLoadAdmob.loadAd(adRequest);

                objectLoadAdmob.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d(Data.MY_TAG, "onAdLoaded: " + param);
                        Tracking.logEventAds(activity, "intertial_ads", "onAdLoaded", "admob", "intertial_ads");
                        iListener.onAdLoaded(param, "admob");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(Data.MY_TAG, "onAdFailedToLoad: Admob " + loadAdError.getMessage());
                        Tracking.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "admob", "intertial_ads");
                        // With open ads enabled, the failure is not reported here. loadFullIron
                        // runs on the shared Data.intertialAds instance, so that instance's
                        // listener later reports an "iron" result under the same param. With open
                        // ads disabled, this listener gets onAdFailed for admob.
                        if (PreferUtils.isOpenAds(activity)) {
                            Data.intertialAds.loadFullIron(activity, param, PreferUtils.getIdIron(activity));
                        } else {
                            iListener.onAdFailed(param, "admob");
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        Tracking.logEventAds(activity, "intertial_ads", "onAdOpened", "admob", "intertial_ads");
                    }

                    @Override
                    public void onAdClicked() {
                        Tracking.logEventAds(activity, "intertial_ads", "onAdClicked", "admob", "intertial_ads");
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        iListener.onAdDismiss(param, "admob");
                        Tracking.logEventAds(activity, "intertial_ads", "onAdClosed", "admob", "intertial_ads");
                    }

                    @Override
                    public void onAdImpression() {
                        Tracking.logEventAds(activity, "intertial_ads", "onAdImpression", "admob", "intertial_ads");
                    }
                });
            }
        } catch (Exception e) {
            // A setup exception is only printed, and no listener callback follows in that case.
            e.printStackTrace();
        }
    }

    public void loadFullFan(Activity activity, String param, String idAds) {
        try {
            Log.d(Data.MY_TAG, "loadFullFAN: " + param);
            if (objectLoadFb == null) {
                // Facebook takes the placement id in the constructor rather than through a setter.
                objectLoadFb = new com.facebook.ads.InterstitialAd(activity, idAds);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Tracking.logEventAds(activity, "intertial_ads", "onAdOpened", "fb", "intertial_ads");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        iListener.onAdDismiss(param, "fb");

                        Tracking.logEventAds(activity, "intertial_ads", "onAdClosed", "fb", "intertial_ads");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d(Data.MY_TAG, "onError FAN: " + adError.getErrorMessage());
                        Tracking.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "fb", "intertial_ads");
                        // Unlike the AdMob path, onAdFailed for fb is sent even when the
                        // IronSource fallback starts. With open ads enabled, the caller can
                        // therefore get a fb failure and later an iron result for the same param.
                        if (PreferUtils.isOpenAds(activity)) {
                            Data.intertialAds.loadFullIron(activity, param, PreferUtils.getIdIron(activity));
                        }
                        iListener.onAdFailed(param, "fb");
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        iListener.onAdLoaded(param, "fb");
                        Tracking.logEventAds(activity, "intertial_ads", "onAdLoaded", "fb", "intertial_ads");
                        Log.d(Data.MY_TAG, "onAdLoaded FAN");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        Tracking.logEventAds(activity, "intertial_ads", "onAdClicked", "fb", "intertial_ads");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                        Tracking.logEventAds(activity, "intertial_ads", "onAdImpression", "fb", "intertial_ads");
                    }
                };
                // The listener goes in through the load config, so it is attached by the time
                // loading begins.
                objectLoadFb.loadAd(objectLoadFb.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            }
        } catch (
                Exception e) {
            // As with AdMob, an exception here produces no listener callback.
            e.printStackTrace();
        }
    }

    /**
     * Has no cache or guard, so each call initializes the SDK again and requests a new load. Ad
     * readiness is held inside the IronSource SDK, not in a field of this class.
     */
    public void loadFullIron(Activity activity, String param, String idIronAd) {
        try {
            Log.d(Data.MY_TAG, "LoadFullIron: " + param);
            // idIronAd is passed to the SDK as the app key, and the init is limited to the
            // interstitial unit.
            IronSource.init(activity, idIronAd, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.loadInterstitial();
            // IronSource keeps one static interstitial listener, so this replaces whatever an
            // earlier loadFullIron or LASFullIron call installed. Callbacks still pending from
            // that earlier load arrive here and are reported with this call's param.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {
                    Log.d(Data.MY_TAG, "onInterstitialAdReady iron");
                    Tracking.logEventAds(activity, "intertial_ads", "onAdLoaded", "iron", "intertial_ads");
                    iListener.onAdLoaded(param, "iron");
                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    iListener.onAdFailed(param, "iron");
                    Tracking.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "iron", "intertial_ads");
                    Log.d(Data.MY_TAG, "onInterstitialAdLoadFailed iron: " + ironSourceError.getErrorMessage());
                }

                @Override
                public void onInterstitialAdOpened() {

                    Tracking.logEventAds(activity, "intertial_ads", "onAdOpened", "iron", "intertial_ads");
                }

                @Override
                public void onInterstitialAdClosed() {
                    Tracking.logEventAds(activity, "intertial_ads", "onAdClosed", "iron", "intertial_ads");
                    iListener.onAdDismiss(param, "iron");

                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                    // Both the opened and the show-succeeded callbacks log onAdOpened, so one
                    // display can record two such events.
                    Tracking.logEventAds(activity, "intertial_ads", "onAdOpened", "iron", "intertial_ads");
                    Log.d(Data.MY_TAG, "onInterstitialAdShowSucceeded");
                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                    Tracking.logEventAds(activity, "intertial_ads", "onAdShowFailed", "iron", "intertial_ads");
                }

                @Override
                public void onInterstitialAdClicked() {

                    Tracking.logEventAds(activity, "intertial_ads", "onAdImpression", "iron", "intertial_ads");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an IronSource interstitial and shows it from the ready callback, so the listener hears
     * onAdLoaded just before showInterstitial runs. Nothing is sent to Tracking, and a load
     * failure is only reported, with no further fallback.
     */
    public void LASFullIron(Activity activity, String param, String idIronAd) {
        try {
            Log.d(Data.MY_TAG, "LASFullIron: " + idIronAd);
            IronSource.init(activity, idIronAd, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.loadInterstitial();
            // This also replaces the single static listener, so it takes over callbacks from any
            // load that loadFullIron started.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {
                    Log.d(Data.MY_TAG, "onInterstitialAdReady iron");
                    iListener.onAdLoaded(param, "iron");
                    IronSource.showInterstitial();
                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    iListener.onAdFailed(param, "iron");
                    Log.d(Data.MY_TAG, "onInterstitialAdLoadFailed iron: " + ironSourceError.getErrorMessage());
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdClosed() {
                    iListener.onAdDismiss(param, "iron");
                }

                @Override
                public void onInterstitialAdShowSucceeded() {
                    Log.d(Data.MY_TAG, "onInterstitialAdShowSucceeded");
                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                }

                @Override
                public void onInterstitialAdClicked() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new ad object on every call. Nothing is cached, so two quick calls load and show
     * two ads.
     */
    public void LASFullFAN(Activity activity, String param, String idAds) {
        try {
            Log.d(Data.MY_TAG, "LASFullFAN: " + param);
            com.facebook.ads.InterstitialAd interstitialAdFB = new com.facebook.ads.InterstitialAd(activity, idAds);
            // The ad object is local and is reached only through this listener, which shows it
            // once loading completes.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // The dialog kept by Data is dismissed only once the ad is on screen, not when
                    // loading finishes.
                    Data.dismissDialog();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    iListener.onAdDismiss(param, "fb");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(Data.MY_TAG, "onError FAN: " + adError.getErrorMessage());
                    // A load error here reports fb as failed and starts no IronSource fallback,
                    // unlike loadFullFan.
                    iListener.onAdFailed(param, "fb");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    iListener.onAdLoaded(param, "fb");
                    interstitialAdFB.show();
                    Log.d(Data.MY_TAG, "onAdLoaded FAN");
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            interstitialAdFB.loadAd(interstitialAdFB.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a new AdMob interstitial on every call and shows it on load. Unlike the other methods,
     * onAdLoaded is reported only when the ad opens.
     */
    public void LASFullAdMob(Activity activity, String param, String idAds) {
        try {
            Log.d(Data.MY_TAG, "LASFullAdMob: " + param);
            InterstitialAd fullAds = new InterstitialAd(activity);
            fullAds.setAdUnitId(idAds);
            AdRequest adRequest = new AdRequest.Builder().build();
            fullAds.loadAd(adRequest);

            fullAds.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Showing happens immediately on load. If the ad loads but never opens, the
                    // listener receives neither onAdLoaded nor onAdFailed.
                    fullAds.show();
                    Log.d(Data.MY_TAG, "onAdLoaded: Admob ");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(Data.MY_TAG, "onAdFailedToLoad: Admob " + loadAdError.getMessage());
                    iListener.onAdFailed(param, "admob");
                }

                @Override
                public void onAdOpened() {
                    // The dialog is dismissed before the listener hears onAdLoaded, so the
                    // listener runs with the dialog already gone.
                    Data.dismissDialog();
                    iListener.onAdLoaded(param, "admob");
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                    // Closing the ad reports a dismissal, which ends the LASFullAdMob sequence of
                    // callbacks.
                    iListener.onAdDismiss(param, "admob");
                }

                @Override
                public void onAdImpression() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
