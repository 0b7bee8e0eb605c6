/*
 * Connects the SDK's SubsPlatform interface to the renvozo billing library for subscription
 * products. It queries product details, starts purchases and restores owned subscriptions. Product
 * ids sent to billing get the ScriptUtil.EMPTY prefix from joinMallProductName, and
 * splitMallProductName strips it from ids that come back. Restored ids are matched against
 * SubsShortBean rows held in SubsStorage; the online path first refreshes those rows from
 * SubsWrapProvider.latest() and notifies ColSdk's subsCallback. Most results reach callers through
 * SubsPlatform callbacks posted to the main thread with ThreadUtils.
 */
package com.zenralor.col.gplaysubs

import android.app.Activity
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.renvozo.global.billing.BillingBootstrap
import com.renvozo.global.billing.BillingManager
import com.renvozo.global.billing.net.http.CommonParamsProvider
import com.renvozo.global.billing.product.data.Product
import com.renvozo.global.billing.listener.ProductListener
import com.renvozo.global.billing.core.PurchaseManager
import com.renvozo.global.billing.purchase.data.MTGPurchase
import com.renvozo.global.billing.purchase.data.SubsPurchase
import com.renvozo.global.billing.callback.PurchaseQueryListener
import com.renvozo.global.billing.callback.PurchaseStateListener
import com.zenralor.col.ColSdk
import com.zenralor.col.api.ResultCodes
import com.zenralor.col.api.SubsWrapProvider
import com.zenralor.col.core.SubsPlatform
import com.zenralor.col.core.models.ValidSubsModel
import com.zenralor.col.db.SubsStorage
import com.zenralor.col.gplaysubs.utils.SubsInfoCache
import com.zenralor.col.storage.bean.SubsShortBean
import com.zenralor.col.util.JsonUtils
import com.zenralor.col.util.PhotoLogger
import com.zenralor.col.util.ThreadUtils
import com.zenralor.col.web.scripts.ScriptUtil
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

/**
 * Google IAP 平台
 */
class IPGooglePlaySubsPlatform : SubsPlatform {
    /**
     * Simple class name, used as the tag for every PhotoLogger call in this class.
     */
    private val TAG = IPGooglePlaySubsPlatform::class.java.simpleName

    /**
     * Ignores useTestHost. It calls BillingBootstrap.init once, and skips it while
     * PurchaseManager.isLoggedIn() returns true.
     */
    override fun setTestMode(useTestHost: Boolean) {
        val application = ColSdk.getInstance().application
        // 初始化 BillingBootstrap
        if (!PurchaseManager.isLoggedIn()) {
            // ColSdk's appKey is read as a fully qualified class name, loaded by reflection and
            // built through its no-argument constructor. An empty key, or a class that is not a
            // CommonParamsProvider, logs an error and passes null to BillingBootstrap.init.
            val googleSubsConfig = ColSdk.getInstance().appKey
            BillingBootstrap.init(
                    application,
                    if (TextUtils.isEmpty(googleSubsConfig)) {
                        PhotoLogger.logErrorTagged(TAG, "google subs ConfigLoader is null")
                        null
                    } else {
                        // If the class cannot be found or built, these calls throw and the
                        // exception leaves setTestMode.
                        val loadClass = Class.forName(googleSubsConfig)
                        val o: Any = loadClass.newInstance()
                        if (o is CommonParamsProvider) {
                            o
                        } else {
                            PhotoLogger.logErrorTagged(TAG, "google subs ConfigLoader not is BaseConfigLoader")
                            null
                        }
                    }
            )
        }
        ThreadUtils.runInBackground(object : Runnable {
            override fun run() {
                // 目前不执行任何操作
            }
        })
    }

    /**
     * Looks up subscription details for plain product ids and reports both the models found and
     * the ids the store did not return. A null array gives onValidError(0, ...) on the main thread
     * and sends no billing query.
     */
    override fun queryValidSubs(productIDs: Array<String>?,
                                callback: SubsPlatform.ValidSubsCallback?,
                                activity: Activity?) {
        if (productIDs == null) {
            ThreadUtils.runOnMainThread(object : Runnable {
                override fun run() {
                    callback?.onValidError(0, "productIDs is null")
                }
            })
            return
        }

        // 拼接好所有的 productId
        val productIds: MutableList<String> = ArrayList()
        // Empty ids are left out of the query, but they stay in canUse below, so they come back as
        // unmatched.
        for (productID in productIDs) {
            if (!TextUtils.isEmpty(productID)) {
                productIds.add(joinMallProductName(productID))
            }
        }
        // Ids are sent with the store prefix, so "abc" is queried as ScriptUtil.EMPTY + "abc".
        BillingManager.getInstance().querySkus("subs", productIds,
                object : ProductListener {
                    override fun onProducts(products: MutableList<Product>?) {
                        val models = ArrayList<ValidSubsModel>()
                        val canUse: MutableList<String> = ArrayList() // 未查询到的商品 id
                        // canUse starts as a full copy of the caller's ids, and each returned
                        // product removes one matching entry. What remains is the ids the store
                        // did not return, and an id listed twice keeps one copy.
                        Collections.addAll(canUse, *productIDs) // 初始化装填原始的 id
                        // Divisor for the value from b(). For example, 4,990,000 divided by
                        // 1,000,000 at scale 3 with HALF_UP gives "4.990", and 1,234,567 gives
                        // "1.235".
                        val n = BigDecimal(1000_000)
                        products?.let {
                            for (product in products) {
                                if (product == null) {
                                    continue
                                }

                                val price = BigDecimal.valueOf(product.b()).divide(n, 3, BigDecimal.ROUND_HALF_UP).toPlainString()
                                // The prefix is stripped from d() so the model's id has the same
                                // form the caller passed in.
                                val model = ValidSubsModel(
                                        splitMallProductName(product.d()),
                                        product.a(),
                                        product.c(),
                                        price
                                )
                                models.add(model)

                                // 将正常可用的商品移除
                                canUse.remove(splitMallProductName(product.d()))
                            }
                        }

                        // Models and leftovers are posted to the main thread together. A null
                        // product list gives no models and leaves every original id in canUse.
                        ThreadUtils.runOnMainThread(object : Runnable {
                            override fun run() {
                                // 订阅询问完成，回调到主线程
                                callback?.onValidSubs(models, canUse, 1)
                            }
                        })
                    }

                    // Any result code reaching this listener is forwarded unchanged to
                    // onValidError as a failure.
                    override fun onResult(code: Int) {
                        ThreadUtils.runOnMainThread(object : Runnable {
                            override fun run() {
                                // 查询失败，没有商品
                                callback?.onValidError(code, "queryProductAsync failed")
                            }
                        })
                    }
                })
    }

    /**
     * When from == 2, purchases are restored from the billing service and stored subscription info
     * is refreshed before matching. Any other value reads the purchases PurchaseManager already
     * holds and matches them against storage without a refresh.
     */
    override fun queryMaterials(from: Int, callback: SubsPlatform.SubsListCallback?,
                                activity: Activity?) {
        // 如果是从 online 查询
        if (from == 2) {

            BillingManager.getInstance().restorePurchases(object : PurchaseQueryListener {
                override fun onPurchasesReceived(list: List<MTGPurchase>?) {
                    // Matching moves to a background thread because querySubsFromCache is marked
                    // @WorkerThread and fetches config through updateSubsMaterialInfo.
                    ThreadUtils.runInBackground(object : Runnable {
                        override fun run() {
                            // 使用 productID 去查询 后端
                            val initValue: MutableList<String?> = ArrayList()
                            list?.let {
                                // Only SubsPurchase entries whose productId carries the store
                                // prefix count. The prefix is stripped and duplicates are dropped,
                                // so two purchases of the same product add one id.
                                for (purchases in list) {
                                    if (purchases is SubsPurchase) {
                                        val productId = purchases.productId
                                        // 确保是带商城前缀的 productName
                                        if (isMallProductName(productId)) {
                                            val initProductName = purchases.productId
                                            val storeProductName = splitMallProductName(initProductName)
                                            if (!initValue.contains(storeProductName)) {
                                                initValue.add(storeProductName)
                                            }
                                        }
                                    }
                                } // end for
                            }
                            if (PhotoLogger.isEnabled()) PhotoLogger.logDebugTagged(
                                    TAG, "subsRestore from net initValue: ${JsonUtils.toJson(initValue)}")
                            // 从数据库里面查询订阅
                            val finalValue = querySubsFromCache(initValue)
                            if (PhotoLogger.isEnabled()) PhotoLogger.logDebugTagged(
                                    TAG, "subsRestore from net finalValue: ${JsonUtils.toJson(finalValue)}")
                            ThreadUtils.runOnMainThread(object : Runnable {
                                override fun run() {
                                    callback?.onSubsList(finalValue)
                                }
                            })
                        }
                    })
                }

                // Query errors are logged and forwarded on the main thread with an empty message.
                override fun onQueryError(code: Int) {
                    ThreadUtils.runOnMainThread(object : Runnable {
                        override fun run() {
                            PhotoLogger.logErrorTagged(TAG, "subsRestore error: $code")
                            callback?.onSubsListError(code, "")
                        }
                    })
                }
            })

            return
        }

        // 从 Google 自己的返回结果缓存中查询
        val initValue: MutableList<String> = ArrayList()
        // This branch runs on the caller's thread, and only the final callback is posted to the
        // main thread.
        val cacheResult = PurchaseManager.getRemote().purchases
        if (PhotoLogger.isEnabled()) PhotoLogger.logDebugTagged(TAG,
                "subsRestore cache initValue: ${JsonUtils.toJson(cacheResult)}")
        // Same filtering as the online branch: SubsPurchase entries with the store prefix,
        // stripped and deduplicated.
        cacheResult?.let {
            for (purchases in cacheResult) {
                if (purchases is SubsPurchase) {
                    val productId = purchases.productId
                    // 确保是带商城前缀的 productName
                    if (isMallProductName(productId)) {
                        val initProductName = purchases.productId
                        val storeProductName = splitMallProductName(initProductName)
                        if (!initValue.contains(storeProductName)) {
                            initValue.add(storeProductName)
                        }
                    }
                }
            } // end for
        }
        // No refresh happens here, so matching uses whatever SubsShortBean rows storage already
        // holds.
        val finalValue = querySubsMaterialIdFromCache(initValue)
        if (PhotoLogger.isEnabled()) PhotoLogger.logDebugTagged(
                TAG, "subsRestore cache finalValue querySubsMaterialIdFromCache: ${JsonUtils.toJson(finalValue)}")

        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                callback?.onSubsList(finalValue)
            }
        })
    }

    /**
     * Buys one subscription by plain product id. A null id or activity only logs and returns, so
     * subsCallback is never called.
     */
    override fun purchase(productID: String?, subsCallback: SubsPlatform.SubsCallback?,
                          activity: Activity?) {
        if (productID == null || activity == null) {
            PhotoLogger.logErrorTagged(TAG, "buy failed , productId:$productID, activity:$activity")
            return
        }

        // 使用 productID 去查询 Google
        // 拼接好所有的 productId
        val storeProductID: String = joinMallProductName(productID)
        // A product BillingManager already knows is bought at once. Otherwise it is first fetched
        // with a single-item "subs" query.
        var product = BillingManager.getInstance().getProduct(storeProductID)
        if (product == null) {
            BillingManager.getInstance().querySkus("subs", Arrays.asList(
                    storeProductID), object : ProductListener {

                // Only the first returned product is bought, and an empty or null list reports
                // error code 0. These error callbacks run directly in the listener, not through
                // ThreadUtils.runOnMainThread.
                override fun onProducts(products: MutableList<Product>?) {
                    if (products != null && products.size > 0) {
                        realBuy(activity, products[0], subsCallback)
                    } else {
                        reportError(0, "queryProduct success, but is null")
                        subsCallback?.onError(productID, 0, "queryProduct success, but is null")
                    }
                }

                override fun onResult(code: Int) {
                    reportError(code, "queryProduct failed")
                    subsCallback?.onError(productID, code, "queryProduct failed")
                }
            })
        } else {
            realBuy(activity, product, subsCallback)
        }
    }

    /**
     * Only logs and calls no callback, so each caller notifies subsCallback itself.
     */
    private fun reportError(code: Int, msg: String) {
        PhotoLogger.logErrorTagged(TAG, "reportError code:$code, msg:$msg")
    }

    /**
     * Starts the billing flow and maps its listener events onto subsCallback. Each event names the
     * product by d() with the store prefix stripped.
     */
    private fun realBuy(activity: Activity, product: Product, subsCallback: SubsPlatform.SubsCallback?) {
        BillingManager.getInstance().launchPurchase(activity, product,
                object : PurchaseStateListener {
                    // Both the success and failed events end in onComplete; the outcome is
                    // reported separately through onResultCode.
                    override fun onPurchaseSuccess(purchase: MTGPurchase?) {
                        ThreadUtils.runOnMainThread(object : Runnable {
                            override fun run() {
                                subsCallback?.onComplete(splitMallProductName(product.d()))
                            }
                        })
                    }

                    override fun onPurchaseFailed(purchase: MTGPurchase?) {
                        ThreadUtils.runOnMainThread(object : Runnable {
                            override fun run() {
                                subsCallback?.onComplete(splitMallProductName(product.d()))
                            }
                        })
                    }

                    override fun onFinished(isSuccess: Boolean) {

                    }

                    // reportError logs every code, including 1. On the main thread, code 1 becomes
                    // onSuccess and any other code becomes onError with that code.
                    override fun onResultCode(code: Int) {
                        reportError(code, "onPurchaseError")
                        ThreadUtils.runOnMainThread(object : Runnable {
                            override fun run() {
                                // 1 表示购买成功
                                if (code != 1) {
                                    subsCallback?.onError(splitMallProductName(product.d()), code, "onPurchaseError")
                                } else {
                                    subsCallback?.onSuccess(splitMallProductName(product.d()))
                                }
                            }
                        })
                    }
                })
    }

    /**
     * 根据从数据库内拿到的数据，查询数据库中有没有对应的素材
     */
    private fun querySubsMaterialIdFromCache(productIDs: List<String>): List<SubsShortBean> {
        // Reads the stored SubsShortBean JSON list and keeps the rows whose subId is in
        // productIDs, in storage order. Equal rows are added once, and an empty productIDs or
        // empty store gives an empty list.
        val materials: MutableList<SubsShortBean> = ArrayList()
        val cacheList = JsonUtils.parseList(SubsStorage.getInstance().load(
                SubsShortBean::class.java.canonicalName, true, null), SubsShortBean::class.java)

        if (cacheList != null && cacheList.size > 0) {
            for (DbSub in cacheList) {
                val productName = DbSub.subId
                if (productIDs.contains(productName)) {
                    if (!materials.contains(DbSub)) {
                        materials.add(DbSub)
                    }
                }
            }
        }

        return materials
    }

    /**
     * Works like querySubsMaterialIdFromCache, but first runs updateSubsMaterialInfo(true) so the
     * read below sees any newly stored data. It must run off the main thread.
     */
    @WorkerThread
    private fun querySubsFromCache(productIDs: List<String?>): List<SubsShortBean> {
        val materials: MutableList<SubsShortBean> = ArrayList()
        updateSubsMaterialInfo(true)
        val cacheList: MutableList<SubsShortBean?>? = JsonUtils.parseList(SubsStorage.getInstance().load(
                SubsShortBean::class.java.canonicalName, true, null), SubsShortBean::class.java)

        if (cacheList != null && cacheList.size > 0) {
            for (DbSub in cacheList) {
                // A null element in the parsed list throws here through !!.
                val productName = DbSub!!.subId
                if (productIDs.contains(productName)) {
                    if (!materials.contains(DbSub)) {
                        materials.add(DbSub)
                    }
                }
            }
        }

        return materials
    }


    /**
     * Fetches the latest subscription config when the SubsInfoCache timeout has passed or
     * useTestHost is true. querySubsFromCache passes true, so every online restore triggers a
     * fetch.
     */
    @WorkerThread
    private fun updateSubsMaterialInfo(useTestHost: Boolean) {
        if (SubsInfoCache.getInstance().isSubsInfoTimeOut() || useTestHost) {
            // 获取订阅的配置信息
            val material = SubsWrapProvider.latest()
            // A null response or a code other than SUCCESS leaves storage and the refresh time
            // untouched and sends no update notice.
            if (material != null && material.code == ResultCodes.SUCCESS) {
                // 更新缓存
                SubsInfoCache.getInstance().updateSubsInfoTime(System.currentTimeMillis())
                // 更新数据库
                val localCache = JsonUtils.parseList(SubsStorage.getInstance().load(
                        SubsShortBean::class.java.canonicalName!!, true, null), SubsShortBean::class.java)
                // With nothing stored, the fetched data becomes the single stored row. With rows
                // stored, null data writes the existing rows back through save. Otherwise only the
                // first row's version is compared with !=: a different version saves the old rows
                // and then replaces them with the fetched one, and an equal version leaves storage
                // as it is.
                if (localCache == null || localCache.isEmpty()) {
                    // 本地没有缓存，插入数据库
                    SubsStorage.getInstance().replace(Collections.singletonList(material.data))
                } else {
                    // 本地有缓存
                    if (material.data == null) {
                        // 更新数据库，拿到空的，要删掉
                        SubsStorage.getInstance().save(localCache)
                    } else {
                        val currentVersion = if (material.data != null) material.data!!.version else null
                        val dbVersion = (localCache[0] as SubsShortBean).version
                        if (currentVersion != dbVersion) {
                            // 版本号不等
                            SubsStorage.getInstance().save(localCache)

                            // 更新数据库
                            SubsStorage.getInstance().replace(Collections.singletonList(material.data))
                        }
                    }
                }
                // Listeners are notified on the main thread after every successful fetch, even
                // when storage was unchanged. The list always has exactly one element, which may
                // be null.
                ThreadUtils.runOnMainThread(object : Runnable {
                    override fun run() {
                        if (PhotoLogger.isEnabled())
                            PhotoLogger.logDebugTagged(TAG, "updateSubsMaterialInfo: ${JsonUtils.toJson(material)}")
                        notifySubsInfoChanged(Collections.singletonList(material?.data))
                    }
                })
            }
        }
    }

    /**
     * Does nothing when ColSdk has no subsCallback set.
     */
    private fun notifySubsInfoChanged(subsList: List<SubsShortBean?>) {
        val subsCallback = ColSdk.getInstance().subsCallback
        subsCallback?.onSubsUpdated(subsList)
    }

    /**
     * Drops the first ScriptUtil.EMPTY.length characters without checking for the prefix, and an
     * empty name gives "". For non-empty names it undoes joinMallProductName, and restored
     * purchases pass isMallProductName before reaching it.
     */
    private fun splitMallProductName(storeProductName: String): String {
        val mallProductName: String
        mallProductName = if (TextUtils.isEmpty(storeProductName)) {
            ""
        } else {
            storeProductName.substring(ScriptUtil.EMPTY.length)
        }

        return mallProductName
    }

    /**
     * Adds the store prefix. An empty name stays "", so it never becomes a bare prefix.
     */
    private fun joinMallProductName(mallProductName: String): String {
        val storeProductName: String = if (TextUtils.isEmpty(mallProductName)) {
            ""
        } else {
            ScriptUtil.EMPTY + mallProductName
        }

        return storeProductName
    }

    /**
     * True only for non-empty names that start with the store prefix. It filters restored
     * purchases before splitMallProductName strips that prefix.
     */
    private fun isMallProductName(mallProductName: String): Boolean {
        return !TextUtils.isEmpty(mallProductName) && mallProductName.startsWith(ScriptUtil.EMPTY)
    }
}
