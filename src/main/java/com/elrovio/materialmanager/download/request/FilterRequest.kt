/*
 * Queues a filter download unless the filter is already downloading, waiting or unzipping. Tasks
 * are tagged with filterId, so isMaterialBusy can find them again in the retry queue.
 * shouldRunTask uses the same checks and also rejects filters whose downloadState is 1.
 */
package com.elrovio.materialmanager.download.request

import com.elrovio.materialmanager.DownloadQueue
import com.elrovio.materialmanager.download.DownloadQueueManager
import com.elrovio.materialmanager.download.task.FilterDownloadTask
import com.zenralor.sweetphoto.bean.Filter
import java.util.concurrent.ConcurrentHashMap

class FilterRequest(private val filter: Filter, private val isHighPriority: Boolean) :
        DownloadTask() {

    override fun collectDownloads(taskProgressMap: ConcurrentHashMap<String, Float>?, syncQueue: DownloadQueue?, asyncQueue: DownloadQueue?) {
        if (syncQueue != null && !isMaterialBusy(filter)) {
            // A downloadState of 1 skips enqueueing.
            if (filter.downloadState != 1) {
                val downloadTask = FilterDownloadTask(filter)
                downloadTask.addListener(this)
                if (isHighPriority) {
                    // High-priority requests jump ahead of waiting tasks.
                    syncQueue.enqueueFirstWithTag(downloadTask, filter.filterId)
                } else {
                    syncQueue.enqueueWithTag(downloadTask, filter.filterId)
                }
            }
        }
    }

    override fun shouldRunTask(): Boolean {
        val queue = getWaitingQueue()
        // Stricter than isMaterialBusy: this check also requires downloadState other than 1, and
        // it does not treat a null queue as busy.
        return (!queue.isRunningTag(filter.filterId)
                && !queue.hasTag(filter.filterId) && !filter.isUnZipping && filter.downloadState != 1)
    }

    override fun getWaitingQueue(): DownloadQueue =
        DownloadQueueManager.getInstance().retryQueue

    fun computeAverageProgress() {
        if (isMaterialBusy(filter)) {
            setConcurrency(filter.filterId)
        }
    }

    companion object {

        const val TAG = "FilterRequest"

        /**
         * 当前filter是否在队列正在下载，本队列是否有改任务在等待执行，若真则表示已入队列等待执行，应忽略此次request
         */
        fun isMaterialBusy(filter: Filter): Boolean {
            val queue = DownloadQueueManager.getInstance().retryQueue
            // A missing retry queue counts as busy, so the request is ignored rather than failing.
            return (queue == null || queue.isRunningTag(filter.filterId)
                    || queue.hasTag(filter.filterId) || filter.isUnZipping)
        }
    }
}
