/*
 * Base state for the outcome of one editing effect: whether it has an effect, a free-use quota,
 * and where the rendered image is kept. updateFreeUseTime sets the quota from purchase and unlock
 * state, chosen by the concrete subclass. consumeFreeUseTimes then lowers that quota and records
 * the use in persisted counters, which later updateFreeUseTime calls read back. The rendered image
 * comes from a weak bitmap reference or a cache file path; generateBitmap reads them and clear
 * deletes the file.
 */
package com.telriren.easyfoto.effect

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.galdarix.GaldaRixConfig
import app.beauty.prefs.BeautyPrefs
import app.beauty.prefs.CameraConfig2
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import com.renvozo.core.util.CacheUtil
import com.renvozo.library.k.g.FileUtils
import com.telriren.easyfoto.effect.bodyshape.BodyShapeEffect
import com.telriren.easyfoto.effect.remold.RemoldEffect
import com.telriren.easyfoto.sub.SubModuleEnum
import java.lang.ref.WeakReference

abstract class EffectResult {

    companion object {
        /**
         * Sentinel for freeUseTimes meaning no limit; canFreeUse and consumeFreeUseTimes compare
         * against this exact value.
         */
        const val UNLIMITED_TIMES = -2

        /**
         * When the app is purchased, returns one of two fixed labels picked by forUtilTool;
         * otherwise, with forUtilTool, the label depends on canFreeUse of the given result, and
         * without it a single fixed label is used.
         */
        fun purchaseStatusText(effectResult: EffectResult, forUtilTool: Boolean = true): String {
            return if (SubscribePrefs.isPurchaseApp()) {
                if (forUtilTool) "已购买" else "是"
            } else {
                if (forUtilTool) {
                    if (effectResult.canFreeUse()) "未购买可试用" else "未购买不可试用"
                } else {
                    "否"
                }
            }

        }

    }

    /**
     * 是否有效果
     */
    abstract fun hasEffect(): Boolean

    /**
     * 标记该效果是否需要重新检测
     */
    var needReDetect = true

    /**
     * 免费使用次数，UNLIMITED_TIMES(-2) 代表可以重复无限使用，>=0 代表有限免费使用次数，如果为0后，则不可用
     */
    var freeUseTimes = UNLIMITED_TIMES

    var decorateObjects: List<ImageDecorateCache>? = null


    /**
     * Path of a cached rendered image; isCuringEffect treats any non-empty value as a stored
     * result, and clear deletes that file.
     */
    var imageCachePath: String? = null

    /**
     * The bitmap can be garbage collected, so generateBitmap falls back to imageCachePath when
     * get() returns null.
     */
    var imageWeakReference: WeakReference<Bitmap>? = null

    /**
     * True for the unlimited sentinel or any positive count; zero means no free use is left.
     */
    fun canFreeUse(): Boolean {
        return freeUseTimes == UNLIMITED_TIMES || freeUseTimes > 0
    }


    /***
     * 更新免费使用次数
     */
    fun updateFreeUseTime() {
        // A purchased app overrides every per-effect rule below.
        if (SubscribePrefs.isPurchaseApp()) {
            freeUseTimes = UNLIMITED_TIMES
            return
        }

        // The quota comes from the runtime subclass; types not matched here keep their current
        // value. Example: AiEnhance not unlocked with a stored used count of 1 gives 3 - 1 = 2
        // free uses.
        freeUseTimes = when (this) {
            is FilterResult -> {
                0
            }
            is BodyShapeEffect -> {
                0
            }
            is AutoManualResult -> {
                // For AutoManualResult the sub-module decides; counted modules take a fixed
                // allowance minus a persisted used count, so the remaining quota carries over
                // between results.
                when (subFunctionEnum) {

                    SubModuleEnum.EliminationPen -> {
                        if (!CameraConfig2.isUnlocked("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_remover")) {
                            3 - BeautyPrefs.getIntByKey("ELIMINATIONPEN_FREE_TIME")
                        } else {
                            UNLIMITED_TIMES
                        }
                    }

                    SubModuleEnum.Relight -> {
                        if (!CameraConfig2.isUnlocked("com.quarerio.cameraselfie.telriren.sweetcamera.relight")) {
                            0
                        } else {
                            UNLIMITED_TIMES
                        }
                    }

                    SubModuleEnum.RemoveWrinkle -> {
                        if (!BeautyPrefs.isRemoveWrinklePurchasedOrVip(AppContext.get())) {
                            0
                        } else {
                            UNLIMITED_TIMES
                        }
                    }

                    SubModuleEnum.AiEnhance -> {
                        if (!CameraConfig2.isUnlocked("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_enhance")) {
                            3 - BeautyPrefs.getAiEnhanceFreeTime()
                        } else {
                            UNLIMITED_TIMES
                        }
                    }

                    SubModuleEnum.GaldaRix -> {
                        if (!CameraConfig2.isUnlocked("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_ai_portrait")) {
                            GaldaRixConfig.MAX_FREE_COUNT - GaldaRixConfig.getFreeTime()
                        } else {
                            UNLIMITED_TIMES
                        }
                    }

                    else -> {
                        // Sub-modules without a rule here are unlimited.
                        UNLIMITED_TIMES
                    }
                }
            }
            is RemoldEffect -> {
                if (!BeautyPrefs.isRemoldPurchasedOrVip(AppContext.get())) {
                    0
                } else {
                    UNLIMITED_TIMES
                }
            }
            is PivotEffectResult -> {
                //放射修图
                if (!CameraConfig2.isUnlocked("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_disperse")) {
                    //放射次数
                    3 - CameraConfig2.getUsedTimes("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_disperse")
                } else {
                    UNLIMITED_TIMES
                }
            }
            else -> freeUseTimes
        }

    }

    /**
     * 是否已有效果图（缓存路径或位图）
     */
    fun isCuringEffect(): Boolean {
        // True once a non-empty cache path or a reference object exists; whether the referenced
        // bitmap is still alive is not checked.
        return !TextUtils.isEmpty(imageCachePath) || imageWeakReference != null
    }

    /**
     * Deletes only the cached file; imageCachePath and the weak reference keep their values.
     */
    @WorkerThread
    fun clear() {
        if (!TextUtils.isEmpty(imageCachePath)) {
            FileUtils.delete(imageCachePath)
        }
    }

    /**
     * Returns at once for the unlimited sentinel; otherwise lowers the count by one, clamped at
     * zero, then bumps the matching persisted counter. Example: 1 becomes 0, and 0 stays 0 while
     * the persisted counter still increments.
     */
    fun consumeFreeUseTimes() {
        if (freeUseTimes == UNLIMITED_TIMES) {
            return
        }
        freeUseTimes--
        if (freeUseTimes < 0) {
            freeUseTimes = 0
        }

        // Persisted counters exist only for these three sub-modules and for PivotEffectResult;
        // other types change only the in-memory count.
        if (this@EffectResult is AutoManualResult) {
            when (subFunctionEnum) {
                SubModuleEnum.AiEnhance -> {
                    BeautyPrefs.incrementAiEnhanceFreeTime()
                }
                SubModuleEnum.GaldaRix -> {
                    GaldaRixConfig.incrementFreeTime()
                }
                SubModuleEnum.EliminationPen -> {
                    BeautyPrefs.incrementIntByKey("ELIMINATIONPEN_FREE_TIME")
                }
                else -> {
                }
            }
        } else if (this@EffectResult is PivotEffectResult) { // 放射修图
            CameraConfig2.addFreeTime("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_disperse")
        }
    }

    /**
     * Prefers the live bitmap; if it was collected or never set, decodes from imageCachePath
     * through CacheUtil, so the result may be null.
     */
    @WorkerThread
    fun generateBitmap(): Bitmap? {
        return imageWeakReference?.get() ?: CacheUtil.cache2AndroidBitmap(imageCachePath)
    }

}
