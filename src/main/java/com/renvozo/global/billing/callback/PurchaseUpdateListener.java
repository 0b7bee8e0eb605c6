/*
 * PurchaseNotifier calls this on each registered observer, passing the list it was given.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public interface PurchaseUpdateListener {
    public void onPurchasesUpdated(List<MTGPurchase> response);
}
