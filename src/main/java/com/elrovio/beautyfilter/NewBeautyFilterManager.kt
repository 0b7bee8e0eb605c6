/*
 * Keeps the app's filter catalogue (categories, groups and filters) in memory, backed by a
 * repository, and drives filter downloads. Startup goes through initFilterManager, which runs a
 * background task that copies bundled data into the repository when the bundled version has grown,
 * reloads three id-keyed maps from it and rebuilds the sorted lists the screens read.
 * pullOnlineData only works after that init; a call made earlier is remembered and replayed when
 * init ends. Online data is merged with the maps, written back, and the lists rebuilt, while three
 * live-data events report catalogue reloads, per-filter progress and group download state.
 */
package com.elrovio.beautyfilter

import android.util.SparseArray
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ListMerger
import com.elrovio.util.ResourceUtils
import com.elrovio.util.TaskExecutor
import com.elrovio.util.ViewUtils2
import com.elrovio.util.download.TimedTask
import com.renvozo.library.util.net.NetworkUtils
import com.renvozo.library.util.Debug.Debug
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup
import app.beauty.prefs.AppSettings
import app.beauty.prefs.PictureQualityConfig
import app.http.HttpClientManager
import app.api.MaterialApi
import com.renvozo.global.billing.util.AppContext
import com.elrovio.materialmanager.download.request.FilterRequest
import com.elrovio.materialmanager.download.request.DownloadProgressListener
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor means the single instance comes from getInstance, so every caller shares
 * the maps, lists and events below.
 */
class NewBeautyFilterManager private constructor() {

    /**
     * Created on first use.
     */
    private val filterRepository: NewFilterRepository by lazy { NewFilterRepository() }

    /**
     * Entry for the "no filter" choice: id 0, marked as downloaded so it counts as ready.
     * getFilter returns it for id 0 instead of looking in filterMap.
     */
    val mOriFilter: Filter by lazy {
        Filter().apply {
            downloadState = 1
            filterId = 0
            cloneType = 0
            filterNewName = "None"
        }
    }

    /**
     * Set true only at the end of the init task; pullOnlineData checks it to decide whether it may
     * run now.
     */
    private var isDataInitOk = false
    /**
     * Records a pull requested before init finished, so the init task can start it afterwards.
     */
    private var isNeedPullDataAfterInit = false
    /**
     * Becomes true once an online response with a new update stamp has been accepted; a response
     * with the saved stamp leaves it unchanged.
     */
    private var isPulled = false
    /**
     * Read by isShowInThisCategory to choose between the displayInList rule and the isHot rule.
     */
    var isFilterListTest = AbTestHelper.isFilterAEnabled()

    /**
     * Maps keyed by id that hold every record loaded or merged, including ones the lists hide;
     * each is replaced whole rather than edited in place.
     */
    private var groupMap = SparseArray<FilterGroup>()
    private var filterMap = SparseArray<Filter>()
    private var categoryMap = SparseArray<FilterCategoryInfo>()

    /**
     * Sorted lists rebuilt by buildVisibleLists; the groups and filters here come only from
     * categories with positive ids.
     */
    private var allCategories = ArrayList<FilterCategoryInfo>()
    private var allGroups = ArrayList<FilterGroup>()
    private var allFilters = ArrayList<Filter>()

    /**
     * Three channels: catalogue reloaded (true or false), one filter's download progress, and the
     * group whose download state changed.
     */
    private val dataChangeEvent = NoStickLiveData<Boolean>()
    private val progressChangeEvent = NoStickLiveData<Filter>()
    private val groupDownloadStatusEvent = NoStickLiveData<FilterGroup>()

    fun obtainDataChangeEvent(): NoStickLiveData<Boolean> = dataChangeEvent

    fun obtainGroupDownloadStateEvent(): NoStickLiveData<FilterGroup> = groupDownloadStatusEvent

    fun obtainProgressChangeEvent(): NoStickLiveData<Filter> = progressChangeEvent

    fun isPulled(): Boolean = isPulled

    /**
     * Copies the bundled catalogue into the repository at most once per bundled version, keeping
     * the user state already stored for known ids.
     */
    private fun syncOfflineDataToDb() {
        // Runs only when the bundled version exceeds the one recorded last time: saved 4 and
        // bundled 4 return at once, while bundled 5 goes on and records 5 at the end.
        if (NewFilterConfig.getSavedInnerVersion() >= NewFilterConfig.getInnerVersion()) return

        val offlineInfo = NewFilterConfig.getLocalSource().getInnerFilterInfo()
        val categories = ArrayList<FilterCategoryInfo>()
        val groups = ArrayList<FilterGroup>()
        val filters = ArrayList<Filter>()
        val categoryList = offlineInfo.data
        // Position in the bundled list becomes the sort key: categories listed as A, B, C get 0,
        // 1, 2. Groups and filters are numbered the same way within their parent.
        categoryList.forEachIndexed { index, category ->
            category.sort = index
        }
        categories.addAll(categoryList)
        for (category in categoryList) {
            category.groups?.forEachIndexed { groupIndex, group ->
                group.sort = groupIndex
                // internalState 1 marks the group and its filters as bundled; hasOnlineData and
                // autoDownloadOnWifi pass over such groups.
                group.internalState = 1
                group.categoryId = category.categoryId

                group.filterList?.forEachIndexed { filterIndex, filter ->
                    filter.filterSort = filterIndex
                    filter.internalState = 1
                    filter.groupId = group.groupId
                    // Thumbnail and config come from the bundled source, so these filters are
                    // ready without a download.
                    filter.filterThumbnail = NewFilterConfig.getInnerThumbnail(filter)
                    NewFilterConfig.initFilterConfig(filter)
                    filters.add(filter)
                }
                groups.add(group)
            }
        }
        // Local-only categories are added after the numbering above has run, so they keep whatever
        // sort value they already carry.
        categories.addAll(NewFilterConfig.getLocalSource().getLocalCategories())

        // Upsert by id: a category already stored keeps its stored sort, so a user's order
        // survives a bundled update, and the other fields come from the bundled record.
        for (category in categories) {
            val dbCategory = filterRepository.getSingleCategoryInfo(category.categoryId)
            if (dbCategory != null) {
                category.sort = dbCategory.sort
                filterRepository.updateSingleCategoryInfo(category)
            } else {
                filterRepository.insertSingleCategoryInfo(category)
            }
        }

        for (group in groups) {
            val dbGroup = filterRepository.getSingleGroupInfo(group.groupId)
            // The stored paid state is carried over as well, so a bundled update does not reset
            // it.
            if (dbGroup != null) {
                group.sort = dbGroup.sort
                group.paidState = dbGroup.paidState
                filterRepository.updateSingleGroupInfo(group)
            } else {
                filterRepository.insertSingleGroupInfo(group)
            }
        }

        for (filter in filters) {
            val dbFilter = filterRepository.getSingleNewFilter(filter.filterId)
            // For an existing filter, the order, favourite state and time, download state, mask
            // flags and alpha values come from the stored row; everything else is replaced by the
            // bundled data.
            if (dbFilter != null) {
                filter.filterSort = dbFilter.filterSort
                filter.collectedState = dbFilter.collectedState
                filter.collectedTime = dbFilter.collectedTime
                filter.downloadState = dbFilter.downloadState
                filter.needNewMode = dbFilter.needNewMode
                filter.needBodyMask = dbFilter.needBodyMask
                filter.needHairMask = dbFilter.needHairMask
                filter.filterDefaultAlpha = dbFilter.filterDefaultAlpha
                filter.alphaInCamera = dbFilter.alphaInCamera
                filter.alphaInBeauty = dbFilter.alphaInBeauty
                filter.userAlpha = dbFilter.userAlpha
                filterRepository.updateSingleNewFilter(filter)
            } else {
                filterRepository.insertSingleNewFilter(filter)
            }
        }

        // Recorded only after all writes, so if the task stops midway the next start runs the
        // whole sync again.
        NewFilterConfig.setSavedInnerVersion(NewFilterConfig.getInnerVersion())
    }

    /**
     * Fetches the online catalogue on a slow background task and merges it into storage and into
     * the in-memory maps and lists.
     */
    fun pullOnlineData() {
        // Before init, only a note is left; initFilterManager calls this again when its task ends.
        if (!isDataInitOk) {
            isNeedPullDataAfterInit = true
            return
        }
        TaskExecutor.submitSlow(object : TimedTask("Pull-Filter-Data") {
            override fun execute() {
                val savedUpdateTime = NewFilterConfig.getUpdateTime()
                // With the local filter-source setting on, a local copy of the online payload
                // replaces the network call. The saved update stamp is sent and later overwritten
                // only on the network path.
                val onlineInfo = if (!AppSettings.isFilterSourceOn()) {
                    HttpClientManager.getService(MaterialApi::class.java)
                        .materialFilter(savedUpdateTime)
                } else {
                    NewFilterConfig.getLocalSource().getLocalOnlineInfo()
                }

                // A null response or empty data posts false on dataChangeEvent and leaves the maps
                // untouched.
                if (onlineInfo != null && onlineInfo.data.isNotEmpty()) {
                    // The same stamp as last time means nothing changed, so the task returns
                    // without posting any event.
                    if (savedUpdateTime == onlineInfo.update) return
                    if (!AppSettings.isFilterSourceOn()) {
                        NewFilterConfig.setUpdateTime(onlineInfo.update)
                    }
                    isPulled = true

                    val newCategories = ArrayList<FilterCategoryInfo>()
                    val newGroups = ArrayList<FilterGroup>()
                    val newFilters = ArrayList<Filter>()

                    val onlineCategories = onlineInfo.data
                    onlineCategories.forEachIndexed { index, category ->
                        category.sort = index
                    }
                    newCategories.addAll(onlineCategories)

                    for (category in onlineCategories) {
                        category.groups?.forEachIndexed { groupIndex, group ->
                            group.sort = groupIndex
                            group.categoryId = category.categoryId
                            // Online groups that also exist in the bundled set stay marked as
                            // bundled; their filters inherit that flag along with the group id and
                            // tag.
                            group.internalState = if (NewFilterConfig.isInnerGroup(group.groupId)) 1 else 0

                            group.filterList?.forEachIndexed { filterIndex, filter ->
                                filter.filterSort = filterIndex
                                filter.internalState = group.internalState
                                filter.groupId = group.groupId
                                filter.tag = group.tag
                                newFilters.add(filter)
                            }
                            newGroups.add(group)
                        }
                    }

                    // Snapshots of the current maps form the offline side of each merge.
                    val currentCategories = ViewUtils2.toList(categoryMap)
                    val currentFilters = ViewUtils2.toList(filterMap)
                    val currentGroups = ViewUtils2.toList(groupMap)

                    // Categories, then groups, then filters are merged, and only then are the
                    // lists rebuilt from the three new maps, so buildVisibleLists sees merged
                    // data.
                    compareAndRefreshCategoryInfo(newCategories, currentCategories)
                    compareAndRefreshGroupInfo(newGroups, currentGroups)
                    compareAndRefreshNewFilter(newFilters, currentFilters)
                    buildVisibleLists(categoryMap, groupMap, filterMap)
                    // Reads the freshly merged maps, so default favourites and paid groups are
                    // applied to the merged objects.
                    applyOnlineCollectionDefaults(ViewUtils2.toList(filterMap), ViewUtils2.toList(groupMap))

                    notifyDataChangeEvent(true)
                } else {
                    notifyDataChangeEvent(false)
                }
            }
        })
    }

    /**
     * Uses postValue so it can be called from the worker tasks.
     */
    private fun notifyDataChangeEvent(isSuccess: Boolean) {
        dataChangeEvent.postValue(isSuccess)
    }

    /**
     * Ascending by the sort index assigned during sync or pull; the group and filter comparators
     * below do the same with their own fields.
     */
    private object CategoryOrderComparator : Comparator<FilterCategoryInfo> {
        override fun compare(a1: FilterCategoryInfo, a2: FilterCategoryInfo): Int {
            return a1.sort.compareTo(a2.sort)
        }
    }

    private object GroupOrderComparator : Comparator<FilterGroup> {
        override fun compare(n1: FilterGroup, n2: FilterGroup): Int {
            return n1.sort.compareTo(n2.sort)
        }
    }

    private object FilterSortComparator : Comparator<Filter> {
        override fun compare(a1: Filter, a2: Filter): Int {
            return a1.filterSort.compareTo(a2.filterSort)
        }
    }

    /**
     * Writes each change set the merger reports to the repository, then replaces categoryMap with
     * a map built from the merged list. If an id repeats, the later entry replaces the earlier one
     * in SparseArray.put.
     */
    private fun compareAndRefreshCategoryInfo(online: List<FilterCategoryInfo>, offline: List<FilterCategoryInfo>) {
        val merged = ListMerger.mergeLists(online, offline, object : ListMerger.MergeCallback<List<FilterCategoryInfo>> {
            // All the work is done in onMergedWithKept, which the merger calls as well.
            override fun onMerged(
                added: List<FilterCategoryInfo>?,
                updated: List<FilterCategoryInfo>?,
                deleted: List<FilterCategoryInfo>?
            ) {
            }

            override fun onMergedWithKept(
                added: List<FilterCategoryInfo>?,
                updated: List<FilterCategoryInfo>?,
                deleted: List<FilterCategoryInfo>?,
                kept: List<FilterCategoryInfo>?
            ) {
                added?.let { filterRepository.insertFilterCategoryInfos(it) }
                updated?.let { filterRepository.updateFilterCategoryInfos(it) }
                deleted?.let { filterRepository.deleteFilterCategoryInfos(it) }
                // Kept records are written again as updates, so their rows pick up a sort index
                // that was just reassigned.
                kept?.let { filterRepository.updateFilterCategoryInfos(it) }
            }
        })

        val map = SparseArray<FilterCategoryInfo>()
        for (category in merged) {
            map.put(category.categoryId, category)
        }
        categoryMap = map
    }

    /**
     * Same flow as the category merge, for groups; groupMap is replaced by the merged result.
     */
    private fun compareAndRefreshGroupInfo(online: List<FilterGroup>, offline: List<FilterGroup>) {
        val merged = ListMerger.mergeLists(online, offline, object : ListMerger.MergeCallback<List<FilterGroup>> {
            // All the work is done in onMergedWithKept, which the merger calls as well.
            override fun onMerged(
                added: List<FilterGroup>?,
                updated: List<FilterGroup>?,
                deleted: List<FilterGroup>?
            ) {
            }

            override fun onMergedWithKept(
                added: List<FilterGroup>?,
                updated: List<FilterGroup>?,
                deleted: List<FilterGroup>?,
                kept: List<FilterGroup>?
            ) {
                added?.let { filterRepository.insertFilterGroupInfos(it) }
                updated?.let { filterRepository.updateFilterGroupInfos(it) }
                deleted?.let { filterRepository.deleteFilterGroupInfos(it) }
                kept?.let { filterRepository.updateFilterGroupInfos(it) }
            }
        })

        val map = SparseArray<FilterGroup>()
        for (group in merged) {
            map.put(group.groupId, group)
        }
        groupMap = map
    }

    /**
     * Same flow again for filters, ending with a new filterMap keyed by filterId.
     */
    private fun compareAndRefreshNewFilter(online: List<Filter>, offline: List<Filter>) {
        val merged = ListMerger.mergeLists(online, offline, object : ListMerger.MergeCallback<List<Filter>> {
            // All the work is done in onMergedWithKept, which the merger calls as well.
            override fun onMerged(
                added: List<Filter>?,
                updated: List<Filter>?,
                deleted: List<Filter>?
            ) {
            }

            override fun onMergedWithKept(
                added: List<Filter>?,
                updated: List<Filter>?,
                deleted: List<Filter>?,
                kept: List<Filter>?
            ) {
                added?.let { filterRepository.insertNewFilter(it) }
                updated?.let { filterRepository.updateNewFilter(it) }
                deleted?.let { filterRepository.deleteNewFilter(it) }
                kept?.let { filterRepository.updateNewFilter(it) }
            }
        })

        val map = SparseArray<Filter>()
        for (filter in merged) {
            map.put(filter.filterId, filter)
        }
        filterMap = map
    }

    /**
     * One-time pass that marks favourites and paid groups from the local source's default id
     * lists.
     */
    private fun applyOnlineCollectionDefaults(filters: List<Filter>, groups: List<FilterGroup>) {
        if (NewFilterConfig.isOldDataAppended()) return

        // The flag is set before the writes, so this pass is not run again on a later pull even if
        // a write fails.
        NewFilterConfig.markOldDataAppended()

        val defaultFilterIds = NewFilterConfig.getLocalSource().getDefaultCollectedFilterIds()
        val defaultGroupIds = NewFilterConfig.getLocalSource().getDefaultPaidGroupIds()

        val collectDefaultFilters = ArrayList<Filter>()
        for (filter in filters) {
            if (defaultFilterIds.contains(filter.filterId)) {
                collectDefaultFilters.add(filter)
            }
        }
        for (filter in collectDefaultFilters) {
            // collectedState 1 is the value getCollectionFilters and isSelfieExcludeFilter treat
            // as collected.
            filter.collectedState = 1
            filterRepository.updateSingleNewFilter(filter)
        }

        val collectDefaultGroups = ArrayList<FilterGroup>()
        for (group in groups) {
            if (defaultGroupIds.contains(group.groupId)) {
                collectDefaultGroups.add(group)
            }
        }
        for (group in collectDefaultGroups) {
            // paidState 2 is nonzero, so these groups appear under category -5. Because it differs
            // from 1, getNeedPaidGroups leaves them out.
            group.paidState = 2
            filterRepository.updateSingleGroupInfo(group)
        }
    }

    /**
     * Loads all three tables into new maps, sets display names for known category ids, builds the
     * lists, and only then publishes the maps.
     */
    private fun initCache() {
        val newFilterMap = SparseArray<Filter>()
        val newGroupMap = SparseArray<FilterGroup>()
        val newCategoryMap = SparseArray<FilterCategoryInfo>()

        for (category in filterRepository.getAllCategoryInfo()) {
            newCategoryMap.put(category.categoryId, category)
        }
        for (group in filterRepository.getAllFilterGroupInfo()) {
            newGroupMap.put(group.groupId, group)
        }
        for (filter in filterRepository.getAllNewFilter()) {
            newFilterMap.put(filter.filterId, filter)
        }

        for (category in ViewUtils2.toList(newCategoryMap)) {
            val name = getCategoryName(category)
            if (name != null) {
                category.categoryName = name
            }
        }

        buildVisibleLists(newCategoryMap, newGroupMap, newFilterMap)

        // The maps are assigned after the lists are built, so readers of the maps see the old set
        // until the rebuild is complete.
        filterMap = newFilterMap
        groupMap = newGroupMap
        categoryMap = newCategoryMap
    }

    /**
     * Known ids get a name from app resources; any other id returns null, and the caller keeps the
     * stored name.
     */
    private fun getCategoryName(category: FilterCategoryInfo): String? {
        return when (category.categoryId) {
            -1 -> ResourceUtils.getString(R.string.favorites)
            -2 -> ResourceUtils.getString(R.string.filter_recommend)
            -5 -> ResourceUtils.getString(R.string.filter_shop_premium)
            1001 -> ResourceUtils.getString(R.string.category_ziran)
            1009 -> ResourceUtils.getString(R.string.category_jiari)
            1005 -> ResourceUtils.getString(R.string.category_dianying)
            1006 -> ResourceUtils.getString(R.string.category_meishi)
            1003 -> ResourceUtils.getString(R.string.category_rixi)
            1002 -> ResourceUtils.getString(R.string.category_jindian)
            1004 -> ResourceUtils.getString(R.string.category_jiaopian)
            else -> null
        }
    }

    /**
     * These are the ids getCategoryName names favourites and recommend. They are dropped from the
     * selfie list, and buildVisibleLists does not fill their groups.
     */
    private fun isSelfieExcludeCategory(category: FilterCategoryInfo): Boolean {
        return category.categoryId == -1 || category.categoryId == -2
    }

    /**
     * -5, -6 and -7 are left out of the shop centre category list.
     */
    private fun isShopExcludeCategory(category: FilterCategoryInfo): Boolean {
        return category.categoryId == -5 || category.categoryId == -7 || category.categoryId == -6
    }

    /**
     * Group 5025 is hidden when the GL3 check fails, and 7001 when the default quality level is 0.
     * These are the same conditions isFilterEnable applies per filter.
     */
    private fun isShopExcludeGroup(group: FilterGroup): Boolean {
        return !AppSettings.checkGl3Support(AppContext.get(), true) && group.groupId == 5025 ||
            group.groupId == 7001 && PictureQualityConfig.getDefaultQualityLevel() == 0
    }

    /**
     * Fills each visible category's groups and each group's filterList, both sorted, and rebuilds
     * the three flat lists. allCategories keeps every category, including -1 and -2.
     */
    private fun buildVisibleLists(
        categories: SparseArray<FilterCategoryInfo>,
        groups: SparseArray<FilterGroup>,
        filters: SparseArray<Filter>
    ) {
        val newCategories = ArrayList<FilterCategoryInfo>()
        val newGroups = ArrayList<FilterGroup>()
        val newFilters = ArrayList<Filter>()

        val categoryList = ViewUtils2.toList(categories).sortedWith(CategoryOrderComparator)
        newCategories.addAll(categoryList)

        val visibleCategories = categoryList.filter {
            !isSelfieExcludeCategory(it)
        }

        for (category in visibleCategories) {
            val categoryGroups = ArrayList<FilterGroup>()
            for (group in ViewUtils2.toList(groups)) {
                // Categories -7, -6 and -5 collect groups by tag or paid state instead of by category id
                if (
                    group.categoryId == category.categoryId ||
                    category.categoryId == -7 && (group.tag == 1 || group.tag == 3) ||
                    category.categoryId == -6 && (group.tag == 2 || group.tag == 3) ||
                    group.paidState != 0 && category.categoryId == -5
                ) {
                    // Some groups land in several categories; for example, a group with tag 3 goes
                    // into its own category and also into -7 and -6 when those exist. Its
                    // filterList is rebuilt each time with the same content.
                    categoryGroups.add(group)
                }
            }
            val sortedGroups = categoryGroups.sortedWith(GroupOrderComparator)
            category.groups = sortedGroups

            // Only positive ids feed the flat lists, so a group shown under -7, -6 or -5 is not
            // added a second time.
            if (category.categoryId > 0) {
                newGroups.addAll(sortedGroups)
            }

            for (group in sortedGroups) {
                val groupFilters = ArrayList<Filter>()
                for (filter in ViewUtils2.toList(filters)) {
                    if (filter.groupId == group.groupId) {
                        groupFilters.add(filter)
                    }
                }
                val sortedFilters = groupFilters.sortedWith(FilterSortComparator)
                group.filterList = sortedFilters

                if (category.categoryId > 0) {
                    group.filterList?.forEach {
                        // Config is loaded only for filters that reach allFilters.
                        NewFilterConfig.loadFilterConfig(it)
                        newFilters.add(it)
                    }
                }
            }
        }

        // Lists are replaced whole, so a copy returned earlier by getAllFilter keeps its old
        // contents.
        allCategories = newCategories
        allGroups = newGroups
        allFilters = newFilters
    }

    /**
     * Returns a new list; changing it does not touch allFilters, but the Filter objects are the
     * same ones held here.
     */
    fun getAllFilter(): List<Filter> = ArrayList(allFilters)

    fun getAllGroup(): List<FilterGroup> = ArrayList(allGroups)

    fun getCategory(categoryId: Int): FilterCategoryInfo? = categoryMap.get(categoryId)

    fun getFilter(filterId: Int): Filter? {
        // Id 0 is the "no filter" entry, which is never stored in filterMap.
        if (filterId == 0) return mOriFilter
        return filterMap.get(filterId)
    }

    fun getFilterGroup(groupId: Int): FilterGroup? = groupMap.get(groupId)

    /**
     * Matches only paidState 1; groups with 0 or 2 are not returned.
     */
    fun getNeedPaidGroups(): List<FilterGroup> {
        val needPaidGroups = ArrayList<FilterGroup>()
        for (group in ViewUtils2.toList(groupMap)) {
            if (group.paidState == 1) {
                needPaidGroups.add(group)
            }
        }
        return needPaidGroups
    }

    /**
     * Counts the groups buildVisibleLists attached to the category, minus shop exclusions. An
     * unknown id, or a category without groups, gives 0.
     */
    fun getGroupCountOfOnlineCategoryInShop(categoryId: Int): Int {
        val category = categoryMap.get(categoryId)
        val groups = category?.groups ?: return 0
        val visibleGroups = ArrayList<FilterGroup>()
        for (group in groups) {
            if (!isShopExcludeGroup(group)) {
                visibleGroups.add(group)
            }
        }
        return visibleGroups.size
    }

    // Groups that are not bundled with the app
    fun hasOnlineData(): Boolean {
        val onlineGroups = ArrayList<FilterGroup>()
        for (group in ViewUtils2.toList(groupMap)) {
            if (group.internalState != 1) {
                onlineGroups.add(group)
            }
        }
        return onlineGroups.size > 0
    }

    /**
     * Walks the sorted allCategories, so the result keeps the display order.
     */
    fun getShopCenterCategoryList(): List<FilterCategoryInfo> {
        val result = ArrayList<FilterCategoryInfo>()
        for (category in allCategories) {
            if (!isShopExcludeCategory(category)) {
                result.add(category)
            }
        }
        return result
    }

    /**
     * Starts from allGroups, which holds only groups of positive categories, minus shop
     * exclusions. For -6, a group with tag 2, 3 or higher is picked.
     */
    fun getShopCenterFilterGroups(categoryId: Int): ArrayList<FilterGroup> {
        val result = ArrayList<FilterGroup>()
        val visibleGroups = ArrayList<FilterGroup>()
        for (group in allGroups) {
            if (!isShopExcludeGroup(group)) {
                visibleGroups.add(group)
            }
        }

        when (categoryId) {
            -7 -> {
                for (group in visibleGroups) {
                    if (group.tag == 1 || group.tag == 3) {
                        result.add(group)
                    }
                }
            }
            -6 -> {
                for (group in visibleGroups) {
                    if (group.tag >= 2) {
                        result.add(group)
                    }
                }
            }
            -5 -> {
                for (group in visibleGroups) {
                    if (group.paidState != 0) {
                        result.add(group)
                    }
                }
            }
            else -> {
                val categoryGroups = ArrayList<FilterGroup>()
                for (group in visibleGroups) {
                    if (group.categoryId == categoryId) {
                        categoryGroups.add(group)
                    }
                }
                if (categoryGroups.isNotEmpty()) {
                    result.addAll(categoryGroups)
                }
            }
        }
        return result
    }

    fun getSelfieCategoryList(): List<FilterCategoryInfo> {
        val result = ArrayList<FilterCategoryInfo>()
        for (category in allCategories) {
            if (!isSelfieExcludeCategory(category)) {
                result.add(category)
            }
        }
        return result
    }

    /**
     * Scans all of filterMap rather than the visible lists, and sorts by collectedTime with the
     * newest first.
     */
    fun getCollectionFilters(): List<Filter> {
        val result = ArrayList<Filter>()
        for (filter in ViewUtils2.toList(filterMap)) {
            if (isFilterEnable(filter) && filter.collectedState == 1 && filter.needShow != 2) {
                result.add(filter)
            }
        }
        return result.sortedWith(CollectedTimeComparator)
    }

    /**
     * Walks allFilters in display order and keeps enabled, recommended filters whose needShow is
     * not 2.
     */
    fun getRecommendFilter(): List<Filter> {
        val result = ArrayList<Filter>()
        val recommendFilters = ArrayList<Filter>()
        for (filter in allFilters) {
            if (!isFilterEnable(filter) || filter.filterRecommend != 1 || filter.needShow == 2) {
                continue
            }
            recommendFilters.add(filter)
        }
        result.addAll(recommendFilters)
        return recommendFilters
    }

    /**
     * Uses the groups buildVisibleLists attached; an id not in the map, or a category with no
     * groups, yields an empty list.
     */
    fun getSelfieFiltersByCategoryId(categoryId: Int): List<Filter> {
        val category = categoryMap.get(categoryId)
        val groups = category?.groups

        val result = ArrayList<Filter>()
        if (groups != null) {
            for (group in groups) {
                val filters = group.filterList
                if (filters != null) {
                    val candidates = ArrayList<Filter>()
                    for (filter in filters) {
                        if (isShowInThisCategory(filter)) {
                            candidates.add(filter)
                        }
                    }
                    result.addAll(candidates)
                }
            }
        }
        return result
    }

    /**
     * needShow 2 always hides a filter. Otherwise, under the test flag a filter shows when it is
     * in the list, recommended, downloaded or bundled; without the flag, isHot takes the place of
     * displayInList.
     */
    private fun isShowInThisCategory(filter: Filter): Boolean {
        if (!isFilterEnable(filter)) {
            return false
        }
        if (filter.needShow == 2) {
            return false
        }
        if (isFilterListTest) {
            return filter.displayInList == 1 || filter.filterRecommend == 1 ||
                filter.downloadState == 1 || filter.internalState == 1
        }
        return filter.isHot() || filter.filterRecommend == 1 ||
            filter.downloadState == 1 || filter.internalState == 1
    }

    /**
     * Null gives false; group 7001 is off at quality level 0; group 5025 needs the GL3 check;
     * every other filter is enabled.
     */
    fun isFilterEnable(filter: Filter?): Boolean {
        if (filter == null) return false
        if (filter.groupId == 7001 && PictureQualityConfig.getDefaultQualityLevel() == 0) {
            return false
        }
        return filter.groupId != 5025 || AppSettings.checkGl3Support(AppContext.get(), true)
    }

    /**
     * Hidden when none of the five flags equals 1, when the device rules exclude its group, or
     * when needShow is 2. A filter whose only flag set to 1 is collectedState stays visible.
     */
    fun isSelfieExcludeFilter(filter: Filter): Boolean {
        val hidden = (
            filter.displayInList != 1 &&
                filter.downloadState != 1 &&
                filter.internalState != 1 &&
                filter.collectedState != 1 &&
                filter.filterRecommend != 1
            ) ||
            filter.groupId == 7001 && PictureQualityConfig.getDefaultQualityLevel() == 0 ||
            filter.groupId == 5025 && !AppSettings.checkGl3Support(AppContext.get(), true)
        return hidden || filter.needShow == 2
    }

    /**
     * Runs on a fast task. The sync must run first: it writes any new bundled data, and initCache
     * then reads it.
     */
    fun initFilterManager() {
        TaskExecutor.submitFast(object : TimedTask("Init-Filter-Manager") {
            override fun execute() {
                isDataInitOk = false
                syncOfflineDataToDb()
                initCache()
                isDataInitOk = true
                // Posts true even when no sync ran, so observers learn that the cache is ready.
                notifyDataChangeEvent(true)
                if (isNeedPullDataAfterInit) {
                    pullOnlineData()
                }
            }
        })
    }

    /**
     * Deletes the filter's material path recursively; a null or blank path does nothing.
     */
    class DeleteFileTask(private val filter: Filter, name: String) : TimedTask(name) {
        override fun execute() {
            val path = filter.materialPath
            if (!path.isNullOrBlank()) {
                File(path).deleteRecursively()
            }
        }
    }

    fun deleteFilterFile(filter: Filter) {
        TaskExecutor.submitFast(DeleteFileTask(filter, "DELETE-FILE"))
    }

    /**
     * Writes the object as it is when the task runs, not as it was when the task was queued.
     */
    fun updateFilterToDb(filter: Filter) {
        TaskExecutor.submitFast(object : TimedTask("UPDATE-FILTER-DB") {
            override fun execute() {
                filterRepository.updateSingleNewFilter(filter)
            }
        })
    }

    fun updateGroupToDb(group: FilterGroup) {
        TaskExecutor.submitFast(object : TimedTask("UPDATE-GROUP-DB") {
            override fun execute() {
                filterRepository.updateSingleGroupInfo(group)
            }
        })
    }

    fun autoDownloadOnWifi(source: String) {
        // Does nothing off Wi-Fi. Only groups that are not bundled (internalState
        // other than 1) with downloadType 2 are fetched.
        if (!NetworkUtils.isWifi(AppContext.get())) return

        val pendingGroups = ArrayList<FilterGroup>()
        for (group in ViewUtils2.toList(groupMap)) {
            if (group.internalState != 1) {
                pendingGroups.add(group)
            }
        }
        // Each matching group's filters are queued at normal priority, tagged with the caller's
        // source.
        for (group in pendingGroups) {
            if (group.downloadType == 2) {
                downloadFilterGroup(group, false, source)
            }
        }
    }

    fun cancelDownload(filter: Filter) {
        FilterRequest(filter, false).cancelDownloads()
    }

    /**
     * Queues each filter of the group as its own request; a group with a null filterList does
     * nothing.
     */
    fun downloadFilterGroup(filterGroupInfo: FilterGroup, isHighPriority: Boolean, source: String) {
        Debug.debug(TAG, "开始下载包" + filterGroupInfo.groupId)
        filterGroupInfo.filterList?.forEach { filter ->
            downloadOneFilter(filter, isHighPriority, source)
        }
    }

    fun downloadOneFilter(mFilter: Filter, isHighPriority: Boolean, source: String?) {
        downloadOneFilter(false, mFilter, isHighPriority, source)
    }

    /**
     * onStart logs the request with the source and statistic params, sets progress to 1 so a bar
     * shows before the first tick, and marks the group as downloading.
     */
    fun downloadOneFilter(isProgressDialog: Boolean, mFilter: Filter, isHighPriority: Boolean, source: String?) {
        FilterRequest(mFilter, isHighPriority).startDownloadWithDialog(isProgressDialog, object : DownloadProgressListener {
            override fun onStart() {
                val params = HashMap<String, String>(16)
                if (source != null) {
                    params["来源"] = source
                }
                params.putAll(getStatisticParams(mFilter))
                AnalyticsAgent2.logEvent("filter_download_req", params)
                mFilter.downloadProgress = 1
                notifyProgressChangeOnDownload(mFilter, false)
                notifyGroupDownloadStatusChange(mFilter, true)
            }

            override fun onProgress(progress: Int) {
                mFilter.downloadProgress = progress
                notifyProgressChangeOnDownload(mFilter)
            }

            override fun onSuccess() {
                AnalyticsAgent2.logEvent("filter_download_suc", getStatisticParams(mFilter))
                mFilter.downloadState = 1
                mFilter.needShow = 0
                // The downloaded object may not be the one in filterMap, so the cached copy is
                // marked as well.
                val existingFilter = getFilter(mFilter.filterId)
                if (existingFilter != null) {
                    existingFilter.downloadState = 1
                    existingFilter.needShow = 0
                }
                // Config is initialised and the row written before the events go out, so observers
                // that react to them find the filter ready.
                NewFilterConfig.initFilterConfig(mFilter)
                filterRepository.updateSingleNewFilter(mFilter)
                notifyProgressChangeOnDownload(mFilter, false)
                notifyGroupDownloadStatusChange(mFilter, false, false)
            }

            override fun onError(e: Exception?) {
                // Failure resets state and progress to 0, so the filter counts as not downloaded
                // again.
                mFilter.downloadState = 0
                mFilter.downloadProgress = 0
                notifyProgressChangeOnDownload(mFilter, false)
                notifyGroupDownloadStatusChange(mFilter, false, false)
            }
        })
    }

    /**
     * Progress ticks use postValue. Start, success and failure pass false, so the value is set
     * through MainThreadHelper.runOnMain instead.
     */
    private fun notifyProgressChangeOnDownload(filter: Filter, isPost: Boolean = true) {
        if (isPost) {
            progressChangeEvent.postValue(filter)
        } else {
            MainThreadHelper.runOnMain { progressChangeEvent.setValue(filter) }
        }
    }

    /**
     * Looks the group up in groupMap; if it is missing, null is emitted. While downloading, the
     * state is -1; otherwise computeLocalState recalculates it.
     */
    fun notifyGroupDownloadStatusChange(filter: Filter, isDownloading: Boolean, isPost: Boolean = true) {
        val group = getFilterGroup(filter.groupId)
        if (isDownloading) {
            group?.state = -1 // 下载中状态
        } else {
            group?.computeLocalState()
        }
        if (isPost) {
            groupDownloadStatusEvent.postValue(group)
        } else {
            MainThreadHelper.runOnMain {
                groupDownloadStatusEvent.setValue(group)
            }
        }
    }

    companion object {
        private const val TAG = "NewBeautyFilterManager"

        /**
         * SYNCHRONIZED lazy, so concurrent first calls still create only one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NewBeautyFilterManager()
        }

        fun getInstance(): NewBeautyFilterManager = instanceLazy.value

        /**
         * Descending by collectedTime: times 100 and 200 order as 200, then 100.
         */
        private object CollectedTimeComparator : Comparator<Filter> {
            override fun compare(a1: Filter, a2: Filter): Int {
                return a2.collectedTime.compareTo(a1.collectedTime)
            }
        }

        /**
         * Two entries built from the filter's statistic ids; they are attached to the download
         * request and success events.
         */
        fun getStatisticParams(filter: Filter): Map<String, String> {
            val params = HashMap<String, String>(4)
            params["特效ID"] = filter.getFilterStatisticId()
            params["滤镜分类"] = filter.getFilterStatisticCategoryId()
            return params
        }
    }
}
