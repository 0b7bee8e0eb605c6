/*
 * Reports a purchase load through three events: a start, a page of MTGPurchase records with a page
 * count, or an integer error result code.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public interface PurchaseCallback {
    void onStarted();

    void onPurchasesLoaded(int pageCount, List<MTGPurchase> purchases);

    void onError(int resultCode);
}
