package com.telriren.easyfoto.effect

/**
 * 碎片效果结果：强度 0..1，碎片散开的中心（相对图层宽高的比例）
 */
class DispersionResult : EffectResult() {
    private var strength = 0f

    val center = floatArrayOf(0.5f, 0.5f)

    fun getStrength(): Float = strength

    fun setStrength(strength: Float) {
        this.strength = strength
    }

    override fun hasEffect(): Boolean = strength > 0f
}
