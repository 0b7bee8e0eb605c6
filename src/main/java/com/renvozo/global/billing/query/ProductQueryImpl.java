/*
 * Queries products through a SkuQueryContract and caches each product from a successful response
 * by SKU for getProduct. The constructor registers an observer. The first OK code it receives
 * removes the observer and queries the default subscription and in-app SKU string arrays from
 * resources. Any non-OK code it receives goes to whichever listener the latest querySkus call
 * stored.
 */
package com.renvozo.global.billing.query;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.global.billing.BillingConstants;
import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.R;
import com.renvozo.global.billing.callback.NoOpPurchaseCallback;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.listener.ProductListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductQueryImpl implements ProductQuery {
    private static final String TAG = "";
    private final SkuQueryContract skuQuery;
    private final Context context;

    /**
     * Replaced on every querySkus call, even with null, so observer errors reach only the most
     * recent caller's listener.
     */
    private ProductListener listener;
    /**
     * Filled only by OK query callbacks and never cleared. A later product with the same SKU
     * replaces the earlier entry.
     */
    private Map<String, Product> productMap = new HashMap<>();

    public ProductQueryImpl(SkuQueryContract skuQuery, Context context) {
        this.skuQuery = skuQuery;
        this.context = context;
        skuQuery.addObserver(new NoOpPurchaseCallback() {
            @Override
            public void onError(@BillingConstants.ResponseCode int responseCode) {
                if (responseCode == BillingConstants.ResponseCode.OK) {
                    // Removing itself means the default query runs once at most. After that,
                    // observer error codes no longer reach listener.
                    skuQuery.removeObserver(this);
                    queryDefaultProducts();
                } else {
                    if (listener != null) {
                        listener.onResult(responseCode);
                    }
                }
            }
        });
    }

    private void queryDefaultProducts() {
        String[] subsSkus =
                context.getResources().getStringArray(R.array.billing_component_default_subs_sku);
        String[] inAppSkus =
                context.getResources().getStringArray(R.array.billing_component_default_in_app_sku);
        BillingLog.info(TAG, "queryProductAsync");
        // These calls pass null listeners, so they only fill productMap. They also reset listener
        // to null.
        querySkus(BillingConstants.SkuType.SUBSCRIPTION, Arrays.asList(subsSkus), null);
        querySkus(BillingConstants.SkuType.IN_APP, Arrays.asList(inAppSkus), null);

    }

    @Override
    public Product getProduct(String sku) {
        // A null or empty SKU returns null without touching the map.
        if (TextUtils.isEmpty(sku)) return null;
        return productMap.get(sku);
    }

    @Override
    public void querySkus(@BillingConstants.SkuType String type,
                          List<String> skuList,
                          ProductListener productListener) {
        this.listener = productListener;
        // skuList must not be null, since toString is called on it before the query starts.
        BillingLog.debug(TAG, "query skuList - " + skuList.toString());
        skuQuery.querySkus(type, skuList, (responseCode, debugMessage, products) -> {
            if (responseCode != BillingConstants.ResponseCode.OK) {
                BillingLog.error(TAG, "ResponseCode = " + responseCode + " msg = " + debugMessage);
                if (productListener != null) {
                    productListener.onResult(responseCode);
                }
            } else {
                BillingLog.info(TAG, "query Product successful - " + type);
                // An OK response with null products caches nothing, but still calls onProducts
                // with null.
                if (products != null) {
                    BillingLog.debug(TAG, "query success skuList - " + skuList.toString());
                    for (Product product : products) {
                        productMap.put(product.getSku(), product);
                    }
                }
                if (productListener != null) {
                    productListener.onProducts(products);
                }
            }
        });
    }
}
