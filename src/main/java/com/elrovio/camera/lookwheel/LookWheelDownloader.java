/*
 * Downloads and unpacks style archives through one shared DownloadQueue and records each style's
 * state in an in-memory map keyed by style ID. downloadStyle checks the network and skips styles
 * already queued, downloading or at 102. Otherwise it queues a task whose progress, finish and
 * fail callbacks update both the StyleInfo and the map and notify the single registered listener.
 * Map values follow one scale: 1 to 100 while downloading, 102 once the zip has arrived and is
 * being unpacked, 103 after a successful unpack, 0 after a failure or reset.
 */
package com.elrovio.camera.lookwheel;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.net.NetworkUtils;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.statistics.AnalyticsAgent2;
import app.material.MaterialUtils;

import java.util.HashMap;

public class LookWheelDownloader {

    private static volatile LookWheelDownloader instance;
    /**
     * Lives as long as the singleton, so a later view model can restore the progress of downloads
     * started earlier.
     */
    private HashMap<String, Integer> downloadProgress = new HashMap<>(16);
    private DownloadQueue materialDownloader = new DownloadQueue();
    /**
     * One listener at a time; the callbacks read this field when they fire, so clearing it
     * silences notifications from tasks still running.
     */
    private StyleDownloadListener listener;

    private LookWheelDownloader() {
    }

    public static LookWheelDownloader getInstance() {
        if (instance == null) {
            synchronized (LookWheelConfig.class) {
                if (instance == null) {
                    instance = new LookWheelDownloader();
                }
            }
        }
        return instance;
    }

    public HashMap<String, Integer> getDownloadProgress() {
        return downloadProgress;
    }

    public void downloadStyle(StyleInfo style) {
        boolean networkOk = NetworkUtils.isNetworkAvailable(BaseApplication.getApplication());
        if (!networkOk) {
            // Offline: the caller is told to reset the style and nothing is queued.
            StyleDownloadListener listener = this.listener;
            if (listener != null) {
                listener.onDownloadReset(style);
            }
            return;
        }
        // Duplicates are detected by effect URL in the queue and by the 102 state in the map.
        if (!materialDownloader.isQueued(style.getOnlieEffectUrl())
                && !materialDownloader.isDownloading(style.getOnlieEffectUrl())
                && !isStyleDownloaded(style.getStyleId())) {
            //素材请求下载
            AnalyticsAgent2.logEventWithParam("selfiestyles_material_download_req", "风格素材ID", style.getStyleId());
            DownloadTask classicTask = DownloadTask
                    .create(style.getOnlieEffectUrl(),
                            StyleInfo.ROOT_PATH + style.getStyleId() + ".zip")
                    .setFinishListener((task, filePath) -> {
                        style.setDownloadProgress(102);
                        downloadProgress.put(style.getStyleId(), 102);
                        // Unpacks into ROOT_PATH itself; only on success is the style flagged
                        // persistently via markStyleFileOk, and the zip is deleted either way.
                        boolean unpackSuccess = MaterialUtils.unzipFile(filePath, StyleInfo.ROOT_PATH);
                        if (unpackSuccess) {
                            style.setDownloadProgress(103);
                            LookWheelConfig.markStyleFileOk(style.getStyleId());
                            downloadProgress.put(style.getStyleId(), 103);
                            //素材下载成功
                            AnalyticsAgent2.logEventWithParam("selfiestyles_material_download_suc", "风格素材ID", style.getStyleId());
                            if (listener != null) {
                                listener.onDownloadFinished(style);
                            }
                        } else {
                            style.setDownloadProgress(0);
                            downloadProgress.put(style.getStyleId(), 0);
                            if (listener != null) {
                                listener.onDownloadReset(style);
                            }
                        }
                        //解压完成后删除压缩包
                        FileUtils.deleteFile(filePath);
                    }).setProgressListener((task, downloadLength, totalLength) -> {
                        // The float ratio is scaled to a percent: 512 of 2048 bytes gives 25.
                        // Results of 0 or 1 become 1, so a running download never shows 0, the
                        // value that marks a reset.
                        int progress = (int) (downloadLength * 1.0f / totalLength * 100);
                        progress = progress <= 1 ? 1 : progress;
                        style.setDownloadProgress(progress);
                        downloadProgress.put(style.getStyleId(), progress);
                        if (listener != null) {
                            listener.onDownloadProgress(style);
                        }
                    }).setFailListener((task, e) -> {
                        //素材下载失败
                        style.setDownloadProgress(0);
                        downloadProgress.put(style.getStyleId(), 0);
                        if (listener != null) {
                            listener.onDownloadProgress(style);
                            listener.onDownloadReset(style);
                        }
                    });
            materialDownloader.enqueueFirst(classicTask);
            // Set to 1 right after queuing so the style shows as started before the first progress
            // callback.
            style.setDownloadProgress(1);
            downloadProgress.put(style.getStyleId(), 1);
            if (listener != null) {
                listener.onDownloadProgress(style);
            }
        }
    }

    private boolean isStyleDownloaded(String id) {
        Integer progress = downloadProgress.get(id);
        // True only at 102; the null check guards unboxing for IDs never queued.
        return progress != null && progress == 102;
    }

    public void setListener(StyleDownloadListener listener) {
        this.listener = listener;
    }

    interface StyleDownloadListener {
        void onDownloadReset(StyleInfo style);

        void onDownloadProgress(StyleInfo style);

        void onDownloadFinished(StyleInfo style);
    }

}
