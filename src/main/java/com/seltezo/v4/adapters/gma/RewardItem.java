package com.seltezo.v4.adapters.gma;

import com.google.android.gms.ads.t.b;

/**
 * Immutable reward type and amount handed to the rewarded listener.
 */
public class RewardItem implements b {

    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int A() {
        return amount;
    }

    public String d() {
        return type;
    }
}
