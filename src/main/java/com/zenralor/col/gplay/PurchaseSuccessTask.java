/*
 * Runnable that BillingPurchaseListener posts to the main thread to report a finished purchase
 * through onComplete, using the payment object's prefix removal on the id.
 */
package com.zenralor.col.gplay;

class PurchaseSuccessTask implements Runnable {
    final BillingPurchaseListener parent;
    final String sku;

    PurchaseSuccessTask(BillingPurchaseListener purchaseCallback, String s) {
        parent = purchaseCallback;
        sku = s;
    }

    @Override
    public void run() {
        //删除前缀
        this.parent.purchaseCallback.onComplete(this.parent.payment.removeSkuPrefix(sku));
    }
}
