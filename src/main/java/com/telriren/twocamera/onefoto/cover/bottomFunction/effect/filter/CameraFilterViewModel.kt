package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrovio.beautyfilter.FilterCategoryInfo
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.telriren.twocamera.onefoto.cover.GestureLiveData
import com.telriren.twocamera.onefoto.cover.TimedLiveData
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category.FilterCategoryRange
import com.zenralor.sweetphoto.bean.Filter

/**
 * The camera's filter panel, shared by the activity's panels: the filter applied now, the
 * categories and the list built from [NewBeautyFilterManager], and the panel's events.
 */
class CameraFilterViewModel : ViewModel() {

    private val filterManager: NewBeautyFilterManager by lazy(FilterManagerProvider)

    private val originFilter: Filter by lazy(OriginFilterProvider)

    /** The filter applied, the original filter (id 0) for none. */
    val selectedFilter: GestureLiveData<Filter> by lazy(ApplyFilterEventProvider)

    /** Where the applied filter stands in the list. */
    val selectIndexEvent: GestureLiveData<FilterIndex> by lazy(ApplyFilterIndexEventProvider)

    val selectedCategory: GestureLiveData<FilterCategoryInfo> by lazy(SelectCategoryEventFactory)

    val categoryList: MutableLiveData<MutableList<FilterCategoryInfo>> by lazy(GroupsEventProvider)

    val filterData: GestureLiveData<NewFilterData> by lazy(DataEventProvider)

    val collectChangeEvent: GestureLiveData<Filter> by lazy(CollectionFilterEventProvider)

    /** Download progress and state of filters, from the manager. */
    val downloadEvent: NoStickLiveData<Filter> by lazy(FilterProgressChangeProvider)

    /** True once the filter manager changed the filters (collected, deleted). */
    val dataChangeEvent: NoStickLiveData<Boolean> by lazy(FilterSourceDataChangeProvider)

    val pageIndexEvent: MutableLiveData<Int> by lazy(PageEventProvider)

    val scrollPositionEvent: MutableLiveData<Int> by lazy(NormalSmoothScrollPositionEventProvider)

    val scrollToCategoryEvent: MutableLiveData<Int> by lazy(ApplySmoothScrollPositionEventProvider)

    val scrollGroupEvent: MutableLiveData<Boolean> by lazy(GroupSmoothScrollApplyEventProvider)

    val scrollStopEvent: MutableLiveData<Boolean> by lazy(RecheckFilterCategoryEventFactory)

    val showCollectTipEvent: MutableLiveData<Boolean> by lazy(ShowCollectionTipsFactory)

    /** True while the filter manager is open. */
    val openManagerEvent: MutableLiveData<Boolean> by lazy(ShowFilterManageEventFactory)

    /** Hides or shows the effect tab; only acted on while enabled. */
    val hideTabEvent = TimedLiveData<Boolean>()

    /** When true, the next exposure report is skipped. */
    val skipExposure = MutableLiveData<Boolean>()

    /** Ids of the filters shown since the panel last appeared. */
    val shownItems = HashSet<Int>()

    var filterIndexMap = FilterIndexMap()

    /** A filter a guide points at, null when none is pending. */
    var guideFilter: Filter? = null

    var lastSelectPosition = 0

    var currentPage = 0

    var isTabHidden = false
        private set

    private var isCameraMode = true

    /** True in the selfie camera, false in the studio (the exposure events are named after it). */
    val isSelfieMode: Boolean get() = isCameraMode

    private var autoApplyFilterId = -1

    fun setCameraMode(isCamera: Boolean) {
        isCameraMode = isCamera
    }

    fun setTabHidden(hidden: Boolean) {
        isTabHidden = hidden
    }

    fun isNewFilterList(): Boolean = filterManager.isFilterListTest

    /** Another effect tab was chosen: the filters count as shown anew when the tab comes back. */
    fun onEffectTabChanged() {
        shownItems.clear()
    }

    /** Rebuilds the index from the manager's collected, recommended and selfie filters. */
    fun refreshFilterData() {
        val categories = ArrayList(filterManager.getSelfieCategoryList())
        val extraFilters = ArrayList<Filter>()
        val extraOffsets = ArrayList<Int>()
        val ranges = SparseArray<FilterCategoryRange>()
        categories.forEach { category ->
            val filters = filterManager.getSelfieFiltersByCategoryId(category.categoryId)
            if (filters.isNotEmpty()) {
                ranges.put(category.categoryId, FilterCategoryRange(category, ranges.size(), extraFilters.size, filters.size))
                extraOffsets.add(extraFilters.size)
                extraFilters.addAll(filters)
            }
        }
        filterIndexMap = FilterIndexMap(
            headFilter = originFilter,
            primaryFilters = filterManager.getCollectionFilters(),
            secondaryFilters = filterManager.getRecommendFilter(),
            extraFilters = extraFilters,
            extraFilterOffsets = extraOffsets,
            categories = ranges
        )
        filterIndexMap.rebuildIndex()
        categoryList.value = categories
    }

    /** Posts the list built from the current index; the selection is restored in it. */
    fun loadFilterData() {
        refreshFilterData()
        val map = filterIndexMap
        val dividers = ArrayList<Int>()
        map.sectionOffsets?.forEach { dividers.add(it + 1) }
        filterData.value = NewFilterData(
            originFilter,
            map.primaryFilters ?: emptyList(),
            map.tailFilter,
            map.secondaryFilters ?: emptyList(),
            map.extraFilters ?: emptyList(),
            dividers
        )
        val selected = selectedFilter.value
        if (autoApplyFilterId != -1) {
            val filter = map.allFilters?.firstOrNull { it.filterId == autoApplyFilterId }
            if (filter != null && filter.isDownloaded()) {
                autoApplyFilterId = -1
                applyFilter(map.allFilters!!.indexOf(filter), filter, false)
                return
            }
        }
        if (selected != null && map.containsFilter(selected)) {
            applyFilter(map.allFilters!!.indexOf(selected), selected, false)
        }
    }

    fun onManagerResult(count: Int, unchanged: Boolean) {
        if (count > 0 || !unchanged) {
            loadFilterData()
        }
    }

    fun onFilterManagerClosed() {
        openManagerEvent.value = false
    }

    fun selectPage(page: Int) {
        currentPage = page
        pageIndexEvent.value = page
    }

    fun selectCategory(category: FilterCategoryInfo?, fromUser: Boolean) {
        selectedCategory.isFromUser = fromUser
        selectedCategory.value = category
    }

    fun trackCategoryClick(categoryId: Int) {
        AnalyticsAgent2.logEvent("filter_category_clk", hashMapOf("category_id" to categoryId.toString()))
    }

    /** A tap on a list item: a downloaded filter is applied, another one is downloaded first. */
    fun onFilterClick(position: Int, filter: Filter) {
        if (filter.filterId != 0 && !filter.isDownloaded()) {
            autoApplyFilterId = filter.filterId
            filterManager.downloadOneFilter(filter, true, "filter_list")
            return
        }
        applyFilter(position, filter, true)
    }

    fun applyProtocolFilter(filter: Filter) {
        val position = filterIndexMap.allFilters?.indexOfFirst { it.filterId == filter.filterId } ?: -1
        applyFilter(position, filter, true)
    }

    /** Applies a filter whose download finished, when the user asked for it. */
    fun applyDownloadedFilter(filter: Filter) {
        if (autoApplyFilterId != filter.filterId) {
            return
        }
        autoApplyFilterId = -1
        applyProtocolFilter(filter)
    }

    fun prepareAutoApply(filterId: Int) {
        autoApplyFilterId = filterId
    }

    fun slipFilterLeftToRight() {
        slipFilter(-1)
    }

    fun slipFilterRightToLeft() {
        slipFilter(1)
    }

    private fun slipFilter(step: Int) {
        val filters = filterIndexMap.allFilters ?: return
        if (filters.isEmpty()) {
            return
        }
        var position = filters.indexOfFirst { it.filterId == selectedFilter.value?.filterId }
        // Steps over filters not yet downloaded, wrapping round the list.
        for (i in filters.indices) {
            position = (position + step + filters.size) % filters.size
            val filter = filters[position]
            if (filter.filterId == 0 || filter.isDownloaded()) {
                applyFilter(position, filter, true)
                scrollPositionEvent.value = position
                return
            }
        }
    }

    private fun applyFilter(position: Int, filter: Filter, fromUser: Boolean) {
        lastSelectPosition = selectIndexEvent.value?.selectPosition ?: 0
        val category = filterIndexMap.getGroupAt(position)
        selectIndexEvent.isFromUser = fromUser
        selectIndexEvent.value = FilterIndex(
            filter.filterId, category?.categoryId ?: -1,
            categoryList.value?.indexOf(category) ?: -1, currentPage, position, filter, category
        )
        selectedFilter.isFromUser = fromUser
        selectedFilter.value = filter
    }

    /** Called after a filter's collected state changed in the list. */
    fun updateCollectState(position: Int, filter: Filter) {
        filterManager.updateFilterToDb(filter)
        collectChangeEvent.isFromUser = true
        collectChangeEvent.value = filter
        loadFilterData()
        if (filter.collectedState == 1) {
            showCollectTipEvent.value = true
        }
    }

    fun hideCollectTips(byUser: Boolean) {
        if (showCollectTipEvent.value == true) {
            showCollectTipEvent.value = false
        }
    }

    fun shouldTrackExposure(filterId: Int): Boolean = skipExposure.value != true && !shownItems.contains(filterId)

    fun trackFilterExposure(filter: Filter) {
        if (shownItems.add(filter.filterId)) {
            AnalyticsAgent2.logEvent("filter_material_show", hashMapOf("filter_id" to filter.filterId.toString()))
        }
    }

    fun exposeSelectedFilter() {
        selectedFilter.value?.let { trackFilterExposure(it) }
    }
}
