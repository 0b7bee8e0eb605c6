/*
 * Hands a listener to the wrapped BasePurchaseTask; each execute call starts one query on it.
 */
package com.renvozo.global.billing.internal.flow;

import com.renvozo.global.billing.callback.PurchaseLoadListener;

public class PurchaseTaskRunner {
    private final BasePurchaseTask task;

    public PurchaseTaskRunner(BasePurchaseTask task) {
        this.task = task;
    }


    public void execute(PurchaseLoadListener listener) {
        task.queryPurchases(listener);
    }
}
