/*
 * Base for purchase queries that a PurchaseTaskRunner executes; subclasses use the shared
 * BillingController and answer through a PurchaseLoadListener.
 */
package com.renvozo.global.billing.internal.flow;

import com.renvozo.global.billing.core.BillingController;
import com.renvozo.global.billing.callback.PurchaseLoadListener;

public abstract class BasePurchaseTask {
    protected BillingController manager;

    public BasePurchaseTask(BillingController manager) {
        this.manager = manager;
    }

    public abstract void queryPurchases(PurchaseLoadListener listener);
}
