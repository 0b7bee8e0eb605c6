/*
 * Keeps the makeup groups and their materials for the makeup panel. It seeds built-in rows into
 * two DAOs once, merges server data into those tables, and rebuilds an in-memory list that it
 * posts through dataEvent. insertLocalData seeds the tables, and loadLocalData queues
 * LoadLocalDataTask, which reads both tables, filters and sorts them, fills the default-selection
 * arrays and posts the result. loadOnlineData fetches the server list, merges it into the tables
 * when its version differs, then reloads. The lookup methods and autoDownload read whatever list
 * dataEvent currently holds, and download progress goes to every registered MakeupViewModel.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil
import com.elrovio.materialmanager.download.request.MakeupRequest
import com.elrovio.materialmanager.download.request.OnDownloadListener
import com.elrovio.util.ListMerger
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.ViewUtils2
import com.elrovio.util.download.TimedTask
import com.renvozo.global.billing.util.AppContext
import app.http.HttpClientManager
import app.http.HttpResult
import app.http.ResponseListener
import app.api.MaterialApi
import com.renvozo.library.optimus.apm.util.NetworkUtils
import com.renvozo.room.database.DatabaseManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A single process-wide object, so its flags, arrays, observers and posted list are shared by
 * every caller and last as long as the process.
 */
object MakeupMaterialRepository {


    /**
     * Both DAOs are fetched lazily on first use from the application context. As the seeding and
     * merge code shows, makeupGroupDao holds MakeupGroup rows and makeupMaterialDao holds
     * MakeupMaterial rows.
     */
    val makeupGroupDao by lazy {
        return@lazy DatabaseManager.getMakeupEffectDao(AppContext.getContext())
    }

    val makeupMaterialDao by lazy {
        return@lazy DatabaseManager.getMakeupEffectDao2(AppContext.getContext())
    }

    /**
     * Holds the last list built by LoadLocalDataTask and stays null until the first load posts.
     * loadData, loadOnlineData and loadLocalData treat null as "nothing loaded yet". Values arrive
     * through postValue from a worker, so main-thread readers see them only once the post is
     * delivered.
     */
    val dataEvent by lazy {
        MutableLiveData<MutableList<MakeupGroup>>()
    }


    //默认应用的妆容集合
    val defaultApplyMakeupMaterials = SparseArray<MakeupWrapper>()
    /**
     * Both arrays are keyed by a group's localIndex. The first holds the configured default
     * material, the second the configured default extra material.
     */
    val defaultApplyMakeupStyleMaterials = SparseArray<MakeupWrapper>()

    /**
     * Download callbacks send events to each ViewModel in this list. The copy-on-write list lets
     * them iterate while a screen registers or unregisters on another thread, without a
     * ConcurrentModificationException.
     */
    val observers: CopyOnWriteArrayList<MakeupViewModel> = CopyOnWriteArrayList()

    /**
     * Set on the caller's thread in loadLocalData and cleared in the finally block of
     * LoadLocalDataTask. Calls made while it is true return without queuing a second load.
     */
    var isLoading = false

    //异步使用默认值插入表
    fun insertLocalData() {
        // The flag is written only at the end of InsertDefaultMakeupTask, so if seeding throws
        // before then, the next call seeds again.
        if (MakeupConfig.isDefaultDataInserted()) {
            return
        }
        TaskExecutor.submitFast(InsertDefaultMakeupTask("insertMakeupData"))
    }

    fun loadData() {
        // Starts a load only while nothing has been posted; once dataEvent has a value, this is a
        // no-op and callers keep the cached list.
        if (dataEvent.value == null) {
            loadLocalData(true)
        }
    }

    /**
     * 拉取在线妆容数据, 与本地数据合并后重新加载
     */
    fun loadOnlineData() {
        //1. 本地先加载显示
        if (dataEvent.value == null) {
            // Queue a local load first so the panel shows seeded or cached rows while the request
            // is in flight.
            loadLocalData(true)
        }
        //2. 拉取在线数据
        HttpClientManager.getService(MaterialApi::class.java).singleMakeupTag(MakeupConfig.getMakeupDataVersion(), object : ResponseListener<HttpResult<List<MakeupGroup>>> {
            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                // With isReload false this loads only when nothing has been posted yet, so a
                // failed request leaves an existing list as it is.
                loadLocalData(false)
            }

            override fun onSuccess(t: HttpResult<List<MakeupGroup>>?) {
                // A null response also counts as a mismatch here, but the worker then finds no
                // data and does nothing, so the stored version stays unchanged.
                if (!MakeupConfig.getMakeupDataVersion().equals(t?.update)) {
                    // Database reads and writes run on the slow executor, not on the thread that
                    // delivered the response.
                    TaskExecutor.postSlow("makeup loadOnlineData", Runnable {

                        t?.data?.run {
                            //1.读库
                            val groups = makeupGroupDao.loadAll()
                            val materials = makeupMaterialDao.loadAll()
                            val results = arrayListOf<MakeupMaterial>()
                            for (i in this) {
                                //1.1 保存组合配置材质
                                i.singleMakeupList?.let {
                                    for (j in it) {
                                        // Server materials arrive nested in their group, so each
                                        // one is stamped with the group's onlineId;
                                        // screenMakeupMaterial and screenMakeupColorMaterial later
                                        // match on this groupId.
                                        j.groupId = i.onlineId
                                    }
                                    results.addAll(it)
                                }
                                //1.2 保存独立配置材质
                                var sort = 0
                                i.styleList?.let {
                                    for (j in it) {
                                        j.groupId = i.onlineId
                                        // Only style entries take their alpha from MakeupConfig by
                                        // the group's type; combination entries keep whatever the
                                        // server sent.
                                        j.defaultAlpha = MakeupConfig.getDefaultAlpha(MakeupIdHelper.getTypeFromOnlineId(i.onlineId))
                                        j.sort = sort.toInt()
                                        sort++
                                    }
                                    results.addAll(it)
                                }
                            }
                            //2. 数据合并
                            ListMerger.mergeLists(this, groups, object : ListMerger.MergeCallback<MutableList<MakeupGroup>> {
                                override fun onMergedWithKept(newList: MutableList<MakeupGroup>?, original: MutableList<MakeupGroup>?, kept: MutableList<MakeupGroup>?, retained: MutableList<MakeupGroup>?) {
                                    newList?.let {
                                        makeupGroupDao.notifyBatchUpdating(it)
                                    }
                                    original?.let {
                                        makeupGroupDao.notifyUpdating(it)
                                    }
                                    kept?.let {
                                        makeupGroupDao.deleteAll(it)
                                    }
                                }
                            })
                            // Same write pattern for materials, merging the tagged, flattened
                            // results rather than the raw server groups.
                            ListMerger.mergeLists(results, materials, object : ListMerger.MergeCallback<MutableList<MakeupMaterial>> {
                                override fun onMergedWithKept(newList: MutableList<MakeupMaterial>?, original: MutableList<MakeupMaterial>?, kept: MutableList<MakeupMaterial>?, retained: MutableList<MakeupMaterial>?) {
                                    newList?.let {
                                        makeupMaterialDao.notifyBatchUpdating(it)
                                    }
                                    original?.let {
                                        makeupMaterialDao.notifyUpdating(it)
                                    }
                                    kept?.let {
                                        makeupMaterialDao.deleteAll(it)
                                    }
                                }
                            })
                            // Reload after both merges so the posted list reflects the new rows.
                            // If a local load is already running, this call returns without
                            // queuing another.
                            loadLocalData(true)
                            // Saved only after the merges and reload request. If the task throws
                            // earlier, the old version stays and the next fetch merges again.
                            MakeupConfig.setMakeupDataVersion(t.update)
                        }
                    })
                } else {
                    // Versions match, so the tables are current; load only if nothing has been
                    // posted yet.
                    loadLocalData(false)
                }
            }

        })

    }


    fun registerLookViewModel(makeupViewModel: MakeupViewModel) {
        // The contains check keeps a ViewModel from being added twice, so it receives each
        // download event once.
        if (!observers.contains(makeupViewModel)) {
            observers.add(makeupViewModel)
        }
    }

    fun unregisterLookViewModel(makeupViewModel: MakeupViewModel) {
        // Removing an absent ViewModel does nothing. Until a ViewModel is removed here, this
        // object keeps a reference to it.
        if (observers.contains(makeupViewModel)) {
            observers.remove(makeupViewModel)
        }
    }


    /**
     * 筛选出颜色
     */
    private fun screenMakeupColorMaterial(onlineGroupId: String, materials: List<MakeupMaterial>?): List<MakeupMaterial> {
        // Keeps only the given group's materials for which isSingle() is true, then sorts them
        // ascending by sort; a null list gives an empty result. For example, sorts 2, 0, 1 come
        // out as 0, 1, 2.
        val entities = arrayListOf<MakeupMaterial>()
        materials?.run {
            for (material in this) {
                if (material.groupId == onlineGroupId && material.isSingle()) {
                    entities.add(material)
                }
            }
        }
        entities.sortWith(MaterialPositionComparator())
        return entities
    }

    /**
     * 分发数据
     */
    fun loadLocalData(isReload: Boolean) {
        // Two guards: a load already queued wins, and with isReload false an existing list is
        // kept. loadLocalData(false) after the first post returns at the second check, while
        // loadLocalData(true) passes it and rebuilds.
        if (isLoading) {
            return
        }
        if (dataEvent.value != null && !isReload) {
            return
        }
        isLoading = true
        // The flag is raised before posting, so a call arriving before the task starts is
        // rejected.
        TaskExecutor.postFast("makeupMaterial loadLocalData", LoadLocalDataTask())
    }


    /**
     * 下载材质
     */
    fun requestMakeupMaterialDownload(makeupMaterial: MakeupMaterial?) {
        // Proceeds only for a non-null material that is not marked downloading, has isInside 0 and
        // returns false from isSingle(). The seeded rows all have isInside 1, so they never start
        // a download here.
        if (makeupMaterial != null && !makeupMaterial.isDownloading && makeupMaterial.isInside == 0 && !makeupMaterial.isSingle()) {
            val request = MakeupRequest(makeupMaterial)
            // Each callback changes this same MakeupMaterial instance, persists it where noted and
            // notifies every observer.
            request.startDownload(object : OnDownloadListener {

                override fun onStart() {
                    ViewUtils2.log("onStart", "MakeupDownload")
                    // The flags are written back with notifyUpdating so the stored row shows the
                    // in-progress state.
                    makeupMaterial.isDownloading = true
                    makeupMaterial.isDownloaded = 0
                    makeupMaterialDao.notifyUpdating(makeupMaterial)
                    for (o in observers) {
                        // LiveData setValue must run on the main thread, hence runOnMain for each
                        // observer.
                        MainThreadHelper.runOnMain(Runnable {
                            o.downloadStartEvent.value = makeupMaterial
                        })
                    }
                }

                override fun onProgressChange(progress: Int) {
                    ViewUtils2.log("onSuccess", "MakeupDownload")
                    // Progress is kept in the position field. postValue works from any thread, and
                    // LiveData may coalesce rapid posts, so observers can see only the latest.
                    makeupMaterial.position = progress
                    for (o in observers) {
                        o.downloadProgressEvent.postValue(makeupMaterial)
                    }
                }

                override fun onSuccess() {
                    ViewUtils2.log("onSuccess", "MakeupDownload")
                    // isDownloaded uses 1 for finished and 0 otherwise, matching the seeded rows.
                    makeupMaterial.isDownloaded = 1
                    makeupMaterial.isDownloading = false
                    makeupMaterialDao.notifyUpdating(makeupMaterial)
                    for (o in observers) {
                        MainThreadHelper.runOnMain(Runnable {
                            o.downloadSuccessEvent.value = makeupMaterial
                        })
                    }

                }

                override fun onError(e: java.lang.Exception?) {
                    ViewUtils2.log("onError", "MakeupDownload")
                    // Failure resets progress and both flags so the material passes the entry
                    // check again, and the reset is persisted.
                    makeupMaterial.position = 0
                    makeupMaterial.isDownloading = false
                    makeupMaterial.isDownloaded = 0
                    makeupMaterialDao.notifyUpdating(makeupMaterial)
                    for (o in observers) {
                        MainThreadHelper.runOnMain(Runnable {
                            o.downloadFailEvent.setValue(makeupMaterial)
                        })
                    }
                    // A network-error event goes out only when NetUtil classifies the exception as
                    // an IO failure; other errors send only the fail event.
                    if (NetUtil.isIoException(e)) {
                        for (o in observers) {
                            o.netErrorEvent.postValue(true)
                        }
                    }
                }
            })
        }
    }


    /**
     * 根据类型和材质ID查询妆容
     */
    fun findMakeupMaterialByOnlineId(makeupType: Int, onlineId: String): MakeupWrapper? {
        // Searches only groups whose localIndex equals makeupType, checking materials before
        // extraMaterials and comparing each getIconPath() with onlineId. The first match wins; the
        // result is null when nothing is posted or nothing matches.
        dataEvent.value?.run {
            for (group in this) {
                if (group.localIndex == makeupType) {
                    for (material in group.materials) {
                        if (material.getIconPath() == onlineId) {
                            return material
                        }
                    }
                    for (material in group.extraMaterials) {
                        if (material.getIconPath() == onlineId) {
                            return material
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 筛选出样式
     */
    fun screenMakeupMaterial(onlineGroupId: String, materials: List<MakeupMaterial>?): List<MakeupWrapper> {
        // Keeps the group's materials where isSingle() is false, in input order, because
        // LoadLocalDataTask sorts them by strength afterwards. A null list gives an empty result.
        val entities = arrayListOf<MakeupWrapper>()
        materials?.run {
            for (material in this) {
                if (material.groupId == onlineGroupId && !material.isSingle()) {
                    entities.add(material)
                }
            }
        }
        return entities
    }

    //异步插入默认值到数据库

    class InsertDefaultMakeupTask(name: String) : TimedTask(name) {

        /**
         * Seeds eight groups and twenty-one materials in two batch writes, then marks seeding
         * done. Every seeded group and material has isInside 1, so requestMakeupMaterialDownload
         * skips them.
         */
        override fun execute() {
            //初始化分组默认值
            makeupGroupDao.notifyBatchUpdating(listOf(
                    MakeupGroup().apply {
                        // Group ids 1 to 8 are fixed, and each onlineId comes from a type number
                        // through MakeupIdHelper. With moreStyle 1, LoadLocalDataTask fills the
                        // group's extraMaterials; with 0 they stay empty. Here types 3, 4, 9 and
                        // 10 have 1.
                        id = 1
                        onlineId = MakeupIdHelper.getOnlineIdForType(3)
                        moreStyle = 1
                        applyModel = listOf(1, 2, 3, 4)
                        isInside = 1
                    },
                    MakeupGroup().apply {
                        id = 2
                        onlineId = MakeupIdHelper.getOnlineIdForType(4)
                        moreStyle = 1
                        applyModel = listOf(1, 2, 3, 4)
                        isInside = 1
                    },
                    MakeupGroup().apply {
                        id = 3
                        onlineId = MakeupIdHelper.getOnlineIdForType(11)
                        moreStyle = 0
                        applyModel = listOf(1, 2, 3, 4)
                        isInside = 1
                    }, MakeupGroup().apply {
                id = 4
                onlineId = MakeupIdHelper.getOnlineIdForType(7)
                moreStyle = 0
                applyModel = listOf(1, 2, 3, 4)
                isInside = 1
            }, MakeupGroup().apply {
                id = 5
                onlineId = MakeupIdHelper.getOnlineIdForType(9)
                moreStyle = 1
                applyModel = listOf(1, 2, 3, 4)
                isInside = 1
            }, MakeupGroup().apply {
                id = 6
                onlineId = MakeupIdHelper.getOnlineIdForType(5)
                moreStyle = 0
                applyModel = listOf(1, 2, 3, 4)
                isInside = 1
            }, MakeupGroup().apply {
                id = 7
                onlineId = MakeupIdHelper.getOnlineIdForType(10)
                moreStyle = 1
                applyModel = listOf(1, 2, 3, 4)
                isInside = 1
            }, MakeupGroup().apply {
                id = 8
                onlineId = MakeupIdHelper.getOnlineIdForType(14)
                moreStyle = 0
                applyModel = listOf(1, 2, 3, 4)
                isInside = 1
            }
            ))

            //初始化分组下具体的妆容
            makeupMaterialDao.notifyBatchUpdating(
                    listOf(MakeupMaterial().apply {
                        // Entries with configType 2 are marked isDownloaded 1 and use the same
                        // MakeupIdHelper ids as the groups above, so the screening methods can
                        // match them on groupId.
                        entityId = 1
                        onlineId = "1LPS00000001"
                        name = "Misty"
                        groupId = MakeupIdHelper.getOnlineIdForType(3)
                        configType = 2
                        isInside = 1
                        defaultAlpha = 20
                        defaultValue = 1
                        applyModel = listOf(1, 2, 3, 4)
                        isDownloaded = 1
                    }, MakeupMaterial().apply {
                entityId = 2
                onlineId = "1EBS00000001"
                name = "Standard"
                groupId = MakeupIdHelper.getOnlineIdForType(4)
                configType = 2
                isInside = 1
                defaultAlpha = 50
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 3
                onlineId = "1BLS00000001"
                name = "Elegant"
                groupId = MakeupIdHelper.getOnlineIdForType(10)
                configType = 2
                isInside = 1
                defaultAlpha = 20
                defaultValue = 1
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 4
                onlineId = "1EYS00000001"
                name = "Rust"
                groupId = MakeupIdHelper.getOnlineIdForType(7)
                configType = 2
                isInside = 1
                defaultAlpha = 70
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 5
                onlineId = "1EYS00000002"
                name = "Mauve"
                groupId = MakeupIdHelper.getOnlineIdForType(7)
                configType = 2
                isInside = 1
                defaultAlpha = 70
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 6
                onlineId = "1COS00000001"
                name = "Daily"
                groupId = MakeupIdHelper.getOnlineIdForType(11)
                configType = 2
                isInside = 1
                defaultAlpha = 30
                defaultValue = 1
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 7
                onlineId = "1HAD00000001"
                name = "Caramel"
                groupId = MakeupIdHelper.getOnlineIdForType(14)
                configType = 2
                isInside = 1
                defaultAlpha = 80
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 8
                onlineId = "1HAD00000002"
                name = "Blueberry"
                groupId = MakeupIdHelper.getOnlineIdForType(14)
                configType = 2
                isInside = 1
                defaultAlpha = 80
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 9
                onlineId = "1ELS00000001"
                name = "Natural 01"
                groupId = MakeupIdHelper.getOnlineIdForType(9)
                configType = 2
                isInside = 1
                defaultAlpha = 80
                defaultValue = 1
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 10
                onlineId = "1ELS00000003"
                name = "Daily 02"
                groupId = MakeupIdHelper.getOnlineIdForType(9)
                configType = 2
                isInside = 1
                defaultAlpha = 80
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                entityId = 11
                onlineId = "1COL00000001"
                name = "Choco"
                groupId = MakeupIdHelper.getOnlineIdForType(5)
                configType = 2
                isInside = 1
                defaultAlpha = 80
                applyModel = listOf(1, 2, 3, 4)
                isDownloaded = 1
            }, MakeupMaterial().apply {
                // From here the entries have configType 1, carry a hex colour string in
                // styleConfig and leave isDownloaded unset.
                entityId = 12
                onlineId = "1LPC00000001"
                groupId = MakeupIdHelper.getOnlineIdForType(3)
                name = "RD01"
                defaultValue = 1
                configType = 1
                defaultAlpha = 40
                styleConfig = "#aa0000"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 13
                onlineId = "1LPC00000003"
                groupId = MakeupIdHelper.getOnlineIdForType(3)
                name = "OR01"
                configType = 1
                defaultAlpha = 80
                styleConfig = "#D0431F"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 14
                onlineId = "1LPC00000004"
                groupId = MakeupIdHelper.getOnlineIdForType(3)
                name = "PK01"
                configType = 1
                defaultAlpha = 80
                styleConfig = "#c3015f"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 15
                onlineId = "1BLC00000001"
                groupId = MakeupIdHelper.getOnlineIdForType(10)
                name = "Red"
                defaultValue = 1
                configType = 1
                defaultAlpha = 55
                styleConfig = "#aa0000"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 16
                onlineId = "1BLC00000002"
                groupId = MakeupIdHelper.getOnlineIdForType(10)
                name = "Pink"
                configType = 1
                defaultAlpha = 80
                styleConfig = "#f84aad"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 17
                onlineId = "1EBC00000001"
                groupId = MakeupIdHelper.getOnlineIdForType(4)
                name = "BL01"
                configType = 1
                styleConfig = "#000000"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 19
                onlineId = "1EBC00000002"
                groupId = MakeupIdHelper.getOnlineIdForType(4)
                name = "BR01"
                configType = 1
                styleConfig = "#86482A"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 18
                onlineId = "1EBC00000003"
                groupId = MakeupIdHelper.getOnlineIdForType(4)
                name = "LB01"
                defaultValue = 1
                configType = 1
                styleConfig = "#D6AB7D"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 20
                onlineId = "1ELC00000001"
                groupId = MakeupIdHelper.getOnlineIdForType(9)
                name = "BL01"
                defaultValue = 1
                configType = 1
                styleConfig = "#000000"
                isInside = 1
            }, MakeupMaterial().apply {
                entityId = 21
                onlineId = "1ELC00000002"
                groupId = MakeupIdHelper.getOnlineIdForType(9)
                name = "BR01"
                configType = 1
                styleConfig = "#6e3f18"
                isInside = 1
            }))

            // Reached only after both batch writes return.
            MakeupConfig.setDefaultDataInserted(true)
        }
    }

    //加载本地存储的数据并分发
    class LoadLocalDataTask : Runnable {
        /**
         * Builds the list that dataEvent posts: it drops groups whose onlineId MakeupIdHelper
         * rejects, attaches materials and extras, sorts, records defaults and posts. If getAll
         * returns null nothing is posted, and the finally block still clears isLoading.
         */
        override fun run() {
            try {
            //1. 读取组合材质, 移除无效的分组
            val groups = makeupGroupDao.getAll()
            groups?.run {
                val iterator = iterator()
                iterator?.run {
                    while (hasNext()) {
                        val group = next()
                        // Rejected groups are removed in place through the iterator, so the list
                        // is not changed under a for loop.
                        if (!MakeupIdHelper.isValidOnlineId(group.onlineId)) {
                            remove()
                        }
                    }
                }
            }
            //2. 读取独立材质
            val materials = makeupMaterialDao.getAll()
            //3. 组织数据
            val materialOrder = MaterialOrderComparator()//按资源strength排序
            groups?.run {
                for (group in this) {
                    // localIndex is the type number recovered from the onlineId and is the key for
                    // the default arrays and the find methods. localOrder and localCount get the
                    // resource values MakeupIdHelper returns for that type.
                    group.localIndex = MakeupIdHelper.getTypeFromOnlineId(group.onlineId)
                    group.localOrder = MakeupIdHelper.getTypeNameRes(group.localIndex) //标签名字
                    group.localCount = MakeupIdHelper.getTypeTitleRes(group.localIndex) //更多名字
                    // Clearing before adding keeps each list equal to this run's filter result,
                    // even if the same group objects are filled again.
                    group.materials.clear()
                    group.materials.addAll(screenMakeupMaterial(group.onlineId, materials))
                    group.extraMaterials.clear()
                    if (group.moreStyle == 1) {
                        group.extraMaterials.addAll(screenMakeupColorMaterial(group.onlineId,
                                materials))
                    }
                    // materials are sorted by getStrength descending; extraMaterials keep the
                    // ascending sort order from screenMakeupColorMaterial.
                    group.materials.sortWith(materialOrder)
                }
                // Groups are sorted by sort descending, so sorts 1, 3, 2 become 3, 2, 1.
                groups.sortWith(GroupOrderComparator())
                for (group in this) {
                    // A value of "-1" from MakeupConfig means no default for this type and matches
                    // nothing. The loop does not break, so if two entries share the id, the later
                    // one is kept.
                    val defaultMaterial = MakeupConfig.getDefaultMaterialId(group.localIndex)
                    var value: MakeupWrapper? = null
                    var styleValue: MakeupWrapper? = null
                    for (material in group.materials) {
                        if ("-1" != defaultMaterial && material.getIconPath() == defaultMaterial) {
                            value = material
                        }
                    }
                    value?.apply {
                        // Entries are only put, never removed, so a type with no match keeps any
                        // value stored by an earlier load.
                        defaultApplyMakeupMaterials.put(group.localIndex, this)
                    }
                    val mColor = MakeupConfig.getDefaultColorId(group.localIndex)
                    for (material in group.extraMaterials) {
                        if ("-1" != mColor && material.getIconPath() == mColor) {
                            styleValue = material
                        }
                    }
                    styleValue?.apply {
                        defaultApplyMakeupStyleMaterials.put(group.localIndex, this)
                    }

                }
                // Posted from this worker thread; both SparseArrays were written directly before
                // this post.
                dataEvent.postValue(groups)
            }
            } finally {
                // Cleared after the list is posted, or when the task ends early.
                isLoading = false
            }
        }

    }

    /**
     * Orders groups by sort from highest to lowest. Equal sorts compare as 0, and sortWith is
     * stable, so such groups keep their relative order.
     */
    private class GroupOrderComparator : Comparator<MakeupGroup> {
        override fun compare(oldMaterial: MakeupGroup, nowMaterial: MakeupGroup): Int {
            return if (oldMaterial.sort == nowMaterial.sort) {
                0
            } else if (oldMaterial.sort > nowMaterial.sort) {
                -1
            } else {
                1
            }
        }

    }

    /**
     * Orders materials by getStrength from highest to lowest; strengths 10, 30, 20 come out as 30,
     * 20, 10.
     */
    private class MaterialOrderComparator : Comparator<MakeupWrapper> {
        override fun compare(oldMaterial: MakeupWrapper, nowMaterial: MakeupWrapper): Int {
            return if (oldMaterial.getStrength() == nowMaterial.getStrength()) {
                0
            } else if (oldMaterial.getStrength() > nowMaterial.getStrength()) {
                -1
            } else {
                1
            }
        }

    }

    /**
     * Unlike the two comparators above, this one sorts ascending by sort, and a null on either
     * side compares as equal.
     */
    class MaterialPositionComparator : Comparator<MakeupMaterial?> {
        override fun compare(oldMaterial: MakeupMaterial?, nowMaterial: MakeupMaterial?): Int {
            return if (oldMaterial == null || nowMaterial == null) {
                0
            } else if (oldMaterial.sort == nowMaterial.sort) {
                0
            } else if (oldMaterial.sort > nowMaterial.sort) {
                1
            } else {
                -1
            }
        }

    }

    /**
     * 自动下载收藏的妆容素材, 新素材仅在网络条件允许时下载
     */
    fun autoDownload() {
        // Only favourites in group.materials are considered; extras are never auto-downloaded.
        // Favourites that are not new are requested on any network, new ones only when isWifi is
        // true. requestMakeupMaterialDownload still applies its own entry checks.
        val allowDownload: Boolean = NetworkUtils.isWifi(AppContext.getContext())
        dataEvent.value?.run {
            for (group in this) {
                for (material in group.materials) {
                    //收藏 && 未在下载
                    if (material.isFavorite() && (material as? MakeupMaterial)?.isDownloading != true) {
                        if (material.isNew()) {
                            if (allowDownload) requestMakeupMaterialDownload(material as MakeupMaterial)
                        } else {
                            requestMakeupMaterialDownload(material as MakeupMaterial)
                        }
                    }
                }
            }
        }
    }


    /**
     * 根据类型和颜色ID查询颜色
     */
    fun findMakeupColorByOnlineId(makeupType: Int, onlineId: String): MakeupWrapper? {
        // Looks only at extraMaterials of groups with this localIndex, comparing getIconPath()
        // with onlineId. The result is null when nothing is posted or no entry matches.
        dataEvent.value?.run {
            for (group in this) {
                if (group.localIndex == makeupType) {
                    for (material in group.extraMaterials) {
                        if (material.getIconPath() == onlineId) {
                            return material
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 根据材质ID查询妆容
     */
    fun findMakeupMaterialByOnlineId(onlineId: String): MakeupWrapper? {
        // Same search as the typed overload but across every group in posted order. If two types
        // hold an entry with the same id, the group that sorts first wins.
        dataEvent.value?.run {
            for (group in this) {
                for (material in group.materials) {
                    if (material.getIconPath() == onlineId) {
                        return material
                    }
                }
                for (material in group.extraMaterials) {
                    if (material.getIconPath() == onlineId) {
                        return material
                    }
                }
            }
        }
        return null
    }

    /**
     * 根据分类ID查询分类，不查询在线数据
     */
    fun findMakeupGroupByMakeupType(makeupType: Int): MakeupGroup? {
        // Reads only the posted list, with no database or network access. It returns the first
        // group whose localIndex equals makeupType, or null before the first load.
        dataEvent.value?.run {
            for (group in this) {
                if (group.localIndex == makeupType) return group
            }
        }
        return null
    }

}
