package com.zenralor.col.api;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.zenralor.col.core.models.ProductListBean;
import com.zenralor.col.net.ApiClient;
import com.zenralor.col.net.ApiConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the store server which materials the given products unlock.
 */
public final class ProductApi {
    private ProductApi() {
    }

    @WorkerThread
    public static ProductListBean fetchProducts(List<String> productIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_ids", TextUtils.join(",", productIds));
        return ApiClient.post(ApiConfig.getBaseUrl() + "/material/product/materials", params, ProductListBean.class);
    }

    @WorkerThread
    public static ProductListBean fetchProducts(String productId) {
        return fetchProducts(Collections.singletonList(productId));
    }
}
