/*
 * Receives a single MTGPurchase, and separately a reason string paired with a token in onVerified.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

public interface PurchaseResultListener {
    void onPurchase(MTGPurchase mtgPurchase);

    void onVerified(String reason, String token);
}
