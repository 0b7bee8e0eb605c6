/*
 * Immutable value holder that passes a reward type and amount to the Google Mobile Ads reward
 * interface through its two getters.
 */
package com.seltezo.v4.adapters.gma;

public class RewardItem implements com.google.android.gms.ads.reward.RewardItem {

    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
