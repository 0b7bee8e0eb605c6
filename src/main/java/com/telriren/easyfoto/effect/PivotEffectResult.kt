/*
 * Reports an effect only when strength is nonzero; center starts at (0.5, 0.5).
 */
package com.telriren.easyfoto.effect

class PivotEffectResult : EffectResult() {
    var center: FloatArray = floatArrayOf(0.5f, 0.5f)
    var strength: Float = 0.0f
    override fun hasEffect(): Boolean {
        return strength != 0.0f
    }
}
