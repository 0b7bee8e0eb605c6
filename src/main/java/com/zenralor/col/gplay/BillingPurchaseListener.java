/*
 * Adapts billing purchase events to a PurchasePlatform.PurchaseCallback and posts each outcome to
 * the main thread through the small task classes. Success, pending and cancel tasks strip the SKU
 * prefix from the order id when they run. Error paths strip it before queuing, except connection
 * failures, which pass the id unchanged.
 */
package com.zenralor.col.gplay;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.zenralor.col.core.PurchasePlatform;
import com.zenralor.col.gplay.callback.PurchaseListener;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.ThreadUtils;
import com.zenralor.col.web.scripts.ScriptUtil;

class BillingPurchaseListener implements PurchaseListener {
    /**
     * Both fields are read by the task classes through their parent reference when they run.
     */
    final GooglePlayPayment payment;
    final PurchasePlatform.PurchaseCallback purchaseCallback;

    BillingPurchaseListener(GooglePlayPayment googlePlayPayment, PurchasePlatform.PurchaseCallback callback) {
        payment = googlePlayPayment;
        purchaseCallback = callback;
    }

    /**
     * Shared error path: logs, then queues a PurchaseErrorTask only when a callback exists, so a
     * null callback just drops the error. Callers pass an id already stripped of the prefix,
     * because the task forwards it unchanged.
     */
    private void reportError(String orderId, int errorCode, String msg) {
        PhotoLogger.logDebug("reportError:" + orderId + "," + msg);
        if (purchaseCallback != null) {
            ThreadUtils.runOnMainThread(new PurchaseErrorTask(this, orderId, errorCode, msg));
        }
    }

    @Override
    public void onSuccess(String orderId, @Nullable Purchase purchase) {
        PhotoLogger.logDebug("onBuySuccess:" + orderId);
        // The Purchase object goes no further; only the order id reaches the task, which strips
        // the prefix on the main thread.
        ThreadUtils.runOnMainThread(new PurchaseSuccessTask(this, orderId));
    }

    @Override
    public void onPending(String orderId) {
        PhotoLogger.logDebug("onBuyPending:" + orderId);
        ThreadUtils.runOnMainThread(new PurchasePendingTask(this, orderId));
    }

    @Override
    public void onNetworkError(String orderId) {
        // Reported with the same ERROR_CODE_1003 as onError, but with a fixed message.
        reportError(payment.removeSkuPrefix(orderId),
                ScriptUtil.ERROR_CODE_1003, "net is error!");
    }

    @Override
    public void onUserCancel(String orderId) {
        PhotoLogger.logDebug("onBuyUserCancel:" + orderId);
        ThreadUtils.runOnMainThread(new PurchaseCancelTask(this, orderId));
    }

    @Override
    public void onError(String orderId, int errorCode, @Nullable String msg) {
        // The incoming errorCode is not forwarded: every error here reaches the callback as
        // ERROR_CODE_1003, with the given message, which may be null.
        reportError(payment.removeSkuPrefix(orderId),
                ScriptUtil.ERROR_CODE_1003, msg);
    }

    @Override
    public void onConnectFailed(Object obj) {
        // The failure object is cast to the order id String, so a non-String value throws
        // ClassCastException here. The id keeps any prefix it has.
        reportError((String)obj, ScriptUtil.ERROR_PLAY_CONNECT_FAILURE,
                "gooogle play can't connect!");
    }

}
