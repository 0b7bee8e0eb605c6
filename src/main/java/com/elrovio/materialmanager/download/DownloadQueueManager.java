/*
 * Holds one process-wide set of DownloadQueue instances and hands them out through getters, so
 * separate download requests share the same queues. The single instance is created lazily by
 * getInstance. The download, unzip, patch and waiting queues can be replaced through setters.
 * hasActiveDownloads and hasPendingDownloads count running or pending entries in the active and
 * download queues, and pause and resume act only on the active queue.
 */
package com.elrovio.materialmanager.download;

import com.elrovio.materialmanager.DownloadQueue;

/**
 * 下载队列
 */
public class DownloadQueueManager {
    /**
     * Lazily created singleton; getInstance checks it once without the lock and again inside it,
     * so threads that race on first use still build only one instance.
     */
    private static DownloadQueueManager instance;

    public static DownloadQueueManager getInstance() {
        if (instance == null) {
            synchronized (DownloadQueueManager.class) {
                if (instance == null) {
                    instance = new DownloadQueueManager();
                }
            }
        }
        return instance;
    }

    private DownloadQueue waitingQueue = new DownloadQueue();

    private DownloadQueue activeQueue = new DownloadQueue();

    private DownloadQueue retryQueue = new DownloadQueue();

    /**
     * 下载队列
     */
    private DownloadQueue downloadQueue = new DownloadQueue();

    /**
     * 解压队列
     */
    private DownloadQueue unzipQueue = new DownloadQueue();

    private DownloadQueue patchQueue = new DownloadQueue();

    /**
     * 完成队列
     */
    private DownloadQueue completedQueue = new DownloadQueue();

    /**
     * The only queue built with an argument, Integer.MAX_VALUE; the request-side DownloadTask uses
     * it as the queue for model and helper downloads.
     */
    private DownloadQueue unlimitedQueue = new DownloadQueue(Integer.MAX_VALUE);

    public DownloadQueue getUnlimitedQueue() {
        return unlimitedQueue;
    }

    public DownloadQueue getActiveQueue() {
        return activeQueue;
    }

    public DownloadQueue getCompletedQueue() {
        return completedQueue;
    }

    public DownloadQueue getRetryQueue() {
        return retryQueue;
    }

    public DownloadQueue getDownloadQueue() {
        return downloadQueue;
    }

    public DownloadQueue getUnzipQueue() {
        return unzipQueue;
    }

    public DownloadQueue getPatchQueue() {
        return patchQueue;
    }

    public DownloadQueue getWaitingQueue() {
        return waitingQueue;
    }

    /**
     * Reports false only when the active queue has zero running and zero pending entries.
     */
    public boolean hasActiveDownloads() {
        DownloadQueue queue = activeQueue;
        return queue.getRunningCount() != 0 || queue.getPendingCount() != 0;
    }

    public boolean hasPendingDownloads() {
        DownloadQueue queue = downloadQueue;
        return queue.getRunningCount() != 0 || queue.getPendingCount() != 0;
    }

    public void pauseActiveQueue() {
        activeQueue.pauseAll();
    }

    /**
     * Resumes by dispatching the active queue's pending entries; the other queues are left as they
     * are.
     */
    public void resumeActiveQueue() {
        activeQueue.dispatchPending();
    }

    /**
     * Only the reference is swapped; entries in the old queue stay there, and later getter calls
     * return the new instance.
     */
    public void setDownloadQueue(DownloadQueue queue) {
        downloadQueue = queue;
    }

    public void setUnzipQueue(DownloadQueue queue) {
        unzipQueue = queue;
    }


    public void setPatchQueue(DownloadQueue queue) {
        patchQueue = queue;
    }


    public void setWaitingQueue(DownloadQueue queue) {
        waitingQueue = queue;
    }

    /**
     * Looks the url up only in the active queue, so a url held only in another queue reports
     * false.
     */
    public boolean isDownloading(String url) {
        return activeQueue.isQueued(url);
    }

    public void setDownloadConcurrency(int concurrency) {
        downloadQueue.removeByTag(concurrency);
    }

    public void setActiveConcurrency(int concurrency) {
        activeQueue.removeByTag(concurrency);
    }
}
