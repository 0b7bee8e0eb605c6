/*
 * On each refresh, asks the BillingController for current purchase updates through a
 * PurchaseUpdateQuery and hands a successful list to PurchaseVerifier.verifyPurchases, which
 * checks it against the cache and the server and updates the cache. The one runner is built in the
 * constructor and reused by every refresh.
 */
package com.renvozo.global.billing.internal.flow;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.core.BillingController;
import com.renvozo.global.billing.core.PurchaseVerifier;
import com.renvozo.global.billing.callback.PurchaseLoadListener;
import com.renvozo.global.billing.callback.RestoreListener;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public class PendingPurchaseChecker implements RefreshTrigger {
    private static final String TAG = "h";

    private final PurchaseTaskRunner task;

    public PendingPurchaseChecker(BillingController manager) {
        task = new PurchaseTaskRunner(new PurchaseUpdateQuery(manager));
    }


    @Override
    public void refresh() {

        task.execute(new PurchaseLoadListener() {
            @Override
            public void onPurchasePage(int resultCode, List<MTGPurchase> purchaseList) {
                // Non-zero codes are dropped; with code 0 even a null or empty list goes on, and
                // verifyPurchases then clears the cache.
                if (resultCode == 0) {
                    verifyPurchase(purchaseList);
                }
            }
        });
    }

    private void verifyPurchase(List<MTGPurchase> purchaseList) {
        BillingLog.info(TAG, "verifyPurchase");
        // The listener methods do nothing here; the effect of this call is the cache work inside
        // verifyPurchases.
        PurchaseVerifier.verifyPurchases(purchaseList, new RestoreListener() {
            @Override
            public void onRestored(List<MTGPurchase> purchaseList) {

            }

            @Override
            public void onRestoreResult(String resultCode, String msg) {

            }
        });
    }
}
