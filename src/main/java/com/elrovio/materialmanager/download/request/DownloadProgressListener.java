/*
 * Callbacks a download request uses to report start, int progress, each error and completion, all
 * marked for worker threads.
 */
package com.elrovio.materialmanager.download.request;

import androidx.annotation.WorkerThread;

public interface DownloadProgressListener {
    @WorkerThread
    void onStart();

    @WorkerThread
    void onProgress(int progress);

    @WorkerThread
    void onError(Exception e);

    @WorkerThread
    void onSuccess();
}
