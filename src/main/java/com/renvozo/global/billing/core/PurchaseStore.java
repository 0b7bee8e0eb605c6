/*
 * Write-side contract for the purchase store: lookup by order id or token, saving, adding,
 * removing and releasing purchases, change notification, clearing, and merging restored purchases.
 */
package com.renvozo.global.billing.core;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public interface PurchaseStore {
    MTGPurchase queryPurchase(String orderId, String purchaseToken);

    void savePurchases(List<MTGPurchase> purchases, boolean isRestore);

    boolean addPurchase(MTGPurchase purchase);

    boolean removePurchases(List<MTGPurchase> purchases);

    List<MTGPurchase> getPurchases();

    void releasePurchases(List<MTGPurchase> purchases);

    boolean deletePurchase(MTGPurchase purchase);

    void onDataChanged();

    void clear();

    void fillRestorePurchases();
}
