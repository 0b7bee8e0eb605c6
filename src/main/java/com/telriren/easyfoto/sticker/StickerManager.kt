/*
 * Keeps an in-memory model of sticker categories, groups and stickers, loaded from and kept in
 * step with StickerRepository, and offers filtered views of it plus download handling.
 * initInternalData must run first: it creates the data-change event and queues a background task.
 * That task seeds the database from cached online info when the stored version is behind, reloads
 * the caches, then pulls fresh data from MaterialApi. The pull merges online and cached lists
 * through ListMerger, whose callbacks write inserts, updates and deletes to the repository and
 * adjust the pinned group id list held by StickerConfig. Both load paths end in refreshCache and
 * then swap the id maps, while downloads go through DecorateRequest with DownloadStickerCallback,
 * which persists state and reports through the NoStickLiveData events.
 */
package com.telriren.easyfoto.sticker

import android.database.sqlite.SQLiteDiskIOException
import android.text.TextUtils
import android.util.SparseArray
import com.renvozo.global.billing.util.AppContext
import app.http.HttpClientManager
import app.api.MaterialApi
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.materialmanager.download.request.DecorateRequest
import com.elrovio.materialmanager.download.request.DownloadProgressListener
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ListMerger
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ResourceUtils
import com.elrovio.util.TaskExecutor
import com.elrovio.util.ViewUtils2
import com.elrovio.util.download.TimedTask
import com.telriren.easyfoto.AppConstants
import com.zenralor.sweetphoto.bean.DecorateMaterial
import com.zenralor.sweetphoto.bean.Sticker
import com.zenralor.sweetphoto.bean.StickerCategory
import com.zenralor.sweetphoto.bean.StickerGroup
import java.io.File

object StickerManager {
    /**
     * Id-keyed lookups for groups, stickers and categories; reloadCache and PullStickerDataTask
     * replace them whole rather than editing them in place, and releaseCache empties them.
     */
    private var groupMap = SparseArray<StickerGroup>()
    private var stickerMap = SparseArray<Sticker>()
    private var categoryMap = SparseArray<StickerCategory>()
    /**
     * Set only when a pull brings an update tag different from the stored one; nothing here clears
     * it, so a later InitStickerManagerTask skips the pull.
     */
    private var isPulled = false

    /**
     * Ordered views built by refreshCache: allCategories holds every category sorted by
     * categorySort, while allGroups and allStickers take only groups and stickers reached through
     * categories with a positive id, so the virtual categories (-5, -6, -7) add no duplicates.
     */
    private var allCategories = ArrayList<StickerCategory>()
    private var allGroups = ArrayList<StickerGroup>()
    private var allStickers = ArrayList<Sticker>()

    /**
     * obtainDataChangeEvent and every data-change post throw UninitializedPropertyAccessException
     * until initInternalData assigns this; calling initInternalData again replaces the instance,
     * so observers of the old one get no further posts.
     */
    private lateinit var dataChangeEvent: NoStickLiveData<Boolean>
    private val groupDownloadStatusEvent = NoStickLiveData<StickerGroup>()
    private val loadDataFailedEvent = NoStickLiveData<Boolean>()
    private val stickerChangeEvent = NoStickLiveData<Sticker>()
    /**
     * Public, unlike the other events, and posted once per finished sticker download from
     * DownloadStickerCallback.onSuccess.
     */
    val downloadSuccessEvent = NoStickLiveData<Sticker>()

    //-------------------------------------Init-----------------------------------------------------

    fun initInternalData() {
        // Created before the task is queued, because the task ends by posting to it through
        // reloadCache or the pull.
        dataChangeEvent = NoStickLiveData()
        TaskExecutor.submitSlow(InitStickerManagerTask("Init-Sticker-Manager"))
    }

    /**
     * Only the caches are cleared; isPulled, the events and the database stay as they are. Lists
     * handed out earlier by reference, such as the allGroups list held by a running
     * DownloadStickerCallback, are emptied too.
     */
    fun releaseCache() {
        groupMap.clear()
        stickerMap.clear()
        categoryMap.clear()
        allCategories.clear()
        allGroups.clear()
        allStickers.clear()
    }

    fun isPulledData(): Boolean {
        return isPulled
    }

    //-------------------------------------Compare--------------------------------------------------

    private fun compareGroups(localStickers: List<Sticker>?, onlineList: List<StickerGroup>?, localList: List<StickerGroup>?): SparseArray<StickerGroup> {
        // The pinned id list is read once, mutated by GroupCompareCallback during the merge, and
        // written back only when pinned ordering is on; with it off, the callback's changes are
        // dropped.
        val pinnedIds = StickerConfig.instance.getPinnedGroupIds()
        val result = ListMerger.mergeLists(onlineList, localList, GroupCompareCallback(pinnedIds, localStickers))
        if (StickerConfig.instance.usesPinnedOrder()) {
            StickerConfig.instance.savePinnedGroupIds(pinnedIds)
        }
        val resultMap = SparseArray<StickerGroup>()

        for (g in result) {
            // The !! assumes the merge returns no null groups, whereas compareStickers skips
            // nulls; if two groups share an id, the later one wins.
            resultMap.put(g!!.groupId, g)
        }
        return resultMap
    }

    private fun compareCategories(onlineList: List<StickerCategory>?, localList: List<StickerCategory>?): SparseArray<StickerCategory> {
        val result = ListMerger.mergeLists(onlineList, localList, CategoryCompareCallback())
        val resultMap = SparseArray<StickerCategory>()

        for (c in result) {
            resultMap.put(c!!.categoryId, c)
        }
        return resultMap
    }

    private fun compareStickers(onlineList: List<Sticker>?, localList: List<Sticker>?): SparseArray<Sticker> {
        val result = ListMerger.mergeLists(onlineList, localList, StickerCompareCallback())
        val resultMap = SparseArray<Sticker>()

        for (c in result) {
            if (c != null) {
                resultMap.put(c.stickerId, c)
            }
        }
        return resultMap
    }

    /**
     * Mirrors each merge outcome list into StickerRepository and keeps groupIds, the pinned order,
     * in step. Ids are prepended, so the most recently added pinned group ends up first.
     */
    private class GroupCompareCallback(private val groupIds: ArrayList<Int>, private val stickers: List<Sticker>?) : ListMerger.MergeCallback<List<StickerGroup>?> {

        override fun onMergedWithKept(
            mergedList: List<StickerGroup>?,
            updatedList: List<StickerGroup>?,
            deletedList: List<StickerGroup>?,
            keptList: List<StickerGroup>?
        ) {
            if (mergedList != null) {
                if (StickerConfig.instance.usesPinnedOrder()) {
                    for (group in mergedList) {
                        // Each qualifying new group goes to index 0, so new groups A then B with
                        // tag 2 give a list starting B, A; unlike the updated branch, no duplicate
                        // check is made.
                        if (group.groupTag >= 2) {
                            groupIds.add(0, group.groupId)
                        }
                    }
                }
                StickerRepository.insertStickerGroupInfos(mergedList)
            }
            if (updatedList != null) {
                for (group in updatedList) {
                    // This branch runs whether or not pinned ordering is on; compareGroups saves
                    // the list only when it is.
                    if (group.groupTag >= 2 && !groupIds.contains(group.groupId)) {
                        groupIds.add(0, group.groupId)
                        continue
                    } else if (groupIds.contains(group.groupId)) {
                        // A pinned group whose tag fell below 2 stays pinned while the stickers
                        // passed in, the cached ones from before the sticker merge, still include
                        // one of its stickers with needDownload false.
                        if (group.groupTag < 2) {
                            // No downloaded sticker left in this group: drop it from the pinned list
                            val firstOrNull = stickers?.firstOrNull { it.groupId == group.groupId && !it.needDownload() }
                            if (firstOrNull == null) {
                                cancelDownload(group)
                                groupIds.remove(group.groupId)
                            }
                        }
                    }
                }
                StickerRepository.updateStickerGroupInfos(updatedList)
            }
            if (deletedList != null) {
                for (group in deletedList) {
                    groupIds.remove(group.groupId)
                }
                StickerRepository.deleteStickerGroupInfos(deletedList)
            }
            if (keptList != null) {
                // Kept groups are rewritten as well, so every non-null list the merger hands over
                // leads to a repository write.
                StickerRepository.updateStickerGroupInfos(keptList)
            }
        }
    }

    /**
     * Same four-way mapping onto the repository as the group callback, without pinned-list
     * handling; StickerCompareCallback below does the same for stickers.
     */
    private class CategoryCompareCallback : ListMerger.MergeCallback<List<StickerCategory>?> {

        override fun onMergedWithKept(mergedList: List<StickerCategory>?, updatedList: List<StickerCategory>?, deletedList: List<StickerCategory>?, keptList: List<StickerCategory>?) {
            if (mergedList != null) {
                StickerRepository.insertStickerCategoryInfos(mergedList)
            }
            if (updatedList != null) {
                StickerRepository.updateStickerCategoryInfos(updatedList)
            }
            if (deletedList != null) {
                StickerRepository.deleteStickerCategoryInfos(deletedList)
            }
            if (keptList != null) {
                StickerRepository.updateStickerCategoryInfos(keptList)
            }
        }
    }

    private class StickerCompareCallback : ListMerger.MergeCallback<List<Sticker>?> {

        override fun onMergedWithKept(mergedList: List<Sticker>?, updatedList: List<Sticker>?, deletedList: List<Sticker>?, keptList: List<Sticker>?) {
            if (mergedList != null) {
                StickerRepository.insertSticker(mergedList)
            }
            if (updatedList != null) {
                StickerRepository.updateSticker(updatedList)
            }
            if (deletedList != null) {
                StickerRepository.deleteSticker(deletedList)
            }
            if (keptList != null) {
                StickerRepository.updateSticker(keptList)
            }
        }
    }


    //-------------------------------------Pull-----------------------------------------------------

    fun pullStickerData() {
        // Runs on the slow executor; PullStickerDataTask decides isPulled, the update tag and
        // which event is posted.
        TaskExecutor.submitSlow(PullStickerDataTask("Pull-Sicker-Data"))
    }

    /**
     * Seeds the database only when the local version is below the remote one. The version is
     * copied over only after every write, so an exception part way leaves the versions unequal and
     * the whole seeding runs again on the next init; data!! throws if the cached info has no data.
     */
    fun initStickerManagerData() {
        if (StickerConfig.instance.getLocalVersion() < StickerConfig.instance.getRemoteVersion()) {
            val assetListData = StickerConfig.instance.getCachedOnlineInfo()
            val cateList = ArrayList<StickerCategory>()
            val groupList = ArrayList<StickerGroup>()
            val stickList = ArrayList<Sticker>()
            // Sort keys come from position in the cached data: categories in order X, Y get
            // categorySort 0 and 1, and each group and sticker is numbered within its parent the
            // same way.
            for ((index1, c) in assetListData.data!!.withIndex()) {
                c.categorySort = index1
            }
            cateList.addAll(assetListData.data!!)

            for (c in assetListData.data!!) {
                c.stickerPacks?.let {
                    for ((index2, d) in it.withIndex()) {
                        d.groupSort = index2
                        // Everything seeded here gets internalState 1, which hasOnlineData and
                        // autoDownloadOnWifi treat as not online.
                        d.internalState = 1
                        d.categoryId = c.categoryId
                        d.stickerList?.let {
                            for ((index3, s) in it.withIndex()) {
                                s.stickerSort = index3
                                s.internalState = 1
                                s.groupId = d.groupId
                                s.stickerThumbnail = StickerConfig.instance.getThumbnailPath(s)
                                stickList.add(s)
                            }
                        }
                        groupList.add(d)
                    }
                }
            }

            // Extra categories are added after numbering, so their categorySort is not renumbered
            // here; extra groups are handled the same way below.
            cateList.addAll(StickerConfig.instance.getExtraCategories())

            for (c in cateList) {
                val stickerCategoryInfo = StickerRepository.getSingleCategoryInfo(c.categoryId)
                // An existing row keeps its stored categorySort, so a category X stored with 5
                // stays at 5 instead of taking 0 from its cached position.
                if (stickerCategoryInfo != null) {
                    c.categorySort = stickerCategoryInfo.categorySort
                    StickerRepository.updateSingleCategoryInfo(c)
                } else {
                    StickerRepository.insertSingleCategoryInfo(c)
                }
            }

            groupList.addAll(StickerConfig.instance.getExtraGroups())
            for (g in groupList) {
                val stickerGroupInfo = StickerRepository.getSingleGroupInfo(g.groupId)
                // Existing groups keep their stored sort and paid state; only new groups get a
                // name from StickerConfig.
                if (stickerGroupInfo != null) {
                    g.groupSort = stickerGroupInfo.groupSort
                    g.groupPaidState = stickerGroupInfo.groupPaidState
                    StickerRepository.updateSingleGroupInfo(g)
                } else {
                    g.groupName = StickerConfig.instance.getGroupName(g.groupId)
                    StickerRepository.insertSingleGroupInfo(g)
                }
            }

            for (s in stickList) {
                val sticker = StickerRepository.getSingleSticker(s.stickerId)
                // Existing stickers keep their sort, downloadState and recommend flag, so
                // downloads survive reseeding.
                if (sticker != null) {
                    s.stickerSort = sticker.stickerSort
                    s.downloadState = sticker.downloadState
                    s.stickerRecommendState = sticker.stickerRecommendState
                    StickerRepository.updateSingleSticker(s)
                } else {
                    StickerRepository.insertSingleSticker(s)
                }
            }
            StickerConfig.instance.setLocalVersion(StickerConfig.instance.getRemoteVersion())
        }
    }

    /**
     * Fills fresh local maps from the repository and assigns them to the object's fields only
     * after refreshCache has built the ordered lists, so the fields never hold partly filled maps;
     * ends by posting true to the data-change event.
     */
    private fun reloadCache() {
        val categoryMap = SparseArray<StickerCategory>()
        val groupMap = SparseArray<StickerGroup>()
        val stickerMap = SparseArray<Sticker>()

        for (category in StickerRepository.getAllCategoryInfo()) {
            categoryMap.put(category.categoryId, category)
        }

        for (group in StickerRepository.getAllStickerGroupInfo()) {
            groupMap.put(group.groupId, group)
        }

        for (sticker in StickerRepository.getAllSticker()) {
            stickerMap.put(sticker.stickerId, sticker)
        }

        val valuesOf = ViewUtils2.valuesOf(categoryMap)
        // Category -5 takes its display name from the premium string resource instead of the
        // stored name; nothing happens if it is absent.
        val tempCategory = valuesOf?.firstOrNull { it.categoryId == -5 }
        tempCategory?.categoryName = ResourceUtils.getString(R.string.filter_shop_premium)

        refreshCache(categoryMap, groupMap, stickerMap)

        StickerManager.stickerMap = stickerMap
        StickerManager.groupMap = groupMap
        StickerManager.categoryMap = categoryMap
        notifyDataChangeEvent(true)
    }

    /**
     * Each category's stickerPacks gets its matching groups sorted by groupSort, and each of those
     * groups gets its stickers sorted by stickerSort. The whole group map is scanned for every
     * category and the whole sticker map for every listed group.
     */
    private fun refreshCache(categoryMap: SparseArray<StickerCategory>, groupMap: SparseArray<StickerGroup>, stickerMap: SparseArray<Sticker>) {
        val categories = ArrayList<StickerCategory>()
        val stickerGroups = ArrayList<StickerGroup>()
        val stickers = ArrayList<Sticker>()
        val currentCategories = ViewUtils2.valueList(categoryMap).toMutableList()
        currentCategories.sortWith(CategorySortComparator)
        categories.addAll(currentCategories)

        for (category in currentCategories) {
            val groups = ArrayList<StickerGroup>()
            for (group in ViewUtils2.valuesOf(groupMap)!!) {
                // The history (-8) and recommend (-2) groups are filled separately
                if (group.groupId == -8 || group.groupId == -2) {
                    continue
                }
                // Besides its own category, a group joins virtual ones: -7 for tag 1 or 3, -6 for
                // tag 2 or 3, and -5 when groupPaidState is non-zero. Example: a paid group with
                // tag 3 in category 12 is listed under 12, -7, -6 and -5.
                if (group.categoryId == category.categoryId || (category.categoryId == -7 && (group.groupTag == 1 || group.groupTag == 3)) || (category.categoryId == -6 && (group.groupTag == 2 || group.groupTag == 3)) || (group.groupPaidState != 0 && category.categoryId == -5)) {
                    groups.add(group)
                }
            }

            groups.sortWith(GroupSortComparator)
            category.stickerPacks = groups
            // Only positive categories feed allGroups and allStickers, so a group listed under
            // several categories is counted once.
            if (category.categoryId > 0) {
                stickerGroups.addAll(groups)
            }

            for (group in groups) {
                val groupStickers = ViewUtils2.valuesOf(stickerMap)?.filter { it.groupId == group.groupId }
                // A group listed under several categories gets its stickerList rebuilt each time,
                // with the same result.
                group.stickerList = ArrayList(groupStickers?.sortedWith(StickerSortComparator))
                if (category.categoryId > 0) {
                    group.stickerList?.let { stickers.addAll(it) }
                }
            }
        }
        // The lists are replaced, not cleared, so callers holding the previous lists keep the old
        // contents.
        allCategories = categories
        allGroups = stickerGroups
        allStickers = stickers
    }

    private class UpdateStickerGroupTask(private val group: StickerGroup, taskName: String) : TimedTask(taskName) {

        override fun execute() {
            StickerRepository.updateSingleGroupInfo(group)
        }
    }

    /**
     * Sets value rather than posting it, so it relies on postStickerChange to run it on the main
     * handler.
     */
    private class PostStickerChangeRunnable(private val sticker: Sticker) : Runnable {
        override fun run() {
            stickerChangeEvent.value = sticker
        }
    }

    private class UpdateStickerTask(private val sticker: Sticker, taskName: String) : TimedTask(taskName) {

        override fun execute() {
            StickerRepository.updateSingleSticker(sticker)
        }
    }

    /**
     * Resets every sticker of the group to not downloaded, writes each row, then deletes the
     * group's download folder; the group itself stays in the caches and the database.
     */
    private class DeleteStickerGroupTask(private val group: StickerGroup, taskName: String) : TimedTask(taskName) {

        override fun execute() {
            val groupStickers = group.stickerList
            groupStickers?.let {

                for (s in it) {
                    s.historyTime = 0
                    s.downloadProgress = 0
                    s.downloadState = 0
                    // getBeautyStickerGroup only shows history stickers whose containInHistory
                    // equals AppConstants.timeoutSeconds.
                    s.containInHistory = AppConstants.lastMode
                    StickerRepository.updateSingleSticker(s)
                }
            }
            val file = File(group.getDownloadPath())
            file.deleteRecursively()
        }
    }

    /**
     * Runs seeding, reload and pull in that order. Only SQLiteDiskIOException is caught; then the
     * caches stay as they were and the pull still runs.
     */
    private class InitStickerManagerTask(taskName: String) : TimedTask(taskName) {

        override fun execute() {
            try {
                initStickerManagerData()
                reloadCache()
            } catch (exception: SQLiteDiskIOException) {
                exception.printStackTrace()
            }
            if (!isPulledData()) {
                pullStickerData()
            }
        }
    }

    private class PullStickerDataTask(taskName: String) : TimedTask(taskName) {

        /**
         * A null or empty response posts false to the load-failed event, while a response with the
         * same tag as the stored one changes nothing and posts no event.
         */
        override fun execute() {
            val localUpdateTag = StickerConfig.instance.getLocalUpdateTag()
            val newStickers = HttpClientManager.getService(MaterialApi::class.java).materialSticker(localUpdateTag)
            if (newStickers != null && newStickers.data?.isNotEmpty()==true) {
                if (localUpdateTag != newStickers.update) {
                    // isPulled and the new tag are set before the merge, so if the merge throws,
                    // the same tag is treated as already known on the next pull.
                    isPulled = true
                    StickerConfig.instance.setUpdateTag(newStickers.update)
                    val cateList = ArrayList<StickerCategory>()
                    val groupList = ArrayList<StickerGroup>()
                    val stickList = ArrayList<Sticker>()
                    for ((index1, c) in newStickers.data!!.withIndex()) {
                        c.categorySort = index1
                    }
                    cateList.addAll(newStickers.data!!)

                    for (c in newStickers.data!!) {
                        c.stickerPacks?.let {
                            for ((index2, d) in it.withIndex()) {
                                d.groupSort = index2
                                d.categoryId = c.categoryId
                                // Unlike seeding, only groups StickerConfig marks as local get
                                // internalState 1; stickers copy their group's value, and no
                                // thumbnail path is set.
                                if (StickerConfig.instance.isLocalGroup(d.groupId)) {
                                    d.internalState = 1
                                }
                                d.stickerList?.let {
                                    for ((index3, s) in it.withIndex()) {
                                        s.stickerSort = index3
                                        s.internalState = d.internalState
                                        s.groupId = d.groupId
                                        stickList.add(s)
                                    }
                                }
                                groupList.add(d)
                            }
                        }
                    }

                    // Snapshots the current maps; compareGroups is given the cached stickers from
                    // before compareStickers runs, so its pinned check sees the old download
                    // states.
                    val localCategoryMap = categoryMap
                    val localGroupMap = groupMap
                    val localStickerMap = stickerMap

                    val compareCategories = compareCategories(cateList, ViewUtils2.valuesOf(localCategoryMap))
                    val compareGroups = compareGroups(ViewUtils2.valuesOf(localStickerMap), groupList, ViewUtils2.valuesOf(localGroupMap))
                    val compareStickers = compareStickers(stickList, ViewUtils2.valuesOf(localStickerMap))
                    // Same order as reloadCache: lists first, then maps, then the data-change
                    // post.
                    refreshCache(compareCategories, compareGroups, compareStickers)
                    categoryMap = (compareCategories)
                    groupMap = (compareGroups)
                    stickerMap = (compareStickers)

                    notifyDataChangeEvent(true)
                }
            } else {
                loadDataFailedEvent.postValue(false)
            }
        }
    }

    //-------------------------------------Group----------------------------------------------------

    fun getStickerGroup(groupId: Int): StickerGroup? {
        return groupMap[groupId]
    }

    /**
     * SparseArray walks its keys in ascending order, so with groups 3 and 9 in the category this
     * returns group 3.
     */
    fun getStickerGroupByCategoryId(category: Int): StickerGroup? {
        for (i in 0 until groupMap.size()) {
            val stickerGroup = groupMap[groupMap.keyAt(i)]
            if (stickerGroup != null && stickerGroup.categoryId == category) {
                return stickerGroup
            }
        }
        return null
    }

    /**
     * Empty when the category is unknown or its stickerPacks is null. For -7 and -6 the result is
     * filtered from allGroups, so only groups under positive categories count, and for -6 any tag
     * of 2 or more qualifies; other ids return the category's own sorted stickerPacks.
     */
    fun getStickerShopGroups(categoryId: Int): ArrayList<StickerGroup> {
        val groups = ArrayList<StickerGroup>()
        val stickerCategory = StickerManager.categoryMap[categoryId]
        if (stickerCategory != null) {
            stickerCategory.stickerPacks?.let {
                when (categoryId) {
                    -7 -> {
                        val filter = allGroups.filter {
                            it.groupTag == 1 || it.groupTag == 3
                        }
                        if (filter.isNotEmpty()) {
                            groups.addAll(filter)
                        }
                    }
                    -6 -> {
                        val filter = allGroups.filter {
                            it.groupTag >= 2
                        }
                        if (filter.isNotEmpty()) {
                            groups.addAll(filter)
                        }
                    }
                    else -> {
                        groups.addAll(it)
                    }
                }
            }
        }
        return groups
    }

    /**
     * With pinned ordering on, the result follows the pinned ids and skips ids with no cached
     * group; otherwise allGroups order is used. Either way excluded groups are left out.
     */
    fun getManagerStickerGroup(): List<StickerGroup> {
        val result = ArrayList<StickerGroup>()
        if (StickerConfig.instance.usesPinnedOrder()) {
            for (id in StickerConfig.instance.getPinnedGroupIds()) {
                val group = getStickerGroup(id)
                if (group != null && !isBeautyExcludeGroup(group)) {
                    result.add(group)
                }
            }
        } else {
            for (group in allGroups) {
                if (!isBeautyExcludeGroup(group)) {
                    result.add(group)
                }
            }
        }
        return result
    }

    /**
     * A group is hidden when needShow is non-zero, or its tag is below 2 and none of its stickers
     * was downloaded outside recommend. A tag 0 group whose only downloaded sticker has
     * downloadFromRecommend AppConstants.ONE is hidden; a tag 2 group with nothing downloaded
     * shows if needShow is 0.
     */
    private fun isBeautyExcludeGroup(g: StickerGroup): Boolean {
        val hasDownloadedNotHistory = g.stickerList?.firstOrNull { it.downloadState == 1 && it.downloadFromRecommend != AppConstants.ONE } != null
        return g.needShow != 0 || (g.groupTag < 2 && !hasDownloadedNotHistory)
    }

    /**
     * Returns the same list as getManagerStickerGroup with the history (-8) and recommend (-2)
     * groups in front, and fills their stickerLists on every call since refreshCache skips them.
     */
    fun getBeautyStickerGroup(): List<StickerGroup> {
        val result = ArrayList<StickerGroup>()
        val historyGroup = groupMap[-8]
        // Takes stickers from any cached group with needShow 0 whose containInHistory equals
        // AppConstants.timeoutSeconds; stickers with no cached group are left out.
        val tempHistoryList=ViewUtils2.valuesOf(stickerMap)?.filter {
            val stickerGroup = groupMap[it.groupId]
            stickerGroup!=null && stickerGroup.needShow == 0 && it.containInHistory == AppConstants.timeoutSeconds
        }
        val historyList = ArrayList(tempHistoryList?.sortedWith(HistoryTimeComparator))
        historyGroup?.stickerList = historyList

        val recommendGroup = groupMap[-2]
        val tempRecommendList = ArrayList<Sticker>()
        // Drawn from allStickers, so only stickers in positive categories can be recommended.
        for (s in allStickers) {
            if (s.stickerRecommendState == 1) {
                tempRecommendList.add(s)
            }
        }
        recommendGroup?.stickerList = tempRecommendList
        if (StickerConfig.instance.usesPinnedOrder()) {
            for (id in StickerConfig.instance.getPinnedGroupIds()) {
                val group = getStickerGroup(id)
                if (group != null && !isBeautyExcludeGroup(group)) {
                    result.add(group)
                }
            }
        } else {
            for (group in allGroups) {
                if (!isBeautyExcludeGroup(group)) {
                    result.add(group)
                }
            }
        }
        recommendGroup?.let {
            result.add(0, it)
        }
        // Prepending recommend then history puts history at index 0 and recommend at 1; either is
        // skipped if missing from groupMap.
        historyGroup?.let {
            result.add(0, it)
        }
        return result
    }

    /**
     * Queued on the fast executor; the object is written as it stands when the task runs.
     */
    fun updateGroupToDb(group: StickerGroup) {
        TaskExecutor.submitFast(UpdateStickerGroupTask(group, "UPDATE-STICKER-GROUP-DB"))
    }

    fun deleteStickerGroup(stickerGroup: StickerGroup) {
        TaskExecutor.submitFast(DeleteStickerGroupTask(stickerGroup, "DELETE-STICKER"))
    }


    //-------------------------------------Sticker--------------------------------------------------

    fun getSticker(stickerId: Int): Sticker? {
        return stickerMap[stickerId]
    }

    /**
     * True when the sticker's group is unknown or its groupPaidState is anything other than 0.
     */
    fun isNeedPaidSticker(sticker: Sticker): Boolean {
        val stickergroup = getStickerGroup(sticker.groupId)
        return stickergroup == null || stickergroup.groupPaidState != 0
    }

    /**
     * Stricter than the other overload: only groupPaidState 1 counts, and an unknown sticker or
     * group gives false. A group with state 2 gives true there and false here.
     */
    fun isNeedPaidSticker(stickerId: Int): Boolean {
        val sticker = getSticker(stickerId)
        val group = sticker?.let {
            getStickerGroup(it.groupId)
        }
        return group?.groupPaidState == 1
    }

    fun updateStickerToDb(sticker: Sticker) {
        TaskExecutor.submitFast(UpdateStickerTask(sticker, "UPDATE-STICKER-DB"))
    }

    private fun postStickerChange(sticker: Sticker) {
        MainThreadHelper.getMainHandler().post(PostStickerChangeRunnable(sticker))
    }

    /**
     * The virtual categories -5, -6 and -7 are always listed, even when empty; others need at
     * least one group. Order follows allCategories.
     */
    fun getStickerShopCategoryList(): List<StickerCategory> {
        val result = ArrayList<StickerCategory>()
        for (category in allCategories) {
            if (category.categoryId == -6 || category.categoryId == -7 || category.categoryId == -5 || ViewUtils2.orDefault(category.stickerPacks?.size, 0) > 0) {
                result.add(category)
            }
        }
        return result
    }
    //-------------------------------------Download-------------------------------------------------

    fun downloadOneSticker(sticker: Sticker, isHighPriority: Boolean, isFromRecommend: Boolean) {
        // Logs the request before starting; the callback keeps the allGroups list current now,
        // even if refreshCache later replaces it.
        analyticEvent("beau_sticker_download_req", sticker)
        val groups = allGroups
        DecorateRequest(sticker, isHighPriority).startDownload(DownloadStickerCallback(sticker, groups, isFromRecommend))
    }

    fun downloadStickerGroup(stickerGroup: StickerGroup, isHighPriority: Boolean, source: String) {
        // needShow 0 stops isBeautyExcludeGroup hiding the group on that ground; both flags are
        // set in memory only.
        stickerGroup.needShow = 0
        stickerGroup.isDownloadAllState = true
        stickerGroup.stickerList?.let {
            for (sticker in it) {
                // Already downloaded stickers are skipped; every other one starts its own request
                // with isFromRecommend false.
                if (sticker.downloadState != 1) {
                    downloadOneSticker(sticker, isHighPriority, false)
                }
            }
        }
        // Analytics are logged only when a source is given, with the source, category id and group
        // id.
        if (!TextUtils.isEmpty(source)) {
            val map = HashMap<String, String>(8)
            map["来源"] = source
            map["贴纸分类ID"] = stickerGroup.categoryId.toString()
            map["贴纸包ID"] = stickerGroup.groupId.toString()
            AnalyticsAgent2.logEvent("sticker_shop_clk_download", map)
        }
    }

    /**
     * Tracks one sticker's download: start sets progress 1 and marks the group downloading (-1),
     * progress and error are mirrored onto the sticker and posted, and success persists the
     * download and may rebuild the pinned group list.
     */
    class DownloadStickerCallback(private val sticker: Sticker, private val groups: ArrayList<StickerGroup>, val isFromRecommend: Boolean) : DownloadProgressListener {

        override fun onStart() {
            sticker.downloadProgress = 1
            postStickerChange(sticker)
            notifyGroupDownloadStatusChange(sticker, true)
        }

        override fun onSuccess() {
            val group = getStickerGroup(sticker.groupId)
            if (group != null) {
                // Outside pinned ordering, a download into a group with tag below 2 resets the
                // pinned list and saves it as the visible groups from the list captured at request
                // time. The sticker's downloadState is still the old one here, so its group joins
                // only if it already qualified.
                if (!StickerConfig.instance.usesPinnedOrder() && group.groupTag < 2) {
                    StickerConfig.instance.resetPinnedGroups()

                    val filter = groups.filter {
                        !isBeautyExcludeGroup(it)
                    }
                    val tempList = ArrayList<Int>()
                    for (stickerGroup in filter) {
                        tempList.add(stickerGroup.groupId)
                    }
                    StickerConfig.instance.savePinnedGroupIds(tempList)
                }
                StickerRepository.updateSingleGroupInfo(group)
            }
            sticker.downloadState = 1
            if (isFromRecommend) {
                sticker.downloadFromRecommend = AppConstants.ONE
            } else {
                sticker.downloadFromRecommend = AppConstants.ZERO
            }

            val ids = StickerConfig.instance.getPinnedGroupIds()
            // Prepends the sticker's group only if missing; an already pinned group keeps its
            // place.
            if (StickerConfig.instance.usesPinnedOrder() && !ids.contains(sticker.groupId)) {
                ids.add(0, sticker.groupId)
                StickerConfig.instance.savePinnedGroupIds(ids)
            }
            StickerRepository.updateSingleSticker(sticker)
            postStickerChange(sticker)
            notifyGroupDownloadStatusChange(sticker, false)
            downloadSuccessEvent.postValue(sticker)
            analyticEvent("beau_sticker_download_suc", sticker)
        }

        override fun onError(e: Exception?) {
            // Resets to not downloaded with zero progress; nothing is written to the database.
            sticker.downloadState = 0
            sticker.downloadProgress = 0
            postStickerChange(sticker)
            notifyGroupDownloadStatusChange(sticker, false)
        }

        override fun onProgress(progress: Int) {
            // Progress is only posted, never persisted.
            sticker.downloadProgress = progress
            postStickerChange(sticker)
        }
    }

    private object CategorySortComparator : Comparator<StickerCategory> {
        override fun compare(c1: StickerCategory?, c2: StickerCategory?): Int {
            // The !! makes a null element throw; the three sort comparators order ascending by
            // their sort field.
            return c1!!.categorySort.compareTo(c2!!.categorySort)
        }
    }

    private object GroupSortComparator : Comparator<StickerGroup> {
        override fun compare(g1: StickerGroup?, g2: StickerGroup?): Int {
            return g1!!.groupSort.compareTo(g2!!.groupSort)
        }
    }

    private object StickerSortComparator : Comparator<Sticker> {
        override fun compare(s1: Sticker?, s2: Sticker?): Int {
            return s1!!.stickerSort.compareTo(s2!!.stickerSort)
        }
    }

    // Newest history entries first
    private object HistoryTimeComparator : Comparator<Sticker> {
        override fun compare(s1: Sticker?, s2: Sticker?): Int {
            // Negating reverses the order: history times 200 and 100 compare as -1, so 200 sorts
            // first.
            return -(s1!!.historyTime).compareTo(s2!!.historyTime)
        }
    }

    //-------------------------------------Event----------------------------------------------------


    fun notifyGroupDownloadStatusChange(sticker: Sticker, isDownloading: Boolean) {
        // The result is posted even when the group is null. When not downloading, the group's own
        // updateGroupDownloadState sets its status.
        val group = getStickerGroup(sticker.groupId)
        if (isDownloading) {
            group?.groupDownloadStatus = -1
        } else {
            group?.updateGroupDownloadState()
        }
        groupDownloadStatusEvent.postValue(group)
    }

    private fun notifyDataChangeEvent(isSuccess: Boolean) {
        dataChangeEvent.postValue(isSuccess)
    }

    fun obtainGroupDownloadStateEvent(): NoStickLiveData<StickerGroup> {
        return groupDownloadStatusEvent
    }

    fun obtainDataChangeEvent(): NoStickLiveData<Boolean> {
        // Throws until initInternalData has run.
        return dataChangeEvent
    }

    fun obtainLoadDataFailedEvent(): NoStickLiveData<Boolean> {
        return loadDataFailedEvent
    }

    fun obtainProgressChangeEvent(): NoStickLiveData<Sticker> {
        return stickerChangeEvent
    }

    //-------------------------------------Cancel---------------------------------------------------

    fun cancelDownload(material: DecorateMaterial) {
        // Builds a new low-priority DecorateRequest and calls computeAverageProgress on it; the
        // group overload does the same for each sticker in the group.
        DecorateRequest(material, false).computeAverageProgress()
    }

    fun cancelDownload(group: StickerGroup?) {
        group?.let {
            val stickerList = it.stickerList
            stickerList?.let {
                for (sticker in it) {
                    DecorateRequest(sticker, false).computeAverageProgress()
                }
            }
        }
    }

    //-----------------------------------Analytics--------------------------------------------------

    fun analyticEvent(event: String, sticker: Sticker) {
        // Nothing is logged for a sticker whose group is not cached. The category field gets fixed
        // labels for groups -8 and -2 and the group's category id otherwise.
        val group = getStickerGroup(sticker.groupId)
        if (group != null) {
            val groupId = group.groupId
            val category: String
            when (groupId) {
                -8 -> category = "历史"
                -2 -> category = "推荐"
                else -> category = group.categoryId.toString()
            }
            val map = HashMap<String, String>(8)
            map["贴纸包ID"] = sticker.groupId.toString()
            map["贴纸分类ID"] = category
            map["贴纸素材ID"] = sticker.stickerId.toString()
            AnalyticsAgent2.logEvent(event, map)
        }
    }

    fun hasOnlineData(): Boolean {
        // True when at least one positive-id group lacks internalState 1, meaning it came neither
        // from seeding nor from a group StickerConfig marks local.
        return (ViewUtils2.valuesOf(groupMap)?.filter { it.groupId > 0 && it.internalState != 1 }?.size ?: 0) > 0
    }

    fun autoDownloadOnWifi(source: String) {
        val applicationContext = AppContext.getContext()
        // Does nothing unless Wi-Fi is enabled. Then it collects every group with internalState
        // other than 1 whose available and downloadType equal AppConstants.initialMode and
        // AppConstants.maxRetries, and downloads each at normal priority with the given source.
        if (com.renvozo.library.util.net.NetUtils.isWifiEnable(applicationContext)) {
            val groups = ArrayList<StickerGroup>()
            for (group in ViewUtils2.valuesOf(groupMap)!!) {
                if (group.internalState != 1 && group.available == AppConstants.initialMode && group.downloadType == AppConstants.maxRetries) {
                    groups.add(group)
                }
            }
            groups.forEach {
                downloadStickerGroup(it, false, source)
            }
        }
    }
}
