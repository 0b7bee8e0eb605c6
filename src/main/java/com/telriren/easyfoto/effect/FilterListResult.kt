/*
 * Reports an effect only while enabled is set, and carries a list of mosaic filter entities.
 */
package com.telriren.easyfoto.effect

import com.telriren.filters.data.MosaicLocalEntity

class FilterListResult : EffectResult() {
    override fun hasEffect(): Boolean {
        return enabled
    }

    var enabled = false

    var filters = ArrayList<MosaicLocalEntity>()
}
