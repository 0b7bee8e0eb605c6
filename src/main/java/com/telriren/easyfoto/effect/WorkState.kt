/*
 * Holds the image editor's state: an ordered list of image effects, plus single text, sticker and
 * doodle results. Readers walk the effect list from its newest end. lastCuringEffect finds the
 * newest entry that canFreeUse, allUnCuringEffect collects the trailing run of UnCuringResult
 * entries, and getUnCuringEffect searches that run. clone makes a snapshot that shares every entry
 * except UnCuringResult ones, which it copies. buildStatistics flattens a state into a string map
 * keyed by Chinese labels, built from the effect types and the sticker contents.
 */
package com.telriren.easyfoto.effect

import com.telriren.easyfoto.effect.bodyshape.BodyShapeEffect
import com.telriren.easyfoto.effect.remold.RemoldEffect
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.easyfoto.sub.UnCuringEffectEnum
import java.util.LinkedList

/**
  图像編輯控制器的所有状態
 */
class WorkState {
    /**
     * 美颜特效
     */
    val imageEffects: LinkedList<EffectResult> = LinkedList()

    /**
     * 文字贴图特效
     */
    var texts: EffectResult? = null

    /**
     * 贴纸特效
     */
    var stickers: StickerResult? = null

    /**
     * 涂鸦特效
     */
    var doodles: EffectResult? = null

    /**
     * The scan runs from newest to oldest and stops at the first entry whose canFreeUse is true.
     * With [A(free), B, C], it checks C, then B, then A, and returns A. If no entry qualifies,
     * index stays 0 and the first entry is returned. An empty list makes imageEffects[0] throw, so
     * callers need at least one effect.
     */
    val lastCuringEffect: EffectResult
        /**
         * @return 获得最后一个非原子操作的效果
         */
        get() {
            // 没有符合条件的效果时返回第一个
            var index = 0
            for (i in imageEffects.indices.reversed()) {
                val g = imageEffects[i]
                if (g.canFreeUse()) {
                    index = i
                    break
                }
            }
            return imageEffects[index]
        }

        /**
         * Only the run of UnCuringResult entries at the end of the list counts, because the
         * backward scan stops at the first other type. For [U1, X, U2, U3], the result is [U2, U3]
         * and U1 is left out. A new list is built on each access.
         */
        val allUnCuringEffect: MutableList<UnCuringResult>
        /**
         *@return   获取半衰减效果列表
         */
        get() {
            val list = LinkedList<UnCuringResult>()
            for (i in imageEffects.indices.reversed()) {
                val g = imageEffects[i]
                if(g is UnCuringResult){
                    // Inserting at the front while walking backward keeps the entries in their
                    // original list order.
                    list.add(0,g)
                }
                else{
                    break
                }
            }
            return list
        }

    /**
     * @param unCuringEffectEnum
     * @return 获取指定的半衰减效果
     */
    fun getUnCuringEffect(unCuringEffectEnum: UnCuringEffectEnum): UnCuringResult? {
        var lastUnCuringEffect: UnCuringResult? = null
        // This rebuilds the trailing run and returns the first match in it, which is the oldest
        // matching entry of that run. It returns null when the run is empty or has no entry with
        // that enum.
        for (g in allUnCuringEffect){
            if(g.effectEnum==unCuringEffectEnum){
                lastUnCuringEffect=g
                break
            }
        }
        return lastUnCuringEffect
    }


    fun clone(): WorkState {
        val state = WorkState()
        // UnCuringResult entries are changed in place by WorkStack, so the snapshot keeps copies.
        imageEffects.mapTo(state.imageEffects) { if (it is UnCuringResult) it.copy() else it }
        // These three results are assigned by reference, so the snapshot and this state share the
        // same objects.
        state.texts = texts
        state.stickers = stickers
        state.doodles = doodles
        return state
    }


    companion object {

        /**
         * @return 构建统计信息
         */
        fun buildStatistics(workState: WorkState): HashMap<String, String> {
            // The map starts empty. Each effect found adds or overwrites fixed keys.
            val statisticsData = HashMap<String, String>(64)

            // Entries are visited oldest first, so a later effect of the same kind overwrites
            // earlier values. With two FilterResult entries, the newer filter's IDs remain.
            for (g in workState.imageEffects) {
                // The if-chain takes the first type that matches. An object that matches several
                // branches is counted only under the earliest one.
                if (g is BodyShapeEffect) {
                    statisticsData["是否塑形"] = "是"
                } else if (g is FilterResult) {
                    // filter is forced non-null here, so a FilterResult without a filter throws
                    // instead of being skipped.
                    statisticsData["特效ID"] = g.filter!!.getFilterStatisticId()
                    statisticsData["滤镜分类"] = g.filter!!.getFilterStatisticCategoryId()
                } else if (g is SoftFocusResult) {
                    statisticsData[SubModuleEnum.DeFocus.statisticName] = "1"
                } else if (g is FilterListResult) {

                    statisticsData["马赛克"] = "1"
                } else if (g is SkinColorResult) {
                    statisticsData["肤色样式"] = g!!.skinColor!!.id.toString()
                    // The alpha is scaled and truncated toward zero, so 0.756 is stored as "75".
                    statisticsData["肤色滑竿值"] = (g!!.effectAlpha * 100).toInt().toString()
                } else if (g is RemoldEffect) {
                    statisticsData["是否应用面部重塑"] = "是"
                } else if (g is MakeupResult) {
                    statisticsData.putAll(MakeupResult.toMakeupMap(g))
                } else if (g is AutoManualResult) {
                    // Sub-functions not listed here fall into the empty else branch and add no
                    // keys.
                    when (g.subFunctionEnum) {
                        SubModuleEnum.EliminationPen ->
                            statisticsData["消除笔"] = "1"
                        SubModuleEnum.OneKeyBeauty -> statisticsData["一键美颜滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                        SubModuleEnum.Smooth -> {
                            statisticsData["磨皮滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                            statisticsData["磨皮模式"] = AutoManualResult.getAutoEffectMode(g)
                        }
                        SubModuleEnum.Acne -> {
                            statisticsData["祛痘滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                            statisticsData["祛痘模式"] = AutoManualResult.getAutoEffectMode(g)
                        }
                        SubModuleEnum.Slim -> {
                            statisticsData["瘦脸滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                            statisticsData["瘦脸模式"] = AutoManualResult.getAutoEffectMode(g)
                        }
                        SubModuleEnum.Countouring -> statisticsData["五官确认滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                        SubModuleEnum.EyeEnlarge -> {
                            statisticsData["眼睛放大滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                            statisticsData["眼睛放大模式"] = AutoManualResult.getAutoEffectMode(g)
                        }
                        SubModuleEnum.EyeBrightness -> {
                            statisticsData["亮眼滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                            statisticsData["亮眼模式"] = AutoManualResult.getAutoEffectMode(g)
                        }
                        SubModuleEnum.DarkCircles -> {
                            statisticsData["黑眼圈滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                            statisticsData["黑眼圈模式"] = AutoManualResult.getAutoEffectMode(g)
                        }
                        SubModuleEnum.TeethWhiten -> {
                            statisticsData["美白牙齿滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                            statisticsData["美白牙齿模式"] = AutoManualResult.getAutoEffectMode(g)
                        }
                        SubModuleEnum.NoseSwing -> statisticsData["缩小鼻翼滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                        SubModuleEnum.RemoveWrinkle -> statisticsData["是否应用祛皱"] = "是"
                        SubModuleEnum.Relight -> statisticsData["打光滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                        SubModuleEnum.GaldaRix -> statisticsData["AI美颜滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                        SubModuleEnum.AiEnhance -> statisticsData["增强"] = "1"
                        SubModuleEnum.Shrink -> statisticsData["缩头滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(g)
                        else -> {
                        }
                    }
                } else if (g is PivotEffectResult) {
                    statisticsData["色散"] = "1"
                } else if (g is UnCuringResult) {
                    // Only a Particle effect that reports hasEffect adds a key. Other
                    // UnCuringResult kinds add nothing.
                    when (g!!.effectEnum) {
                        UnCuringEffectEnum.Particle -> if (g!!.hasEffect()) {
                            statisticsData["颗粒"] = "1"
                        }
                        else -> {
                        }
                    }
                } else if (g is FrameResult) {
                    statisticsData["边框"] = "1"
                }
            }
            // When stickers is null, neither the sticker count nor the doodle pen count is
            // written.
            val stickers = workState.stickers
            if (stickers != null) {
                val na = stickers.stickerSize()
                // The count is written only when positive, so zero stickers leaves the key absent.
                if (na > 0) {
                    statisticsData["贴纸个数"] = na.toString()
                }
                val doodles = ArrayList<Any>()
                // Doodle pens are gathered from DoodleEffectResult entries inside the sticker
                // caches, not from the doodles field of the state.
                for (r in stickers.stickerCaches) {
                    if (r is DoodleEffectResult) {
                        doodles.addAll(r.doodles)
                    }
                }
                // 只统计不重复的涂鸦笔
                val size = doodles.distinct().size
                // distinct relies on equals, so pens [p1, p1, p2] give "2". The key is omitted
                // when the size is 0.
                if (size > 0) {
                    statisticsData["涂鸦笔个数"] = size.toString()
                }
            }
            return statisticsData
        }
    }

}
