/*
 * Downloads a fixed set of beauty demo videos into a cache folder on external storage and tells a
 * listener the local path when a download finishes. loadVideo turns a VideoName into its remote
 * URL with getUrlForName, builds the target path as cache folder plus that name, and hands both to
 * downloadVideo. downloadVideo puts new tasks at the front of one shared DownloadQueue.
 * getLocalPath lets a caller check the same path for an earlier download, and cancelDownloads
 * cancels everything in that queue. All of this state lives in one lazily created instance.
 */
package com.elrovio.camera.beauty;

import android.os.Environment;
import android.text.TextUtils;

import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.DownloadTask;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;

public class BeautyVideoManager {

    /**
     * Remote sources for the five VideoName values; getUrlForName is the only place that picks
     * one.
     */
    private static final String REMOLD_US_URL = "https://videos.example/media/ac9bdcbf8b4e9e181f5725eb5f0a7868.mp4";
    private static final String REMOLD_OTHER_URL = "https://videos.example/media/60b2e97b36d01bb11a7fa478404a49ad.mp4";
    private static final String REMOVE_WRINKLE_US_URL = "https://videos.example/media/1881935bf6226fe96c50d2917db41e70.mp4";
    private static final String REMOLD_WRINKLE_OTHER_URL = "https://videos.example/media/68b454c60bb67e581d7ceaa69b447c1f.mp4";
    private static final String RELIGHT_URL = "https://videos.example/media/f85d25caa8f583f6fcf51bc528b7ecab.mp4";
    private static BeautyVideoManager instance;
    private DownloadQueue downloadQueue = new DownloadQueue();
    /**
     * Static, so the folder path is built once on the first getCacheDir call and reused
     * afterwards.
     */
    private static String cacheDir;

    private BeautyVideoManager() {

    }

    /**
     * Returns the cache folder path, creating the folder if it is missing. The path ends with a
     * slash so a VideoName can be appended directly.
     */
    private String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/video_beauty/cahce/";
        }
        File dir = new File(cacheDir);
        if (dir.exists()) {
            return cacheDir;
        }
        dir.mkdirs();
        return cacheDir;
    }

    public static BeautyVideoManager getInstance() {
        if (instance == null) {
            synchronized (BeautyVideoManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new BeautyVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looks only at whether the file exists. For RELIGHT it checks "<cache folder>relight.mp4" and
     * returns that path, or null if the file is absent.
     */
    public String getLocalPath(@VideoName String lightModeValue) {
        String localPath = getCacheDir() + lightModeValue;
        if (new File(localPath).exists()) {
            return localPath;
        }
        return null;
    }

    /**
     * Returns without calling the listener when there is no network. A URL that is already queued
     * or downloading is not added again, so the listener of that second request is never called.
     */
    private void downloadVideo(String url, String toPath, VideoReadyListener listener) {
        if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }
        if (!downloadQueue.isQueued(url) && !downloadQueue.isDownloading(url) && !TextUtils.isEmpty(url)) {
            DownloadTask task = DownloadTask.create(url, toPath)
                    .setFinishListener((t, path) -> {
                        if (listener != null) {
                            listener.onReady(path);
                        }
                    })
                    .setFailListener((t, error) -> {
                    });
            // enqueueFirst puts the newest request ahead of older ones still waiting.
            downloadQueue.enqueueFirst(task);
        }
    }

    private String getUrlForName(String name) {
        switch (name) {
            case BeautyVideoManager.VideoName.REMOLD_US:
                return REMOLD_US_URL;
            case BeautyVideoManager.VideoName.REMOLD_OTHER:
                return REMOLD_OTHER_URL;
            case BeautyVideoManager.VideoName.REMOVE_WRINKLE_US:
                return REMOVE_WRINKLE_US_URL;
            case BeautyVideoManager.VideoName.REMOLD_WRINKLE_OTHER:
                return REMOLD_WRINKLE_OTHER_URL;
            case BeautyVideoManager.VideoName.RELIGHT:
                return RELIGHT_URL;
            // An unknown name gives null, which the empty-URL check in downloadVideo then drops.
            default:
                return null;
        }
    }

    /**
     * Does not consult getLocalPath, so an existing file is downloaded again unless the same URL
     * is already in the queue.
     */
    public void loadVideo(@VideoName String lightModeValue, VideoReadyListener listener) {
        String url = getUrlForName(lightModeValue);
        String toPath = getCacheDir() + lightModeValue;
        downloadVideo(url, toPath, listener);
    }

    public void cancelDownloads() {
        if (downloadQueue != null) {
            downloadQueue.cancelAll();
        }
    }

    public interface VideoReadyListener {
        void onReady(String videoPath);
    }

    /**
     * 视频名称
     */
    public @interface VideoName {
        /**
         * Each value is both the key for getUrlForName and the file name under the cache folder.
         */
        String REMOLD_US = "remold_us.mp4";
        String REMOLD_OTHER = "remold_other.mp4";
        String REMOVE_WRINKLE_US = "remove_wrinkle_us.mp4";
        String REMOLD_WRINKLE_OTHER = "remold_wrinkle_other.mp4";
        String RELIGHT = "relight.mp4";
    }

}
