/*
 * Contract for starting a purchase restore that reports to a PurchaseQueryListener.
 */
package com.renvozo.global.billing.internal.flow;

import com.renvozo.global.billing.callback.PurchaseQueryListener;

public interface RestoreStarter {
    void restorePurchases(PurchaseQueryListener listener);
}
