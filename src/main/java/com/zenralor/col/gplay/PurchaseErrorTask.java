/*
 * Runnable that forwards an error to the purchase callback on the main thread, passing the id,
 * code and message exactly as BillingPurchaseListener prepared them.
 */
package com.zenralor.col.gplay;

class PurchaseErrorTask implements Runnable {
    final BillingPurchaseListener parent;
    final String sku;
    final int code;
    final String message;

    PurchaseErrorTask(BillingPurchaseListener purchaseCallback, String s, int i1, String s1) {
        parent = purchaseCallback;
        sku = s;
        code = i1;
        message = s1;
    }

    @Override
    public void run() {
        parent.purchaseCallback.onError(sku, code, message);
    }
}
