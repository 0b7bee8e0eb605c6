/*
 * Converts Play Billing Purchase and SkuDetails objects into the library's MTGPurchase and Product
 * types and remembers each raw object so later calls can get it back: purchases keyed by order id,
 * SKU details keyed by SKU. Both maps are plain HashMaps filled by the two conversion methods and
 * read or trimmed by the lookup methods.
 */
package com.renvozo.global.billing.core;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingDataCache {
    private static final String TAG = "k";
    private Map<String, SkuDetails> productCache;
    private Map<String, Purchase> purchaseCache;

    public BillingDataCache() {
        productCache = new HashMap<>();
        purchaseCache = new HashMap<>();
    }

    /**
     * Returns an empty list for null or empty input. Only the first SKU of each purchase becomes
     * the product id, and each purchase is cached under its order id, replacing any earlier entry
     * with the same id.
     */
    public List<MTGPurchase> toMTGPurchases(List<Purchase> purchases) {
        List<MTGPurchase> result = new ArrayList<>();
        if (purchases == null || purchases.size() == 0) {
            return result;
        }
        for (Purchase purchase : purchases) {
            result.add(new MTGPurchase.Builder()
                    .orderId(purchase.getOrderId())
                    .productId(purchase.getSkus().get(0))
                    .originalJson(purchase.getOriginalJson())
                    .purchaseToken(purchase.getPurchaseToken())
                    .purchaseState(purchase.getPurchaseState())
                    .isAcknowledged(purchase.isAcknowledged())
                    .build());
            purchaseCache.put(purchase.getOrderId(), purchase);
            BillingLog.debug(TAG, "hire MTGPurchase = " + purchase.getSkus().get(0));
        }
        return result;
    }

    /**
     * skuDetailsList must not be null. Each entry is cached under skuDetails.getSku(), so getSkuDetails
     * must be called with that same key.
     */
    public List<Product> toProducts(List<SkuDetails> skuDetailsList) {
        List<Product> products = new ArrayList<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            products.add(new Product.Builder().skuDetails(skuDetails).build());
            productCache.put(skuDetails.getSku(), skuDetails);
            BillingLog.debug(TAG, "hire Product = " + skuDetails.getSku());
        }
        return products;
    }

    /**
     * The key is an order id; returns the removed Purchase, or null when none was cached under it.
     */
    public Purchase removePurchase(String key) {
        return purchaseCache.remove(key);
    }

    public SkuDetails getSkuDetails(String key) {
        return productCache.get(key);
    }

    public Purchase getPurchase(String orderId) {
        return purchaseCache.get(orderId);
    }
}
