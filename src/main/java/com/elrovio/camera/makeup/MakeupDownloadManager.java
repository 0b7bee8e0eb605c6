/*
 * Runs makeup file downloads one at a time through a process-wide singleton. enqueue starts a task
 * at once when nothing is running and otherwise appends it to a pending list. Each task's finish
 * or fail listener starts the oldest pending task, or marks the manager idle when none are left.
 * The static activeState is the shared busy flag: enqueue reads it and every task's listeners
 * write it. Each task reports its percentage through its own LiveData.
 */
package com.elrovio.camera.makeup;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MakeupDownloadManager {

    private static final int STATE_IDLE = 0;
    private static final int STATE_BUSY = 1;

    private static MakeupDownloadManager instance;

    /**
     * Holds the latest task per URL. Re-enqueuing a URL overwrites its earlier entry, so getTask
     * returns the newest one.
     */
    private Map<String, MakeupDownload> tasksByKey;
    /**
     * First-in first-out queue: tasks are appended at the end and started from index 0.
     */
    private CopyOnWriteArrayList<MakeupDownload> pendingTasks;

    private static int activeState;

    private MakeupDownloadManager() {
        tasksByKey = new ConcurrentHashMap<>();
        pendingTasks = new CopyOnWriteArrayList<>();
    }

    public static MakeupDownloadManager getInstance() {
        synchronized (MakeupDownloadManager.class) {
            if (instance == null) {
                synchronized (MakeupDownloadManager.class) {
                    if (instance == null) {
                        instance = new MakeupDownloadManager();
                    }
                }
            }
            return instance;
        }
    }

    public void enqueue(String url, String savePath) {
        MakeupDownload downloadTask = new MakeupDownload(url, savePath);
        // If the URL already has a task, that task is taken off the pending list, so only the
        // newest request for the URL waits in the queue. A task that is already running is not
        // stopped.
        if (tasksByKey.get(url) != null && pendingTasks.size() > 0) {
            pendingTasks.remove(tasksByKey.get(url));
        }
        tasksByKey.put(url, downloadTask);
        // The first enqueue while idle starts at once. The flag is set here as well as in the
        // start listener, so an enqueue right after this one goes to the queue.
        if (activeState == STATE_IDLE) {
            downloadTask.start();
            activeState = STATE_BUSY;
        } else {
            pendingTasks.add(downloadTask);
        }
    }


    public MakeupDownload getTask(String url) {
        return tasksByKey.get(url);
    }

    private class MakeupDownload {
        public static final int STATE_NONE = 0;
        public static final int STATE_DOWNLOADING = 1;
        public static final int STATE_COMPLETED = 2;
        public static final int STATE_FAILED = 3;
        String url;
        String savePath;
        MutableLiveData<Float> progress;
        private int state;

        MakeupDownload(String url, String savePath) {
            this.url = url;
            this.savePath = savePath;
            this.progress = new MutableLiveData<>();
            this.state = STATE_NONE;
        }

        void start() {
            com.elrovio.materialmanager.DownloadTask
                    .create(url, savePath)
                    .setStartListener((task) -> {
                        activeState = STATE_BUSY;
                        progress.postValue(0.0f);
                        state = STATE_DOWNLOADING;
                    })
                    .setProgressListener((downloadTask, writtenBytes, totalBytes) -> {
                        activeState = STATE_BUSY;
                        state = STATE_DOWNLOADING;
                        // Percentage from bytes: 512 of 2048 bytes posts 25.0. A totalBytes of 0
                        // gives NaN or Infinity under float division rather than an exception.
                        progress.postValue((float) writtenBytes * 100f / (float) totalBytes);
                    })
                    .setFailListener((downloadTask, error) -> {
                        // A failure resets progress to 0 and still advances the queue, so a failed
                        // download does not stall the tasks waiting behind it.
                        progress.postValue(0.0f);
                        state = STATE_FAILED;
                        if(pendingTasks.size() > 0) {
                            pendingTasks.remove(0).start();
                        } else {
                            activeState = STATE_IDLE;
                        }
                    })
                    .setFinishListener((downloadTask, filePath) -> {
                        progress.postValue(100.0f);
                        state = STATE_COMPLETED;
                        if(pendingTasks.size() > 0) {
                            pendingTasks.remove(0).start();
                        } else {
                            activeState = STATE_IDLE;
                        }
                    })
                    .start();
        }

        public MutableLiveData<Float> getProgress() {
            return progress;
        }

        public int getState() {
            return state;
        }
    }
}
