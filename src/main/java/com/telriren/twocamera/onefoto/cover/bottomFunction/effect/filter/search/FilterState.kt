/*
 * Holds one item's optional FilterGroup and Filter plus selected and expanded flags, both
 * initially false.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search

import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup

class FilterState {
    var params: FilterGroup? = null
    var filter: Filter? = null
    var selected = false
    var expanded = false
}
