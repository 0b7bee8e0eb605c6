/*
 * Receives an integer result code, a finish signal with a flag for showing progress, and success
 * or failure for one MTGPurchase.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

public interface PurchaseStateListener {
    void onResultCode(int resultCode);

    void onFinished(boolean showProgress);

    void onPurchaseSuccess(MTGPurchase purchase);

    void onPurchaseFailed(MTGPurchase purchase);
}
