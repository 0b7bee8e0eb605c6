/*
 * Receives a reason and token pair for a restore, and separately the list of restored MTGPurchase
 * records.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

public interface RestoreListener {
    void onRestoreResult(String reason, String token);

    void onRestored(List<MTGPurchase> purchaseList);
}
