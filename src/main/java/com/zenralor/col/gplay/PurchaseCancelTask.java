/*
 * Runnable posted by BillingPurchaseListener that reports a user cancel through onCancel,
 * stripping the prefix from the id just before the call.
 */
package com.zenralor.col.gplay;

class PurchaseCancelTask implements Runnable {
    final BillingPurchaseListener parent;
    final String sku;

    PurchaseCancelTask(BillingPurchaseListener purchaseCallback, String s) {
        parent = purchaseCallback;
        sku = s;
    }

    @Override
    public void run() {
        this.parent.purchaseCallback.onCancel(this.parent.payment.removeSkuPrefix(sku));
    }
}
