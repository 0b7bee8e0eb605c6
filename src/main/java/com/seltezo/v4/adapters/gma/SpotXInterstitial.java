/*
 * Connects Google Mobile Ads custom-event interstitial requests to an InterstitialPlayer and
 * passes the player's events back to the mediation listener. requestInterstitialAd creates the
 * player and registers this object as its observer. It then parses the server parameter into
 * params and attaches the player to the Activity resolved from the context. requestForPlayer later
 * builds the ad request from those stored params. Player callbacks are posted to the main looper
 * before they reach the listener, and load errors are turned into numeric failure codes.
 * showInterstitial only starts the player made by requestInterstitialAd, so it must come after
 * that call.
 */
package com.seltezo.v4.adapters.gma;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.seltezo.sdk.util.ActivityUtils;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.seltezo.core.util.PlayerRequestFactory;
import com.seltezo.ads.InterstitialPlayer;
import com.seltezo.ads.SpotXAdPlayer;
import com.seltezo.ads.SpotXRequest;
import com.seltezo.ads.SpotXSettings;
import com.seltezo.v4.exceptions.SPXMissingParamException;
import com.seltezo.v4.exceptions.SPXNoAdsException;
import com.seltezo.v4.ads.Ad2;
import com.seltezo.v4.ads.AdGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotXInterstitial implements CustomEventInterstitial, SpotXAdPlayer.AdPlayerObserver {

    private final static String TAG = SpotXInterstitial.class.getSimpleName();

    /**
     * Set on each request; callbacks cast it to CustomEventListener to reach the failure, opened,
     * closed and clicked methods.
     */
    private CustomEventInterstitialListener interstitialListener;
    private InterstitialPlayer adController;
    /**
     * Server parameter parsed as JSON and read later by requestForPlayer; it stays null until a
     * parse succeeds.
     */
    private JSONObject params;

    @Override
    public SpotXRequest requestForPlayer(@NonNull SpotXAdPlayer targetPlayer) {
        // The player calls this when it needs a request; it is built from TAG and the params
        // parsed in requestInterstitialAd.
        return PlayerRequestFactory.create(TAG, params);
    }

    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {

        // The player is created and this observer registered before parsing, so adController is
        // replaced on every request, including one that fails.
        adController = new InterstitialPlayer();
        adController.registerObserver(this);
        interstitialListener = listener;

        // Test requests switch the SDK's static debug flag, which is shared by every player.
        SpotXSettings.debug = mediationAdRequest.isTesting();

        try {
            // Malformed JSON and the NullPointerException case both end the request with failure
            // code 1 before any Activity lookup or attach.
            params = new JSONObject(serverParameter);
        } catch (JSONException | NullPointerException ignored) {
            Logger2.log(TAG, "Couldn't parse JSON parameters");
            ((CustomEventListener) interstitialListener).onAdFailedToLoad(1);
            return;
        }

        // Attaching needs an Activity; if the context yields none, the request fails with code 1
        // and the player is never attached.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            adController.attach(activity);
        } else {
            Logger2.log(TAG, "Error getting activity from context");
            ((CustomEventListener) interstitialListener).onAdFailedToLoad(1);
        }
    }

    public void showInterstitial() {
        // Starts the player created by the most recent requestInterstitialAd.
        adController.start();
    }

    @Override
    public void onLoadedAds(SpotXAdPlayer targetPlayer, AdGroup group, final Exception e) {
        // Each observer callback is posted to the main looper, so the mediation listener runs on
        // the main thread whatever thread the player calls from.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null exception means the load succeeded.
                if (e == null) {
                    interstitialListener.onAdLoaded();
                } else {
                    // Example of the mapping below: SPXNoAdsException reports 3,
                    // SPXMissingParamException reports 1, and any other exception, such as
                    // SPXRpcException, reports 2.
                    Logger2.log(TAG, e.getLocalizedMessage());
                    // Map the SDK error to a mediation error code
                    if (e instanceof SPXNoAdsException) {
                        ((CustomEventListener) interstitialListener).onAdFailedToLoad(3);
                    } else if (e instanceof SPXMissingParamException) {
                        ((CustomEventListener) interstitialListener).onAdFailedToLoad(1);
                    } else {
                        ((CustomEventListener) interstitialListener).onAdFailedToLoad(2);
                    }
                }
            }
        });
    }

    @Override
    public void onGroupStart(AdGroup group) {
        // Start of the ad group is reported to mediation as the ad opening.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ((CustomEventListener) interstitialListener).onAdOpened();
            }
        });
    }

    @Override
    public void onGroupComplete(AdGroup group) {
        // Completion of the ad group is reported as the ad closing.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ((CustomEventListener) interstitialListener).onAdClosed();
            }
        });
    }

    @Override
    public void onClick(Ad2 ad2) {
        // Ad clicks are passed on as mediation clicks, again on the main thread.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ((CustomEventListener) interstitialListener).onAdClicked();
            }
        });
    }

    ////// Unused overrides //////

    @Override
    public void onStart(Ad2 ad2) {
        // Not used
    }

    @Override
    public void onPlay(Ad2 ad2) {
        // Not used
    }

    @Override
    public void onTimeUpdate(Ad2 ad2, double currentTime) {
        // Not used
    }

    @Override
    public void onPause(Ad2 ad2) {
        // Not used
    }

    @Override
    public void onComplete(Ad2 ad2) {
        // Not used
    }

    @Override
    public void onError(Ad2 ad2, Exception e) {
        // Not used
    }

    @Override
    public void onUserClose(Ad2 ad2) {
        // Not used
    }

    @Override
    public void onSkip(Ad2 ad2) {
        // Not used
    }

    /**
     * Mediation lifecycle hooks; nothing is paused, resumed or released here.
     */
    public void onResume() {
        // Not used
    }

    public void onPause() {
        // Not used
    }

    public void onDestroy() {
        // Not used
    }
}
