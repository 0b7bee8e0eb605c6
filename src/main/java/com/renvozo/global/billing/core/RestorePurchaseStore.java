/*
 * Read-side contract for the purchase store: loading, observer registration, ownership checks by
 * product id and the latest subscription.
 */
package com.renvozo.global.billing.core;

import com.renvozo.global.billing.callback.PurchaseUpdateListener;
import com.renvozo.global.billing.purchase.data.MTGPurchase;
import com.renvozo.global.billing.purchase.data.SubsPurchase;

import java.util.List;

public interface RestorePurchaseStore {
    void loadPurchases();

    void addObserver(PurchaseUpdateListener observer);

    boolean isExistPurchase(String productId);

    List<MTGPurchase> getPurchases();

    void removeObserver(PurchaseUpdateListener observer);

    /**
     * PurchaseStorage returns the subscription with the largest expiry time, or null.
     */
    SubsPurchase getRecentSubsPurchase();

    /** The most recent subscription purchase (null when none is held). */
    default MTGPurchase getLatestPurchase() {
        return getRecentSubsPurchase();
    }
}
