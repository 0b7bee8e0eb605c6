/*
 * Declares the billing operations a store backend offers on top of observer registration:
 * restoring owned purchases, launching a purchase, consuming one and querying purchase history,
 * with results arriving through listeners or registered observers.
 */
package com.renvozo.global.billing.core;

import android.app.Activity;

import com.renvozo.global.billing.callback.CallbackRegistry;
import com.renvozo.global.billing.callback.ProgressListener;
import com.renvozo.global.billing.callback.PurchaseBatchListener;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

public interface BillingController extends CallbackRegistry {

    void restorePurchases();

    void launchPurchaseFlow(Activity activity, Product product);

    void consumePurchase(MTGPurchase purchase, ProgressListener listener);

    void queryPurchaseHistory(String itemType, PurchaseBatchListener listener);

}
