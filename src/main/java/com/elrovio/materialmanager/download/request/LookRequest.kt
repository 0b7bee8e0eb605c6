/*
 * Queues a look-material download after making sure its storage directory exists. The task is
 * tagged with the material's onlineId as an int. There is no busy check, so repeated requests each
 * enqueue a task.
 */
package com.elrovio.materialmanager.download.request

import com.elrovio.materialmanager.DownloadQueue
import com.elrovio.materialmanager.download.DownloadQueueManager
import com.elrovio.materialmanager.download.task.LookDownloadTask
import com.telriren.twocamera.onefoto.armaterial.LookMakeupParser
import com.zenralor.sweetphoto.bean.LookMaterial
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class LookRequest(lookMaterial: LookMaterial) : DownloadTask() {

    /**
     * Assigned in init, so it is set as soon as construction finishes.
     */
    lateinit var lookMaterial:LookMaterial

    init {
        this.lookMaterial =  lookMaterial
    }

    override fun getWaitingQueue(): DownloadQueue =
        DownloadQueueManager.getInstance().downloadQueue
    override fun collectDownloads(
        taskProgressMap: ConcurrentHashMap<String, Float>?,
        syncQueue: DownloadQueue?,
        asyncQueue: DownloadQueue?
    ) {
        val dir = LookMakeupParser.getLookMaterialDir()
        val file = File(dir)
        if ( !file.exists() ) {
            // mkdir creates only the last path element, so the parent must already exist.
            file.mkdir()
        }
        val downloadTask = LookDownloadTask(
            lookMaterial
        )
        downloadTask.addListener(this)
        // With a null queue, only the directory is created.
        syncQueue?.enqueueWithTag(downloadTask, lookMaterial.onlineId.toInt())
    }
}
