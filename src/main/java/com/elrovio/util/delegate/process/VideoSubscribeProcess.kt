/*
 * Checks whether a video template's filters, AR materials and makeup need a subscription, then
 * opens the premium screen with source labels built from those same items. The static
 * needsSubscribe gathers prefixed feature ids into a set, reports them through
 * SourceFeatureReporter, and returns true if any item needs paying for. onExecute builds one label
 * per distinct filter id and AR id, plus one per makeup id. It passes the first label as SubSource
 * and the full list as MultipleSources, then starts the screen with request code 37. Only a
 * RESULT_OK reply triggers onSubscribeSuccess.
 */
package com.elrovio.util.delegate.process

import android.app.Activity
import android.content.Intent
import com.elrovio.camera.beauty.ArAnalyAgent
import com.elrovio.camera.support.CollectionUtils
import com.elrovio.camera.support.FilterStates
import com.elrovio.statistics.SourceFeatureReporter
import com.elrovio.util.ActivityTransitions
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess
import com.telriren.rolling.HomeDeepLinkAnalyze
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager
import com.zenralor.sweetphoto.bean.Filter
import com.fentelio.camera.premium.PremiumActivity
import java.util.LinkedList

abstract class VideoSubscribeProcess(val arVideoInfo: ArAnalyAgent.ArVideoInfo) : DelegateProcess() {

    companion object {

        private const val REQUEST_CODE = 37

        /**
         * 检查视频template中的 AR, 滤镜, 美妆是否需要订阅, 并获得resId
         * @param arVideoInfo
         * @return 是否需要订阅
         */
        fun needsSubscribe(arVideoInfo: ArAnalyAgent.ArVideoInfo): Boolean {
            // A set, so each id is reported once: two filters with filterId 5 that both need a
            // subscription add "1FIL5" only once.
            val fids = HashSet<String>(4)
            var needsSubscribe = false
            // -----------Filter Check-----------
            arVideoInfo.useFilters?.forEach {
                if (isFilterNeedSubscribe(it)) {
                    needsSubscribe = true
                    fids.add("1FIL${it.filterId}")
                }
            }

            // -----------AR Check-----------
            arVideoInfo.arMaterialIds?.forEach {
                // The material number is compared after toInt(), but the reported id keeps the
                // original form of the element.
                if (isMaterialNeedSubscribe(it.toInt())) {
                    needsSubscribe = true
                    fids.add("1ARR$it")
                }
            }

            // -----------Makeup Check-----------
            val face = arVideoInfo.makeupPayIds
            // The makeup flag alone makes the result true, even when makeupPayIds is null; pay ids
            // are added without a prefix.
            if (!arVideoInfo.isMakeupNeedPay) {
                // do nothing.
            } else {
                needsSubscribe = true
                if (face != null) {
                    for (s in face) {
                        fids.add(s)
                    }
                }
            }
            // Called even when the set is empty.
            SourceFeatureReporter.reportFeatureSources(fids)
            return needsSubscribe
        }

        private fun isMaterialNeedSubscribe(resId: Int): Boolean {
            // A material number with no match counts as not needing a subscription.
            return ArMaterialManager.getInstance().getMaterialByNumber(resId)?.isNeedSubscribe ?: false
        }

        private fun isFilterNeedSubscribe(filter: Filter): Boolean {
            return FilterStates.isGroupUsableForFilter(filter)
        }

    }

    override fun onExecute(delegateFragment: DelegateFragment) {
        val intent = Intent(delegateFragment.context, PremiumActivity::class.java)
        // Shared by the filter loop and the AR loop and reassigned for each matching item.
        var context: String?
        val list = LinkedList<String>()
        // Filter ids already labelled, so a filter used twice gives one label.
        val ids = LinkedList<Int>()
        // -----------Filter Check-----------
        arVideoInfo.useFilters?.forEach {
            if (isFilterNeedSubscribe(it) && !ids.contains(it.filterId)) {
                context = "自拍保存_filter${it.filterId}"
                // If the deep-link pair's first value equals this filterId, its second value
                // becomes the label. Otherwise the label falls back to the default: pair (12, x)
                // labels filter 12 as x, and filter 7 gets the default label.
                HomeDeepLinkAnalyze.getInstance().sourcePair?.let { pair ->
                    context = if (pair.first == it.filterId) pair.second else null
                }
                list.add(context ?: "自拍保存_filter${it.filterId}")
                ids.add(it.filterId)
            }
        }

        val arIds = LinkedList<Int>()
        // -----------AR Check-----------
        arVideoInfo.arMaterialIds?.forEach {
            // AR ids are de-duplicated as ints, with the same deep-link override as the filters.
            if (isMaterialNeedSubscribe(it.toInt()) && !arIds.contains(it.toInt())) {
                context = "自拍保存_AR$it"
                HomeDeepLinkAnalyze.getInstance().sourcePair?.let { pair ->
                    context = if (pair.first == it.toInt()) pair.second else null
                }
                list.add(context ?: "自拍保存_AR$it")
                arIds.add(it.toInt())
            }
        }

        // -----------Makeup Check-----------
        arVideoInfo.makeupPayIds?.let {
            if (arVideoInfo.isMakeupNeedPay) {
                // The HashSet drops repeated makeup ids, and labels are added in set iteration
                // order. Here makeup is only labelled when makeupPayIds is non-null.
                val temp = HashSet<String>()
                temp.addAll(it)
                temp.forEach { mk ->
                    list.add("自拍保存_makeup$mk")
                }
            }
        }

        // An empty list means no SubSource extra at all.
        if (!CollectionUtils.isEmpty(list)) {
            intent.putExtra("SubSource", list[0])
        }
        // With labels [a, b], SubSource is a and MultipleSources is [a, b], so the first label
        // appears in both.
        if (list.size > 1) {
            intent.putExtra("MultipleSources", list.toTypedArray())
        }

        delegateFragment.startActivityForResult(intent, REQUEST_CODE)
        ActivityTransitions.pushUpTransition(delegateFragment.context as Activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any other result code gives no callback, yet the method still returns true.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onSubscribeSuccess()
        }
        return true
    }

    abstract fun onSubscribeSuccess()

}
