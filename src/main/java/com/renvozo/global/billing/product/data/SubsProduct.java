package com.renvozo.global.billing.product.data;

import com.android.billingclient.api.SkuDetails;

/**
 * A subscription product: adds its period and free trial.
 */
public class SubsProduct extends Product {
    private final String subscriptionPeriod;
    private final String freeTrialPeriod;

    SubsProduct(SkuDetails skuDetails) {
        super(skuDetails);
        subscriptionPeriod = skuDetails.getSubscriptionPeriod();
        freeTrialPeriod = skuDetails.getFreeTrialPeriod();
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    /** The free trial as an ISO 8601 period ("P3D"), empty when there is none. */
    public String f() {
        return freeTrialPeriod;
    }
}
