/*
 * Loads one app-open ad at a time, holds it until shown, and reports load and dismiss events to
 * the iIntertial listener given at construction. A load is skipped while an ad is held. A failed
 * load hands the same param to an interstitial loader picked from preferences. showOpenAds shows
 * the held ad only when none is on screen. A dismiss or a show failure drops the ad, so
 * loadOpenAds must run again before the next show.
 */
package com.fentelio.camera.ads.open_ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telsatec.fotosweet.sweetselfieplus.FotoTelriRenApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.fentelio.camera.ads.iIntertial;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.sweet_analytics.Tracking;
import com.fentelio.camera.utils.PreferUtils;

public class OpenAds {
    /**
     * Static, so it is shared by every OpenAds instance: while one instance's ad is on screen, no
     * instance shows another.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private Context mContext;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private iIntertial iListener;


    public OpenAds(iIntertial iListener) {
        this.iListener = iListener;
    }

    /**
     * The param string comes back unchanged in each listener call and goes to the fallback loader,
     * so callers can tell which placement an event belongs to.
     */
    public void loadOpenAds(Activity activity, String param) {

        if (isAdAvailable()) {
            Log.d(Data.MY_TAG, "isAdAvailable");
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        Log.d(Data.MY_TAG, "onAppOpenAdLoaded");
                        Tracking.logEventAds(activity,"open_ads","onAppOpenAdLoaded","openads","open_ads");

                        appOpenAd = ad;
                        iListener.onAdLoaded(param,"openads");
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(Data.MY_TAG, "onAppOpenAdFailedToLoad");
                        Tracking.logEventAds(activity,"open_ads","onAppOpenAdFailedToLoad","openads","open_ads");
                        // The listener gets no call on failure here. Instead an interstitial is
                        // requested: Iron when isOpenIron is true, else AdMob when the ad type is
                        // exactly "admob", else FAN.
                        if (PreferUtils.isOpenIron(activity)){
                            Data.intertialAds.loadFullIron(activity,param,PreferUtils.getIdIron(activity));
                        }else if (PreferUtils.getTypeAds(activity).equals("admob")){
                            Data.intertialAds.loadFullAdmob(activity,param,PreferUtils.getIdFullAdmob(activity));
                        }else {
                            Data.intertialAds.loadFullFan(activity,param,PreferUtils.getIdFullFAN(activity));
                        }
                    }
                };

        AdRequest request = getAdRequest();
        // The ad loads with the application context from FotoTelriRenApp, but the ad unit id is
        // read through the activity. Only portrait ads are requested.
        AppOpenAd.load(
                FotoTelriRenApp.getAppContext(),
                PreferUtils.getIdOpenAppAdmob(activity),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void showOpenAds(Activity activity, String param) {
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        Tracking.logEventAds(activity,"open_ads","onAdDismissedFullScreenContent","openads","open_ads");
                        appOpenAd = null;
                        isShowingAd = false;
                        iListener.onAdDismiss(param,"openads");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Tracking.logEventAds(activity,"open_ads","onAdFailedToShowFullScreenContent","openads","open_ads");
                        // isShowingAd is left alone because onAdShowedFullScreenContent never set
                        // it. The listener still gets onAdDismiss, so the caller goes on as if the
                        // ad had closed.
                        appOpenAd = null;
                        iListener.onAdDismiss(param,"openads");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Tracking.logEventAds(activity,"open_ads","onAdShowedFullScreenContent","openads","open_ads");
                        isShowingAd = true;
                    }
                };

        // When this check fails, nothing reaches the listener, so a caller waiting for onAdDismiss
        // gets no callback.
        if ((!isShowingAd) && isAdAvailable()) {
            Log.d(Data.MY_TAG, "Will show ad.");
            appOpenAd.show(activity, fullScreenContentCallback);
        } else {
            Log.d(Data.MY_TAG, "Can not show ad.");
        }
    }
}
