/*
 * Wraps one HTTP download of a URL to a file path, with a request built in the constructor and
 * optional start, progress, finish, fail and cancel listeners. start() submits the request to
 * GraceHttpClient with an inner callback that writes to filePath and forwards each event to the
 * listeners. The state goes from idle to running in start and to cancelled in cancel. It returns
 * to idle on finish or failure, so a finished task can be started again. groupId is a tag that
 * DownloadQueue sets and reads.
 */
package com.elrovio.materialmanager;

import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;

public class DownloadTask {

    private static final String TAG = "BpDownloadTask";
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;

    public static final int STATE_CANCELLED = 2;

    private String url;
    private String filePath;
    private FailListener failListener;
    private FinishListener finishListener;
    private CancelListener cancelListener;
    private ProgressListener progressListener;
    private StartListener startListener;

    private com.renvozo.grace.http.GraceHttpRequest request;

    public @interface TaskState {
    }


    public FailListener getFailListener() {
        return failListener;
    }

    public boolean isGroupOne() {
        return groupId == 1;
    }

    @TaskState
    private int state = STATE_IDLE;
    /**
     * Set by DownloadQueue and read there directly; -1 when no tag was given.
     */
    int groupId = -1;

    /**
     * Runs only from idle and only when the constructor built a request, so a second start while
     * running does nothing. An exception thrown while submitting is logged and not rethrown.
     */
    public synchronized void start() {
        if (request == null || state != STATE_IDLE) {
            return;
        }
        state = STATE_RUNNING;

        try {
            com.renvozo.grace.http.GraceHttpClient.getInstance().executeAsync(request, new HttpDownloadListener(filePath));
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * Only a running task is marked cancelled and has its request cancelled. The cancel listener
     * is called whenever a request exists, even for an idle task.
     */
    public synchronized void cancel() {
        if (request == null) {
            return;
        }
        if (state == STATE_RUNNING) {
            state = STATE_CANCELLED;
            request.cancel();
        }
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        }
    }

    class HttpDownloadListener extends com.renvozo.grace.http.f.DownloadCallback {
        public HttpDownloadListener(String str) {
            super(str);
        }

        @Override
        public void onFailure(com.renvozo.grace.http.GraceHttpRequest request, int i, Exception exc) {
            // A failure that follows cancel() only resets the state, so a cancel is not also
            // reported as a failure.
            if (state != STATE_CANCELLED) {
                state = STATE_IDLE;
                Debug.error(TAG, DownloadTask.this.url + "--" + filePath, exc);
                Debug.verbose(TAG, "onFail:" + url + "--" + filePath);
                if (failListener != null) {
                    failListener.onFail(DownloadTask.this, exc);
                }
            } else {
                state = STATE_IDLE;
            }
        }

        @Override
        public void onProgress(long j, long j2, long j3) {
            if (progressListener != null) {
                // j3 is passed as the progress and j2 as the total.
                progressListener.onProgress(DownloadTask.this, j3, j2);
            }
        }

        @Override
        public void onFinish(long j, long j2, long j3) {
            Debug.verbose(TAG, "onFinish:" + url + "--" + filePath);
            // Back to idle before the listener runs, so start() works again from inside it.
            state = STATE_IDLE;
            if (finishListener != null) {
                finishListener.onFinish(DownloadTask.this, filePath);
            }
        }

        @Override
        public void onStart(long j, long j2) {
            Debug.verbose(TAG, "onStart:" + url + "--" + filePath);
            if (startListener != null) {
                startListener.onStart(DownloadTask.this);
            }
        }
    }

    public DownloadTask(String url, String filePath) {
        // With an empty URL or path, url, filePath and request all stay null. start and cancel
        // then return at once, and DownloadQueue drops the task when it schedules.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return;
        }
        this.url = url;
        this.filePath = filePath;
        request = new com.renvozo.grace.http.GraceHttpRequest();
        request.setUrl(this.url);
    }

    public static DownloadTask create(String url, String filePath) {
        return new DownloadTask(url, filePath);
    }

    public FinishListener getFinishListener() {
        return finishListener;
    }

    public com.renvozo.grace.http.GraceHttpRequest getRequest() {
        return request;
    }

    public CancelListener getCancelListener() {
        return cancelListener;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getFilePath() {
        return filePath;
    }

    @TaskState
    public synchronized int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each setter replaces the previous listener of its kind and returns this for chaining.
     */
    public DownloadTask setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public DownloadTask setFailListener(FailListener failListener) {
        this.failListener = failListener;
        return this;
    }

    public DownloadTask setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public DownloadTask setStartListener(StartListener startListener) {
        this.startListener = startListener;
        return this;
    }

    public DownloadTask setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public interface FailListener {
        void onFail(DownloadTask task, Exception exception);
    }

    public interface FinishListener {
        void onFinish(DownloadTask task, String filePath);
    }

    public interface ProgressListener {
        void onProgress(DownloadTask task, long progress, long total);
    }

    public interface StartListener {
        void onStart(DownloadTask task);
    }

    public interface CancelListener {
        void onCancel(DownloadTask task);
    }
}
