/*
 * Receives either the queried MTGPurchase list or an integer result code when the query fails.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public interface PurchaseQueryListener {
    void onPurchasesReceived(List<MTGPurchase> list);

    void onQueryError(int resultCode);
}
