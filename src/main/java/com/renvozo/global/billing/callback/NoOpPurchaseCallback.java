/*
 * Gives every PurchaseCallback event an empty body, so it can be passed as is or subclassed to
 * override only the events needed.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;

/**
 * 提供默认空实现方便使用
 */
public class NoOpPurchaseCallback implements PurchaseCallback {
    @Override
    public void onStarted() {
    }

    @Override
    public void onPurchasesLoaded(int pageCount, List<MTGPurchase> purchases) {
    }

    @Override
    public void onError(int resultCode) {
    }
}
