/*
 * Queues a download for a makeup entity into the supplied queue, with no tag or duplicate check.
 * patchQueue is reported as the waiting queue.
 */
package com.elrovio.materialmanager.download.request

import com.elrovio.camera.makeup.MakeupEntity
import com.elrovio.materialmanager.DownloadQueue
import com.elrovio.materialmanager.download.DownloadQueueManager
import com.elrovio.materialmanager.download.task.MakeupEntityDownloadTask
import java.util.concurrent.ConcurrentHashMap

class OldMakeupRequest(private val makeupEntity: MakeupEntity) : DownloadTask() {
    override fun collectDownloads(taskProgressMap: ConcurrentHashMap<String, Float>?,
                                  syncQueue: DownloadQueue?, asyncQueue: DownloadQueue?) {
        if (syncQueue != null) {
            val downloadTask = MakeupEntityDownloadTask(makeupEntity)
            downloadTask.addListener(this)
            // Untagged, so the same entity can be queued more than once.
            syncQueue.enqueue(downloadTask)
        }
    }

    override fun getWaitingQueue(): DownloadQueue =
        DownloadQueueManager.getInstance().patchQueue

    /**
     * Returns the wrapped entity unchanged.
     */
    fun computeAverageProgress(): MakeupEntity {
        return makeupEntity
    }
}
