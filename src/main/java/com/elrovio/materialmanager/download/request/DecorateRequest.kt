/*
 * Queues the download of a sticker or other decoration material unless it is already in flight.
 * collectDownloads builds a save path, attaches this request as listener and enqueues the task
 * tagged with the material id. It puts the task at the front when the request is high priority.
 * The companion's isMaterialBusy inspects the same tag in the waiting queue, which lets
 * shouldRunTask and computeAverageProgress skip or track duplicate requests.
 */
package com.elrovio.materialmanager.download.request

import com.elrovio.materialmanager.DownloadQueue
import com.elrovio.materialmanager.download.DownloadQueueManager
import com.elrovio.materialmanager.download.task.DecorateMaterialDownloadTask
import com.zenralor.sweetphoto.bean.DownloadableMaterial
import com.zenralor.sweetphoto.bean.Sticker
import java.util.concurrent.ConcurrentHashMap

class DecorateRequest(
    private val decorateMaterial: DownloadableMaterial,
    private val isHighPriority: Boolean
) :
    DownloadTask() {
    override fun collectDownloads(
        taskProgressMap: ConcurrentHashMap<String, Float>?,
        syncQueue: DownloadQueue?,
        asyncQueue: DownloadQueue?
    ) {
        // A missing queue, or a material already running, queued or unzipping, makes this call do
        // nothing.
        if (syncQueue != null && !isMaterialBusy(decorateMaterial)) {
            // Materials whose internalState is 1 are not downloaded again.
            if (decorateMaterial.internalState != 1) {
                // Stickers are saved as a single image and other materials as an archive; for
                // example, path "/d/" and id 7 give "/d/7.png" for a sticker.
                val savePath: String = if (decorateMaterial is Sticker) {
                    decorateMaterial.getDownloadPath() + decorateMaterial.getMaterialId() + ".png"
                } else {
                    decorateMaterial.getDownloadPath() + decorateMaterial.getMaterialId() + ".zip"
                }
                val downloadTask = DecorateMaterialDownloadTask(
                    decorateMaterial, savePath
                )
                downloadTask.addListener(this)
                if (isHighPriority) {
                    // The material id tag is what isMaterialBusy later looks up.
                    syncQueue.enqueueFirstWithTag(
                        downloadTask, decorateMaterial.getMaterialId()
                    )
                } else {
                    syncQueue.enqueueWithTag(
                        downloadTask, decorateMaterial.getMaterialId()
                    )
                }
            }
        }
    }

    override fun shouldRunTask(): Boolean {
        return !isMaterialBusy(decorateMaterial)
    }

    override fun getWaitingQueue(): DownloadQueue =
        provideQueueFor(decorateMaterial)

    fun computeAverageProgress() {
        if (isMaterialBusy(decorateMaterial)) {
            setConcurrency(decorateMaterial.getMaterialId())
        }
    }

    companion object {
        fun provideQueueFor(decorateMaterial: DownloadableMaterial): DownloadQueue {
            // Both branches return completedQueue, so stickers and other materials share one
            // queue.
            return if (decorateMaterial is Sticker) {
                DownloadQueueManager.getInstance().completedQueue
            } else {
                DownloadQueueManager.getInstance().completedQueue
            }
        }

        /**
         * Counts a material as busy while its tag is running or waiting, or while it is being
         * unzipped.
         */
        fun isMaterialBusy(decorateMaterial: DownloadableMaterial): Boolean {
            val queue = provideQueueFor(decorateMaterial)
            return (queue.isRunningTag(decorateMaterial.getMaterialId())
                    || queue.hasTag(decorateMaterial.getMaterialId()) || decorateMaterial.isUnZipping)
        }
    }
}
