/*
 * Handles the SKU details reply for one querySkus call: successful, non-empty results are stored
 * in the manager's data cache and turned into Products, and the listener always receives the
 * response code and debug message.
 */
package com.renvozo.global.billing.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.listener.ProductQueryListener;

import java.util.List;

class ProductQueryResponse implements SkuDetailsResponseListener {
    final ProductQueryListener listener;
    final GoogleBillingManager manager;

    ProductQueryResponse(GoogleBillingManager manager, ProductQueryListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Stays null for an error code or an empty or null list, so listeners must handle a null
        // product list.
        List<Product> products = null;
        if (billingResult.getResponseCode() == 0
                && skuDetailsList != null
                && skuDetailsList.size() > 0) {
            products = manager.dataCache.toProducts(skuDetailsList);
        }
        listener.onProductsQueried(billingResult.getResponseCode(), billingResult.getDebugMessage(), products);

    }
}
