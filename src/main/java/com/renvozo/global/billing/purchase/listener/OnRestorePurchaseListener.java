package com.renvozo.global.billing.purchase.listener;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

/**
 * Answer of a restore: the purchases the store still holds for this user, or the error code.
 */
public interface OnRestorePurchaseListener {
    void onSuccess(List<MTGPurchase> purchases);

    void onError(int resultCode);
}
