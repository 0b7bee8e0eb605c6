/*
 * Holds the per-face automatic beauty alphas for one sub-module, together with flags for manual
 * edits and for refreshing. Alphas are keyed by face index in two SparseIntArrays: a pending set
 * written by putAutoEffectAlpha and a confirmed snapshot. confirmLastAutoEffectAlpha moves the
 * pending values into the snapshot, and getApplyAutoEffectAlpha falls back to that snapshot once
 * the pending set has no nonzero value. The companion turns that state into a mode label and the
 * first nonzero alpha as text.
 */
package com.telriren.easyfoto.effect

import android.util.SparseIntArray
import com.elrovio.util.hasNonZeroValue
import com.telriren.easyfoto.sub.SubModuleEnum

// 自动、手动特效的参数结果
open class AutoManualResult(
    val subFunctionEnum: SubModuleEnum
) : EffectResult() {

    var needRefreshAuto = false  // 是否对自动美颜结果刷新最终结果
    var needRefreshManual = true  // 是否对手动特效结果刷新最终结果
    var hasManualEffect = false  // 记录是否手动新增过特效
    var autoEffectAlpha = SparseIntArray()  // 自动美颜效果（若有）

    private var confirmAutoEffectAlpha = SparseIntArray()  // 以确定的自动美颜表现

    /**
     * When set, hasEffect returns true even if every alpha is zero and no manual effect was made.
     */
    var hasEffectInAlphaZero = false

    override fun hasEffect(): Boolean {
        if (hasEffectInAlphaZero) {
            return true
        }
        return hasManualEffect || hasAutoEffect()
    }

    /**
     * The clone must come before the clear. For example, pending {0:60} becomes confirmed {0:60}
     * and pending becomes empty, so getApplyAutoEffectAlpha then returns {0:60}.
     */
    fun confirmLastAutoEffectAlpha() {
        confirmAutoEffectAlpha = autoEffectAlpha.clone()
        autoEffectAlpha.clear()
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the result changes this
     * object's state.
     */
    fun getApplyAutoEffectAlpha(): SparseIntArray {
        return if (autoEffectAlpha.hasNonZeroValue()) {
            autoEffectAlpha
        } else {
            confirmAutoEffectAlpha
        }
    }

    fun putAutoEffectAlpha(alpha: Int, faceIndex: Int = 0) {
        autoEffectAlpha.put(faceIndex, alpha)
    }

    fun getAutoEffectAlphaAt(faceIndex: Int = 0): Int {
        // SparseIntArray.get returns 0 for a face index that was never put.
        return autoEffectAlpha.get(faceIndex)
    }

    fun refreshAutoEffectAlpha(effectAlpha: SparseIntArray?) {
        if (effectAlpha == null) {
            autoEffectAlpha.clear()
            confirmAutoEffectAlpha.clear()
        } else {
            // Two separate clones, so later puts on the pending set change neither the snapshot
            // nor the caller's array.
            confirmAutoEffectAlpha = effectAlpha.clone()
            autoEffectAlpha = effectAlpha.clone()
        }
    }

    fun hasAutoEffect() = autoEffectAlpha.hasNonZeroValue() || confirmAutoEffectAlpha.hasNonZeroValue()

    override fun toString(): String {
        return "AutoManualEffect(subFunctionEnum=$subFunctionEnum, needRefreshAuto=$needRefreshAuto, needRefreshManual=$needRefreshManual, hasManualEffect=$hasManualEffect, autoEffectAlpha=$autoEffectAlpha)"
    }


    companion object {
        /**
         * Picks one of four fixed labels from hasAutoEffect and hasManualEffect;
         * hasEffectInAlphaZero plays no part here.
         */
        fun getAutoEffectMode(autoManualResult: AutoManualResult): String {
            val hasAuto = autoManualResult.hasAutoEffect()
            return if (hasAuto) {
                if (autoManualResult.hasManualEffect) {
                    "自动+手动"
                } else {
                    "自动"
                }
            } else {
                if (autoManualResult.hasManualEffect) {
                    "手动"
                } else {
                    "未使用"
                }
            }
        }


        // 自动美颜效果值，若无特效， 保存上次自动美颜 普通表现结果

        fun getConfirmAutoEffectAlpha(autoManualResult: AutoManualResult): String {
            // 优先获取可用的参数
            val size = autoManualResult.autoEffectAlpha.size()
            // Scans in index order and returns the first nonzero value. For example, pending {0:0,
            // 1:45} gives "45".
            for (index in 0 until size) {
                val value = autoManualResult.autoEffectAlpha.valueAt(index)
                if (value != 0) {
                    return value.toString()
                }
            }
            val confirmSize = autoManualResult.confirmAutoEffectAlpha.size()
            for (index in 0 until confirmSize) {
                val value = autoManualResult.confirmAutoEffectAlpha.valueAt(index)
                if (value != 0) {
                    return value.toString()
                }
            }
            // Reached only when neither array holds a nonzero value.
            return "0"
        }


    }
}
