/*
 * Keeps download tasks in two lists, pending and running, and starts pending tasks in list order
 * while the running count stays below maxConcurrent. Each enqueue wraps the task's finish and fail
 * listeners so the queue learns when a slot frees. A finish removes the task from running,
 * completes pending duplicates with the same URL and path, and schedules again. A fail removes it
 * and posts a scheduling pass to the main thread. pauseAll moves running tasks back to pending
 * without starting others, so dispatchPending must be called to resume.
 */
package com.elrovio.materialmanager;

import android.text.TextUtils;

import com.elrovio.util.MainThreadHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadQueue {
    /**
     * Waiting tasks in start order; enqueue appends, while enqueueFirst and pauseAll insert at the
     * front.
     */
    private LinkedList<DownloadTask> pendingTasks = new LinkedList<>();
    private LinkedList<DownloadTask> runningTasks = new LinkedList<>();
    /**
     * Defaults to 1 unless the int constructor sets it; at 0 or less scheduleTasks never starts
     * anything.
     */
    private int maxConcurrent = 1;

    public DownloadQueue() {

    }

    /**
     * The task's listeners are captured now, so listeners set on the task after enqueueing replace
     * these wrappers and the queue stops being told of finish or failure. The setters return the
     * task, which lets the two calls chain.
     */
    private void attachCallbacks(DownloadTask task) {
        DownloadTask.FinishListener finishListener = task.getFinishListener();
        DownloadTask.FailListener failListener = task.getFailListener();
        task.setFinishListener((t, filePath) -> {
            // Only a task still running is handled here. A task already cancelled or removed just
            // forwards to its own listener, as do the pending duplicates completed by
            // onTaskFinished.
            if (runningTasks.contains(t)) {
                onTaskFinished(t);
            }
            if (finishListener != null) {
                finishListener.onFinish(t, filePath);
            }
        }).setFailListener((t, e) -> {
            onTaskRemoved(t);
            if (failListener != null) {
                failListener.onFail(t, e);
            }
        });
    }


    /**
     * The walk covers all of pending, dropping tasks with a null or empty path even after the
     * slots are full. With max 2, one running and pending [A, B with an empty path, C], A starts,
     * B is removed and C waits.
     */
    private synchronized void scheduleTasks() {
        if (runningTasks.size() >= maxConcurrent) {
            return;
        }
        if (pendingTasks.isEmpty()) {
            return;
        }
        Iterator<DownloadTask> it = pendingTasks.iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            String filePath = task.getFilePath();

            if (filePath == null || "".equals(filePath)) {
                it.remove();
                continue;
            }
            if (runningTasks.size() < maxConcurrent) {
                runningTasks.add(task);
                task.start();
                it.remove();
            }
        }
    }

    public synchronized void enqueue(DownloadTask task) {
        enqueueWithTag(task, -1);
    }

    public synchronized void enqueueFirst(DownloadTask task) {
        enqueueFirstWithTag(task, -1);
    }

    /**
     * Each task is cancelled at its request and put at the front of pending in turn, so running
     * [A, B] ends as pending [B, A, ...].
     */
    public synchronized void pauseAll() {
        Iterator<DownloadTask> it = runningTasks.iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            if (task.getRequest() != null) {
                task.getRequest().cancel();
            }
            it.remove();
            pendingTasks.add(0, task);
        }
    }


    public synchronized void dispatchPending() {
        scheduleTasks();
    }

    /**
     * Every pending task with the same URL and file path is taken out and reported finished with
     * its own path, instead of downloading again. They are collected first so that their listeners
     * run after the iteration ends. A slot is then refilled.
     */
    private synchronized void onTaskFinished(DownloadTask finishedTask) {
        runningTasks.remove(finishedTask);
        if (!TextUtils.isEmpty(finishedTask.getUrl()) && !TextUtils.isEmpty(finishedTask.getFilePath())) {
            List<DownloadTask> sameTasks = new LinkedList<>();
            Iterator<DownloadTask> it = pendingTasks.iterator();
            while (it.hasNext()) {
                DownloadTask task = it.next();
                if (finishedTask.getUrl().equals(task.getUrl())
                        && finishedTask.getFilePath().equals(task.getFilePath())) {
                    sameTasks.add(task);
                    it.remove();
                }
            }
            if (sameTasks.size() > 0) {
                for (DownloadTask task : sameTasks) {
                    if (task.getFinishListener() != null) {
                        task.getFinishListener().onFinish(task, task.getFilePath());
                    }
                }
            }
        }
        scheduleTasks();
    }

    public DownloadQueue(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    /**
     * Null tasks are ignored. The tag becomes the group id that removeByTag, hasTag and
     * isRunningTag compare; enqueue passes -1.
     */
    public synchronized void enqueueWithTag(DownloadTask task, int tag) {
        if (task == null) {
            return;
        }
        task.setGroupId(tag);
        attachCallbacks(task);
        pendingTasks.add(task);
        scheduleTasks();
    }

    public synchronized void enqueueFirstWithTag(DownloadTask task, int tag) {
        if (task == null) {
            return;
        }
        task.setGroupId(tag);
        attachCallbacks(task);
        pendingTasks.add(0, task);
        scheduleTasks();
    }

    /**
     * Pending matches never started, so their cancel listener is called directly. Running matches
     * go through task.cancel(), which cancels the request and calls that listener. The freed slots
     * are refilled afterwards.
     */
    public synchronized void removeByTag(int tag) {
        Iterator<DownloadTask> it = pendingTasks.iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            if (task != null && tag == task.groupId) {
                if (task.getCancelListener() != null) {
                    task.getCancelListener().onCancel(task);
                }
                it.remove();
            }
        }

        it = runningTasks.iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            if (task != null && tag == task.groupId) {
                task.cancel();
                it.remove();
            }
        }
        scheduleTasks();
    }

    public synchronized boolean isDownloading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (DownloadTask task : runningTasks) {
            if (url.equals(task.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on the request's URL, which the DownloadTask constructor sets from the task URL;
     * tasks without a request are skipped.
     */
    public synchronized void cancelByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Iterator<DownloadTask> it = pendingTasks.iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            if (task != null && task.getRequest() != null && url.equals(task.getRequest().getUrl())) {
                if (task.getCancelListener() != null) {
                    task.getCancelListener().onCancel(task);
                }
                it.remove();
            }
        }

        it = runningTasks.iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            if (task != null && task.getRequest() != null && url.equals(task.getRequest().getUrl())) {
                task.cancel();
                it.remove();
            }
        }
        scheduleTasks();
    }


    /**
     * Both lists end empty, so there is nothing to reschedule.
     */
    public synchronized void cancelAll() {
        for (DownloadTask task : runningTasks) {
            task.cancel();
        }
        for (DownloadTask task : pendingTasks) {
            if (task.getCancelListener() != null) {
                task.getCancelListener().onCancel(task);
            }
        }
        pendingTasks.clear();
        runningTasks.clear();
    }

    public synchronized boolean hasTag(int tag) {
        if (isRunningTag(tag)) {
            return true;
        }
        for (DownloadTask task : pendingTasks) {
            if (tag == task.groupId) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a task with this URL is running or pending; a null or empty URL is never queued.
     */
    public synchronized boolean isQueued(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (isDownloading(url)) {
            return true;
        }
        for (DownloadTask task : pendingTasks) {
            if (url.equals(task.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public int getRunningCount() {
        return runningTasks.size();
    }

    public synchronized boolean isRunningTag(int tag) {
        for (DownloadTask task : runningTasks) {
            if (tag == task.groupId) {
                return true;
            }
        }
        return false;
    }

    public int getPendingCount() {
        return pendingTasks.size();
    }

    private synchronized void onTaskRemoved(DownloadTask task) {
        runningTasks.remove(task);
        MainThreadHelper.postToMain(this::scheduleTasks);
    }

    /**
     * Running tasks are searched first, so a running task wins over a pending one with the same
     * URL.
     */
    public synchronized DownloadTask findTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (!runningTasks.isEmpty()) {
            for (DownloadTask task : runningTasks) {
                if (task.getUrl().equals(url)) {
                    return task;
                }
            }
        }

        if (!pendingTasks.isEmpty()) {
            for (DownloadTask task : pendingTasks) {
                if (url.equals(task.getUrl())) {
                    return task;
                }
            }
        }


        return null;
    }
}
