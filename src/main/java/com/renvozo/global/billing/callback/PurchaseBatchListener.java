/*
 * Receives one batch of MTGPurchase records, tagged with the integer id of the task that produced
 * it.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public interface PurchaseBatchListener {
    void onPurchaseBatch(int taskId, List<MTGPurchase> purchases);
}
