/*
 * Product-query contract that also inherits CallbackRegistry's observer methods. querySkus takes a
 * SKU type, a SKU list, and a listener that receives the response code, message and products.
 */
package com.renvozo.global.billing.query;

import com.renvozo.global.billing.BillingConstants;
import com.renvozo.global.billing.callback.CallbackRegistry;
import com.renvozo.global.billing.listener.ProductQueryListener;

import java.util.List;

public interface SkuQueryContract extends CallbackRegistry {
    /**
     * 通过Sku查询商品信息
     */
    void querySkus(@BillingConstants.SkuType String type, List<String> skuList,
                   ProductQueryListener productQueryListener);
}
