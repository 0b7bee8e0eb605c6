/*
 * Keeps an in-memory catalogue of doodle brushes and their categories, backed by DoodleRepository
 * and refreshed from the remote MaterialApi. initDoodleManagerData runs one slow background task:
 * initInternalData seeds bundled entries into the repository when the local version is newer than
 * the saved one, initCache loads every stored row into SparseArrays keyed by id, and a pull starts
 * if none has succeeded and the network is up. The pull merges server lists against the cached
 * ones through ListMerger, whose callbacks write deletes, updates and inserts to the repository,
 * then swaps the maps. combineData rebuilds the sorted lists that the shop and beauty queries
 * read, and NoStickLiveData events report data changes, download progress and finished downloads.
 */
package com.telriren.easyfoto.doodle

import android.util.SparseArray
import com.renvozo.global.billing.util.AppContext
import app.http.HttpClientManager
import app.api.MaterialApi
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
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
import com.zenralor.sweetphoto.bean.Doodle
import com.zenralor.sweetphoto.bean.DoodleCategory
import java.io.File
import java.util.HashMap

/**
 * 涂鸦笔管理类，
 * 管理涂鸦笔分类信息与涂鸦笔列表
 */
object DoodleManager {

    /**
     * Doodles keyed by doodleId, the source for lookups and for combineData; initCache and the
     * pull task replace it with a freshly built array rather than editing it.
     */
    private var doodleMap = SparseArray<Doodle>()
    private var doodleCategoryMap = SparseArray<DoodleCategory>()

    /**
     * All categories ordered by categorySort, rebuilt by combineData; each non-favorite,
     * non-recommend entry also gets its doodleList filled there.
     */
    private var categories = ArrayList<DoodleCategory>()
    /**
     * Doodles of positive-id categories only, grouped in category order and sorted by doodleSort
     * inside each group; a doodle appears once because positive categories match by categoryId
     * alone.
     */
    private var allDoodleSortList = ArrayList<Doodle>()

    /**
     * Posts true after a cache load or merge, and false when a pull returns no data.
     */
    private val dataChangeEvent = NoStickLiveData<Boolean>()//通知数据变化的回调
    /**
     * Receives, on the main thread through ProgressNotifyRunnable, the doodle whose download
     * fields just changed.
     */
    private val progressChangeEvent = NoStickLiveData<Doodle>()//通知数据进度变化的回调

    /**
     * Posted from DoodleDownloadListener.onSuccess with the finished doodle.
     */
    val downloadSuccessEvent = NoStickLiveData<Doodle>()

    /**
     * Set only after a pull brings data with a new update time; releaseCache leaves it as is, so a
     * later init after that skips its automatic pull.
     */
    private var isPulled: Boolean = false

    /**
     * Lets repeated init calls queue a single task until releaseCache resets it.
     */
    private var isDataInitialized: Boolean = false

    fun initDoodleManagerData() {
        if (!isDataInitialized) {
            // The flag is set before submitting, so a second call while the task is still queued
            // returns at once.
            isDataInitialized = true
            TaskExecutor.submitSlow(InitDoodleManagerTask("Init-Doodle-Manager"))
        }
    }


    private fun getInnerCategoryName(categoryId: Int): String? {
        // Supplies resource names for the built-in ids -5, -2 and -1; any other id gives null, and
        // initCache then keeps the stored name.
        return when (categoryId) {
            -5 -> ResourceUtils.getString(R.string.filter_shop_premium)
            -2 -> ResourceUtils.getString(R.string.filter_recommend)
            -1 -> ResourceUtils.getString(R.string.favorites)
            else -> null
        }
    }

    /**
     * Seeding must run before initCache, which reads the repository; an exception from either is
     * printed and swallowed so the pull check below still runs.
     */
    private class InitDoodleManagerTask(name: String) : TimedTask(name) {
        override fun execute() {
            try {
                DoodleManager.initInternalData()
                DoodleManager.initCache()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //如果上次没拉取到最新数据，尝试重新拉取一遍
            if (!DoodleManager.isPulled && com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                DoodleManager.pullDoodleData()
            }
        }
    }

    private class PullDoodleDataTask(name: String) : TimedTask(name) {
        override fun execute() {
            //检测数据是否有更新
            val lastUpdateTime = DoodleConfig.getLastUpdateTime()
            // Sends the saved update time so the server response can be compared against it.
            val doodleResp = HttpClientManager.getService(MaterialApi::class.java).materialDoodle(lastUpdateTime)
            // Null or empty data leaves the maps untouched and only posts a false data event.
            if (doodleResp == null || doodleResp.data.isEmpty()) {
                //未拉取到新数据，通知界面刷新
                DoodleManager.notifyDataChangeEvent(false)
            } else {
                // An unchanged update time means nothing is written and no event is posted.
                if (lastUpdateTime == doodleResp.update) {
                    //数据无更新，不需要下载
                } else {
                    DoodleManager.isPulled = true
                    // Saved before merging, so the next pull sends this time even if a later step
                    // throws.
                    DoodleConfig.setLastUpdateTime(doodleResp.update)

                    val categoryList = ArrayList<DoodleCategory>()
                    val doodleList = ArrayList<Doodle>()

                    // categorySort follows server order: the first category gets 0, the second 1,
                    // and so on.
                    doodleResp.data.forEachIndexed { index, category -> category.categorySort = index }
                    categoryList.addAll(doodleResp.data)

                    doodleResp.data.forEach { category ->
                        if (category.doodleList != null) {
                            // doodleSort is the index within its category and categoryId is copied
                            // from the parent, because combineData groups doodles by categoryId;
                            // bundled ids get internalState 1 so autoDownloadOnWifi skips them.
                            category.doodleList!!.forEachIndexed { index, doodle ->
                                doodle.doodleSort = index
                                doodle.categoryId = category.categoryId
                                //如果该涂鸦笔是内置的，将该涂鸦笔的状态设置为已下载
                                if (DoodleConfig.isInternalDoodle(doodle.doodleId)) {
                                    doodle.internalState = 1
                                }
                                doodleList.add(doodle)
                            }
                        }
                    }
                    // The merges below run their callbacks, which persist removed, kept and added
                    // rows, before the in-memory maps are replaced.
                    val oldDoodleCategoryList = DoodleManager.doodleCategoryMap
                    val oldDoodleList = DoodleManager.doodleMap

                    //比较分类信息是否有更改
                    val compareCategoryMap = DoodleManager.compareAndRefreshCategoryInfo(categoryList, ViewUtils2.valueList(oldDoodleCategoryList))
                    //比较涂鸦笔数据信息是否有更改
                    val compareDoodleMap = DoodleManager.compareAndRefreshDoodle(doodleList, ViewUtils2.valueList(oldDoodleList))

                    DoodleManager.doodleCategoryMap = compareCategoryMap
                    DoodleManager.doodleMap = compareDoodleMap

                    // Derived lists are rebuilt from the new maps first, so the auto download and
                    // the observers both see the merged data.
                    DoodleManager.combineData(compareCategoryMap, compareDoodleMap)
                    DoodleManager.autoDownloadOnWifi()
                    DoodleManager.notifyDataChangeEvent(true)
                }
            }
        }
    }

    /**
     * Writes one doodle to the repository on an executor thread; queued by updateDoodleToDb.
     */
    private class UpdateDoodleDbTask(
            val doodle: Doodle,
            name: String
    ) : TimedTask(name) {
        override fun execute() {
            DoodleRepository.updateSingleDoodle(doodle)
        }
    }

    fun initInternalData() {
        //加载内置的涂鸦笔分类及涂鸦笔的信息
        val jumMock = DoodleConfig.getSavedInternalVersion()
        val localVersion = DoodleConfig.getLocalVersion()
        // Seeds only when the bundled version is newer, e.g. saved 2 and local 3; the saved
        // version is written last, so a run that throws midway is retried on the next init.
        if (jumMock < localVersion) {
            val resp = DoodleConfig.getInternalDoodleInfo()

            val categoryList = ArrayList<DoodleCategory>()
            val doodleList = ArrayList<Doodle>()

            resp.data.forEachIndexed { index, category ->
                category.categorySort = index
                // Every bundled category gets the same resource name.
                category.categoryName = ResourceUtils.getString(R.string.doodle_base_category)
            }
            categoryList.addAll(resp.data)
            resp.data.forEach { category ->
                category.doodleList?.also {
                    // Bundled doodles are marked internal and point at thumbnails inside the APK
                    // assets.
                    category.doodleList!!.forEachIndexed { index, doodle ->
                        doodle.doodleSort = index
                        doodle.internalState = 1
                        doodle.categoryId = category.categoryId
                        doodle.doodleThumbnail = getInternalThumbnail(doodle)
                        doodleList.add(doodle)
                    }
                }
            }

            // Inner categories are appended after sort indexes were assigned, so they keep the
            // categorySort they arrive with unless a stored row overrides it.
            categoryList.addAll(DoodleConfig.getInnerCategories())

            //根据categoryId判断是否为新增的还是更新数据
            categoryList.forEach { category ->
                val innerVersionCategory = DoodleRepository.getSingleCategory(category.categoryId)
                // An existing row keeps its stored categorySort, so reseeding does not reset the
                // order already saved.
                if (innerVersionCategory != null) {
                    //之前已存在该数据 取以前的sort来设置该数据的sort字段;更新数据库内容
                    category.categorySort = innerVersionCategory.categorySort
                    DoodleRepository.updateSingleCategory(category)
                } else {
                    //不存在该数据，插入该数据
                    DoodleRepository.insertSingleCategory(category)
                }
            }

            //根据DoodleId判断是否为新增的还是更新数据
            doodleList.forEach { doodle ->
                val innerVersionDoodle = DoodleRepository.getSingleDoodle(doodle.doodleId)
                // An existing doodle keeps its stored sort, download and recommend states; every
                // other field comes from the bundled data.
                if (innerVersionDoodle != null) {
                    //之前已存在该数据 取以前的字段设置该数据的字段;更新数据库内容
                    doodle.doodleSort = innerVersionDoodle.doodleSort
                    doodle.downloadState = innerVersionDoodle.downloadState
                    doodle.recommendState = innerVersionDoodle.recommendState
                    DoodleRepository.updateSingleDoodle(doodle)
                } else {
                    //不存在该数据，插入该数据
                    DoodleRepository.insertSingleDoodle(doodle)
                }
            }
            DoodleConfig.setSavedInternalVersion(DoodleConfig.getLocalVersion())
        }
    }

    /**
     * 初始化内存中的内容
     */
    private fun initCache() {

        // Built in locals and assigned to the fields only after combineData has run on them.
        val newDoodleCategoryMap = SparseArray<DoodleCategory>()
        val newDoodleMap = SparseArray<Doodle>()

        DoodleRepository.getAllCategory().forEach { category ->
            newDoodleCategoryMap.put(category.categoryId, category)
        }
        DoodleRepository.getAllDoodle().forEach { doodle ->
            newDoodleMap.put(doodle.doodleId, doodle)
        }
        // Built-in negative categories get their resource names in place of the stored ones.
        ViewUtils2.valueList(newDoodleCategoryMap).forEach {
            val innerCategoryName = getInnerCategoryName(it.categoryId)
            if (innerCategoryName != null) {
                it.categoryName = innerCategoryName
            }
        }
        combineData(newDoodleCategoryMap, newDoodleMap)
        doodleMap = newDoodleMap
        doodleCategoryMap = newDoodleCategoryMap
        notifyDataChangeEvent(true)
    }


    private fun getInternalThumbnail(doodle: Doodle): String {
        return "file:///android_asset/doodle" + File.separator + doodle.categoryId + File.separator + doodle.doodleId + File.separator + "thumbnail.png"
    }

    private fun notifyDataChangeEvent(isSuccess: Boolean) {
        // Uses postValue because callers run on background tasks.
        dataChangeEvent.postValue(isSuccess)
    }

    fun isPulledData(): Boolean {
        return isPulled
    }

    fun obtainDataChangeEvent(): NoStickLiveData<Boolean> {
        return dataChangeEvent
    }

    fun obtainProgressChangeEvent(): NoStickLiveData<Doodle> {
        return progressChangeEvent
    }

    /**
     * 主动拉取涂鸦笔信息
     */
    fun pullDoodleData() {
        // Each call queues a new pull task on the slow executor.
        TaskExecutor.submitSlow(PullDoodleDataTask("Pull-Sicker-Data"))
    }

    /**
     * Clears the arrays in place and re-enables init; repository rows and isPulled are kept.
     */
    fun releaseCache() {
        isDataInitialized = false
        doodleMap.clear()
        doodleCategoryMap.clear()
        categories.clear()
        allDoodleSortList.clear()
    }

    /**
     * 获取涂鸦笔商店分类列表
     */
    fun getDoodleShopCategoryList(): List<DoodleCategory> {
        // Reads the fields once so the whole method works on the same maps even if a pull swaps
        // them meanwhile.
        val doodleCategoryMap = DoodleManager.doodleCategoryMap
        val doodleMap = DoodleManager.doodleMap
        val resultCategotyList = ArrayList<DoodleCategory>()
        //获取收藏分类
        val favoriteCategory = doodleCategoryMap[-1]
        val favoriteDoodleList = ArrayList<Doodle>()
        // Favorites are visible (needShow 0) collected doodles, newest collectTime first; the
        // cached category -1 object is mutated to hold them.
        favoriteDoodleList.addAll(ViewUtils2.valueList(doodleMap).filter { it.needShow == 0 && it.collectState == 1 }.sortedWith(CollectTimeComparator))
        favoriteCategory?.doodleList = favoriteDoodleList

        val recommendCategory = doodleCategoryMap[-2]
        val recommendDoodleList = ArrayList<Doodle>()
        // Recommended doodles keep allDoodleSortList order, so only positive-category doodles can
        // appear.
        allDoodleSortList.forEach {
            if (it.recommendState == 1 && it.needShow == 0) {
                recommendDoodleList.add(it)
            }
        }
        recommendCategory?.doodleList = recommendDoodleList
        categories.filter { it.categoryId > 0 }.forEach {
            // A doodle is listed when visible and either marked listDisplay ONE or already
            // downloaded; a category left with none is dropped.
            val doodleList = allDoodleSortList.filter { doodle -> doodle.categoryId == it.categoryId && doodle.needShow == 0 && (doodle.listDisplay == AppConstants.ONE || doodle.downloadState == 1) }
            if (doodleList.isNotEmpty()) {
                it.doodleList = doodleList.toMutableList()
                resultCategotyList.add(it)
            }
        }
        // Final order: favorites first whenever category -1 exists, even if empty, then recommend
        // only if non-empty, then positive categories by categorySort.
        if (recommendCategory?.doodleList?.isNotEmpty() == true) {
            resultCategotyList.add(0, recommendCategory)
        }
        favoriteCategory?.also {
            resultCategotyList.add(0, it)
        }
        return resultCategotyList
    }

    fun getShopDoodles(categoryId: Int): ArrayList<Doodle> {
        val resultList = ArrayList<Doodle>()
        // -7 takes tags 1 or 3, -6 tags 2 and up, -5 paid doodles; e.g. tag 3 matches both -7 and
        // -6. All read allDoodleSortList, so only positive-category doodles qualify.
        when (categoryId) {
            -7 -> {
                resultList.addAll(allDoodleSortList.filter { doodle -> doodle.doodleTag == 1 || doodle.doodleTag == 3 })
            }
            -6 -> {
                resultList.addAll(allDoodleSortList.filter { doodle -> doodle.doodleTag >= 2 })
            }
            -5 -> {
                resultList.addAll(allDoodleSortList.filter { doodle -> doodle.paidState != 0 })
            }
            else -> {
                allDoodleSortList.filter { doodle -> doodle.categoryId == categoryId }.takeIf { it.isNotEmpty() }?.let {
                    resultList.addAll(it)
                }
            }
        }
        return resultList
    }

    fun hasOnlineData(): Boolean {
        // True once any positive-category doodle is not bundled, meaning server data has been
        // stored.
        return ViewUtils2.valueList(doodleMap).any { it.categoryId > 0 && it.internalState != 1 }
    }

    fun getBeautyDoodleCategory(): List<DoodleCategory> {
        // Keeps -7, -6 and -5 whatever their contents, plus positive categories with a non-empty
        // doodleList, in categories order.
        return categories.filter { it.categoryId == -6 || it.categoryId == -7 || it.categoryId == -5 || (it.categoryId > 0 && ViewUtils2.orDefault(it.doodleList?.size, 0) > 0) }
    }

    /**
     * 根据doodleId获取涂鸦笔
     */
    fun getDoodle(doodleId: Int): Doodle? {
        return doodleMap[doodleId]
    }

    fun getDoodleCategory(categoryId: Int): DoodleCategory? {
        return doodleCategoryMap[categoryId]
    }

    /**
     * 检测是否需要付费
     */
    fun isNeedPaidDoodle(doodle: Doodle): Boolean {
        // Any nonzero paidState counts as paid.
        return doodle.paidState != 0
    }

    /**
     * 下载单个涂鸦笔
     */
    fun downloadOneDoodle(doodle: Doodle, isHighPriority: Boolean) {
        analyticEvent("beau_doodle_download_req", doodle)
        // The listener mutates this doodle object as the request reports progress.
        DecorateRequest(doodle, isHighPriority).startDownload(DoodleDownloadListener(doodle))
    }

    /**
     * 取消个下载
     */
    fun cancelDownload(material: DecorateMaterial) {
        DecorateRequest(material, false).computeAverageProgress()
    }

    /**
     * 删除涂鸦笔文件
     */
    fun deleteDoodleFile(doodle: Doodle) {
        // The task resets download fields and deletes the files on the fast executor.
        TaskExecutor.submitFast(DoodleDeleteTask(doodle, ""))
    }

    /**
     * 更新单个涂鸦笔的数据库内容
     */
    fun updateDoodleToDb(doodle: Doodle) {
        TaskExecutor.submitFast(UpdateDoodleDbTask(doodle, "UPDATE-DOODLE-DB"))
    }

    fun analyticEvent(event: String, doodle: Doodle) {
        // Logs the event with the category and doodle ids as string parameters.
        val concurrentHashMap = HashMap<String, String>(8)
        concurrentHashMap["\u6d82\u9e26\u7b14\u5206\u7c7bID"] = doodle.categoryId.toString()
        concurrentHashMap["\u6d82\u9e26\u7b14\u7d20\u6750ID"] = doodle.doodleId.toString()
        AnalyticsAgent2.logEvent(event, concurrentHashMap)
    }

    fun generateBitmapPath(): String {
        // Creates the DoodleBitmap cache directory if needed and returns a new file path inside
        // it.
        val doodlePath = PathUtil.getStudioCacheDir(AppContext.getContext(), "DoodleBitmap")
        com.renvozo.library.k.g.FileUtils.mkdirs(doodlePath)
        return doodlePath + File.separator + PathUtil.createBaseFileName()
    }

    /**
     * 比较并处理新旧涂鸦笔信息
     */
    private fun compareAndRefreshDoodle(newData: List<Doodle>, oldData: List<Doodle>): SparseArray<Doodle> {
        // A duplicate doodleId in the merge result keeps the later entry, since put replaces.
        val mergeResult = ListMerger.mergeLists(newData, oldData, DoodleDiffCallback())
        val newMap = SparseArray<Doodle>()
        mergeResult.forEach { doodle ->
            newMap.put(doodle.doodleId, doodle)
        }
        return newMap
    }

    /**
     * 比较新旧分类信息
     */
    private fun compareAndRefreshCategoryInfo(newData: List<DoodleCategory>, oldData: List<DoodleCategory>): SparseArray<DoodleCategory> {
        val mergeResult = ListMerger.mergeLists(newData, oldData, CategoryDiffCallback())
        val newDoodleCategoryMap = SparseArray<DoodleCategory>()
        mergeResult.forEach { category ->
            newDoodleCategoryMap.put(category.categoryId, category)
        }
        return newDoodleCategoryMap
    }

    /**
     * Example: a doodle with categoryId 4, doodleTag 3 and paidState 1 lands in the lists of
     * categories 4, -7, -6 and -5, but only once in allDoodleSortList via category 4; -2 and -1
     * are filled later by getDoodleShopCategoryList.
     */
    private fun combineData(doodleCategoryMap: SparseArray<DoodleCategory>, doodleMap: SparseArray<Doodle>) {
        val resultCategoryList = ArrayList<DoodleCategory>()
        val resultDoodleList = ArrayList<Doodle>()
        val sortedCategoryList = ViewUtils2.valueList(doodleCategoryMap).toMutableList()
        sortedCategoryList.sortWith(CategoryComparator.instance)
        resultCategoryList.addAll(sortedCategoryList)
        sortedCategoryList.filter { it.categoryId != -2 && it.categoryId != -1 }.forEach { category ->
            val doodleList = ViewUtils2.valueList(doodleMap).filter {
                it.categoryId == category.categoryId ||
                        (category.categoryId == -7 && (it.doodleTag == 1 || it.doodleTag == 3)) ||
                        (category.categoryId == -6 && (it.doodleTag == 2 || it.doodleTag == 3)) ||
                        (it.paidState != 0 && category.categoryId == -5)
            }.sortedWith(DoodleSortComparator.instance)
            category.doodleList = doodleList.toMutableList()
            if (category.categoryId > 0) {
                resultDoodleList.addAll(doodleList)
            }
        }
        categories = resultCategoryList
        allDoodleSortList = resultDoodleList
    }

    private fun notifyProgressChange(doodle: Doodle) {
        // Posts to the main handler so setValue runs on the main thread.
        MainThreadHelper.getMainHandler().post(ProgressNotifyRunnable(doodle))
    }

    private fun autoDownloadOnWifi() {
        // Only on Wi-Fi: every non-bundled doodle whose downloadType equals ZERO is queued at
        // normal priority.
        if (com.renvozo.library.util.net.NetUtils.isWifiEnable(AppContext.getContext())) {
            ViewUtils2.valueList(doodleMap).filter {
                it.internalState != 1
            }.forEach { doodle ->
                if (doodle.downloadType == AppConstants.ZERO) {
                    downloadOneDoodle(doodle, false)
                }
            }
        }
    }

    private class DoodleDiffCallback : ListMerger.MergeCallback<List<Doodle>?> {
        /**
         * Removed rows are deleted, kept and badWords rows updated, added rows inserted; a null
         * group is skipped.
         */
        override fun onMergedWithKept(removed: List<Doodle>?, kept: List<Doodle>?, added: List<Doodle>?, badWords: List<Doodle>?) {
            if (removed != null) {
                DoodleRepository.deleteDoodle(removed)
            }
            if (kept != null) {
                DoodleRepository.updateDoodle(kept)
            }
            if (added != null) {
                DoodleRepository.insertDoodle(added)
            }
            if (badWords != null) {
                DoodleRepository.updateDoodle(badWords)
            }
        }
    }

    private class CategoryDiffCallback : ListMerger.MergeCallback<List<DoodleCategory>?> {
        /**
         * Same repository mapping as DoodleDiffCallback, for category rows.
         */
        override fun onMergedWithKept(
            removed: List<DoodleCategory>?,
            kept: List<DoodleCategory>?,
            added: List<DoodleCategory>?,
            badWords: List<DoodleCategory>?
        ) {
            if (removed != null) {
                DoodleRepository.deleteDoodleCategory(removed)
            }
            if (kept != null) {
                DoodleRepository.updateDoodleCategory(kept)
            }
            if (added != null) {
                DoodleRepository.insertDoodleCategory(added)
            }
            if (badWords != null) {
                DoodleRepository.updateDoodleCategory(badWords)
            }
        }
    }

    private class DoodleDownloadListener(val doodle: Doodle) : DownloadProgressListener {
        /**
         * Each callback edits the shared doodle and posts it; progress 1 on start and 0 on error
         * let observers tell the states apart.
         */
        override fun onProgress(progress: Int) {
            doodle.downloadProgress = progress
            notifyProgressChange(doodle)
        }

        override fun onError(e: Exception?) {
            doodle.downloadState = 0
            doodle.downloadProgress = 0
            notifyProgressChange(doodle)
        }

        override fun onStart() {
            doodle.downloadProgress = 1
            notifyProgressChange(doodle)
        }

        override fun onSuccess() {
            doodle.needShow = 0
            doodle.downloadState = 1
            // The listener's doodle may not be the instance now in doodleMap after a pull swap, so
            // the cached copy gets the same flags.
            val recordDoodle = getDoodle(doodle.doodleId)
            if (recordDoodle != null) {
                recordDoodle.needShow = 0
                recordDoodle.downloadState = 1
            }
            // Persisted before the events so observers reading the repository see the downloaded
            // state.
            DoodleRepository.updateSingleDoodle(doodle)
            notifyProgressChange(doodle)
            downloadSuccessEvent.postValue(doodle)
            analyticEvent("beau_doodle_download_suc", doodle)
        }
    }

    /**
     * Resets the download fields before removing the directory tree at doodlePath.
     */
    private class DoodleDeleteTask(private val doodle: Doodle, name: String) : TimedTask(name) {
        override fun execute() {
            //重置下载状态并删除该涂鸦笔的文件
            doodle.downloadState = 0
            doodle.downloadProgress = 0
            File(doodle.doodlePath).deleteRecursively()
        }
    }

    private class ProgressNotifyRunnable(private val doodle: Doodle) : Runnable {
        override fun run() {
            progressChangeEvent.setValue(doodle)
        }
    }

    /**
     * Negated compare puts larger collectTime first, e.g. 200 before 100.
     */
    private object CollectTimeComparator : Comparator<Doodle> {
        /**
         * 按收藏时间降序排序
         */
        override fun compare(o1: Doodle, o2: Doodle) = -(o1.collectTime.compareTo(o2.collectTime))
    }

    /**
     * Orders by doodleSort ascending; the shared instance is used by combineData.
     */
    private class DoodleSortComparator : Comparator<Doodle> {
        companion object {
            val instance = DoodleSortComparator()
        }

        override fun compare(o1: Doodle, o2: Doodle) = o1.doodleSort.compareTo(o2.doodleSort)
    }

    /**
     * Orders by categorySort ascending; the shared instance is used by combineData.
     */
    private class CategoryComparator : Comparator<DoodleCategory> {
        companion object {
            val instance = CategoryComparator()
        }

        override fun compare(o1: DoodleCategory, o2: DoodleCategory): Int {
            return o1.categorySort.compareTo(o2.categorySort)
        }
    }
}
