/*
 * Contract for starting the purchase of a product, with progress and outcome sent to a
 * PurchaseStateListener, and for consuming an owned purchase.
 */
package com.renvozo.global.billing.internal.flow;

import android.app.Activity;

import com.renvozo.global.billing.callback.ProgressListener;
import com.renvozo.global.billing.callback.PurchaseStateListener;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

public interface PurchaseFlow {

    void launchPurchase(Activity activity, Product product, PurchaseStateListener callback);

    void consumePurchase(MTGPurchase purchase, ProgressListener listener);
}
