package com.elrovio.materialmanager.download;

import com.elrovio.materialmanager.DownloadTask;

/**
 * 下载回调
 */
public interface DownloadCallback extends DownloadTask.StartListener,
        DownloadTask.CancelListener,
        DownloadTask.ProgressListener,
        DownloadTask.FailListener,
        DownloadTask.FinishListener {
}
