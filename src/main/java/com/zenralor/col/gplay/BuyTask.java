/*
 * Runnable queued by BillingManager.launchPurchaseFlow that asks Play Billing for the details of
 * one product. SkuDetailsListener receives the reply and opens the purchase screen, reading the
 * manager, product id, listener and activity from this task's fields.
 */
package com.zenralor.col.gplay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.zenralor.col.gplay.callback.PurchaseListener;

import java.util.ArrayList;
import java.util.List;

class BuyTask implements Runnable {
    final BillingManager billingManager;
    final String sku;
    final PurchaseListener listener;
    final Activity activity;

    BuyTask(BillingManager billingManager, String sku, PurchaseListener listener, Activity activity) {
        this.billingManager = billingManager;
        this.sku = sku;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        {
            // Only the in-app product type is queried for the single requested id. An id absent
            // from the reply ends as error -2 in SkuDetailsListener.
            List<String> skuList = new ArrayList<> ();
            skuList.add(sku);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

            // Query the SKU details async, the billing flow starts from the result
            billingManager.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsListener(this));
        }
    }
}
