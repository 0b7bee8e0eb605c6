/*
 * Carries a doodle list; hasEffect always returns false, and freeUseTimes starts at zero.
 */
package com.telriren.easyfoto.effect

import com.zenralor.sweetphoto.bean.Doodle

class DoodleListResult : EffectResult() {
    var doodles: List<Doodle>? = null
    override fun hasEffect(): Boolean {
        return false
    }

    init {
        freeUseTimes = 0
    }
}
