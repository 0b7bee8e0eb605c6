/*
 * Turns an ownership check into local unlocks. restorePurchases asks the given Filter2 whether
 * each known content id, and each id in a fixed set of product ids, is owned. It marks every match
 * as bought in the matching preference, database or store, and returns whether anything matched. A
 * stored flag makes only the first run also send analytics events for AR, filter and some fixed
 * unlocks. applySubscriptionExpiry separately picks the latest subscription purchase from a list
 * and saves its expiry time.
 */
package com.telriren.transition.pro.gms

import android.content.Context
import app.beauty.prefs.AppSettings as ApplicationConfig
import app.beauty.prefs.BeautyPrefs
import app.beauty.prefs.CameraConfig2
import app.beauty.prefs.SubscribePrefs
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.camera.ar.ArSubsManager
import com.elrovio.camera.montage.MontageDataManager
import com.elrovio.statistics.AnalyticsAgent2
import com.renvozo.global.billing.purchase.data.MTGPurchase
import com.renvozo.global.billing.purchase.data.SubsPurchase
import com.renvozo.library.application.BaseApplication
import com.telriren.filters.data.MosaicRepository
import com.telriren.transition.filter.Filter2
import app.cache.store.ArMaterialStore
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo
import com.zenralor.sweetphoto.bean.FilterGroup

object PurchaseRestorer {
    /**
     * 恢复购买项到相应SharePreference文件
     * @return true有恢复操作
     */
    fun restorePurchases(
        context: Context,
        restoreStrategy: Filter2<*>
    ): Boolean {
        // Set on the first match in any section and never reset, so the result is true if any
        // check below matched.
        var hasRestore = false
        // Read before the flag is set, so the call that flips it still logs analytics below, and
        // later calls log none.
        val hasUploadStatistics = ApplicationConfig.isRestorePurchaseDateUploaded(context)
        if (!hasUploadStatistics) {
            ApplicationConfig.setRestorePurchaseDateUploaded(context, true)
        }
        //unlock所有马赛克
        val repo = MosaicRepository.getInstance()
        // A null or empty id list skips the whole section.
        val mosaicProIds = repo.queryMosaicIds()
        if (mosaicProIds != null && mosaicProIds.size > 0) {
            for (mosaicId in mosaicProIds) {
                if (restoreStrategy.matches(mosaicId)) {
                    CameraConfig2.setBuy(mosaicId, true)
                    hasRestore = true
                }
            }
        }
        //unlock所有拼图模板
        val templateIds = MontageDataManager.getInstance().queryTemplateIds()
        if (templateIds != null && templateIds.size > 0) {
            for (goodsId in templateIds) {
                if (restoreStrategy.matches(goodsId)) {
                    CameraConfig2.setBuy(goodsId, true)
                    hasRestore = true
                }
            }
        }
        //unlock所有AR 包
        val paidInfos = ArMaterialStore.getInstance(context).getPaidInfos()
        if (paidInfos != null) {
            // Matches are gathered first and written after the loop, with one insertPaidInfos call
            // per item, each passing a single-element list.
            val modifiedInfos: MutableList<ArMaterialPaidInfo?> =
                ArrayList<ArMaterialPaidInfo?>()
            for (paidInfo in paidInfos) {
                // Null entries in the stored list are skipped.
                if (paidInfo == null) {
                    continue
                }
                if (restoreStrategy.matches(paidInfo.goodsId)) {
                    // Writes paid state 2, the same value used for filter groups below.
                    paidInfo.setIsPaid(2)
                    modifiedInfos.add(paidInfo)
                    if (!hasUploadStatistics) {
                        AnalyticsAgent2.logEventNoop(
                            context,
                            paidInfo.goodsId,
                            "ar"
                        )
                    }
                    hasRestore = true
                }
            }
            for (modifiedInfo in modifiedInfos) {
                ArMaterialStore.getInstance(context).insertPaidInfos(listOf(modifiedInfo))
            }
        }
        //unlock所有滤镜
        val manage = NewBeautyFilterManager.getInstance()
        // Walks a copy of the manager's list, taken before any updateGroupToDb call in the loop.
        val needPaidGroups: MutableList<FilterGroup> =
            ArrayList<FilterGroup>(manage.getNeedPaidGroups())
        for (filterGroup in needPaidGroups) {
            // A group without a productId can't be matched, so it is skipped.
            if (filterGroup.productId == null) {
                continue
            }
            if (restoreStrategy.matches(filterGroup.productId)) {
                filterGroup.paidState = 2
                manage.updateGroupToDb(filterGroup)
                if (!hasUploadStatistics) {
                    AnalyticsAgent2.logEventNoop(
                        context,
                        filterGroup.productId,
                        "filter"
                    )
                }
                hasRestore = true
            }
        }
        //unlock sku_firm
        if (restoreStrategy.matches("sku_firm")) {
            // Uses the application context here rather than the context passed in.
            BeautyPrefs.setRemoveWrinklePurchased(BaseApplication.getApplication(), true)
            if (!hasUploadStatistics) {
                AnalyticsAgent2.logEventNoop(
                    context,
                    "sku_firm",
                    "firm"
                )
            }
            hasRestore = true
        }
        //unlock 美型
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_remodeling")) {
            BeautyPrefs.setRemoldPurchased(context, true)
            hasRestore = true
        }
        //unlock 电影模式
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.moviemodelpackage7")) {
            CameraConfig2.setLightSpotPurchased(BaseApplication.getApplication(), true)
            if (!hasUploadStatistics) {
                AnalyticsAgent2.logEventNoop(
                    context,
                    "com.quarerio.cameraselfie.telriren.sweetcamera.moviemodelpackage7",
                    "lightspot"
                )
            }
            hasRestore = true
        }
        //unlock AI 肖像
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_ai_portrait")) {
            CameraConfig2.setBuy("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_ai_portrait", true)
            hasRestore = true
        }
        //unlock animeme
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_animeme")) {
            CameraConfig2.setBuy("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_animeme", true)
            hasRestore = true
        }
        //unlock disperse
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_disperse")) {
            CameraConfig2.setBuy("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_disperse", true)
            hasRestore = true
        }
        //unlock enhance
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_enhance")) {
            CameraConfig2.setBuy("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_enhance", true)
            hasRestore = true
        }
        //unlock remover
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_remover")) {
            CameraConfig2.setBuy("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_remover", true)
            hasRestore = true
        }
        //unlock relight
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.relight")) {
            CameraConfig2.setBuy("com.quarerio.cameraselfie.telriren.sweetcamera.relight", true)
            hasRestore = true
        }
        //unlock 促销包
        if (restoreStrategy.matches("com.quarerio.cameraselfie.telriren.sweetcamera.salesbundle1001")) {
            ApplicationConfig.setIapPromotionsPurchased(context, true)
            // The promotion bundle also unlocks filter groups 6002 and 6009 when the manager
            // returns them; a missing group is skipped.
            val needPaidGroups1 = manage.getFilterGroup(6002)
            if (needPaidGroups1 != null) {
                needPaidGroups1.paidState = 2
                manage.updateGroupToDb(needPaidGroups1)
            }
            val needPaidGroups2 = manage.getFilterGroup(6009)
            if (needPaidGroups2 != null) {
                needPaidGroups2.paidState = 2
                manage.updateGroupToDb(needPaidGroups2)
            }
            hasRestore = true
        }
        return hasRestore
    }

    /**
     * A null list leaves the saved expiry unchanged.
     */
    fun applySubscriptionExpiry(context: Context, purchases: List<MTGPurchase>?) {
        if (purchases != null) {
            var latestSubs: MTGPurchase? = null
            for (p in purchases) {
                // Only purchases with paymentType 1 are considered, and AR package ids are
                // excluded from them.
                if (p.paymentType != 1) continue
                // AR 包不计入订阅过期时间
                if (ArSubsManager.isArPackageId(p.productId)) continue
                // The strict greater-than keeps the earlier entry on equal purchaseTime; for
                // example, times 100, 250, 250 pick the first 250.
                if (latestSubs == null || p.purchaseTime > latestSubs.purchaseTime) {
                    latestSubs = p
                }
            }
            if (latestSubs != null) {
                // The cast assumes the chosen purchase is a SubsPurchase, and any other
                // MTGPurchase type throws ClassCastException. When no purchase qualifies, nothing
                // is saved.
                SubscribePrefs.setSubExpiryTime(context, (latestSubs as SubsPurchase).expireTimeMs)
            }
        }
    }
}
