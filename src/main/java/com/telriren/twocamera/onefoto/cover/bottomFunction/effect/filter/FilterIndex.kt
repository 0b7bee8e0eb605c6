package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.elrovio.beautyfilter.FilterCategoryInfo
import com.zenralor.sweetphoto.bean.Filter

/**
 * Where a filter stands in the camera's filter list: its id, its category, the category's and the
 * page's position, and its own position in the list (-1 for none). Stored as JSON by CameraConfig2.
 */
class FilterIndex(
    var filterId: Int,
    var categoryId: Int,
    var categoryPosition: Int,
    var pageIndex: Int,
    var selectPosition: Int,
    var filter: Filter?,
    var categoryInfo: FilterCategoryInfo?
)
