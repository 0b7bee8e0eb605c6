/*
 * Holds the subscription (pro) state for the effect being edited and starts the purchase flow for
 * it. The screen assigns subEffectResult, whose setter refreshes the effect's free-use count, and
 * on ON_RESUME the count is refreshed again and freeUseTimesTipsEvent gets either a tip text or
 * null. Before a purchase, toProWithImage records the paid items the effect uses through
 * updateSubResultProState. It then builds a SourceSubscribeProcess from a main source text
 * (effectResultToFeatureContent) and per-item sub-sources, and runs it through a ProcessHandler.
 * The purchase result goes to observers of proSubscribeBackEvent and to the caller's optional
 * callback.
 */
package com.telriren.easyfoto.component

import android.annotation.SuppressLint
import android.app.Application
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.camera.support.FilterStates
import com.elrovio.statistics.SourceFeatureReporter
import com.elrovio.util.ResourceUtils
import com.elrovio.util.delegate.ProcessHandler
import com.elrovio.util.delegate.process.SourceSubscribeProcess
import com.telriren.easyfoto.doodle.DoodleManager
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.effect.DoodleEffectResult
import com.telriren.easyfoto.effect.DoodleListResult
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.effect.FilterResult
import com.telriren.easyfoto.effect.MakeupResult
import com.telriren.easyfoto.effect.PivotEffectResult
import com.telriren.easyfoto.effect.StickerCache
import com.telriren.easyfoto.effect.StickerResult
import com.telriren.easyfoto.effect.bodyshape.BodyShapeEffect
import com.telriren.easyfoto.effect.remold.RemoldEffect
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.rolling.HomeDeepLinkAnalyze
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEntity
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import java.util.HashSet

/**
 * As a LifecycleObserver this class gets onResume only after the owning screen adds it to a
 * lifecycle; otherwise the free-use count is refreshed only when subEffectResult is assigned.
 */
class StudioProViewModel(application: Application) : AndroidViewModel(application),
        LifecycleObserver {
    /**
     * 展示开通pro界面事件
     */
    val showProEvent: MutableLiveData<Boolean> by lazy {
        // Each event holder is created lazily on first access, so observing it from the UI is what
        // brings it into being.
        MutableLiveData()
    }

    /**
     * 用户付费返回结果
     */
    val proSubscribeBackEvent: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * 免费使用次数提示事件
     */
    val freeUseTimesTipsEvent: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Its current value is copied into every SourceSubscribeProcess as oneThingInTheEnd; when
     * nothing has been posted yet, false is used.
     */
    val onThingInTheEndEvent: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * 当前页面的特效数据
     */
    var subEffectResult: EffectResult? = null
        set(value) {
            // The value is stored before updateFreeUseTime runs, so the refreshed count belongs to
            // the new effect; assigning null skips the update. The setter does not post a tip,
            // which happens only in refreshSubEffectState.
            field = value
            //更新免费使用的剩余次数
            field?.updateFreeUseTime()
        }

    /**
     * 更新剩余次数提示及移除次数提示
     */
    private fun notifyFreeTimesChange() {
        // 没有特效时按 -2 处理
        val freeTimes = subEffectResult?.freeUseTimes ?: -2
        // Example: freeUseTimes 3 gives the resource text followed by "3"; 0, negative counts and
        // the -2 used for a missing effect all post null, which clears the tip.
        if (freeTimes > 0) {
            freeUseTimesTipsEvent.value = ResourceUtils.getString(R.string.ai_free_time) + freeTimes
        } else {
            freeUseTimesTipsEvent.value = null
        }
    }

    /**
     * 回到前台时刷新当前特效对象的剩余次数状态
     */
    private fun refreshSubEffectState() {
        subEffectResult?.let {
            // A count of -2 is skipped here, so such an effect is neither updated nor shown a tip
            // on resume.
            if (it.freeUseTimes != -2) {
                it.updateFreeUseTime()
                notifyFreeTimesChange()
            }
        }
    }

    /**
     * 开通pro之前记录特效的付费来源统计
     *
     * @param effectResult 当前操作的目标特效
     */
    @SuppressLint("MissingBraces")
    fun updateSubResultProState(effectResult: EffectResult?) {
        // A HashSet drops duplicate ids, for example the same sticker id on two locked stickers.
        val sourceSet = HashSet<String>(4)
        // This first pass over decorateObjects runs for every effect type. Locked stickers are
        // added with the prefix "1STI", and paid doodles inside locked doodle effects with "1BRU".
        // The set is only handed to SourceFeatureReporter in the makeup, sticker and doodle-list
        // branches.
        effectResult?.decorateObjects?.forEach {
            if (it.isLocked() && it is StickerCache) {
                sourceSet.add("1STI" + it.sticker.stickerId)
            } else if (it.isLocked() && it is DoodleEffectResult) {
                for (doodle in it.doodles) {
                    if (DoodleManager.isNeedPaidDoodle(doodle)) {
                        sourceSet.add("1BRU" + doodle.doodleId)
                    }
                }
            }
        }
        // For AI, filter, reshape, body-shape and pivot effects, a single feature name is written
        // under "source_feature_content" in SharedStringMap instead of reporting a set.
        if (effectResult is AutoManualResult) {
            //ai系列的特效开通时需要记录单个开通点
            when (effectResult.subFunctionEnum) {
                SubModuleEnum.RemoveWrinkle -> {
                    SharedStringMap.put("source_feature_content",
                            "Firm")
                }
                SubModuleEnum.Relight -> {
                    SharedStringMap.put("source_feature_content",
                            "Relight")
                }
                SubModuleEnum.AiEnhance -> {
                    SharedStringMap.put("source_feature_content",
                            "Enhance")
                }
                SubModuleEnum.EliminationPen -> {
                    SharedStringMap.put("source_feature_content",
                            "Remover")
                }
                SubModuleEnum.GaldaRix -> {
                    SharedStringMap.put("source_feature_content",
                            "RetouchHD")
                }
                else -> {}
            }
        } else if (effectResult is FilterResult) {
            // The filter is written only when FilterStates.isGroupUsableForFilter accepts it. For
            // a null filter, or one that is not accepted, the chain stops and nothing is stored.
            effectResult.filter
                    ?.let { if (FilterStates.isGroupUsableForFilter(it)) return@let it else return@let null }
                    ?.apply {
                        SharedStringMap.put(
                                "source_feature_content",
                                "1FIL${filterId}"
                        )
                    }
        } else if (effectResult is MakeupResult) {
            // Faces are visited by key, and the same key is used to look up the face's color
            // group, so both groups of one face are handled together.
            for (i in 0 until effectResult.faceMakeupEntites.size()) {
                val faceKey = effectResult.faceMakeupEntites.keyAt(i)

                val faceMakeupGroup = effectResult.faceMakeupEntites.get(faceKey)
                    as? SparseArray<MakeupEntity>
                val faceMakeupColorGroup = effectResult.faceMakeupColorEntities.get(faceKey)
                    as? SparseArray<MakeupEntity>

                // A missing group (null or not a SparseArray) or an empty group is skipped.
                if (faceMakeupGroup != null && faceMakeupGroup.size() != 0) {
                    for (k in 0 until faceMakeupGroup.size()) {
                        // Only applied entities are kept; each one adds its onlineId to the set.
                        val entity =
                            faceMakeupGroup.get(faceMakeupGroup.keyAt(k))
                                ?.let { if (it.isApplied()) return@let it; null }
                        if (entity != null) {
                            sourceSet.add(entity.onlineId)
                        }
                    }
                }
                if (faceMakeupColorGroup != null && faceMakeupColorGroup.size() != 0) {
                    for (t in 0 until faceMakeupColorGroup.size()) {
                        val entity =
                            faceMakeupColorGroup.get(faceMakeupColorGroup.keyAt(t))
                                ?.let { if (it.isApplied()) return@let it; null }
                        if (entity != null) {
                            sourceSet.add(entity.onlineId)
                        }
                    }
                }
            }
            // The set is reported even when it is empty, for example when no makeup is applied.
            SourceFeatureReporter.reportFeatureSources(sourceSet)
        } else if (effectResult is StickerResult) {
            effectResult.stickerCaches.forEach {
                // 模式 2 下的贴纸不计入
                if (effectResult.mode != 2 && it.isLocked() && it is StickerCache) {
                    sourceSet.add("1STI" + it.sticker.stickerId)
                }
            }
            // When mode is 2, nothing is added, so an empty set is reported.
            SourceFeatureReporter.reportFeatureSources(sourceSet)
        } else if (effectResult is DoodleListResult) {
            val subEffectResult = subEffectResult as DoodleListResult
            // The list is copied before looping; null entries are skipped, and only doodles
            // DoodleManager marks as paid are recorded.
            subEffectResult.doodles?.toList()?.let {
                for (doodle in it) {
                    if (doodle != null && DoodleManager.isNeedPaidDoodle(doodle)) {
                        sourceSet.add("1BRU" + doodle.doodleId)
                    }
                }
            }
            SourceFeatureReporter.reportFeatureSources(sourceSet)
        } else if (effectResult is RemoldEffect) {
            // Reshape, body-shape and pivot effects each store one fixed feature name and report
            // no item ids.
            SharedStringMap.put("source_feature_content",
                "FacialReshape")
        } else if (effectResult is BodyShapeEffect) {
            SharedStringMap.put("source_feature_content",
                "Reshape")
        } else if (effectResult is PivotEffectResult) {
            SharedStringMap.put("source_feature_content",
                "Disperse")
        }
    }

    /**
     * 开通pro
     */
    fun toPro(activity: FragmentActivity, effectResult: EffectResult,
              action: ((Boolean) -> Unit)? = null) {
        // The main source text is derived from the effect given here; sub-sources, statistics and
        // the image path still come from subEffectResult inside toProWithImage.
        toProWithImage(activity, effectResultToFeatureContent(effectResult), action)
    }

    /**
     * 权限开通
     *
     * @source 当前订阅来源
     * @action 开通的回调
     */
    fun toProWithImage(activity: FragmentActivity,
            source: String?=effectResultToFeatureContent(
                subEffectResult), action: ((Boolean) -> Unit)? = null) {
        // The default source argument is computed at call time from the current subEffectResult,
        // so the same call can yield different texts for different effects.
        val processHandler = ProcessHandler(activity)
        val sourceSubscribeProcess = object :
            SourceSubscribeProcess(source ?: "") {
            override fun onSubscribeResult(subscribed: Boolean) {
                // Observers of proSubscribeBackEvent are notified before the optional callback
                // runs, each with the same subscribed flag.
                proSubscribeBackEvent.value = subscribed
                action?.invoke(subscribed)
            }

        }
        // Statistics are recorded from subEffectResult before the process is built, whatever
        // source text was passed in.
        updateSubResultProState(subEffectResult)
        subEffectResult?.let {
            when (it) {
                is StickerResult -> {
                    // Sub-sources mirror the statistics rules: locked stickers outside mode 2,
                    // named with "编辑贴纸_sticker" and the sticker id.
                    val subSourcesList = arrayListOf<String>()
                    it.stickerCaches.forEach { e ->
                        if (it.mode != 2 && e.isLocked()
                                && e is StickerCache) {
                            val source =
                                "编辑贴纸_sticker${e.sticker
                                    .stickerId}"
                            // The contains check keeps one entry per sticker id, so a sticker
                            // placed twice gives one sub-source.
                            if (!subSourcesList.contains(source))
                                subSourcesList.add(source)
                        }
                    }
                    sourceSubscribeProcess.subSources = subSourcesList.toTypedArray()
                }
                is DoodleListResult -> {
                    // Unlike stickers, paid doodles are not de-duplicated, so repeated doodle ids
                    // produce repeated entries.
                    val subSourcesList = arrayListOf<String>()
                    val subEffectResult = subEffectResult as DoodleListResult
                    subEffectResult.doodles?.toList()?.let {
                        for (doodle in it) {
                            if (doodle != null && DoodleManager.isNeedPaidDoodle(doodle)) {
                                subSourcesList.add(
                                    "编辑涂鸦笔_doodle" +
                                            doodle.doodleId
                                )
                            }
                        }
                    }
                    sourceSubscribeProcess.subSources = subSourcesList.toTypedArray()
                }
                is MakeupResult -> {
                    val sourcesList = arrayListOf<String>()
                    // Here entities are read with valueAt and named by icon path rather than
                    // onlineId; entries from the main and color groups can repeat.
                    for (i in 0 until it.faceMakeupEntites.size()) {
                        val faceKey = it.faceMakeupEntites.keyAt(i)
                        val faceMakeupGroup = it.faceMakeupEntites.get(faceKey)
                            as? SparseArray<MakeupEntity>
                        val faceMakeupColorGroup = it.faceMakeupColorEntities.get(faceKey)
                            as? SparseArray<MakeupEntity>
                        faceMakeupGroup?.let {
                            for (k in 0 until it.size()) {
                                val entity = it.valueAt(k)
                                if (entity.isApplied()) {
                                    sourcesList.add(
                                        "编辑_makeup${entity.getIconPath()}")
                                }
                            }
                        }
                        faceMakeupColorGroup?.let {
                            for (j in 0 until it.size()) {
                                val entity = it.valueAt(j)
                                if (entity.isApplied()) {
                                    sourcesList.add(
                                        "编辑_makeup${entity.getIconPath()}")
                                }
                            }
                        }
                    }
                    sourceSubscribeProcess.subSources = sourcesList.toTypedArray()
                }
                is FilterResult -> {
                    // This branch checks isGroupEnabledForFilter, not the isGroupUsableForFilter
                    // used elsewhere in this class; when it fails, subSources is left as the
                    // process created it.
                    if (FilterStates.isGroupEnabledForFilter(it.filter)) {
                        var subSource = "编辑_filter" +
                            it.filter?.filterId
                        // When the home deep-link pair's first value equals the filter id, its
                        // second value replaces the generated "编辑_filter" text.
                        HomeDeepLinkAnalyze.getInstance().sourcePair?.let { pair ->
                            if (pair.first == it.filter?.filterId) {
                                subSource = pair.second
                            }
                        }
                        sourceSubscribeProcess.subSources = arrayOf(subSource)
                    }
                }
            }
        }
        // Whatever effect is current, the flag and the effect's cached image path are attached
        // last, just before the process runs.
        sourceSubscribeProcess.oneThingInTheEnd = onThingInTheEndEvent.value ?: false
        sourceSubscribeProcess.effectImagePath = subEffectResult?.imageCachePath
        processHandler.execute(sourceSubscribeProcess)
    }

    /**
     * 开通具有多源的馆内权限
     */
    fun toProWithMultiSource(
        activity: FragmentActivity,
        multiSource: Array<String>,
        imageCachePath: String? = null,
        action: ((Boolean) -> Unit)? = null
    ) {
        val processHandler = ProcessHandler(activity)
        // The main source is empty; all sources come from multiSource, which is passed through
        // without filtering or de-duplication.
        val sourceSubscribeProcess = object :
            SourceSubscribeProcess("") {
            override fun onSubscribeResult(subscribed: Boolean) {
                proSubscribeBackEvent.value = subscribed
                action?.invoke(subscribed)
            }

        }
        sourceSubscribeProcess.subSources = multiSource
        sourceSubscribeProcess.oneThingInTheEnd = onThingInTheEndEvent.value ?: false
        sourceSubscribeProcess.effectImagePath = imageCachePath
        processHandler.execute(sourceSubscribeProcess)
    }

    /**
     * Runs on each resume of the observed lifecycle, so the free-use tip reflects uses spent while
     * the screen was in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        //刷新当前绘图的剩余次数信息
        refreshSubEffectState()
    }

    companion object {
        const val SKU_ENHANCE = "com.quarerio.cameraselfie.telriren.sweetcamera.unlock_enhance"
        const val SKU_AI_PORTRAIT = "com.quarerio.cameraselfie.telriren.sweetcamera.unlock_ai_portrait"
        const val SKU_REMOVER = "com.quarerio.cameraselfie.telriren.sweetcamera.unlock_remover"
        const val SKU_RELIGHT = "com.quarerio.cameraselfie.telriren.sweetcamera.relight"
        const val SKU_FIRM = "sku_firm"
        const val SKU_REMODELING = "com.quarerio.cameraselfie.telriren.sweetcamera.unlock_remodeling"
        const val SKU_DISPERSE = "com.quarerio.cameraselfie.telriren.sweetcamera.unlock_disperse"
        /**
         * 特效对应的订阅来源文案
         */
        fun effectResultToFeatureContent(effectResult: EffectResult?): String {
            // "编辑" is the fallback for null, for AI effects with other sub-modules, for filters
            // that fail the usability check, and for types not listed below.
            var featureContent: String = "编辑"
            if (effectResult is AutoManualResult) {
                when (effectResult.subFunctionEnum) {
                    SubModuleEnum.RemoveWrinkle -> {
                        featureContent = "祛皱"
                    }
                    SubModuleEnum.Relight -> {
                        featureContent = "打光"
                    }
                    SubModuleEnum.AiEnhance -> {
                        featureContent = "增强"
                    }
                    SubModuleEnum.EliminationPen -> {
                        featureContent = "消除笔"
                    }
                    SubModuleEnum.GaldaRix -> {
                        featureContent = "AI美颜"
                    }
                    else -> {}
                }

            } else if (effectResult is FilterResult) {
                if (FilterStates.isGroupUsableForFilter(effectResult.filter)) {
                    // The deep-link pair takes priority. Example: when pair.first equals the
                    // filter id, pair.second is returned directly, so the result does not start
                    // with "编辑_filter".
                    var sourcePair = HomeDeepLinkAnalyze.getInstance().sourcePair
                    if (sourcePair != null &&
                        sourcePair.first == effectResult.filter?.filterId
                    ) {
                        return sourcePair.second
                    } else {
                        // A null filter id is turned into the text "null" by the string
                        // concatenation, giving "编辑_filternull".
                        featureContent = "编辑_filter" + effectResult.filter
                            ?.filterId
                    }
                }
            } else if (effectResult is RemoldEffect) {
                featureContent = "面部重塑"
            } else if (effectResult is BodyShapeEffect) {
                featureContent = "塑形"
            } else if (effectResult is PivotEffectResult) {
                featureContent = "色散"
            }
            return featureContent
        }
    }
}
