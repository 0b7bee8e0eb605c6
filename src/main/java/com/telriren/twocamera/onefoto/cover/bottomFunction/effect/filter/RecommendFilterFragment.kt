package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.zenralor.sweetphoto.bean.Filter

/**
 * The recommended filters' page of the new filter panel.
 */
class RecommendFilterFragment : NormalFilterFragment() {

    override fun pageFilters(data: NewFilterData): List<Filter> = data.recommendFilters
}
