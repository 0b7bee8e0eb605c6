/*
 * Queues a makeup-material download after creating the makeup style directory. The task is
 * enqueued without a tag, so duplicate requests are not detected. unzipQueue is reported as the
 * waiting queue.
 */
package com.elrovio.materialmanager.download.request

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.materialmanager.DownloadQueue
import com.elrovio.materialmanager.download.DownloadQueueManager
import com.elrovio.materialmanager.download.task.MakeupMaterialDownloadTask
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class MakeupRequest(private val makeupMaterial: MakeupMaterial) : DownloadTask() {
    override fun collectDownloads(taskProgressMap: ConcurrentHashMap<String, Float>?,
                                  syncQueue: DownloadQueue?, asyncQueue: DownloadQueue?) {
        val dir = PathUtil.getMakeupStyleMaterialDir()
        val file = File(dir)
        if (!file.exists()) {
            // The directory is created even when no queue is supplied.
            file.mkdir()
        }
        val downloadTask = MakeupMaterialDownloadTask(makeupMaterial)
        downloadTask.addListener(this)
        syncQueue?.enqueue(downloadTask)

    }

    override fun getWaitingQueue(): DownloadQueue =
        DownloadQueueManager.getInstance().unzipQueue

    /**
     * Despite the name, this only returns the wrapped material.
     */
    fun computeAverageProgress(): MakeupMaterial {
        return makeupMaterial
    }

}
