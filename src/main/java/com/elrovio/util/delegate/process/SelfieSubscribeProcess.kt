/*
 * Sends the user to PremiumActivity when a saved selfie uses paid material. The launch is labelled
 * with sources taken from the photo's paid filter, AR material and applied makeup. The companion
 * checks decide which material counts as paid. buildSubSources turns those checks into an ordered
 * list: its head becomes "SubSource", and the whole list also goes as "MultipleSources" when it
 * holds more than one entry. onSubscribeSuccess runs only for a RESULT_OK return.
 */
package com.elrovio.util.delegate.process

import android.app.Activity
import android.content.Intent
import com.elrovio.camera.fastcapture.SelfiePhotoData
import com.elrovio.camera.support.CollectionUtils
import com.elrovio.camera.support.FilterStates
import com.elrovio.util.ActivityTransitions
import com.elrovio.util.delegate.DelegateFragment
import com.elrovio.util.delegate.DelegateProcess
import com.telriren.rolling.HomeDeepLinkAnalyze
import com.fentelio.camera.premium.PremiumActivity
import java.util.LinkedList

abstract class SelfieSubscribeProcess(
        val selfiePhotoData: SelfiePhotoData
) : DelegateProcess() {

    abstract fun onSubscribeSuccess()

    override fun onExecute(delegateFragment: DelegateFragment) {
        val target = Intent(delegateFragment.context, PremiumActivity::class.java)
        val list = buildSubSources(selfiePhotoData)
        // buildSubSources never returns an empty list, so the head is always sent. The head is the
        // filter label when the filter is paid, otherwise the AR label, otherwise the first makeup
        // label.
        if (!CollectionUtils.isEmpty(list)) {
            target.putExtra("SubSource", list[0])
        }
        if (list.size > 1) {
            target.putExtra("MultipleSources", list.toTypedArray())
        }
        delegateFragment.startActivityForResult(target, REQUEST_CODE)
        // The cast requires the fragment's context to be an Activity.
        ActivityTransitions.pushUpTransition(delegateFragment.context as Activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onSubscribeSuccess()
            }
        }
        return true
    }

    companion object {
        /**
         * PaidFilterProcess uses the same value.
         */
        private const val REQUEST_CODE = 37

        fun buildSubSources(selfiePhotoData: SelfiePhotoData): LinkedList<String> {
            val list = LinkedList<String>()
            // Example: filterId 7 gives "自拍保存_filter7". The same label is the fallback entry when
            // no paid material is found.
            var defaultSubSource = "自拍保存_filter" + selfiePhotoData.filterId
            if (hasFilterSubscribe(selfiePhotoData)) {
                var source = defaultSubSource
                // A deep-link pair whose first value equals the filter id replaces the label with
                // its second value.
                HomeDeepLinkAnalyze.getInstance().sourcePair?.let {
                    if (it.first == selfiePhotoData.filterId) {
                        source = it.second
                    }
                }
                defaultSubSource = source

                list.add(defaultSubSource)
            }
            if (hasArSubscribe(selfiePhotoData)) {
                var source = "自拍保存_AR" + selfiePhotoData.getmArMaterialId()
                // The AR id is compared against the same single source pair used for the filter.
                HomeDeepLinkAnalyze.getInstance().sourcePair?.let {
                    if (it.first == selfiePhotoData.getmArMaterialId()) {
                        source = it.second
                    }
                }
                list.add(source)
            }
            if (hasMakeupSubscribe(selfiePhotoData)) {
                val makeupWrappers = selfiePhotoData.makeupWrappers
                if (makeupWrappers != null) {
                    // Each applied entry adds its own label built from its icon path, so two
                    // applied items give two entries. Null and unapplied entries are skipped.
                    for (i in 0 until makeupWrappers.size()) {
                        val makeUpWrapper = makeupWrappers.valueAt(i)
                        if (makeUpWrapper != null && makeUpWrapper.isApplied()) {
                            list.add("自拍保存_makeup" + makeUpWrapper.getIconPath())
                        }
                    }
                }
                val makeupStyleMaterials = selfiePhotoData.makeupStyleMaterials
                if (makeupStyleMaterials != null) {
                    // Style materials are scanned after the wrappers, so their labels come later
                    // in the list.
                    for (i in 0 until makeupStyleMaterials.size()) {
                        val makeUpWrapper = makeupStyleMaterials.valueAt(i)
                        if (makeUpWrapper != null && makeUpWrapper.isApplied()) {
                            list.add("自拍保存_makeup" + makeUpWrapper.getIconPath())
                        }
                    }
                }
            }
            // Guarantees at least one entry. Example: no paid filter, no AR and no makeup still
            // yields ["自拍保存_filter7"].
            if (list.isEmpty()) {
                list.add(defaultSubSource)
            }
            return list
        }

        /**
         * 使用了付费素材
         */
        fun needsSubscribe(selfiePhotoData: SelfiePhotoData): Boolean {
            // Short-circuits at the first paid category. The AR check runs first.
            return hasArSubscribe(selfiePhotoData) || hasFilterSubscribe(selfiePhotoData) || hasMakeupSubscribe(selfiePhotoData)
        }

        /**
         * 付费ar
         */
        fun hasArSubscribe(selfiePhotoData: SelfiePhotoData): Boolean {
            // A null AR material counts as not paid.
            return selfiePhotoData.arMaterial?.isNeedSubscribe ?: false
        }

        /**
         * 使用了付费滤镜
         */
        fun hasFilterSubscribe(selfiePhotoData: SelfiePhotoData): Boolean {
            return FilterStates.isGroupUsableForFilter(selfiePhotoData.filter)
        }

        /**
         * 使用了付费魔法妆主题
         */
        fun hasMakeupSubscribe(selfiePhotoData: SelfiePhotoData): Boolean {
            // Returns at the first applied entry in either collection. Null collections, or
            // collections with no applied entries, give false.
            selfiePhotoData.makeupWrappers?.let {
                for (i in 0 until it.size()) {
                    val makeUpWrapper = it.valueAt(i)
                    if (makeUpWrapper != null && makeUpWrapper.isApplied()) {
                        return true
                    }
                }
            }
            selfiePhotoData.makeupStyleMaterials?.let {
                for (i in 0 until it.size()) {
                    val makeUpWrapper = it.valueAt(i)
                    if (makeUpWrapper != null && makeUpWrapper.isApplied()) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
