package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.zenralor.sweetphoto.bean.Filter

/**
 * One load of the camera's filter list, in the order the list shows it: the original filter, the
 * collected filters, an optional top filter, the recommended filters, then the group filters.
 * [dividerPositions] are the list positions where a new section starts.
 */
class NewFilterData(
    val originalFilter: Filter,
    val collectedFilters: List<Filter>,
    val topFilter: Filter?,
    val recommendFilters: List<Filter>,
    val groupFilters: List<Filter>,
    val dividerPositions: List<Int>
)
