/*
 * Listener for the outcome of one purchase flow, keyed by order id. It reports user cancel, error
 * with a code and optional message, success with an optional Purchase, pending, network error, and
 * the inherited connection failure.
 */
package com.zenralor.col.gplay.callback;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

public interface PurchaseListener extends BaseCallback{

    int CODE_PURCHASE_FAILED = -1;

    int CODE_SKU_FAILED = -2;

    int CODE_NETWORK_ERROR = -3;

    int CODE_QUERY_FAILED = -4;

    int CODE_CONNECTION_FAILED = -999;

    /**
     * 点击取消支付
     */
    void onUserCancel(String orderId);

    /**
     * 发现了错误
     */
    void onError(String orderId, int errorCode, @Nullable String msg);

    /**
     * 支付完成
     */
    void onSuccess(String orderId, @Nullable Purchase purchase);

    void onPending(String orderId);

    void onNetworkError(String orderId);
}
