package com.renvozo.global.billing.purchase.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the purchase cache file holds: the verified purchases and the restore set.
 */
public class UserOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<MTGPurchase> mMTGPurchases;
    private final RestorePurchase mRestorePurchase;

    public UserOrderInfo(List<MTGPurchase> purchases, RestorePurchase restorePurchase) {
        mMTGPurchases = new ArrayList<>(purchases);
        mRestorePurchase = restorePurchase;
    }

    public List<MTGPurchase> getmMTGPurchases() {
        return mMTGPurchases;
    }

    public RestorePurchase getmRestorePurchase() {
        return mRestorePurchase;
    }
}
