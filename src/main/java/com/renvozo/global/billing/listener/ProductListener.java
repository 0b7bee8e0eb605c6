/*
 * Callback pair for a product query: a response code and the products.
 */
package com.renvozo.global.billing.listener;

import com.renvozo.global.billing.product.data.Product;

import java.util.List;

public interface ProductListener {
    void onResult(int billingResponseCode);

    void onProducts(List<Product> products);
}
