package com.renvozo.global.billing.purchase.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Purchases restored through the verification server; the set must be verified again once a day.
 */
public class RestorePurchase implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final long VERIFY_INTERVAL_MS = 24L * 60 * 60 * 1000;

    private List<MTGPurchase> restorePurchases;
    private long lastVerifyTimeStamp;

    public List<MTGPurchase> getRestorePurchases() {
        return restorePurchases;
    }

    public void setRestorePurchases(List<MTGPurchase> restorePurchases) {
        this.restorePurchases = new ArrayList<>(restorePurchases);
    }

    public void setLastVerifyTimeStamp(long lastVerifyTimeStamp) {
        this.lastVerifyTimeStamp = lastVerifyTimeStamp;
    }

    public boolean isExpired() {
        long now = System.currentTimeMillis();
        return now < lastVerifyTimeStamp || now - lastVerifyTimeStamp > VERIFY_INTERVAL_MS;
    }
}
