/*
 * Base for a download request spanning several files: a subclass fills the shared url-to-progress
 * map and queues file tasks with itself as listener, and this class folds their per-file callbacks
 * into one DownloadProgressListener. startDownloadWithDialog stores the listener, optionally
 * wrapped to drive a progress dialog, then runs collectDownloads on a background executor with the
 * waiting and unlimited queues. Progress is the mean of all tracked fractions, reported only as it
 * rises; success is reported when the mean reaches 100 percent; any file failure or cancel becomes
 * an error.
 */
package com.elrovio.materialmanager.download.request;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.WorkerThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.ProgressDialog;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.download.DownloadCallback;
import com.elrovio.materialmanager.download.DownloadException;
import com.elrovio.materialmanager.download.DownloadQueueManager;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载Task
 *
 */
public abstract class DownloadTask implements DownloadCallback {

    /**
     * Seeded by the subclass in collectDownloads and overwritten by url from the file callbacks,
     * so two files sharing one url count once; a ConcurrentHashMap, so it can be filled on the
     * executor while callbacks update it.
     */
    private ConcurrentHashMap<String, Float> progressByUrl = new ConcurrentHashMap<>();
    /**
     * Highest percent reported so far; it only rises, so a url reset to 0.0 by onStart never sends
     * progress backwards.
     */
    private int lastPercent;

    public DownloadQueue getUnlimitedQueue() {
        return DownloadQueueManager.getInstance().getUnlimitedQueue();
    }

    public DownloadQueue getWaitingQueue() {
        return DownloadQueueManager.getInstance().getWaitingQueue();
    }

    public DownloadProgressListener listener;

    /**
     * Plain mean, each file weighted equally whatever its size; entries 1.0, 0.5 and 0.0 give 0.5,
     * and an empty map gives 0.
     */
    private float computeAverageProgress() {
        Collection<Float> progress = progressByUrl.values();
        if (progress.isEmpty()) {
            return 0;
        }
        int count = 0;
        float total = 0;
        for (float p : progress) {
            count++;
            total += p;
        }
        if (count == 0) {
            return 0;
        } else {
            return total / count;
        }
    }

    /**
     * 搜集下载列表
     *
     * @param progressByUrl 下载url对应进度的map
     * @param queueLimited1 等待队列
     * @param queueLimited2 不限线程数的队列
     */
    @WorkerThread
    public abstract void collectDownloads(ConcurrentHashMap<String, Float> progressByUrl, DownloadQueue queueLimited1, DownloadQueue queueLimited2);

    /**
     * 启动下载
     *
     * @param listener 下载进度回调监听
     */
    public void startDownload(final DownloadProgressListener listener) {
        startDownloadWithDialog(false, listener);
    }

    /**
     * A subclass returning false skips collecting, but the listener and any dialog are set up
     * first, since the check comes after them.
     */
    public boolean shouldRunTask() {
        return true;
    }

    /**
     * 启动下载
     *
     * @param needDialog 是否需要显示弹窗的形式
     * @param listener   下载进度回调监听
     */
    public void startDownloadWithDialog(final boolean needDialog, final DownloadProgressListener listener) {
        if (!needDialog) {
            this.listener = listener;
        } else {
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            // 没有当前页面时不显示弹窗，但仍继续下载
            if (activity != null) {
                final ProgressDialog dialog = new ProgressDialog(activity, R.style.updateDialog);
                dialog.setMessage(ResourceUtils.getString(com.renvozo.shortcut.R.string.downloading));
                dialog.setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog1) {
                        cancelDownloads();
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                    }
                });
                // Dismissal for any reason, including the dismiss calls in onError and onSuccess
                // below, runs cancelDownloads over every tracked url.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cancelDownloads();
                    }
                });
                // Each callback updates or closes the dialog, then forwards to the caller's
                // listener when one was given.
                this.listener = new DownloadProgressListener() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        dialog.setProgress(progress);
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                };
                dialog.show();
            } else {
                this.listener = listener;
            }
        }
        if (!shouldRunTask()) {
            return;
        }
        TaskExecutor.submitFast(new TimedTask("MaterialRequest") {
            @Override
            public void execute() {
                // Calls the caller's listener directly rather than the dialog wrapper, whose
                // onStart forwards the same way.
                if (listener != null) {
                    listener.onStart();
                }
                collectDownloads(progressByUrl, getWaitingQueue(), getUnlimitedQueue());
            }
        });
    }

    public void setConcurrency(int concurrency) {
        TaskExecutor.submitFast(new TimedTask("MaterialRequest") {
            @Override
            public void execute() {
                if (getWaitingQueue() != null) {
                    getWaitingQueue().removeByTag(concurrency);
                }
                if (getUnlimitedQueue() != null) {
                    getUnlimitedQueue().removeByTag(concurrency);
                }
            }
        });
    }

    @Override
    public void onFinish(com.elrovio.materialmanager.DownloadTask dt, String filePath) {
        // With two urls at 1.0 and 0.6 the mean is 0.8, giving 80, so success waits until the
        // other file also finishes.
        progressByUrl.put(dt.getUrl(), 1.0f);
        int percent = (int) (computeAverageProgress() * 100);
        if (percent == 100) {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    @Override
    public void onFail(com.elrovio.materialmanager.DownloadTask dt, Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onStart(com.elrovio.materialmanager.DownloadTask dt) {
        // A file that starts, or starts again, resets its fraction to 0.0.
        progressByUrl.put(dt.getUrl(), 0.0f);
    }

    @Override
    public void onCancel(com.elrovio.materialmanager.DownloadTask dt) {
        if (listener != null) {
            // A cancelled file reaches the listener as an error; there is no separate cancel
            // callback.
            listener.onError(new DownloadException("中断"));
        }
    }

    @Override
    public void onProgress(com.elrovio.materialmanager.DownloadTask dt, long progress, long total) {
        // With 50 of 200 bytes here and another file at 1.0, the mean is 0.625, so 62 is sent if
        // above lastPercent.
        progressByUrl.put(dt.getUrl(), (float) progress / total);
        int percent = (int) (computeAverageProgress() * 100);
        if (percent != lastPercent) {
            if (percent > lastPercent) {
                lastPercent = percent;
                if (listener != null) {
                    listener.onProgress(percent);
                }
            }
        }
    }

    /**
     * A url may sit in either queue, so each is cancelled in both, including urls that have
     * already finished.
     */
    public void cancelDownloads() {
        if (!progressByUrl.isEmpty()) {
            for (String str : progressByUrl.keySet()) {
                getWaitingQueue().cancelByUrl(str);
                getUnlimitedQueue().cancelByUrl(str);
            }
        }
    }
}
