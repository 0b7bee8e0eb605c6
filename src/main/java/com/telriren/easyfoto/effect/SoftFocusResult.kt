/*
 * Reports an effect only when a soft-focus entity is set and its mEffectIntensity is above zero;
 * the intensity and enabled fields are not read by hasEffect.
 */
package com.telriren.easyfoto.effect

import com.telriren.filters.data.SoftFocusEntity

class SoftFocusResult : EffectResult() {
    var intensity: Float = 0F
    var enabled: Boolean = true
    var softFocusEntity: SoftFocusEntity? = null
    override fun hasEffect(): Boolean {
        return softFocusEntity?.mEffectIntensity ?: 0 > 0
    }

}
