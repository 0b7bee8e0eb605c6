/*
 * Flattens an optional head filter, a primary list, an optional tail filter, a secondary list and
 * extra filters into one ordered list, then maps list positions to filter groups and filter ids to
 * positions. rebuildIndex must run after the source fields are set, because allFilters,
 * sectionOffsets and the counters read by the range checks are filled only there. The index
 * lookups recompute their offsets from the source lists on each call instead. Each rebuild builds
 * new lists and swaps them in whole.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.util.SparseArray
import com.elrovio.beautyfilter.FilterCategoryInfo
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category.FilterCategoryRange
import com.zenralor.sweetphoto.bean.Filter
import java.util.concurrent.CopyOnWriteArrayList

class FilterIndexMap {
    constructor(
        headFilter: Filter? = null,
        tailFilter: Filter? = null,
        primaryFilters: List<Filter>? = null,
        secondaryFilters: List<Filter>? = null,
        primaryFilterGroup: FilterCategoryInfo? = null,
        secondaryFilterGroup: FilterCategoryInfo? = null,
        extraFilters: List<Filter>? = null,
        extraFilterOffsets: List<Int>? = null,
        categories: SparseArray<FilterCategoryRange>? = null
    ) {
        this.headFilter = headFilter
        this.tailFilter = tailFilter
        this.primaryFilters = primaryFilters
        this.secondaryFilters = secondaryFilters
        this.primaryFilterGroup = primaryFilterGroup
        this.secondaryFilterGroup = secondaryFilterGroup
        this.extraFilters = extraFilters
        this.extraOffsets = extraFilterOffsets
        this.categories = categories
    }

    var headFilter: Filter? = null
    var tailFilter: Filter? = null
    var primaryFilters: List<Filter>? = null
    var secondaryFilters: List<Filter>? = null
    var primaryFilterGroup: FilterCategoryInfo? = null
    var secondaryFilterGroup: FilterCategoryInfo? = null
    var extraFilters: List<Filter>? = null
    var extraOffsets: List<Int>? = null
    var categories: SparseArray<FilterCategoryRange>? = null

    /**
     * Section boundaries: primaryCount, then totalCount, then each extra offset shifted by
     * totalCount; with 3 primaries, a tail, 2 secondaries and extra offsets [0, 4] this is [3, 6,
     * 6, 10].
     */
    var sectionOffsets: CopyOnWriteArrayList<Int>? = null
    var allFilters: CopyOnWriteArrayList<Filter>? = null

    var currentPosition = 0
    var scrollPosition = 0

    var primaryCount = 0
    var leadingCount = 0
    var totalCount = 0
    var secondaryOffset = 0

    fun rebuildIndex() {
        val offsets = CopyOnWriteArrayList<Int>()

        // These counters leave out the head filter, so with a head present, position p in
        // allFilters lines up with counter value p (position 0 is the head).
        primaryCount = primaryFilters?.size ?: 0
        val secondaryCount = secondaryFilters?.size ?: 0
        val tailCount = if (tailFilter != null) 1 else 0

        leadingCount = primaryCount + tailCount
        totalCount = leadingCount + secondaryCount
        secondaryOffset = totalCount

        offsets.add(primaryCount)
        offsets.add(totalCount)
        val offsetsBase = secondaryOffset
        extraOffsets?.takeIf { it.isNotEmpty() }?.let { extra ->
            extra.forEach { offsets.add(offsetsBase + it) }
        }
        sectionOffsets = offsets

        val filters = CopyOnWriteArrayList<Filter>()
        headFilter?.let { filters.add(it) }
        primaryFilters?.takeIf { it.isNotEmpty() }?.let { filters.addAll(it) }
        tailFilter?.let { filters.add(it) }
        secondaryFilters?.takeIf { it.isNotEmpty() }?.let { filters.addAll(it) }
        extraFilters?.takeIf { it.isNotEmpty() }?.let { filters.addAll(it) }

        // Every rebuild sets each filter's strength back to its default, discarding adjusted
        // values.
        filters.forEach { it.alphaInBeauty = it.filterDefaultAlpha }
        allFilters = filters
    }

    /**
     * Position 0 yields null. Positions 1..primaryCount yield the primary group, and the next
     * secondaryCount + tailCount positions yield the secondary group. The remainder is rebased to
     * zero and tested against the category ranges in SparseArray order, and the first match wins.
     * With 2 primaries, a tail and 3 secondaries, position 3 gives the secondary group, and
     * position 7 rebases to 0 for the category lookup.
     */
    fun getGroupAt(position: Int): FilterCategoryInfo? {
        var cursor = position
        if (cursor == 0) {
            return null
        }
        cursor -= 1
        val primaryCount = primaryFilters?.size ?: 0
        val secondaryCount = secondaryFilters?.size ?: 0
        val tailCount = if (tailFilter != null) 1 else 0
        if (cursor < primaryCount) {
            return primaryFilterGroup
        }
        cursor -= primaryCount
        if (cursor < secondaryCount + tailCount) {
            return secondaryFilterGroup
        }
        cursor -= tailCount
        cursor -= secondaryCount
        categories?.let {
            val size = it.size()
            for (i in 0 until size) {
                val range = it.valueAt(i)
                if (range != null && range.containsIndex(cursor)) {
                    return range.categoryInfo
                }
            }
        }
        return null
    }

    fun containsPrimaryFilterId(filterId: Int): Boolean {
        return primaryFilters?.any { it.filterId == filterId } ?: false
    }

    /**
     * The loop never breaks, so the last matching index wins. A missing id gives -1, otherwise the
     * index is shifted by one when a head filter exists.
     */
    fun indexOfPrimaryFilter(filterId: Int): Int {
        var cursor = -1
        primaryFilters?.forEachIndexed { index, filter ->
            if (filterId == filter.filterId) {
                cursor = index
            }
        }
        if (cursor == -1) {
            return -1
        }
        if (headFilter != null) {
            cursor += 1
        }
        return cursor
    }

    /**
     * A missing id leaves the cursor at 0, so the result is then the start of the secondary block.
     * With a head, 4 primaries, a tail and a match at 2, the result is 2+1+4+1 = 8.
     */
    fun indexOfSecondaryFilter(filterId: Int): Int {
        var cursor = 0
        secondaryFilters?.forEachIndexed { index, filter ->
            if (filterId == filter.filterId) {
                cursor = index
            }
        }
        if (headFilter != null) {
            cursor += 1
        }
        primaryFilters?.let {
            cursor += it.size
        }
        if (tailFilter != null) {
            cursor += 1
        }
        return cursor
    }

    /**
     * A missing id returns 0, the head position, rather than -1.
     */
    fun indexOfExtraFilter(filterId: Int): Int {
        var index = extraFilters?.indexOfLast { it.filterId == filterId } ?: -1
        if (index == -1) {
            return 0
        }
        if (headFilter != null) {
            index += 1
        }
        index += primaryFilters?.size ?: 0
        if (tailFilter != null) {
            index += 1
        }
        return index + (secondaryFilters?.size ?: 0)
    }

    /**
     * Returns the absolute position of the category's filterStartIndex, offset past head, primary,
     * tail and secondary like the extras, or 0 when the key is absent.
     */
    fun getCategoryCount(categoryIndex: Int): Int {
        val range = categories?.get(categoryIndex) ?: return 0
        var count = range.filterStartIndex
        if (headFilter != null) {
            count += 1
        }
        primaryFilters?.let {
            count += it.size
        }
        if (tailFilter != null) {
            count += 1
        }
        return count + (secondaryFilters?.size ?: 0)
    }

    /**
     * Head and tail filters are not reset here.
     */
    fun resetAlphas(isApplyAll: Boolean) {
        primaryFilters?.forEach { it.resetAlpha(isApplyAll) }
        secondaryFilters?.forEach { it.resetAlpha(isApplyAll) }
        extraFilters?.forEach { it.resetAlpha(isApplyAll) }
    }

    fun containsFilter(filter: Filter?): Boolean {
        if (filter == null) return false
        return containsFilterId(filter.filterId)
    }

    fun containsFilterId(filterId: Int): Boolean {
        // Reads allFilters, so this is false for every id until rebuildIndex has run.
        return allFilters?.any { it.filterId == filterId } ?: false
    }

    fun findFilterById(id: Int): Filter? {
        // 0 selects the head filter, -17111 the tail filter
        if (id == 0) {
            return headFilter
        }
        if (id == -17111) {
            return tailFilter
        }
        // Any other id is looked up only among the extras, so primary or secondary ids give null.
        return extraFilters?.firstOrNull { it.filterId == id }
    }

    /**
     * Upper bound is inclusive because the head filter shifts primary positions to
     * 1..primaryCount.
     */
    fun isInPrimaryRange(position: Int): Boolean =
        position != 0 && position <= primaryCount

    /**
     * Covers the tail and the secondary block, from primaryCount+1 through totalCount inclusive.
     */
    fun isInExtraRange(position: Int): Boolean =
        position > primaryCount && position <= totalCount

    /**
     * secondaryOffset equals totalCount after a rebuild, so this is true for the last secondary
     * position and every extra.
     */
    fun isAfterSecondaryOffset(position: Int): Boolean =
        position >= secondaryOffset

    fun containsSecondaryId(filterId: Int): Boolean =
        secondaryFilters?.any { it.filterId == filterId } ?: false

    fun containsExtraId(filterId: Int): Boolean =
        extraFilters?.any { it.filterId == filterId } ?: false

}
