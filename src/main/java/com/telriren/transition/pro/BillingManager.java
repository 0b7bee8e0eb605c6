/*
 * Declares the billing operations an implementation must provide: registering query and order
 * listeners, looking up products by id as a list or as a map of String to Product, starting a
 * purchase from an Activity with one of three listener types, and releasing resources in
 * onDestroy. Every method is void, so results arrive only through the listener objects passed in.
 */
package com.telriren.transition.pro;

import android.app.Activity;

import com.renvozo.global.billing.callback.ProgressListener;
import com.renvozo.global.billing.callback.PurchaseStateListener;
import com.renvozo.global.billing.callback.PurchaseQueryListener;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;
import java.util.Map;

public interface BillingManager {

    void setBillingListener(PurchaseQueryListener progressListener);

    /**
     * 查询订单
     */
    void setOrderListener(ProgressListener listener);

    void queryProducts(String productType, List<String> productIDS, GmsResultListener<List<Product>> resultListener);

    void queryProductDetails(List<String> productIDS,GmsResultListener<Map<String,Product>> resultListener);

    void startPurchase(Activity activity, String skuProduct, PurchaseStateListener listener);

    void purchaseProduct(Activity activity, String skuProduct, GmsResultListener<MTGPurchase> gmsResultListener);

    public void onDestroy();

    public void buyProduct(Activity activity, Product product, PurchaseCallback<PurchaseResult> purchaseListener);
}
