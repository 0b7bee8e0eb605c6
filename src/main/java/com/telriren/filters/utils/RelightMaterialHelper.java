/*
 * Downloads the relight model archive whose URL comes from string resources and unzips it into
 * RelightProcessor's model directory. Each step is reported by posting a MaterialInfoHolder event
 * on the default EventBus. A lazily created singleton owns one DownloadQueue. startDownload queues
 * a task only when the stored flag says the model is not yet unpacked and no task for that URL is
 * running. cancelDownload and isDownloading find the task by the same URL. The flag is set only
 * after a successful unzip, so calling startDownload again retries after a failed run.
 */
package com.telriren.filters.utils;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.DownloadTask;
import com.telriren.easyfoto.processor.RelightProcessor;

import app.material.MaterialUtils;
import app.beauty.prefs.BeautyPrefs;
import com.renvozo.global.billing.util.AppContext;

import org.greenrobot.eventbus.EventBus;

public class RelightMaterialHelper {

    /**
     * Subscribers read progress from percent; this helper leaves the inherited progress field at
     * 0.
     */
    public static class RelightDownloadInfo extends MaterialDownloadInfo {
        private int percent;

        public RelightDownloadInfo() {
            super();
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getPercent() {
            return this.percent;
        }
    }

    /**
     * Created on the first startDownload call. Until then cancelDownload does nothing and
     * isDownloading returns false.
     */
    private DownloadQueue materialManager = null;
    private static RelightMaterialHelper instance = null;

    public static RelightMaterialHelper getInstance() {
        if (instance == null) {
            instance = new RelightMaterialHelper();
        }
        return instance;
    }

    /**
     * Name and key are both the full URL. The path joins the model directory with the URL's last
     * segment, so a URL ending in "/m.zip" gives dir + "/m.zip". A URL without '/' gives index -1,
     * and substring(0) keeps the whole URL.
     */
    public static RelightDownloadInfo buildMaterialInfo(Context context) {
        RelightDownloadInfo info = new RelightDownloadInfo();
        String url = context.getString(R.string.relight_online_materials);
        info.setName(url);
        info.setKey(url);


        String dir = RelightProcessor.Companion.getModelPath();
        int index = url.lastIndexOf('/');
        url = url.substring(index+1);
        url = dir + "/" + url;
        info.setPath(url);
        info.setDir(dir);

        return info;
    }

    public void startDownload() {
        if (this.materialManager == null) {
            this.materialManager = new DownloadQueue();
        }

        final Context context = AppContext.getContext();
        final RelightDownloadInfo info = buildMaterialInfo(context);
        // True means an earlier archive was already unpacked, so no new task is queued.
        boolean downloading = BeautyPrefs.isRelightMaterialDownloaded(context);
        if (!downloading && !this.materialManager.isDownloading(info.getName())) {

            final String dir = RelightProcessor.Companion.getModelPath();
            DownloadTask task = DownloadTask.create(info.getName(), info.getPath());
            // Runs once the archive is saved at path. The archive is unzipped into dir and deleted
            // only if that worked. A failed unzip keeps the file and posts STATE_FAILED.
            task.setFinishListener((task2, path) -> {
                boolean ok = MaterialUtils.unzipFile(path, dir);
                if (ok) {
                    com.renvozo.library.k.g.FileUtils.delete(path);
                } else {
                    info.setState(MaterialDownloadInfo.STATE_FAILED);
                    EventBus.getDefault().post(new MaterialDownloadInfo.MaterialInfoHolder(info));
                    return;
                }
                // The flag and STATE_DONE at 100 percent are set only when unzipFile succeeded.
                BeautyPrefs.setRelightMaterialDownloaded(context, true);
                info.setState(MaterialDownloadInfo.STATE_DONE);
                info.setPercent(100);
                EventBus.getDefault().post(new MaterialDownloadInfo.MaterialInfoHolder(info));
            });

            task.setFailListener((task1, e) -> {
                info.setState(MaterialDownloadInfo.STATE_FAILED);
                EventBus.getDefault().post(new MaterialDownloadInfo.MaterialInfoHolder(info));
            });

            task.setProgressListener((task3, length, max) -> {
                info.setState(MaterialDownloadInfo.STATE_DOWNLOADING);
                // The percentage is computed in float before the cast, so 512 of 2048 bytes gives
                // 25 instead of the 0 that integer division would give.
                int percent = (int)(1.0f*length/max*100);
                info.setPercent(percent);
                EventBus.getDefault().post(new MaterialDownloadInfo.MaterialInfoHolder(info));
            });

            // A cancelled task is reported as STATE_FAILED, the same as a failed one.
            task.setCancelListener(task4 -> {
                info.setState(MaterialDownloadInfo.STATE_FAILED);
                EventBus.getDefault().post(new MaterialDownloadInfo.MaterialInfoHolder(info));
            });

            this.materialManager.enqueue(task);
        }
        // Called on every startDownload, even when nothing new was queued.
        this.materialManager.dispatchPending();
    }


    public void cancelDownload(Context context) {
        if (this.materialManager != null) {
            this.materialManager.cancelByUrl(context.getString(R.string.relight_online_materials));
        }
    }

    public boolean isDownloading(Context context) {
        return this.materialManager != null && this.materialManager.isDownloading(context.getString(R.string.relight_online_materials));
    }
}
