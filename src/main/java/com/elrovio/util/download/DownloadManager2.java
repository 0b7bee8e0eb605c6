/*
 * Starts file downloads and tracks completion by renaming each finished file to a Download_Ok
 * variant; if that variant exists, a later request for the path does nothing. Resume-mode entries
 * run side by side, one per path, each claimed in taskMap. Queued-mode entries run one at a time,
 * and the rest wait in pendingTasks until a finishing entry starts the next. Each DownloadEntry
 * wraps a DownloadTask, posts progress into LiveData that observe attaches to, and hands finish or
 * failure to onTaskFinished. getInstance must run before the static startDownload, because the
 * constructor creates both collections, and init must run before downloadIfConnected.
 */
package com.elrovio.util.download;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elrovio.materialmanager.DownloadTask;

import java.io.File;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

public class DownloadManager2 {
    /**
     * These values equal DownloadModes.MODE_QUEUE and MODE_BREAKPOINT; startDownload treats every
     * mode other than MODE_RESUME as queued.
     */
    private static final int MODE_QUEUED = 1;
    private static final int MODE_RESUME = 2;
    private static final String TAG = "e";

    /**
     * Created lazily by getInstance with double-checked locking on the class monitor.
     */
    private static DownloadManager2 instance;

    private static Application application;

    /**
     * Queued entries waiting behind the running one; startDownload appends to it and
     * onTaskFinished takes from the head.
     */
    private static ArrayDeque<DownloadEntry> pendingTasks;

    /**
     * True while a queued entry is downloading; it is read and written only under the
     * DownloadManager2.class lock, which the static synchronized methods share, so
     * updatePendingTasks can be called inside those blocks.
     */
    private static boolean queuedRunning;

    /**
     * Maps a path to its running resume-mode entry; a path is first claimed with a null value,
     * then startDownload stores the entry under it.
     */
    private static LinkedHashMap<String,DownloadEntry> taskMap;

    private DownloadManager2() {
        pendingTasks = new ArrayDeque<>();
        taskMap = new LinkedHashMap<>();
    }
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class){
                if(instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Inserts Download_Ok before the last dot, or appends it when there is no dot or the dot is
     * first: "a/clip.mp4" gives "a/clipDownload_Ok.mp4" and "clip" gives "clipDownload_Ok". The
     * dot is searched across the whole path, so "dir.v/clip" gives "dirDownload_Ok.v/clip".
     */
    private static String getOkFilePath(@NonNull String filePath) {
        int lastPosDot = filePath.lastIndexOf(".");
        return ((lastPosDot == -1 || lastPosDot == 0) ? filePath :
                filePath.substring(0, lastPosDot))
                .concat("Download_Ok")
                .concat(lastPosDot == -1 || lastPosDot == 0 ? "" : filePath.substring(lastPosDot, filePath.length()));
    }

    /*
    避免多次下载同一个资源。
     */
    private static synchronized boolean updateTaskMap(String filePath,boolean create) {
        // With create, it claims the path and returns true only if no entry holds it, so a second
        // resume request for the same path is refused; without create, it releases the path and
        // always returns true.
        if (create) {
            if (!taskMap.containsKey(filePath)) {
                taskMap.put(filePath,null);
                return true;
            }else {
                return false;
            }
        } else {
            taskMap.remove(filePath);
            return true;
        }
    }

    /**
     * Keeps the application context, which downloadIfConnected uses and start(true) gives to the
     * request.
     */
    public void init(Context context) {
        application = ((Application)context.getApplicationContext());
    }

    public void downloadIfConnected(String url,String filePath,@DownloadMode int mode) {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi network is checked; when it is not connected, nothing starts and the
        // caller is not told.
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (info.isConnected()){
            startDownload(url,filePath,mode);
        }
    }

    /**
     * With offerFirst true, it appends task to the tail and returns it, or returns null if a
     * pending entry has the same filePath; with false, it removes and returns the head, or null
     * when the queue is empty.
     */
    private static synchronized DownloadEntry updatePendingTasks(DownloadEntry task, boolean offerFirst) {
        if (offerFirst) {
            for (DownloadEntry downloadTask : pendingTasks) {
                if (downloadTask.filePath.equals(task.filePath)){
                    return null;
                }
            }
            pendingTasks.offerLast(task);
            return task;
        }

        if (pendingTasks.size() > 0) {
            return pendingTasks.pollFirst();
        }
        return null;
    }

    public boolean observe(@NonNull String filePath, LifecycleOwner owner, Observer<Integer> observer) {
        // Running resume entries are searched first, then pending queued entries; a queued entry
        // that is already downloading is in neither, so observe returns false for it. The observer
        // is also stored so onTaskFinished can detach it.
        if (taskMap.containsKey(filePath)) {
            DownloadEntry task = taskMap.get(filePath);
            task.setObserver(observer);
            task.progress.observe(owner,observer);
            return true;
        }else {
            for (DownloadEntry pendingTask : pendingTasks) {
                if (pendingTask.filePath.equals(filePath)) {
                    pendingTask.setObserver(observer);
                    pendingTask.progress.observe(owner,observer);
                    return true;
                }
            }
        }
        return false;
    }

    public static void startDownload(String url,String filePath,@DownloadMode int mode) {
        // A Download_Ok file means this path already finished, so no entry is created.
        File file = new File(getOkFilePath(filePath));
        if(!file.exists()) {
            DownloadEntry task = new DownloadEntry(url,filePath,mode);
            // Resume mode allows one running entry per path through taskMap. Queued mode starts at
            // once only when no queued entry is running; otherwise the entry waits for a finishing
            // queued entry to start it.
            if (mode == MODE_RESUME) {
                if (updateTaskMap(filePath,true)) {
                    // Replaces the null placeholder that updateTaskMap put under the path.
                    taskMap.put(filePath,task);
                    task.start(false);
                }
            }else {
                boolean startNow;
                synchronized (DownloadManager2.class) {
                    // Deciding under the class lock keeps two callers from both seeing no running
                    // queued entry.
                    startNow = !queuedRunning;
                    if (startNow) {
                        queuedRunning = true;
                    }else {
                        // The result is ignored, so an entry whose path is already pending is
                        // dropped.
                        updatePendingTasks(task,true);
                    }
                }
                if (startNow) {
                    task.start(false);
                }
            }
        }
    }

    /**
     * Returns the Download_Ok path once the download has completed and been renamed, otherwise
     * null.
     */
    public String getCompletedFilePath(String filePath) {
        String okFilePath = getOkFilePath(filePath);
        File file = new File(okFilePath);
        if(file.exists()) {
            return okFilePath;
        }
        return null;
    }

    /**
     * One download request: its url, target path, mode and a progress LiveData fed by the task's
     * progress listener.
     */
    static class DownloadEntry {
        private String url;
        private String filePath;
        @DownloadMode private int mode;

        private MutableLiveData<Integer> progress;

        /**
         * Kept so onTaskFinished can remove the observer that observe registered.
         */
        private Observer<Integer> observer;

        DownloadEntry(String url, String filePath, @DownloadMode int mode) {
            progress = new MutableLiveData<>();
            this.url = url;
            this.filePath = filePath;
            this.mode = mode;
        }

        private void setObserver(Observer<Integer> observer) {
            this.observer = observer;
        }

        /**
         * startDownload passes false in both modes; only queued entries started by onTaskFinished
         * pass true, which gives the request the application context.
         */
        void start(final boolean needSupportResume) {
            final DownloadTask task = DownloadTask.create(url,filePath);
            if (needSupportResume) {
                if (application != null) {
                    task.getRequest().setContext(application);
                } else {
                    Log.e(TAG,"-------need SupportFileResumeFromBreakPoint but context is null ------");
                }
            }

            final DownloadEntry f = this;
            task.setProgressListener((task_, downloadedByte, totalByte) -> {
                // floor is applied to the ratio before multiplying, so p stays 0 until
                // downloadedByte reaches totalByte: 50 of 100 gives 0, and 100 of 100 gives 100.
                final int p = (int) Math.floor(downloadedByte * 1f / totalByte) * 100;
                // postValue may be called from any thread.
                progress.postValue(p);
                if (p == 100) {
                    // 下载完成后改名，作为已完成的标记
                    File file = new File(task_.getFilePath());
                    if (file.exists()) {
                        // The result of renameTo is not checked; once the rename succeeds,
                        // startDownload skips this path and getCompletedFilePath returns the new
                        // name.
                        file.renameTo(new File(getOkFilePath(task_.getFilePath())));
                    }
                }
            }).setFinishListener((task__, msg) -> {
                f.onTaskFinished(task__,null);
            }).setFailListener((task__,e) -> {
                f.onTaskFinished(task__,e);
            }).start();
        }

        private void onTaskFinished(DownloadTask opts, Exception e) {
            // Finish and fail both end here: resume entries release their path claim, and queued
            // entries start the next waiting entry whose Download_Ok file does not yet exist.
            if (mode == MODE_RESUME) {
                if (taskMap.containsKey(opts.getFilePath())) {
                    updateTaskMap(opts.getFilePath(),false);
                }
            }else if(mode == MODE_QUEUED) {
                DownloadEntry task;
                synchronized (DownloadManager2.class) {
                    task = updatePendingTasks(null,false);
                    // Skips pending entries whose Download_Ok file appeared after they were
                    // queued.
                    while (task != null && new File(getOkFilePath(task.filePath)).exists()) {
                        task = updatePendingTasks(null,false);
                    }
                    // Clears the flag when no entry is left, so the next queued startDownload
                    // starts at once.
                    queuedRunning = task != null;
                }
                if (task != null) {
                    // The next entry is started outside the lock.
                    task.start(true);
                }
            }
            // Detaches the observer set through observe, then drops the LiveData reference.
            progress.removeObserver(observer);
            progress = null;
        }
    }

    private @interface DownloadMode {}
}
