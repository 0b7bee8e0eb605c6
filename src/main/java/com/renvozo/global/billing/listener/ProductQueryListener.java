/*
 * Receives one SKU query's response code, debug message and products, which may be null.
 */
package com.renvozo.global.billing.listener;

import com.renvozo.global.billing.product.data.Product;

import java.util.List;

public interface ProductQueryListener {
    void onProductsQueried(int responseCode, String debugMessage, List<Product> products);
}
