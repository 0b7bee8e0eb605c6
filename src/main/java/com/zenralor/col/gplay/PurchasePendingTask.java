/*
 * Runnable posted by BillingPurchaseListener that reports a pending purchase to the callback,
 * removing the SKU prefix from the id when it runs.
 */
package com.zenralor.col.gplay;

class PurchasePendingTask implements Runnable {
    final BillingPurchaseListener parent;
    final String sku;

    PurchasePendingTask(BillingPurchaseListener purchaseCallback, String s) {
        parent = purchaseCallback;
        sku = s;
    }

    @Override
    public void run() {
        parent.purchaseCallback.onPending(this.parent.payment.removeSkuPrefix(sku));
    }
}
