/*
 * Contract for looking up products. querySkus fetches one SKU type's products for a list of SKUs
 * and reports them to a listener. getProduct returns a product by its SKU.
 */
package com.renvozo.global.billing.query;

import com.renvozo.global.billing.BillingConstants;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.listener.ProductListener;

import java.util.List;

public interface ProductQuery {

    /**
     * 通过Sku查询商品
     */
    void querySkus(@BillingConstants.SkuType String type,
                   List<String> skuList,
                   ProductListener productListener);

    Product getProduct(String sku);
}
