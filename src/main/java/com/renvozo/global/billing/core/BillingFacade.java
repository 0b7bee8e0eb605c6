/*
 * Simplified entry point for app code: start a purchase for a Product from an Activity, run a
 * purchase query and consume an owned purchase, with each result delivered through the listener
 * passed in.
 */
package com.renvozo.global.billing.core;

import android.app.Activity;

import com.renvozo.global.billing.callback.ProgressListener;
import com.renvozo.global.billing.callback.PurchaseQueryListener;
import com.renvozo.global.billing.callback.PurchaseStateListener;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

public interface BillingFacade {

    //购买商品流程
    void launchFlow(Activity activity, Product product, PurchaseStateListener listener);

    void queryProducts(PurchaseQueryListener listener);

    void consume(MTGPurchase mPurchase, ProgressListener listener);
}
