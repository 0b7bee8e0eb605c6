/*
 * Turns a DownloadTask into an event hub: the constructor registers the task itself as its own
 * start, progress, cancel, fail and finish listener, and each callback forwards the event to every
 * DownloadCallback in its list. Subclasses override onFinish to post-process the file and then
 * call super.onFinish or super.onFail, which is what reaches the listeners.
 */
package com.elrovio.materialmanager.download.task;

import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.materialmanager.download.DownloadCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 监听器的容器和管理器
 * */
public class ListenableDownloadTask extends DownloadTask implements DownloadCallback {

    /**
     * A copy-on-write list lets listeners be added or cleared while a callback loop runs; each
     * loop walks the snapshot taken when it began.
     */
    protected CopyOnWriteArrayList<DownloadCallback> listeners = new CopyOnWriteArrayList<>();

    public ListenableDownloadTask(String url, String filePath) {
        super(url, filePath);

        setFailListener(this);
        setStartListener(this);
        setCancelListener(this);
        setFinishListener(this);
        setProgressListener(this);
    }

    // 添加监听器，已添加过的不重复添加
    public void addListener(DownloadCallback listener) {
        // Duplicates are detected with equals, so a listener added twice is still notified once
        // per event.
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
    }


    @Override
    public void onCancel(DownloadTask task) {
        for (DownloadCallback listener : listeners) {
            listener.onCancel(task);
        }
    }

    /**
     * 清除已设置的监听器
     */
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void onFinish(DownloadTask task, String filePath) {
        for (DownloadCallback listener : listeners) {
            listener.onFinish(task, filePath);
        }
    }


    @Override
    public void onProgress(DownloadTask task, long progress, long total) {
        for (DownloadCallback listener : listeners) {
            listener.onProgress(task, progress, total);
        }
    }

    @Override
    public void onFail(DownloadTask task, Exception e) {
        for (DownloadCallback listener : listeners) {
            listener.onFail(task, e);
        }
    }

    @Override
    public void onStart(DownloadTask task) {
        for (DownloadCallback listener : listeners) {
            listener.onStart(task);
        }
    }
}
