package com.telriren.transition.filter

import com.renvozo.global.billing.purchase.data.MTGPurchase

/**
 * Matches a product id against a list of owned purchases.
 */
class PurchaseListRestoreStrategy(purchases: List<MTGPurchase>) :
    Filter2<List<MTGPurchase>>(purchases) {
    /**
     * Linear scan that returns true on the first purchase whose productId equals the id. An empty
     * list always returns false.
     */
    override fun matches(productId: String): Boolean {
        for (purchase in value) {
            if (purchase.productId == productId) {
                return true
            }
        }
        return false
    }
}
