package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beauty.prefs.BeautyPrefs
import com.elrovio.beautyfilter.FilterCategoryInfo
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.renvozo.global.billing.util.AppContext
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup

/**
 * The filter shop (TelriRen16Activity and its pages): the categories and their groups, the filters
 * of a group, the filter chosen to take back to the camera, and the shop's events.
 */
class FilterShopViewModel : ViewModel() {

    private val filterManager: NewBeautyFilterManager
        get() = NewBeautyFilterManager.getInstance()

    /** The filter id the shop returns to the camera; the activity then finishes. */
    val applyFilterEvent = MutableLiveData<Int>()

    /** The filter chosen in the shop, -1 for none. */
    val selectedFilterIdLiveData = MutableLiveData<Int>()

    val selectedFilterId: Int
        get() = selectedFilterIdLiveData.value ?: -1

    /** The position chosen in a list, -1 once a filter was chosen by id. */
    var selectedPosition = -1

    val categoryList = MutableLiveData<ArrayList<FilterCategoryInfo>>()

    /** Per category of [categoryList], its groups. */
    val groupList = MutableLiveData<ArrayList<ArrayList<FilterGroup>>>()

    /** The filters of the group the detail page shows. */
    val filterList = MutableLiveData<List<Filter>>()

    /** The group whose detail page opens. */
    val groupDetailEvent = MutableLiveData<FilterGroup>()

    /** Opens the subscription for the paid filters. */
    val paidFilterEvent = MutableLiveData<Boolean>()

    /** A back press (or the detail page's back icon): the activity closes one layer. */
    val backEvent = NoStickLiveData<Boolean>()

    /** Download progress and state of one filter. */
    val filterChangeEvent: NoStickLiveData<Filter>
        get() = filterManager.obtainProgressChangeEvent()

    /** Download state of a group. */
    val groupChangeEvent: NoStickLiveData<FilterGroup>
        get() = filterManager.obtainGroupDownloadStateEvent()

    /** Whether pulling the online filter data succeeded. */
    val loadResultEvent: NoStickLiveData<Boolean>
        get() = filterManager.obtainDataChangeEvent()

    fun setFilterId(filterId: Int) {
        selectedFilterIdLiveData.value = filterId
    }

    /** Publishes the shop's categories and the groups of each. */
    fun refreshData() {
        val categories = ArrayList(filterManager.getShopCenterCategoryList())
        val groups = ArrayList<ArrayList<FilterGroup>>()
        for (category in categories) {
            groups.add(filterManager.getShopCenterFilterGroups(category.categoryId))
        }
        categoryList.value = categories
        groupList.value = groups
    }

    fun loadFilterList(groupId: Int) {
        filterList.value = filterManager.getFilterGroup(groupId)?.filterList ?: emptyList()
    }

    /** A filter finished downloading: it becomes the chosen one. */
    fun onFilterDownloaded(filterId: Int) {
        setFilterId(filterId)
    }

    /** The user subscribed: the paid groups show as unlocked. */
    fun onSubscribeSuccess() {
        refreshData()
    }

    /** Subscribing also unlocks wrinkle removal, which the user has not bought. */
    fun isWrinkleUnlockNeeded(): Boolean = !BeautyPrefs.isRemoveWrinklePurchased(AppContext.getContext())

    /** "Try now" on a group: the chosen filter (its first) goes back to the camera. */
    fun openFilterGroup(group: FilterGroup?, source: String) {
        val params = HashMap<String, String>()
        params["滤镜包ID"] = group?.groupId.toString()
        params["来源"] = source
        AnalyticsAgent2.logEvent("filter_store_try", params)
        applyFilterEvent.value = selectedFilterId
    }

    /** "Try now" on a filter: it goes back to the camera. */
    fun trackFilterClick(filter: Filter?, source: String) {
        val params = HashMap<String, String>()
        if (filter != null) {
            params.putAll(NewBeautyFilterManager.getStatisticParams(filter))
        }
        params["来源"] = source
        AnalyticsAgent2.logEvent("filter_store_try", params)
        applyFilterEvent.value = selectedFilterId
    }
}
