/*
 * Second step of BillingManager.checkPurchase: when the in-app purchase history answers, it reads
 * the currently owned in-app purchases and consumes the first one whose product ids include the
 * task's product. ConsumeListener then reports the outcome.
 */
package com.zenralor.col.gplay;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

class RestoreHistoryListener implements PurchaseHistoryResponseListener {
    final RestorePurchasesTask task;

    RestoreHistoryListener(RestorePurchasesTask task) {
        this.task = task;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The history records themselves are not read; only the reply code gates this
            // owned-purchase lookup.
            Purchase.PurchasesResult historyRes = task.billingManager.billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> historyList = historyRes.getPurchasesList();
            // No owned purchases gives onConsumeError with the OK code and an appended message;
            // the loop below then has nothing to visit.
            if (historyList.size() <= 0) {
                if (task.callback != null) {
                    task.callback.onConsumeError(
                            task.sku, result.getResponseCode(), result.getDebugMessage() + "没有查到购买凭证");
                }
            }
            for (Purchase purchase : historyList) {
                if (purchase.getSkus().contains(task.sku)) {
                    // Only the first matching purchase is considered. If it is not PURCHASED (for
                    // example pending), the method returns without calling the callback.
                    if (purchase.getPurchaseState()  == Purchase.PurchaseState.PURCHASED) {
                        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        ConsumeListener listener = new ConsumeListener(this);
                        task.billingManager.billingClient.consumeAsync(params, listener);
                    }
                    return;
                }
            }
        } else {
            // A failed history query passes the library's code and debug message straight through.
            if (task.callback != null) {
                task.callback.onConsumeError(
                        task.sku, result.getResponseCode(), result.getDebugMessage());
            }
        }
    }
}
