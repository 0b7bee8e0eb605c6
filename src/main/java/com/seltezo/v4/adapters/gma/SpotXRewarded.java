/*
 * Adapts an InterstitialPlayer to the Google Mobile Ads rewarded video mediation adapter and
 * grants a reward when playback completes. initialize resolves the Activity and sets initialized.
 * loadAd parses the "parameter" extra into params, reads the reward type and amount, then creates,
 * registers and attaches a new player. showVideo sets showing and starts that player. Player
 * callbacks are posted to the main looper; there, load results become numeric failure codes, and
 * group start and completion become opened, started, completed and closed events. The showing
 * flag, cleared by a skip or a user close, decides whether onRewarded follows completion.
 */
package com.seltezo.v4.adapters.gma;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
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

public class SpotXRewarded implements MediationRewardedVideoAdAdapter, SpotXAdPlayer.AdPlayerObserver {

    private static final String TAG = SpotXRewarded.class.getSimpleName();

    private MediationRewardedVideoAdListener rewardListener;
    private InterstitialPlayer adController;
    private JSONObject params;
    /**
     * Reward reported on completion; it falls back to "" and 1 when the parameters carry no
     * readable reward.
     */
    private String rewardType;
    private int rewardAmount;
    /**
     * Resolved in initialize and used by loadAd to attach the player, so loading depends on a
     * successful initialize.
     */
    private Activity activity;
    /**
     * True only after initialize found an Activity.
     */
    private boolean initialized;
    /**
     * Set by showVideo and cleared by onSkip or onUserClose; read on group completion to decide
     * whether to reward.
     */
    private boolean showing;

    public void initialize(Context context, MediationAdRequest mediationAdRequest, String userId, MediationRewardedVideoAdListener listener, Bundle mediationExtras, Bundle serverRequestedIds) {
        // Reset first, so a repeated initialize that fails leaves isInitialized false.
        initialized = false;
        this.rewardListener = listener;
        // Test requests set the SDK's static debug flag, which is shared by all players.
        SpotXSettings.debug = mediationAdRequest.isTesting();
        activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger2.log(TAG, "Error getting activity from context");
            // A context with no Activity fails initialization with code 1, and initialized stays
            // false.
            rewardListener.onInitializationFailed(this, 1);
            return;
        }
        initialized = true;
        rewardListener.onInitializationSucceeded(this);
    }

    public void loadAd(MediationAdRequest mediationAdRequest, Bundle mediationExtras, Bundle serverRequestedIds) {
        // The server JSON arrives as the "parameter" string in mediationExtras; parse failures,
        // including the NullPointerException case, end the load with code 1.
        String serverParameter = mediationExtras.getString("parameter");
        try {
            params = new JSONObject(serverParameter);
        } catch (JSONException | NullPointerException ignored) {
            Logger2.log(TAG, "Couldn't parse JSON parameters");
            rewardListener.onAdFailedToLoad(this, 1);
            return;
        }

        // Get reward
        try {
            // Example: {"reward":{"type":"coins","amount":5}} gives type "coins" and amount 5. If
            // the reward object or either key is missing, or the amount can't be read as an int,
            // both fields fall back to "" and 1.
            JSONObject reward = params.getJSONObject("reward");
            rewardType = reward.getString("type");
            rewardAmount = reward.getInt("amount");
        } catch (JSONException dummy) {
            rewardType = "";
            rewardAmount = 1;
        }

        // A new player is made on each load and attached to the Activity stored by initialize.
        adController = new InterstitialPlayer();
        adController.registerObserver(this);
        adController.attach(activity);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void showVideo() {
        // Set before starting, so completing this showing grants the reward unless a skip or close
        // clears the flag first.
        showing = true;
        adController.start();
    }

    @Override
    public SpotXRequest requestForPlayer(@NonNull SpotXAdPlayer targetPlayer) {
        // Uses the params from the latest loadAd.
        return PlayerRequestFactory.create(TAG, params);
    }

    @Override
    public void onLoadedAds(SpotXAdPlayer targetPlayer, AdGroup group, final Exception e) {
        // Callbacks are posted to the main looper so the rewarded listener always runs on the main
        // thread.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    rewardListener.onAdLoaded(SpotXRewarded.this);
                } else {
                    Logger2.log(TAG, e.getLocalizedMessage());
                    // Map the SDK error to a mediation error code
                    if (e instanceof SPXNoAdsException) {
                        // Mapping: no ads gives 3, a missing parameter gives 1, and any other
                        // exception gives 2.
                        rewardListener.onAdFailedToLoad(SpotXRewarded.this, 3);
                    } else if (e instanceof SPXMissingParamException) {
                        rewardListener.onAdFailedToLoad(SpotXRewarded.this, 1);
                    } else {
                        rewardListener.onAdFailedToLoad(SpotXRewarded.this, 2);
                    }
                }
            }
        });
    }

    @Override
    public void onGroupStart(AdGroup group) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Group start is reported as opened and then as video started, in that order.
                rewardListener.onAdOpened(SpotXRewarded.this);
                rewardListener.onVideoStarted(SpotXRewarded.this);
            }
        });
    }

    @Override
    public void onGroupComplete(AdGroup group) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Completion reports video completed and then closed, and only after that the
                // reward. Example: if onSkip ran earlier, showing is false, so completed and
                // closed are sent but onRewarded is not.
                rewardListener.onVideoCompleted(SpotXRewarded.this);
                rewardListener.onAdClosed(SpotXRewarded.this);
                if (showing) {
                    // Built from the type and amount stored by the last loadAd.
                    rewardListener.onRewarded(SpotXRewarded.this, new RewardItem(rewardType, rewardAmount));
                }
            }
        });
    }

    @Override
    public void onClick(Ad2 ad2) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                rewardListener.onAdClicked(SpotXRewarded.this);
            }
        });
    }

    @Override
    public void onSkip(Ad2 ad2) {
        // Skipping forfeits the reward for this showing.
        showing = false;
    }

    @Override
    public void onUserClose(Ad2 ad2) {
        // Closing early also forfeits the reward.
        showing = false;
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
