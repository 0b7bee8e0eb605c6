/*
 * Collects the purchase history of both product types for one PurchaseLoadListener: "subs" is
 * fetched first and, only on code 0, "inapp", and the two lists reach the listener as one
 * callback. The listener lives in a field set by queryPurchases and nulled after delivery, so
 * callbacks arriving later for that query are dropped. The constructor registers the object as a
 * BillingController observer so that a non-zero onError also ends a pending query.
 */
package com.renvozo.global.billing.internal.flow;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.core.BillingController;
import com.renvozo.global.billing.callback.PurchaseBatchListener;
import com.renvozo.global.billing.callback.PurchaseCallback;
import com.renvozo.global.billing.callback.PurchaseLoadListener;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.ArrayList;
import java.util.List;

/**
 * When digging up the purchase history, both the subs and the inapp need to be queried.
 * The subscription history is queried first, then the inapp history.
 */
public class HistoryPurchaseQuery extends BasePurchaseTask implements PurchaseCallback {
    private static final String TAG = "g";
    /**
     * Set by queryPurchases and nulled by clearListener; null means no query is waiting.
     */
    private PurchaseLoadListener listener;

    public HistoryPurchaseQuery(BillingController manager) {
        super(manager);

        manager.addObserver(this);
    }

    private void querySubsHistory() {
        BillingLog.info(TAG, "querySubsHistoryPurchase");
        manager.queryPurchaseHistory("subs", new PurchaseBatchListener() {
            @Override
            public void onPurchaseBatch(int resultCode, List<MTGPurchase> purchaseList) {
                // A failed subs query ends the query at once without asking for inapp history.
                if (resultCode == 0) {
                    queryIapHistory(purchaseList);
                } else {
                    notifyListener(resultCode, purchaseList);
                    clearListener();
                }

            }
        });
    }

    /**
     * The null check makes callbacks that arrive after clearListener harmless.
     */
    private void notifyListener(int resultCode, List<MTGPurchase> purchaseList) {
        if (listener != null) {
            listener.onPurchasePage(resultCode, purchaseList);
        }
    }

    private void clearListener() {
        listener = null;
    }

    @Override
    public void queryPurchases(PurchaseLoadListener listener) {
        this.listener = listener;
        querySubsHistory();
    }

    private void queryIapHistory(final List<MTGPurchase> subsPurchaseList) {
        BillingLog.info(TAG, "queryIAPHistoryPurchase");
        // Captured before the inapp request so the callback can still use the subs result.
        final boolean validSubsPurchase = subsPurchaseList != null && subsPurchaseList.size() > 0;
        final List<MTGPurchase> cachedPurchase = subsPurchaseList;
        manager.queryPurchaseHistory("inapp", new PurchaseBatchListener() {
            @Override
            public void onPurchaseBatch(int resultCode, List<MTGPurchase> purchaseList) {

                if (resultCode == 0) {
                    // Example: 2 subs and 3 inapp purchases give one list of 5, subs first; if
                    // both are empty the listener gets an empty list, not null.
                    List<MTGPurchase> tempPurchaseList = new ArrayList<>();
                    if (validSubsPurchase) {
                        tempPurchaseList.addAll(cachedPurchase);
                    }
                    if (purchaseList != null && purchaseList.size() > 0) {
                        tempPurchaseList.addAll(purchaseList);
                    }
                    notifyListener(resultCode, tempPurchaseList);
                } else {
                    //inapp query failed: fall back to the subscription purchases if any
                    if (validSubsPurchase) {
                        // The failing inapp code is still passed along, even when subs purchases
                        // are delivered with it.
                        notifyListener(resultCode, cachedPurchase);
                    } else {
                        notifyListener(resultCode, purchaseList);
                    }
                }

                clearListener();
            }
        });
    }

    @Override
    public void onPurchasesLoaded(int resultCode, List<MTGPurchase> updatedPurchases) {
    }

    /**
     * Only a non-zero error reaches the listener, with a null list, and it ends the query.
     */
    @Override
    public void onError(int resultCode) {
        if (resultCode != 0) {
            notifyListener(resultCode, null);
            clearListener();
        }
    }

    @Override
    public void onStarted() {

    }
}
