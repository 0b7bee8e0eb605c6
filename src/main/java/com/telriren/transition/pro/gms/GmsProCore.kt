/*
 * Drives purchases through the BillingManager singleton, which is bootstrapped with a GmsNetConfig
 * whenever an instance is created. Both product queries store every returned Product in a
 * per-instance map keyed by productId. The id-based purchase and subscribe methods read from that
 * map, so a query for an id has to complete before that id can be bought. Consume and restore both
 * start with restorePurchases; consume then consumes each owned purchase and reports on its own
 * listener once all have answered. Results reach callers through GmsResultListener,
 * PurchaseStateListener or ProgressListener, depending on the method.
 */
package com.telriren.transition.pro.gms

import android.app.Activity
import com.renvozo.global.billing.util.AppContext
import com.elrovio.util.ViewUtils2
import com.renvozo.global.billing.BillingBootstrap
import com.renvozo.global.billing.BillingManager
import com.renvozo.global.billing.callback.ProgressListener
import com.renvozo.global.billing.callback.PurchaseStateListener
import com.renvozo.global.billing.callback.PurchaseQueryListener
import com.renvozo.global.billing.listener.ProductListener
import com.renvozo.global.billing.product.data.Product
import com.renvozo.global.billing.purchase.data.MTGPurchase
import com.telriren.transition.pro.GmsResultListener
import com.telriren.transition.pro.IGmsProCore
import com.telriren.transition.pro.PurchaseResult
import com.telriren.transition.pro.ResultListener

/**
 * Wraps the billing singleton BillingManager. The products map caches every Product returned by either query,
 * keyed by productId, so that purchase and subscribe by id can look it up.
 */
class GmsProCore : IGmsProCore {
    /**
     * Only the two query methods write here and nothing removes entries, so products from earlier
     * queries stay cached for the life of the instance.
     */
    private val products: HashMap<String, Product> = HashMap(8)

    /**
     * Runs once per instance, before any method here calls BillingManager.
     */
    init {
        BillingBootstrap.init(AppContext.getContext(), GmsNetConfig())
    }
    companion object{
        const val TAG="GmsProCore"
    }
    override fun querySubscribeProducts(
        skuList: List<String>?,
        queryProductsListener: GmsResultListener<Map<String, Product>>
    ) {
        // Queries with the type "subs"; errors reach the caller through onError with a null
        // message.
        BillingManager.getInstance().querySkus("subs", skuList, object : ProductListener {
            override fun onResult(errorCode: Int) {
                queryProductsListener.onError(errorCode, null)
            }

            override fun onProducts(list: List<Product>?) {
                // A null list calls neither onSuccess nor onError, so the caller gets no reply.
                if(list != null){
                    for (product in list){
                        products[product.productId] = product
                        ViewUtils2.log("query product info $product", TAG)
                    }
                    // Passes the whole cache, not just this query's list: after querying A and
                    // then B, the second callback receives both A and B.
                    queryProductsListener.onSuccess(products)
                }
            }
        })
    }

    override fun purchase(activity: Activity, productId: String, purchaseListener: PurchaseStateListener) {
        // This is null when productId was never returned by a query, and the null is passed on to
        // BillingManager as is.
        var skuDetails = products[productId]
        BillingManager.getInstance().launchPurchase(activity, skuDetails, purchaseListener)
    }

    override fun purchase(activity: Activity, product: Product?, resultListener: ResultListener<PurchaseResult>?) {
        // Each state is only logged here; outcomes go no further than the log.
        BillingManager.getInstance().launchPurchase(activity, product, object : PurchaseStateListener {
            override fun onPurchaseFailed(purchase: MTGPurchase?) {
                ViewUtils2.log("onOwnedGoods : $purchase", TAG)
            }

            override fun onPurchaseSuccess(purchase: MTGPurchase?) {
                ViewUtils2.log("onPurchaseSuccess : $purchase", TAG)
            }

            override fun onFinished(verifying: Boolean) {
                ViewUtils2.log("onVerifying : $verifying", TAG)
            }

            override fun onResultCode(resultCode: Int) {
                ViewUtils2.log("onPurchaseError $resultCode", TAG)
            }

        })
    }

    // Restores owned purchases and consumes each; reports 0 once all are consumed, 6 if restoring fails
    override fun consume(listener: ProgressListener) {
        BillingManager.getInstance().restorePurchases(object : PurchaseQueryListener {
            override fun onQueryError(errorCode: Int) {
                listener.onProgress(6)
            }

            override fun onPurchasesReceived(purchases: List<MTGPurchase>?) {
                // goodsCount is shared by every per-purchase callback below and counts each reply,
                // whatever its resultCode.
                var goodsCount = 0
                // A null or empty list has nothing to consume, so 0 is reported at once.
                if(purchases.isNullOrEmpty()){
                    listener.onProgress(0)
                    return
                }
                // Example: with 3 purchases, the first two consume callbacks only raise the
                // counter, and the third makes it equal totalCount, which triggers the single
                // onProgress(0).
                val totalCount = purchases.size
                for (purchase in purchases){
                    BillingManager.getInstance().consumePurchase(purchase, object : ProgressListener {
                        override fun onProgress(resultCode: Int) {
                            goodsCount++
                            if(totalCount == goodsCount){
                                listener.onProgress(0)
                            }
                        }

                    })
                }
            }
        })
    }

    override fun restore(listener: PurchaseQueryListener) {
        // The caller's listener is handed straight to BillingManager; nothing is cached from
        // restored purchases.
        BillingManager.getInstance().restorePurchases(listener)
    }

    override fun queryPurchaseProducts(
        skuType: String,
        skuIds: List<String>,
        queryProductsListener: GmsResultListener<List<Product>>?
    ) {
        // Caches products the same way as querySubscribeProducts but with a caller-chosen skuType,
        // and onSuccess gets only this query's list; with a null listener the results just fill
        // the cache.
        BillingManager.getInstance().querySkus(skuType, skuIds, object : ProductListener {
            override fun onResult(errorCode: Int) {
                queryProductsListener?.onError(errorCode, null)
            }

            override fun onProducts(list: List<Product>?) {
                if(list != null){
                    for (product in list){
                        products[product.productId] = product
                        ViewUtils2.log("query product info $product", TAG)
                    }
                    queryProductsListener?.onSuccess(list)
                }
            }
        })
    }

    override fun subscribe(activity: Activity, productId: String, resultListener: GmsResultListener<MTGPurchase>) {
        // Null when productId was not cached by an earlier query, as in purchase by id.
        var skuDetails = products[productId]
        BillingManager.getInstance().launchPurchase(
            activity, skuDetails,
            object : PurchaseStateListener {
                override fun onPurchaseFailed(purchase: MTGPurchase?) {
                    ViewUtils2.log("onOwnedGoods : $purchase", TAG)
                }

                // Only this callback and onResultCode reach resultListener; failed and finished
                // states are just logged.
                override fun onPurchaseSuccess(purchase: MTGPurchase) {
                    ViewUtils2.log("onPurchaseSuccess : $purchase", TAG)
                    resultListener.onSuccess(purchase)
                }

                override fun onFinished(verifying: Boolean) {
                    ViewUtils2.log("onVerifying : $verifying", TAG)
                }

                override fun onResultCode(resultCode: Int) {
                    // The message is always the fixed text "onPurchaseError", so callers must tell
                    // errors apart by resultCode.
                    resultListener.onError(resultCode, "onPurchaseError")
                    ViewUtils2.log("onPurchaseError $resultCode", TAG)
                }

            }
        )
    }

    override fun onDestroy() {
    }
}
