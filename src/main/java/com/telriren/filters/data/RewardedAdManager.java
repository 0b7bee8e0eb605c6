/*
 * Process-wide singleton that remembers, for each integer type, whether a reward has been granted,
 * and keeps one listener supplied from outside. The flags live only in memory in a small HashMap
 * and start out unset, which reads as not rewarded.
 */
package com.telriren.filters.data;

import android.app.Activity;

import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;

import java.util.HashMap;

public class RewardedAdManager {

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RewardedAdManager instance;

    private OnAdListener listener = null;

    private HashMap<Integer, Boolean> rewardedStates = new HashMap<>(4);


    private RewardedAdManager() {

    }

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }

        return instance;
    }

    public void loadAd(Activity activity) {

    }


    public boolean isAdAvailable() {
        return false;
    }

    /**
     * An unset type returns false; the null check avoids unboxing a missing Boolean.
     */
    public boolean isRewarded(int type) {
        Boolean rewarded = rewardedStates.get(type);
        return rewarded != null && rewarded;
    }

    /**
     * Overwrites any earlier flag for the type; passing false keeps an entry, which reads the same
     * as having no entry.
     */
    public void setRewarded(int type, boolean rewarded) {
        rewardedStates.put(type, rewarded);
    }

    public void setListener(OnAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {

    }

    private OnAdListener adListener;

    {

        adListener = new OnAdListener() {

            @Override
            public void onShowed(AdData ad) {
                if (listener != null) {
                    listener.onShowed(ad);
                }
            }

            @Override
            public void onRewardedCompleted() {

            }

            @Override
            public void onClosed(String msg) {
                if (listener != null) {
                    listener.onClosed(msg);
                }
            }
        };

    }


}
