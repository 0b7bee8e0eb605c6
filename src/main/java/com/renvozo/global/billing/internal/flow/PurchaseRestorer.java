/*
 * A HistoryPurchaseQuery gathers subscription and inapp history, a non-empty successful list goes
 * to PurchaseVerifier.verifyRestorePurchase with this object as its RestoreListener, and the
 * verified list or an error code reaches the latest PurchaseQueryListener. The restoring flag is
 * set when the history query starts and cleared only by deliverResult or deliverError.
 */
package com.renvozo.global.billing.internal.flow;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.core.BillingController;
import com.renvozo.global.billing.core.PurchaseVerifier;
import com.renvozo.global.billing.callback.PurchaseLoadListener;
import com.renvozo.global.billing.callback.PurchaseQueryListener;
import com.renvozo.global.billing.callback.RestoreListener;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

/**
 * Restores purchases from the purchase history and verifies them with the server.
 * While a restore is running, a new request only replaces the callback.
 */
public class PurchaseRestorer implements RestoreStarter, RestoreListener {
    private static final String TAG = "j";

    private final PurchaseTaskRunner task;
    /**
     * Overwritten on every restorePurchases call, so only the most recent caller receives the
     * result.
     */
    private PurchaseQueryListener restoreCallback;
    private boolean restoring;

    public PurchaseRestorer(BillingController manager) {
        task = new PurchaseTaskRunner(new HistoryPurchaseQuery(manager));
    }

    private void verifyHistory(List<MTGPurchase> purchaseList) {
        BillingLog.info(TAG, "verifyHistoryPurchase");

        PurchaseVerifier.verifyRestorePurchase(purchaseList, this);
    }

    private void deliverResult(List<MTGPurchase> purchaseList) {
        setRestoring(false);
        if (restoreCallback != null) {
            restoreCallback.onPurchasesReceived(purchaseList);
        }
    }

    @Override
    public void restorePurchases(PurchaseQueryListener listener) {
        BillingLog.info(TAG, "restorePurchaseFlow");
        restoreCallback = listener;
        // Example: two calls in a row start one history query, and the second call's listener gets
        // its result.
        if (!isRestoring()) {
            setRestoring(true);
            task.execute(new PurchaseLoadListener() {
                @Override
                public void onPurchasePage(int resultCode, List<MTGPurchase> purchaseList) {

                    // A history error code goes straight to the listener, and an empty or null
                    // list is delivered without server verification.
                    if (resultCode != 0) {
                        deliverError(resultCode);
                    } else if (purchaseList == null || purchaseList.size() == 0) {
                        deliverResult(purchaseList);
                    } else {
                        verifyHistory(purchaseList);
                    }

                }
            });
        }
    }

    private boolean isRestoring() {
        return restoring;
    }

    private void setRestoring(boolean restoring) {
        this.restoring = restoring;
    }

    @Override
    public void onRestored(List<MTGPurchase> purchaseList) {
        BillingLog.info(TAG, "onVerifySuccess");
        deliverResult(purchaseList);
    }

    @Override
    public void onRestoreResult(String resultCode, String msg) {
        BillingLog.error(TAG, "onVerifyFailed");
        // Any server failure is reported as code 100, whatever the server returned.
        deliverError(100);
    }

    private void deliverError(int code) {
        setRestoring(false);

        if (restoreCallback != null) {
            restoreCallback.onQueryError(code);
        }
    }
}
