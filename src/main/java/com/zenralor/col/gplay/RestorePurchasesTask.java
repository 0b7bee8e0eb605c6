/*
 * Runnable queued by BillingManager.checkPurchase that starts the in-app purchase history query.
 * RestoreHistoryListener and then ConsumeListener continue the work, reading the manager, callback
 * and product id from this task.
 */
package com.zenralor.col.gplay;

import com.android.billingclient.api.BillingClient;
import com.zenralor.col.gplay.callback.ConsumeCallback;

class RestorePurchasesTask implements Runnable {
    final BillingManager billingManager;
    final ConsumeCallback callback;
    final String sku;

    RestorePurchasesTask(BillingManager billingManager, ConsumeCallback callback, String sku) {
        this.billingManager = billingManager;
        this.callback = callback;
        this.sku = sku;
    }

    @Override
    public void run() {
        billingManager.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new RestoreHistoryListener(this));
    }
}
