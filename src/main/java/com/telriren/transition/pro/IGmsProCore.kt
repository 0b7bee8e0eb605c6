package com.telriren.transition.pro

import android.app.Activity
import com.renvozo.global.billing.callback.ProgressListener
import com.renvozo.global.billing.callback.PurchaseQueryListener
import com.renvozo.global.billing.callback.PurchaseStateListener
import com.renvozo.global.billing.product.data.Product
import com.renvozo.global.billing.purchase.data.MTGPurchase
import com.renvozo.global.billing.purchase.listener.OnRestorePurchaseListener

/**
 * The billing core GmsManager works through (GmsProCore over the billing library). The second
 * group names the same operations the way GmsManager calls them.
 */
interface IGmsProCore {
    fun querySubscribeProducts(skuList: List<String>?, queryProductsListener: GmsResultListener<Map<String, Product>>)

    fun purchase(activity: Activity, productId: String, purchaseListener: PurchaseStateListener)

    fun purchase(activity: Activity, product: Product?, resultListener: ResultListener<PurchaseResult>?)

    fun consume(listener: ProgressListener)

    fun restore(listener: PurchaseQueryListener)

    fun queryPurchaseProducts(skuType: String, skuIds: List<String>, queryProductsListener: GmsResultListener<List<Product>>?)

    fun subscribe(activity: Activity, productId: String, resultListener: GmsResultListener<MTGPurchase>)

    fun onDestroy()

    /**
     * Restores the owned purchases and hands them (or the error code) to the listener.
     */
    fun setOrderListener(listener: OnRestorePurchaseListener) {
        restore(object : PurchaseQueryListener {
            override fun onPurchasesReceived(list: List<MTGPurchase>?) {
                listener.onSuccess(list?.toMutableList())
            }

            override fun onQueryError(resultCode: Int) {
                listener.onError(resultCode)
            }
        })
    }

    fun queryProductDetails(skuList: List<String>?, listener: GmsResultListener<Map<String, Product>>) =
        querySubscribeProducts(skuList, listener)

    /**
     * Consumes every owned purchase; the listener gets 0 when done, 6 when the restore failed.
     */
    fun setProgressListener(listener: ProgressListener) = consume(listener)

    fun purchaseProduct(activity: Activity, productId: String?, listener: GmsResultListener<MTGPurchase>) =
        subscribe(activity, productId ?: "", listener)

    fun startPurchase(activity: Activity, productId: String, listener: PurchaseStateListener) =
        purchase(activity, productId, listener)

    fun queryProducts(skuType: String, skuIds: List<String>, listener: GmsResultListener<List<Product>>?) =
        queryPurchaseProducts(skuType, skuIds, listener)
}
