package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.zenralor.sweetphoto.bean.Filter

/**
 * The collected filters' page of the new filter panel (the original filter first).
 */
class CollectionFilterFragment : NormalFilterFragment() {

    override fun pageFilters(data: NewFilterData): List<Filter> = listOf(data.originalFilter) + data.collectedFilters
}
