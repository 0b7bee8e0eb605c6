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
        // A material that is downloading, queued or unzipping is skipped, so it is never enqueued
        // twice.
        if (syncQueue != null && !isMaterialBusy(decorateMaterial)) {
            // Nothing is enqueued when internalState is 1.
            if (decorateMaterial.internalState != 1) {
                // Stickers are saved as one .png, other materials as a .zip, both named by
                // materialId under downloadPath.
                val savePath: String = if (decorateMaterial is Sticker) {
                    decorateMaterial.downloadPath + decorateMaterial.materialId + ".png"
                } else {
                    decorateMaterial.downloadPath + decorateMaterial.materialId + ".zip"
                }
                val downloadTask = DecorateMaterialDownloadTask(
                    decorateMaterial, savePath
                )
                // Failures are reported back to this request.
                downloadTask.setFailListener(this)
                // High priority goes to the front of the sync queue. Both paths tag the task with
                // materialId, the id that isMaterialBusy checks.
                if (isHighPriority) {
                    syncQueue.enqueueFirstWithTag(
                        downloadTask, decorateMaterial.materialId
                    )
                } else {
                    syncQueue.enqueueWithTag(
                        downloadTask, decorateMaterial.materialId
                    )
                }
            }
        }
    }

    override fun shouldRunTask(): Boolean {
        return !isMaterialBusy(decorateMaterial)
    }

    override val waitingQueue: DownloadQueue
        get() = provideQueueFor(decorateMaterial)

    fun computeAverageProgress() {
        if (isMaterialBusy(decorateMaterial)) {
            cancelByMaterialId(decorateMaterial.materialId)
        }
    }

    companion object {
        fun provideQueueFor(decorateMaterial: DownloadableMaterial): DownloadQueue {
            return if (decorateMaterial is Sticker) {
                DownloadQueueManager.getInstance().completedQueue
            } else {
                DownloadQueueManager.getInstance().completedQueue
            }
        }

        /**
         * True if the id is downloading or waiting in the material's queue, or if the material is
         * unzipping.
         */
        fun isMaterialBusy(decorateMaterial: DownloadableMaterial): Boolean {
            val queue = provideQueueFor(decorateMaterial)
            return (queue.isDownloading(decorateMaterial.materialId)
                    || queue.findTask(decorateMaterial.materialId) || decorateMaterial.isUnZipping())
        }
    }
}
