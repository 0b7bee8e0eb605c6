/*
 * Registers a one-off BillingController observer and then calls restorePurchases, so the
 * controller's next purchase update, or a non-zero error, reaches the listener. The observer
 * removes itself before calling the listener, so each query delivers a single result.
 */
package com.renvozo.global.billing.internal.flow;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.core.BillingController;
import com.renvozo.global.billing.callback.PurchaseCallback;
import com.renvozo.global.billing.callback.PurchaseLoadListener;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

/**
 * Triggers a purchase restore and passes the next purchase update
 * (or the error) on to the listener.
 */
public class PurchaseUpdateQuery extends BasePurchaseTask {
    private static final String TAG = "i";

    public PurchaseUpdateQuery(BillingController manager) {
        super(manager);
    }

    @Override
    public void queryPurchases(PurchaseLoadListener listener) {
        manager.addObserver(new PurchaseCallback() {

            @Override
            public void onStarted() {

            }

            @Override
            public void onPurchasesLoaded(int resultCode, List<MTGPurchase> updatedPurchases) {
                // A failed update is still forwarded; the code only selects the log level.
                if (resultCode != 0) {
                    BillingLog.error(TAG, "onPurchasesUpdated resultCode = " + resultCode);
                } else {
                    BillingLog.info(TAG, "onPurchasesUpdated resultCode = " + resultCode);
                }
                manager.removeObserver(this);
                listener.onPurchasePage(resultCode, updatedPurchases);
            }

            @Override
            public void onError(int resultCode) {
                // A zero error code is ignored and keeps the observer waiting for the update.
                if (resultCode != 0) {
                    manager.removeObserver(this);
                    listener.onPurchasePage(resultCode, null);
                }
            }
        });
        // Called after registration so the observer is in place when the controller reports.
        manager.restorePurchases();
    }


}
