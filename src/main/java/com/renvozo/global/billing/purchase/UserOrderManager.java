package com.renvozo.global.billing.purchase;

import com.renvozo.global.billing.core.PurchaseManager;
import com.renvozo.global.billing.core.RestorePurchaseStore;

/**
 * The user's orders as the app reads them: the purchase store that is kept in step with the
 * store's purchases (observers hear of each update; the latest subscription purchase).
 */
public class UserOrderManager {

    public static RestorePurchaseStore getProvider() {
        return PurchaseManager.getRemote();
    }
}
