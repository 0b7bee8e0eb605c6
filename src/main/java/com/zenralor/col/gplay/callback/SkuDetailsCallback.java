/*
 * Callback for a SKU details request, split into loaded details, a thrown exception, an error
 * billing result and the inherited connection failure.
 */
package com.zenralor.col.gplay.callback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * SKU数据请求回调
 * 需要注意的是：找不到的商品，是在成功回调里，而不是onSkuFailed失败回调
 */
public interface SkuDetailsCallback extends BaseCallback {

    void onSkuFailed(Exception e);

    void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList);

    void onSkuError(BillingResult billingResult);

}
