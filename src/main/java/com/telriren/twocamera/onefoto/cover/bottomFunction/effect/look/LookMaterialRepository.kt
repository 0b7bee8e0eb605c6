/*
 * Keeps an in-memory, sorted list of look materials read from a DAO on a worker thread and
 * publishes it through dataEvent. Work passed to executeDataSafe before that first load finishes
 * is queued under lockLookMaterial and then posted to the main thread. loadOnlineData fetches the
 * remote list; when its update key differs from the stored one, a background task merges it with
 * the database rows, writes each change, saves the key, starts Wi-Fi downloads for eligible items
 * and reloads. Download callbacks change the material's state, write it to the DAO and raise
 * events once per registered observer.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.materialmanager.download.DownloadQueueManager
import com.elrovio.materialmanager.download.request.LookRequest
import com.elrovio.materialmanager.download.request.OnDownloadListener
import com.elrovio.util.ListMerger
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.common.BaseCallback
import com.elrovio.util.thread.AbstractNamedRunnable
import com.renvozo.global.billing.util.AppContext
import app.http.ResponseListener
import app.http.HttpClientManager
import app.http.HttpResult
import app.api.MaterialApi
import com.renvozo.library.util.net.NetworkUtils
import com.renvozo.room.daowrapper.LookMaterialDaoWrapper
import com.renvozo.room.database.DatabaseManager as MTDBHelper
import com.zenralor.sweetphoto.bean.LookMaterial
import java.util.Comparator
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 数据来源
 *    1. 第一次打开从数据库获取本地assets下的两条数据
 *    2. 联网获取数据：从云端获取后，进行比较，对数据进行插入，删除或则更新。对新数据进行预下载等
 *
 */
object LookMaterialRepository {
    /**
     * Copy-on-write, so download callbacks on other threads can iterate while view models register
     * or unregister; with none registered, download callbacks raise no events.
     */
    val observers = CopyOnWriteArrayList<LookViewModel>()

    /**
     * Only read or changed while holding lockLookMaterial.
     */
    private val afterLoadCallBacks = LinkedList<Runnable>()

    val lookMaterialDao: LookMaterialDaoWrapper = MTDBHelper.getLookMaterialDao(AppContext.getContext())

    val dataEvent: MutableLiveData<MutableList<LookMaterial>> by lazy { MutableLiveData<MutableList<LookMaterial>>() }

    /**
     * Monitor shared by executeDataSafe and clearLoadCallBacks for the pending-callback queue.
     */
    val lockLookMaterial = Any()

    /**
     * Null until the first load finishes, and stays null if the DAO returns null.
     */
    private var localData: MutableList<LookMaterial>? = null

    /**
     * Orders by sex descending, then sort descending.
     */
    val comparator: Comparator<LookMaterial> = LookMaterialSortComparator

    /**
     * Set only after the queued callbacks have been handed off, so executeDataSafe queues until
     * then.
     */
    var hasLoaded: Boolean = false

    /**
     * Queued entries are MainThreadRunnable wrappers, so running them here only posts the real
     * work to the main thread; the list is then emptied.
     */
    private fun clearLoadCallBacks() {
        synchronized(lockLookMaterial) {
            for (runnable in afterLoadCallBacks) {
                runnable.run()
            }
            afterLoadCallBacks.clear()
        }
    }

    @WorkerThread
    private fun loadLocalData() {
        // Example: (sex 1, sort 5), (sex 0, sort 3), (sex 1, sort 9) sort to (1,9), (1,5), (0,3).
        localData = lookMaterialDao.all?.apply {
            sortWith(comparator)
        }
        // postValue because this runs on a worker thread; a null list is posted as-is.
        dataEvent.postValue(localData)
        clearLoadCallBacks()
        hasLoaded = true
    }

    /**
     * Returns early only when the cached list has a size other than 0 or 2. A null, empty or
     * two-item cache triggers a reload: 0 → reload, 2 → reload, 5 → skip.
     */
    fun loadData() {
        localData?.apply {
            if (isNotEmpty() && size != 2) return
        }

        // 通过DB获取数据，装入内存
        TaskExecutor.submitFast(LoadLookDataTask("load_look_data"))
    }

    /**
     * The callback is invoked only on a match; if no item matches, it is never called.
     */
    fun getLookMaterialById(id: Int, baseCallback: BaseCallback<LookMaterial>) {
        executeDataSafe(FindByIdRunnable(id, baseCallback))
    }

    /**
     * True when the shared download queue has any running or pending request.
     */
    fun hasDownloadingTask(): Boolean = DownloadQueueManager.getInstance().downloadQueue.run {
        !(runningCount == 0 && pendingCount == 0)
    }

    fun cancelDownload(tag: Int) {
        DownloadQueueManager.getInstance().setDownloadConcurrency(tag)
    }

    /**
     * 保证异步执行方法时 load加载数据完毕再去执行
     *
     * @param runnable
     */
    fun executeDataSafe(runnable: Runnable) {

        // Once loaded, the runnable runs at once on the caller's thread; before that it is wrapped
        // and later runs on the main thread.
        if (hasLoaded) {
            runnable.run()
        } else {
            synchronized(lockLookMaterial) {
                // 保证必须在load数据完毕后才能使用
                afterLoadCallBacks.add(MainThreadRunnable(runnable))
            }
        }
    }

    private class LoadLookDataTask(taskName: String) : AbstractNamedRunnable(taskName) {

        override fun execute() {
            loadLocalData()
        }
    }

    /**
     * 因为本方法不一定在主线程调用
     */
    private class MainThreadRunnable(private val runnable: Runnable) : Runnable {

        override fun run() {
            MainThreadHelper.runOnMain(runnable)
        }
    }

    /**
     * Compares onlineId converted to Int with id. It stops at the first match, so later items with
     * the same id are ignored, and it does nothing while localData is null.
     */
    private class FindByIdRunnable internal constructor(private val id: Int, private val callBack: BaseCallback<LookMaterial>) : Runnable {

        override fun run() {
            localData?.forEach {
                if (it.onlineId.toInt() == id) {
                    callBack.onValue(it)
                    return
                }
            }
        }
    }

    /**
     * Null is accepted here and skipped inside the runnable.
     */
    fun updateLookMaterial(lookMaterial: LookMaterial?) {
        TaskExecutor.postSlow("updateLookMaterial", UpdateMaterialRunnable(lookMaterial))
    }

    private class UpdateMaterialRunnable internal constructor(private val lookMaterial: LookMaterial?) : Runnable {

        override fun run() {
            lookMaterial?.let { lookMaterialDao.notifyUpdating(it) }
        }
    }

    fun registerLookViewModel(lookViewModel: LookViewModel) {
        // Prevents the same view model from being registered twice.
        if (!observers.contains(lookViewModel)) {
            observers.add(lookViewModel)
        }
    }

    fun unregisterLookViewModel(lookViewModel: LookViewModel) {
        if (observers.contains(lookViewModel)) {
            observers.remove(lookViewModel)
        }
    }

    /**
     * 向数据库插入本地默认数据
     */
    fun insertLocalData() {

        // The flag is set inside the runnable before the rows are written.
        if (LookConfig.instance.isLocalDataInit()) {
            // 如果已经插入过本地数据了，就不再插入
            return
        }
        TaskExecutor.postFast("insertLocalData", InsertLocalDataRunnable())
    }

    private class InsertLocalDataRunnable : Runnable {
        override fun run() {
            // 去插入数据

            LookConfig.instance.setLocalDataInit(true)
            // Two fixed entries whose icons come from asset URIs under look_material.
            val lookMotorial1 = LookMaterial(20002L, 2147483647, "Blink", 1, "dlgjlsdf", 2L, PathUtil.getAssetUri("look_material/20002/icon/blink.jpg"), "#B69D71", 1, 2, "-", 1, 0)
            val lookMotorial2 = LookMaterial(20010L, 2147483647, "Jaguar", 1, "dlgjlsdf", 2L, PathUtil.getAssetUri("look_material/20010/icon/jaguar.jpg"), "#B69D71", 1, 1, "-", 1, 0)

            lookMaterialDao.notifyDeleting(lookMotorial1)
            lookMaterialDao.notifyDeleting(lookMotorial2)
        }
    }


    /**
     * 请求网络拉取数据
     */
    fun loadOnlineData() {
        // Sends the stored update key; LookDataSubscriber handles the reply.
        HttpClientManager.getService(MaterialApi::class.java).materialStyle(LookConfig.instance.getUpdateKey(), LookDataSubscriber)
    }

    private object LookDataSubscriber: ResponseListener<HttpResult<List<LookMaterial>>> {
        override fun onSuccess(response: HttpResult<List<LookMaterial>>?) {
            response?.apply {
                // A null response, or one whose update key matches the stored key, starts no work.
                if (LookConfig.instance.getUpdateKey() != response.update) {
                    TaskExecutor.submitFast(LookDataUpdateTask(response,"update"))
                }
            }
        }

        /**
         * 自定义更新的任务
         */
        private class LookDataUpdateTask(val response: HttpResult<List<LookMaterial>>, taskName:String):AbstractNamedRunnable(taskName){

            override fun execute() {
                val oldLookList = lookMaterialDao.getAll()
                // ListMerger compares the remote list with the current rows and reports them as
                // added, updated, removed and kept.
                ListMerger.mergeLists(response.data, oldLookList, object :ListMerger.MergeCallback<List<LookMaterial>>{

                    override fun onMergedWithKept(addedData: List<LookMaterial>?, updatedData: List<LookMaterial>?, removedData: List<LookMaterial>?, keptData: List<LookMaterial>?)
                    {
                        // Added items always have isInside set to 0 before they are written.
                        addedData?.forEach {
                            if (it.isInside == 1) {
                                it.isInside = 0
                            }
                            lookMaterialDao.notifyDeleting(it)
                        }
                        updatedData?.forEach {
                            lookMaterialDao.notifyUpdating(it)
                        }
                        removedData?.forEach {
                            lookMaterialDao.delete(it)
                        }
                        keptData?.forEach {
                            lookMaterialDao.notifyUpdating(it)
                        }
                        // Saved only after all writes above, so a later response carrying the same
                        // key is skipped.
                        LookConfig.instance.setUpdateKey(response.update)
                        if (NetworkUtils.isNetworkAvailable(AppContext.getContext()) && NetworkUtils.isWifi(AppContext.getContext())) {
                            // Rereads the DAO so the eligibility check sees the merged rows.
                            lookMaterialDao.getAll().forEach {
                                //下载方式为2（WIFI下载）、未下载且可用的资源，开启对这条资源的下载并监听
                                if (it.downloadMode == 2 && !it.isDownload && it.isAvailable == 1) {
                                    requestDownloadLookMaterial(it)
                                }
                            }
                        }
                        // The reload follows loadData's size rule, so a cached list with a size
                        // other than 0 or 2 is not refreshed.
                        loadData()
                    }

                })
            }
        }
    }

    fun requestDownloadLookMaterial(lookMaterial: LookMaterial?) {
        // Null, already downloaded or already downloading materials start no new request.
        if (lookMaterial == null || lookMaterial.isDownload || lookMaterial.isDownloading) {
            return
        }
        val downloadLookRequest = LookRequest(lookMaterial)
        downloadLookRequest.startDownload(DownloadStateListener(lookMaterial))
    }

    // 下载监听回调，下载状态正在更新过程中
    private class DownloadStateListener internal constructor(private val lookMaterial: LookMaterial) : OnDownloadListener {

        override fun onStart() {

            lookMaterial.apply {
                // Marks the item as downloading from zero before the row is written.
                downloading = 1
                downloaded = 0
                downloadProgress = 0
            }

            // 更新DB里面的资源
            lookMaterialDao.notifyUpdating(lookMaterial)
            observers.forEach {
                MainThreadHelper.runOnMain {
                    // Set once per registered observer, on the main thread.
                    LookViewModelStartEvent.value = lookMaterial
                }
            }
        }

        override fun onProgressChange(progress: Int) {
            // Progress is kept in memory only and not written to the DAO; postValue is used
            // because the calling thread is not assumed.
            lookMaterial.downloadProgress = progress
            observers.forEach {
                LookViewModelUpdateEvent.postValue(lookMaterial)
            }
        }

        override fun onSuccess() {

            lookMaterial.apply {
                downloaded = 1
                downloading = 0
                downloadProgress = 100
                // A finished item gets downloadMode 1, so the Wi-Fi check for mode 2 no longer
                // selects it.
                downloadMode = 1
            }

            lookMaterialDao.notifyUpdating(lookMaterial)
            observers.forEach {
                MainThreadHelper.runOnMain {
                    LookViewModelUpdateEvent.value = lookMaterial
                }
            }
        }

        override fun onError(e: Exception) {
            lookMaterial.apply {
                // The item is reset to not downloaded, so requestDownloadLookMaterial will accept
                // it again.
                downloading = 0
                downloaded = 0
                downloadProgress = 0
            }

            lookMaterialDao.notifyUpdating(lookMaterial)
            observers.forEach {
                MainThreadHelper.runOnMain {
                    LookViewModelErrorEvent.value = lookMaterial
                }
            }

            // IO failures also raise the network error event, once per observer.
            if (NetUtil.isIoException(e)) {
                observers.forEach {
                    LookViewModelNetErrorEvent.postValue(true)
                }
            }
        }
    }

    /**
     * 资源排序比较器：先比较sex，sex相同时再比较sort，均按降序排列
     */
    private object LookMaterialSortComparator : Comparator<LookMaterial> {

        /**
         * Negative puts t first. Example: t.sex 1, t1.sex 0 → -1; equal sex with t.sort 3, t1.sort
         * 7 → 1; 0 only when both sex and sort are equal.
         */
        override fun compare(t: LookMaterial, t1: LookMaterial): Int {

            t.apply {
                if (sex == t1.sex) return if (sort == t1.sort) 0 else if (sort > t1.sort) -1 else 1
                if (sex > t1.sex) return -1
            }

            return 1
        }

    }

}
