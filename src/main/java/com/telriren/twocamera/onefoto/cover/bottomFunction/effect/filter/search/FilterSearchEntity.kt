package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search

import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup

/**
 * One row of the filter search's results: a filter group ([params], shown expanded) or a single
 * [filter].
 */
class FilterSearchEntity {

    /** The first row of the results. */
    var isSelected = false

    /** A group row. */
    var isExpanded = false

    var params: FilterGroup? = null

    var filter: Filter? = null
}
