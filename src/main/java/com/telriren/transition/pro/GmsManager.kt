/*
 * Wraps an IGmsProCore billing core as a lazily created singleton and fans its results out to
 * registered listeners as integer codes. init() must run before any other call: it registers a
 * purchase-update observer with UserOrderManager and creates the core, and every other method
 * reads the lateinit core, so an earlier call throws. Purchase updates go through the observer
 * into SubscribePrefs flags, the purchaseData LiveData and an order-id user property. Purchase,
 * subscribe, restore and product-query results reach callers through two listener wrappers: one
 * for BillingListener callbacks and one for restore callbacks.
 */
package com.telriren.transition.pro

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.AppSettings
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.ar.ArSubsManager
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.printLog
import com.elrovio.util.thread.AbstractNamedRunnable
import com.renvozo.global.billing.product.data.Product
import com.renvozo.global.billing.purchase.UserOrderManager
import com.renvozo.global.billing.purchase.data.MTGPurchase
import com.renvozo.global.billing.purchase.data.SubsPurchase
import com.renvozo.global.billing.callback.ProgressListener as ConsumeResponseListener
import com.renvozo.global.billing.purchase.listener.OnRestorePurchaseListener
import com.renvozo.global.billing.callback.PurchaseStateListener
import com.renvozo.global.billing.callback.PurchaseUpdateListener
import com.renvozo.library.application.BaseApplication
import com.renvozo.library.util.net.NetworkUtils
import com.renvozo.library.util.Debug.Debug
import com.telriren.transition.BillingEventManager
import com.telriren.transition.bean.SubPriceInfo
import com.telriren.transition.filter.PurchaseListRestoreStrategy
import com.telriren.transition.pro.gms.GmsProCore
import com.telriren.transition.pro.gms.PurchaseRestorer
import com.telriren.transition.server.ServerSync
import com.zenralor.arrayone.serviceone.Teemo
import kotlin.LazyThreadSafetyMode

class GmsManager private constructor() {

    /**
     * Assigned only in init(). Reading it first throws UninitializedPropertyAccessException.
     */
    private lateinit var gmsProCore: IGmsProCore

    /**
     * Holds the latest purchase list from the observer, with null entries and AR package items
     * removed. It is written with postValue, so updates can arrive from any thread.
     */
    val purchaseData: MutableLiveData<List<MTGPurchase>?> by lazy {
        MutableLiveData<List<MTGPurchase>?>()
    }

    /**
     * Single BillingListener target that the billing flows below report to. It forwards each call
     * to every registered listener.
     */
    private val iabManagerListenerWrapper = GmsManagerListenerWrapper()

    /**
     * Fed only by postSubscribeResult. The value is never derived from billing callbacks in this
     * class.
     */
    val subscribeResultEvent: NoStickLiveData<Boolean> by lazy {
        NoStickLiveData<Boolean>()
    }

    /**
     * Receives the result of querySubPurchases and relays it to listeners added through
     * registerRestorePurchaseListener.
     */
    private val restorePurchaseListenerWrapper = OnRestorePurchaseListenerWrapper()

    /**
     *  页面调用进行初始化
     */
    fun init() {
        // The filtered list decides the subscription flag, but the has-paid check scans the raw
        // list. Example: [AR item with paymentType 1, null, regular item with paymentType 2] gives
        // list = [regular item], no subscription flag, and hasPay true.
        UserOrderManager.getProvider().addObserver(object : PurchaseUpdateListener {
            override fun onPurchasesUpdated(purchases: MutableList<MTGPurchase>?) {
                val list = mutableListOf<MTGPurchase>()
                purchases?.forEach {
                    if (it == null) return@forEach
                    if (!ArSubsManager.isArPackageId(it.productId)) {
                        list.add(it)
                    }
                }
                // 记录用户是否有过订阅
                val subscriptionPurchase = list.find { purchase ->
                    purchase.paymentType == 1
                }
                val subscribeState = subscriptionPurchase != null
                // Both flags are only ever written as true here. A later update without a match
                // leaves the stored value unchanged.
                if (subscribeState) {
                    SubscribePrefs.setUserHisSubsState(subscribeState)
                }
                // 记录用户是否有过付费
                val purchase = purchases?.find { purchase ->
                    purchase != null
                            && (purchase.paymentType == 2
                            || ArSubsManager.isSubscribed()
                            || (purchase.paymentType == 1
                            && ArSubsManager.isArPackageId(purchase.productId)))
                }
                val hasPay = purchase != null
                if (hasPay) {
                    SubscribePrefs.setUserHasPayState(hasPay)
                }
                // A null purchases argument posts an empty list, not null.
                purchaseData.postValue(list)
                // Reads the provider's latestPurchase independently of the list filtered above.
                logOriginalOrderId()
            }
        })
        gmsProCore = GmsProCore()
    }

    /**
     * 上报当前订单的原始订单号（去掉续订后缀）
     */
    private fun logOriginalOrderId() {
        val purchase = UserOrderManager.getProvider().latestPurchase
        if (purchase != null) {
            // Any exception is printed and swallowed, so the observer callback still completes.
            try {
                var orderId: String = purchase.orderId
                if (orderId.isNotEmpty() && !ArSubsManager.isArPackageId(purchase.productId)) {
                    // Cuts the order id at the first "..". Example: "abc..2" becomes "abc". An id
                    // starting with ".." (index 0) or without ".." is kept whole.
                    val index = orderId.indexOf("..")
                    if (index > 0) {
                        orderId = orderId.substring(0, index)
                    }
                    Debug.debug("qrs", "original_order_id: $orderId")
                    Teemo.setUserProperty("original_order_id", orderId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 查询已购订单，结果分发给恢复订阅监听后清空监听
     */
    fun querySubPurchases() {
        // Each result goes to every restore listener, and then the list is cleared. Each
        // registration therefore hears one result, and listeners must register again before the
        // next query.
        gmsProCore.setOrderListener(object : OnRestorePurchaseListener {

            override fun onError(resultCode: Int) {
                restorePurchaseListenerWrapper.onError(resultCode)
                restorePurchaseListenerWrapper.clearListeners()
            }

            override fun onSuccess(purchases: MutableList<MTGPurchase>?) {
                restorePurchaseListenerWrapper.onSuccess(purchases)
                restorePurchaseListenerWrapper.clearListeners()
            }
        })
    }

    /**
     * 异步查询商品列表
     */
    fun querySubscribeProducts(
        skuList: List<String>?,
        queryProductsListener: GmsResultListener<Map<String, Product>>?
    ) {
        gmsProCore.queryProductDetails(skuList, object : GmsResultListener<Map<String, Product>> {
            override fun onSuccess(data: Map<String, Product>) {}
            override fun onError(code: Int, message: String?) {}
        })
    }

    /**
     * 消耗商品
     */
    fun consume(listener: ConsumeResponseListener) {
        // Only hands the listener to the core, which decides when it is called.
        gmsProCore.setProgressListener(listener)
    }

    /**
     * 支付成功的通用处理
     */
    private fun subSuccessful(data: MTGPurchase, target: Int) {
        // Stores the product id and purchase token before notifying, so listeners reacting to
        // onResult already see the new prefs.
        Debug.info(
            TAG, "购买成功：\n" +
                    " sku = ${data.productId}"
        )
        Debug.info(TAG, "purchaseState ==== ${data.purchaseState}")
        SubscribePrefs.setSubscribeProductId(data.productId)
        SubscribePrefs.setPurchaseToken(data.purchaseToken)

        // Expects a paymentType 1 purchase to be a SubsPurchase, because of the cast. Any other
        // type stores an expiry of -1.
        if (data.paymentType == 1) {
            val expiryTime = (data as SubsPurchase).expireTimeMs
            SubscribePrefs.setSubExpiryTime(AppContext.getContext(), expiryTime)
            Debug.info(TAG, "expireTimeMs ==== $expiryTime")
        } else {
            SubscribePrefs.setSubExpiryTime(AppContext.getContext(), -1)
        }
        iabManagerListenerWrapper.onResult(1, target)
    }

    /**
     * 内购完成逻辑
     */
    private fun purchasesInAppSuccess(
        data: MTGPurchase,
        cutToolName: String?,
        pageId: String?,
        target: Int
    ) {
        Debug.info(TAG, "内购购买成功")
        // The result is reported before the purchase counter is updated, so listeners reading the
        // counter during onResult see the old count.
        iabManagerListenerWrapper.onResult(1, target)
        // Adds one to the stored count, for example 2 becomes 3.
        val purchaseTimes = AppSettings.getPurchaseTimes(
            BaseApplication.getApplication()
        ) + 1
        AppSettings.setPurchaseTimes(BaseApplication.getApplication(), purchaseTimes)
        // purchase() passes item here as cutToolName and source as pageId. Analytics is logged
        // only when item is non-empty.
        if (!TextUtils.isEmpty(cutToolName)) {
            AnalyticsAgent2.logIapSuccess(
                data.productId,
                cutToolName,
                pageId
            )
        }
    }

    /**
     * 启动支付请求页面
     * @param productId
     */
    fun subscribe(activity: Activity, productId: String?, target: Int) {
        // Success goes through subSuccessful. Any error reports type 0, and the error code and
        // message are dropped.
        gmsProCore.purchaseProduct(activity, productId, object : GmsResultListener<MTGPurchase> {

            override fun onSuccess(data: MTGPurchase) {
                subSuccessful(data, target)
            }

            override fun onError(code: Int, message: String?) {
                iabManagerListenerWrapper.onResult(0, target)
            }
        })
    }

    /**
     * 启动内购支付，无网络时直接回调失败
     */
    fun purchase(
        activity: Activity,
        productId: String,
        item: String?,
        source: String?,
        target: Int
    ) {
        // When offline, reports type 6 and returns without calling the core.
        val connected = NetworkUtils.isNetworkAvailable(activity)
        if (!connected) { // can not connect google play
            iabManagerListenerWrapper.onResult(
                6,
                target
            )
            return
        }
        gmsProCore.startPurchase(activity, productId, object : PurchaseStateListener {

            // A failed purchase reports type 2, a result code reports type 0, and onFinished only
            // logs. All of them use the caller's target as pageId.
            override fun onPurchaseFailed(data: MTGPurchase?) {
                "onOwnedGoods : $data".printLog("GmsProCore")
                iabManagerListenerWrapper.onResult(2, target)
            }

            override fun onPurchaseSuccess(data: MTGPurchase) {
                "onPurchaseSuccess : $data".printLog("GmsProCore")
                purchasesInAppSuccess(data, item, source, target)
            }

            override fun onFinished(isVerifying: Boolean) {
                "onVerifying : $isVerifying".printLog("GmsProCore")
            }

            override fun onResultCode(resultCode: Int) {
                Debug.error("IabManager", "购买失败 : $resultCode")
                iabManagerListenerWrapper.onResult(0, target)
            }
        })
    }

    /**
     * restore your purchases google play [restorePurchases] without a listener if you want to
     * restore without receiving the result
     */
    fun restorePurchases(context: Context, listener: GmsResultListener<Int>?) {
        // When offline, the failure goes to the wrapper's listeners as onFailed2(6). The listener
        // passed in is never called in that case.
        if (NetworkUtils.isNetworkAvailable(context)) {
            restore(context, listener)
        } else {
            iabManagerListenerWrapper.onFailed2(6)
        }
    }

    /**
     * restore your purchases google play without purchase result callback
     */
    fun restorePurchases(context: Context) {
        // Same as the two-argument overload with a null listener.
        if (NetworkUtils.isNetworkAvailable(context)) {
            restore(context, null)
        } else {
            iabManagerListenerWrapper.onFailed2(6)
        }
    }

    /**
     * restore your purchases google play
     */
    private fun restore(
        context: Context,
        listener: GmsResultListener<Int>?
    ) {
        // Each restore replaces the core's order listener with one that maps outcomes to codes.
        gmsProCore.setOrderListener(object : OnRestorePurchaseListener {
            override fun onError(resultCode: Int) {
                "restore purchase error : $resultCode".printLog("GmsProCore")
                // Codes 6, 5, 100 and 101 report 0, and any other code reports 6. For example, 3
                // gives onFailed2(6) and 5 gives onFailed2(0). Every error is also reported to
                // ServerSync.
                if (resultCode != 6
                    && resultCode != 5
                    && resultCode != 100
                    && resultCode != 101
                ) {
                    iabManagerListenerWrapper.onFailed2(6)
                } else {
                    iabManagerListenerWrapper.onFailed2(
                        0
                    )
                }
                ServerSync.reportRecoveryErrorAsync(1, resultCode, "")
            }

            override fun onSuccess(purchases: MutableList<MTGPurchase>?) {
                // A non-empty list is restored on a background task. The purchases are restored
                // first, then subscription expiry is applied, and the result is posted to the main
                // thread.
                if (purchases?.isNotEmpty() == true) {
                    TaskExecutor.submitFast(object : AbstractNamedRunnable("doRestore") {
                        override fun execute() {
                            "restore purchase : success".printLog("GmsProCore")
                            val success = PurchaseRestorer
                                .restorePurchases(
                                    context, PurchaseListRestoreStrategy(purchases)
                                )
                            PurchaseRestorer
                                .applySubscriptionExpiry(context, purchases)

                            MainThreadHelper.postToMain(object : Runnable {
                                override fun run() {
                                    // With a listener, only the listener is told (onSuccess 1 or
                                    // 0). Without one, the wrapper gets onFailed2(1) on success or
                                    // onFailed2(4) on failure.
                                    if (listener != null) {
                                        if (success) {
                                            listener.onSuccess(
                                                1
                                            )
                                        } else {
                                            listener.onSuccess(
                                                0
                                            )
                                        }
                                    } else {
                                        if (success) {
                                            iabManagerListenerWrapper.onFailed2(
                                                1
                                            )
                                        } else {
                                            iabManagerListenerWrapper.onFailed2(
                                                4
                                            )
                                        }
                                    }
                                }
                            })
                        }
                    })
                } else {
                    // A null or empty list reports 4 only when no listener was given. A
                    // caller-supplied listener gets no callback here.
                    if (listener == null) {
                        iabManagerListenerWrapper.onFailed2(
                            4
                        )
                    }
                }
            }
        })
    }

    /**
     * 查询单个内购商品
     */
    fun queryPurchasePrice(id: String) {
        // An empty id is ignored. Otherwise the id is queried as a one-item in-app list.
        if (!TextUtils.isEmpty(id)) {
            val list: MutableList<String> = ArrayList()
            list.add(id)
            queryPurchaseProducts(list)
        }
    }

    /**
     * 查询内购商品
     */
    fun queryPurchaseProducts(productIds: List<String>) {
        // Results are keyed by productId, so when two products share an id the later one wins. On
        // error no listener is called.
        gmsProCore.queryProducts(
            "inapp",
            productIds,
            object : GmsResultListener<List<Product>> {

                override fun onSuccess(data: List<Product>) {
                    val map: MutableMap<String, Product> = HashMap(16)
                    for (item in data) {
                        map[item.productId] = item
                    }
                    iabManagerListenerWrapper.onProductsLoaded(1, map)
                }

                override fun onError(code: Int, message: String?) {

                }
            })
    }

    /**
     * 查询订阅商品
     */
    fun querySubscribeProducts(productIds: List<String>) {
        // Reports through the same onProductsLoaded(1, map) as in-app queries, so listeners cannot
        // tell the two product types apart by code.
        gmsProCore.queryProducts(
            "subs",
            productIds,
            object : GmsResultListener<List<Product>> {
                override fun onSuccess(data: List<Product>) {
                    val subsMap: MutableMap<String, Product> = HashMap(16)
                    for (item in data) {
                        subsMap[item.productId] = item
                    }
                    iabManagerListenerWrapper.onProductsLoaded(1, subsMap)
                }

                override fun onError(code: Int, message: String?) {
                }
            })
    }

    fun purchase(
        activity: Activity?,
        product: Product?,
        resultListener: ResultListener<PurchaseResult>?
    ) {
    }

    /**
     * Relays restore callbacks in registration order. ArrayList allows duplicates, so a listener
     * added twice is called twice, and remove drops only the first match.
     */
    private class OnRestorePurchaseListenerWrapper : OnRestorePurchaseListener {

        private val listeners = ArrayList<OnRestorePurchaseListener>()

        override fun onError(resultCode: Int) {
            for (listener in listeners) {
                listener.onError(resultCode)
            }
        }

        override fun onSuccess(purchases: MutableList<MTGPurchase>?) {
            for (listener in listeners) {
                listener.onSuccess(purchases)
            }
        }


        fun addListener(onRestorePurchaseListener: OnRestorePurchaseListener) {
            listeners.add(onRestorePurchaseListener)
        }

        fun removeListener(onRestorePurchaseListener: OnRestorePurchaseListener) {
            listeners.remove(onRestorePurchaseListener)
        }

        fun clearListeners() {
            listeners.clear()
        }
    }

    fun querySubscribeProducts(queryProductsListener: ResultListener<SubPriceInfo>?) {
    }

    fun verifyProState(resultListener: ResultListener<PurchaseHistoryResult>?) {
    }

    /**
     * 注册支付事件监听
     */
    fun registerGmsManagerListener(listener: BillingEventManager.BillingListener?) {
        // A null listener is ignored.
        if (listener != null) {
            iabManagerListenerWrapper.addListener(listener)
        }
    }

    /**
     * 取消支付事件监听
     */
    fun removeGmsManagerListener(listener: BillingEventManager.BillingListener?) {
        if (listener != null) {
            iabManagerListenerWrapper.removeListener(listener)
        }
    }

    /**
     * 注册恢复订阅事件监听
     */
    fun registerRestorePurchaseListener(
        onRestorePurchaseListener: OnRestorePurchaseListener
    ) {
        // The listener stays only until the next querySubPurchases result, which clears the list.
        restorePurchaseListenerWrapper.addListener(onRestorePurchaseListener)
    }

    /**
     * 取消恢复订阅事件监听
     */
    fun removeRestorePurchaseListener(onRestorePurchaseListener: OnRestorePurchaseListener?) {
        if (onRestorePurchaseListener != null) {
            restorePurchaseListenerWrapper.removeListener(onRestorePurchaseListener)
        }
    }

    fun onDestroy() {
    }

    fun postSubscribeResult(result: Boolean) {
        // On the main thread the value is set at once. From other threads postValue defers it, and
        // LiveData may deliver only the last of several quick posts.
        if (MainThreadHelper.isMainThread()) {
            subscribeResultEvent.value = result
        } else {
            subscribeResultEvent.postValue(result)
        }
    }

    /**
     * Implements BillingListener itself, so the flows above can report to one object. Each call is
     * forwarded to every added listener, and duplicates are kept.
     */
    private class GmsManagerListenerWrapper : BillingEventManager.BillingListener {

        private val listeners = ArrayList<BillingEventManager.BillingListener>()

        fun addListener(listener: BillingEventManager.BillingListener?) {
            if (listener != null) listeners.add(listener)
        }

        fun removeListener(listener: BillingEventManager.BillingListener?) {
            if (listener != null) listeners.remove(listener)
        }

        override fun onFailed2(responseCode: Int) {
            for (listener in listeners) {
                listener.onFailed2(responseCode)
            }
        }

        override fun onProductsLoaded(responseCode: Int, data: Map<String, Product>?) {
            for (listener in listeners) {
                listener.onProductsLoaded(responseCode, data)
            }
        }

        override fun onComplete() {
            for (listener in listeners) {
                listener.onComplete()
            }
        }

        override fun onResult(type: Int, pageId: Int) {
            for (listener in listeners) {
                listener.onResult(type, pageId)
            }
        }

        override fun onIdsLoaded(responseCode: Int, data: List<String>?) {
            for (listener in listeners) {
                listener.onIdsLoaded(responseCode, data)
            }
        }
    }

    fun loadConfig() {
    }

    companion object {

        /**
         * Created on first access under a lock, so at most one instance exists. The private
         * constructor blocks other instances.
         */
        val instance: GmsManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GmsManager()
        }

        /**
         * Log tag for the Debug calls in this class.
         */
        const val TAG = "GmsManager"

    }
}
