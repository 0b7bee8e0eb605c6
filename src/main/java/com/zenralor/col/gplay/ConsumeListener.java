/*
 * Passes the result of a consume to the ConsumeCallback of the task behind the
 * RestoreHistoryListener that started it. OK becomes onConsumed with the task's product id; any
 * other code becomes onConsumeError with that code and the library's debug message, and a null
 * callback drops the result.
 */
package com.zenralor.col.gplay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeListener implements ConsumeResponseListener {
    final RestoreHistoryListener historyListener;

    ConsumeListener(final RestoreHistoryListener listener) {
        this.historyListener = listener;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String s) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (historyListener.task.callback != null) {
                historyListener.task.callback.onConsumed(historyListener.task.sku);
            }
        } else {
            if (historyListener.task.callback != null) {
                historyListener.task.callback.onConsumeError(
                        historyListener.task.sku, result.getResponseCode(), result.getDebugMessage());
            }
        }
    }
}
