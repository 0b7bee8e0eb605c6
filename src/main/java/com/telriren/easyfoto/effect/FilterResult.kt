/*
 * Has an effect exactly when a filter is assigned.
 */
package com.telriren.easyfoto.effect

import com.zenralor.sweetphoto.bean.Filter

class FilterResult : EffectResult() {
    override fun hasEffect(): Boolean {
        return  filter!=null
    }

    var filter: Filter? = null
}
