/*
 * Second step of a purchase started by BuyTask. On the product details reply it picks the entry
 * for the task's product id, registers the task's listener under that id in the manager's
 * callbacks map, prunes collected listeners, and opens the Play purchase screen, whose outcome
 * reaches BillingManager.onPurchasesUpdated. A non-OK reply or a missing product gives error -2.
 */
package com.zenralor.col.gplay;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenralor.col.util.PhotoLogger;

import java.lang.ref.WeakReference;
import java.util.List;

class SkuDetailsListener implements SkuDetailsResponseListener {
    final BuyTask buyTask;

    SkuDetailsListener(BuyTask buyTask) {
        this.buyTask = buyTask;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetails skuDetails = null;
            // The loop does not stop at a match, so if several entries carried the same id, the
            // last one would be used.
            for (SkuDetails detail : skuDetailsList) {
                if (TextUtils.equals(buyTask.sku, detail.getSku())) {
                    skuDetails = detail;
                }
            }
            if (skuDetails != null) {
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                if (buyTask.listener != null) {
                    synchronized (this) {
                        // The listener must be in the map before the flow starts so
                        // onPurchasesUpdated can find it; this replaces any earlier listener for
                        // the same product.
                        buyTask.billingManager.callbacks.put(buyTask.sku, new WeakReference<>(buyTask.listener));
                    }
                }
                buyTask.billingManager.removeStaleCallbacks();
                buyTask.billingManager.billingClient.launchBillingFlow(buyTask.activity, purchaseParams);
            } else {
                PhotoLogger.logErrorTagged(BillingManager.TAG, "buy failure!");
                if (buyTask.listener != null) {
                    // The id was absent from an OK reply, so there is no library message and null
                    // is passed.
                    buyTask.listener.onError(buyTask.sku, -2, null);
                }
            }
        } else {
            PhotoLogger.logErrorTagged(BillingManager.TAG, "buy failure!");
            if (buyTask.listener != null) {
                buyTask.listener.onError(buyTask.sku, -2, billingResult.getDebugMessage());
            }
        }
    }
}
