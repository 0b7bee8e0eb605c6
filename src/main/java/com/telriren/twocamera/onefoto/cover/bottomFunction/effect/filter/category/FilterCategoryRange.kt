/*
 * Marks the slice of a flat filter list that belongs to one category. An index of -1 or a count of
 * 0 means no slice has been set.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category

import com.elrovio.beautyfilter.FilterCategoryInfo

/**
 * @Description 滤镜分类信息的范围数据封装
 */
data class FilterCategoryRange(val categoryInfo: FilterCategoryInfo,
                               val categoryIndex: Int = -1,
                               val filterStartIndex: Int = -1,
                               val filterCount: Int = 0) {

    /**
     * 分类是否包含某个滤镜
     * */
    fun containsIndex(currentIndex: Int): Boolean {
        if (filterStartIndex != -1 && filterCount > 0) {
            // The range is half-open. For example, start 5 with count 3 covers indexes 5, 6 and 7;
            // index 8 returns false.
            if (filterStartIndex <= currentIndex && (filterStartIndex + filterCount) > currentIndex) {
                return true
            }

        }
        // An unset range never contains any index.
        return false
    }
}
