/*
 * Receives one page of MTGPurchase records together with a page count.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public interface PurchaseLoadListener {
    void onPurchasePage(int pageCount, List<MTGPurchase> purchases);
}
