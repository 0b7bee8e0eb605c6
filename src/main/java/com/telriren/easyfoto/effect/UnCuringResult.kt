/*
 * Keeps an opacity for one UnCuringEffectEnum. Equality and hash use only the enum, so two results
 * for the same effect match whatever their opacity.
 */
package com.telriren.easyfoto.effect

import com.telriren.easyfoto.sub.UnCuringEffectEnum

data class UnCuringResult(val effectEnum: UnCuringEffectEnum, var effectAlpha: Float = 0f):EffectResult() {

    init {
        needReDetect = false
    }

    fun resetAlpha(){
        effectAlpha = 0f
    }

    /**
     * Copies only the opacity, and the enum is left as it is.
     */
    fun copyFrom(unCuringResult: UnCuringResult) {
        effectAlpha = unCuringResult.effectAlpha
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnCuringResult) return false
        return effectEnum == other.effectEnum
    }

    override fun hashCode(): Int {
        return effectEnum.hashCode()
    }

    override fun hasEffect() = effectAlpha > 0

    override fun toString(): String {
        return "UnCuringResult(effectEnum=$effectEnum, effectAlpha=$effectAlpha)"
    }

}
