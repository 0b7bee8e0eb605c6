/*
 * Starts a purchase and carries its outcome through server verification to the caller's
 * PurchaseStateListener. launchPurchase registers a PurchaseResultHandler as a BillingController
 * observer, then starts the flow. On the first update the handler removes itself, picks the
 * purchase matching the requested product and submits it with
 * PurchaseVerifier.submitGooglePurchase, getting the verdict back through its RestoreListener
 * methods. On code 7 it looks the purchase up in the purchase history instead. consumePurchase
 * passes straight through to the controller.
 */
package com.renvozo.global.billing.internal.flow;

import android.app.Activity;
import android.text.TextUtils;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.core.BillingController;
import com.renvozo.global.billing.core.PurchaseVerifier;
import com.renvozo.global.billing.callback.ProgressListener;
import com.renvozo.global.billing.callback.PurchaseCallback;
import com.renvozo.global.billing.callback.PurchaseLoadListener;
import com.renvozo.global.billing.callback.PurchaseStateListener;
import com.renvozo.global.billing.callback.RestoreListener;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public class GooglePurchaseFlow implements PurchaseFlow {
    private static final String TAG = "f";

    protected BillingController manager;

    public GooglePurchaseFlow(BillingController manager) {
        this.manager = manager;
    }

    @Override
    public void launchPurchase(Activity activity, Product item, PurchaseStateListener callback) {
        BillingLog.info(TAG, "initiatePurchaseFlow - " + item.getProductId());
        // With a null callback nothing is registered and no purchase flow is launched.
        if (callback != null) {
            // Registering first means the handler is already listening when launchPurchaseFlow
            // runs.
            manager.addObserver(new PurchaseResultHandler(item, callback));
            manager.launchPurchaseFlow(activity, item);
        }
    }

    @Override
    public void consumePurchase(MTGPurchase purchase, ProgressListener listener) {
        BillingLog.info(TAG, "consumePurchaseFlow - " + purchase.getProductId());
        this.manager.consumePurchase(purchase, listener);
    }

    /**
     * One instance per launchPurchase call, holding the requested product and the caller's
     * listener; alreadyOwned, set on code 7, changes how onRestored picks the purchase it reports.
     */
    class PurchaseResultHandler implements PurchaseCallback, RestoreListener {
        Product product;
        PurchaseStateListener callback;
        private boolean alreadyOwned;

        public PurchaseResultHandler(Product item, PurchaseStateListener callback) {
            this.product = item;
            this.callback = callback;

        }

        /**
         * Runs a fresh HistoryPurchaseQuery: a non-empty list with code 0 goes to submitToServer,
         * while a failed or empty result after code 7 reports success with a null purchase.
         */
        private void queryOwnedPurchases() {
            //look up the already owned purchase in the purchase history
            PurchaseTaskRunner pendingRunner = new PurchaseTaskRunner(new HistoryPurchaseQuery(manager));

            pendingRunner.execute(new PurchaseLoadListener() {
                @Override
                public void onPurchasePage(int resultCode, List<MTGPurchase> purchaseList) {

                    if (resultCode == 0 && purchaseList != null && purchaseList.size() > 0) {
                        callback.onFinished(true);
                        submitToServer(purchaseList);
                    } else if (alreadyOwned) {
                        BillingLog.error(TAG, "ITEM_ALREADY_OWNED but purchase is missing");

                        //CANNOT FIND THE ORDER
                        callback.onPurchaseSuccess(null);
                    }
                }
            });
        }

        private void submitToServer(List<MTGPurchase> purchases) {
            // Only a purchase whose product id equals the requested one is submitted; if none
            // matches, nothing further is reported from here.
            MTGPurchase purchase = findMatchingPurchase(purchases);
            if (purchase != null) {
                callback.onFinished(true);
                BillingLog.info(TAG, "submitPurchaseToServer - " + purchase.getProductId());

                // Passing this as the RestoreListener routes the server verdict to onRestored or
                // onRestoreResult.
                PurchaseVerifier.submitGooglePurchase(purchase, product, this);
            }
        }

        /**
         * Returns the first purchase with the requested product id, or null; TextUtils.equals
         * counts two null ids as equal.
         */
        private MTGPurchase findMatchingPurchase(List<MTGPurchase> purchases) {
            //filter array, only get target productID
            for (MTGPurchase purchase : purchases) {
                if (TextUtils.equals(product.getProductId(), purchase.getProductId())) {
                    return purchase;
                }
            }
            return null;
        }

        @Override
        public void onPurchasesLoaded(int resultCode, List<MTGPurchase> updatedPurchases) {

            // The handler unregisters on the first update it receives, so later updates are not
            // routed to it.
            manager.removeObserver(this);
            BillingLog.info(TAG, "onPurchasesUpdated resultCode = " + resultCode);

            if (resultCode == 0) {
                submitToServer(updatedPurchases);
            } else if (resultCode == 1) {
                callback.onResultCode(resultCode);
            } else if (resultCode == 7) {// ITEM_ALREADY_OWNED
                alreadyOwned = true;
                BillingLog.warn(TAG, "ITEM_ALREADY_OWNED");
                queryOwnedPurchases();
            } else {
                // Handle any other error codes.
                callback.onResultCode(resultCode);
                BillingLog.error(TAG, "onPurchasesUpdated() got unknown resultCode: " + resultCode);
            }
        }

        @Override
        public void onRestored(List<MTGPurchase> purchases) {

            MTGPurchase purchase;
            BillingLog.info(TAG, "onVerifySuccess");
            callback.onFinished(false);
            // An empty or null verification result is reported as code 101, after
            // onFinished(false).
            if (purchases == null || purchases.size() == 0) {
                callback.onResultCode(101);
                return;
            }
            // In the already-owned case the list is searched by product id, which may yield null;
            // otherwise the first element is passed on.
            if (alreadyOwned) {
                purchase = findMatchingPurchase(purchases);
                callback.onPurchaseSuccess(purchase);
            } else {
                purchase = purchases.get(0);
                callback.onPurchaseFailed(purchase);
            }
        }

        @Override
        public void onRestoreResult(String resultCode, String msg) {
            // Every server failure becomes code 100; the server's own code and message are not
            // forwarded.
            callback.onFinished(false);
            callback.onResultCode(100);
        }

        @Override
        public void onError(int resultCode) {

        }


        @Override
        public void onStarted() {

        }
    }
}
