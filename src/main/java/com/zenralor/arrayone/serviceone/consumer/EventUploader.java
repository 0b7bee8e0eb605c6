/*
 * Decides when to upload stored events and runs the upload on a background thread. onEvent only
 * records a pending type and force flag. queueIdle runs when the registered message queue goes
 * idle; it checks consent and device-id conditions and passes the pending values to
 * tryStartUpload. tryStartUpload either uploads at once or applies an idle-time and batch-size
 * rule, and starts an UploadThread only while uploadThread is null. That thread reads batches,
 * encodes them with PayloadBuilder and posts them through postWithRetry. The final token of each
 * post is kept in lastResult, and after a 5xx or empty reply it switches later decisions to a
 * stricter schedule.
 */
package com.zenralor.arrayone.serviceone.consumer;

import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenralor.arrayone.serviceone.sdk.content.PrivacyControl;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.PageEventListener;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.network.HttpClient;
import com.zenralor.arrayone.lines.base.http.HttpClient.HttpResponse;
import com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker;
import com.zenralor.arrayone.serviceone.sdk.tracking.Internal;
import com.zenralor.arrayone.serviceone.sdk.tracking.SettingsSource;

/**
 * 通过判断事件数量(MIN_BATCH_SIZE)和时长(MAX_IDLE_INTERVAL_MS)来发起上传操作, 后续请求将依照上一次上传的结果
 *
 */
@Internal
public class EventUploader implements PageEventListener, MessageQueue.IdleHandler {

    private static final int MIN_BATCH_SIZE = 20;

    private static final String LOG_TAG_UPLOADER_THREAD = "Teemo-EventUploader";

    private static final int NO_TYPE = -1;
    private static final int MAX_IDLE_INTERVAL_MS = 60000;
    private static final String LOG_TAG = "EventUploader";
    private static final String CONNECTION_TIMEOUT_RESULT = "CONNECTION_TIMEOUT";
    private static final String TIMEOUT_5XX_RESULT = "5XX_OR_RW_TIMEOUT";
    private static final String SUCCESS_TOKEN = "T";
    private static final String PARTIAL_TOKEN = "P";
    private static final String FAILURE_TOKEN = "F";
    private static final String HOLD_TOKEN = "H";

    /**
     * Receives the request duration and response after every post; when it is null, reporting is
     * skipped.
     */
    private final EventConsumer listener;
    private Thread uploadThread;
    /**
     * Set when an upload run ends without an exception. It starts at 0, so the first idle time
     * equals the full epoch time and exceeds the default 60000 ms interval.
     */
    private long lastUploadTime;

    /**
     * Starting at the success token keeps the first decision on the regular strategy; only
     * TIMEOUT_5XX_RESULT here selects the 5xx strategy in tryStartUpload.
     */
    private String lastResult = SUCCESS_TOKEN;

    /**
     * NO_TYPE means nothing is pending; pendingForce accumulates across events until queueIdle
     * clears both.
     */
    private int pendingType = NO_TYPE;
    private boolean pendingForce = false;

    public EventUploader(EventConsumer listener) {
        this.listener = listener;
        TaskExecutor.addIdleHandler(this);
    }

    @Override
    public boolean queueIdle() {
        // Nothing to do unless onEvent recorded a type since the last idle call.
        if (pendingType != NO_TYPE) {
            int type = pendingType;
            boolean force = pendingForce;

            TeemoContext context = TeemoContext.getInstance();
            // An upload is attempted only when GDPR mode is off, the permission check passes, the
            // C_GID privacy control is enabled and the id provider yields a non-empty id;
            // otherwise the pending request is dropped rather than kept.
            if (!context.isGdprEnabled()
                    && PermissionChecker.checkPermission(context, LOG_TAG)
                    && context.isPrivacyControlEnabled(PrivacyControl.C_GID)
                    && !TextUtils.isEmpty(context.getIdProvider().create(context, false).getId())) {
                tryStartUpload(type, force);
            }
        }
        // Cleared whether or not an upload started, so each recorded request is acted on in a
        // single idle pass.
        pendingType = NO_TYPE;
        pendingForce = false;
        // Returning true keeps this handler registered, so it runs again on every later idle.
        return true;
    }


    /**
     * Sends the data once, and once more for a P, F or H token. For example, P then P gives
     * FAILED_AND_TRASH, F then T gives SUCCEEDED, and a first CONNECTION_TIMEOUT gives FAILED with
     * no resend. Every path stores the final token in lastResult.
     */
    private POST_RESULT postWithRetry(TeemoContext context, byte[] data) {
        String result = sendRequest(context, data);
        if (SUCCESS_TOKEN.equals(result)) { // successfully posted
            lastResult = SUCCESS_TOKEN;
            return POST_RESULT.SUCCEEDED;
        } else if (PARTIAL_TOKEN.equals(result)) { // retry the same data
            result = sendRequest(context, data);
            if (SUCCESS_TOKEN.equals(result)) {
                lastResult = SUCCESS_TOKEN;
                return POST_RESULT.SUCCEEDED;
            } else if (PARTIAL_TOKEN.equals(result)) {
                lastResult = PARTIAL_TOKEN;
                return POST_RESULT.FAILED_AND_TRASH;
            } else {
                lastResult = result;
                return POST_RESULT.FAILED;
            }

        } else if (FAILURE_TOKEN.equals(result) || HOLD_TOKEN.equals(result)) { // retry the same data
            result = sendRequest(context, data);
            if (SUCCESS_TOKEN.equals(result)) {
                lastResult = SUCCESS_TOKEN;
                return POST_RESULT.SUCCEEDED;
            } else if (PARTIAL_TOKEN.equals(result)) {
                lastResult = PARTIAL_TOKEN;
                return POST_RESULT.FAILED_AND_TRASH;
            } else {
                lastResult = result;
                return POST_RESULT.FAILED;
            }
        } else { // connection timeout, 5xx error or any other result
            lastResult = result;
            return POST_RESULT.FAILED;
        }
    }

    /**
     * uploadPending moves to the next batch on SUCCEEDED, stops the run on FAILED, and calls
     * BatchSource.discard before moving on for FAILED_AND_TRASH.
     */
    private enum POST_RESULT {
        SUCCEEDED,
        FAILED,
        FAILED_AND_TRASH
    }


    @Override
    public void onEvent(int type) {
        // Once 101 or 102 is pending, later events cannot overwrite it before queueIdle runs,
        // because tryStartUpload uploads those types at once.
        if (pendingType == 101 || pendingType == 102) {
            return;
        }
        // The force flag is sticky: events 103 and then 7 leave pendingType 7 with pendingForce
        // true.
        pendingForce = pendingForce || (type == 103);
        pendingType = type;
    }

    private void tryStartUpload(int type, boolean force) {
        // Skips while a run is in progress; UploadThread clears the field in its finally block.
        if (uploadThread != null) {
            return;
        }

        boolean is5xxStrategy = TIMEOUT_5XX_RESULT.equals(lastResult);
        // Types 101 and 102, and forced requests outside the 5xx strategy, take the else branch
        // and upload at once. Under the 5xx strategy a forced request still goes through these
        // rules.
        if (type != 101 &&
                type != 102 &&
                (!force || is5xxStrategy)) {// 常规策略逻辑

            TeemoContext context = TeemoContext.getInstance();

            //Teemo调试模式中处理, 不用判断是否限制上传频率
            if (context.isImmediateDebug()
                    && !is5xxStrategy) {
                Logger2.debug(LOG_TAG, "Start upload in immediateDebugMode");
                startUploadThread();
                return;
            }

            SettingsSource controller = context.getAppListController();
            // The 5xx strategy keeps the fixed 60000 ms interval; otherwise the controller
            // supplies the interval, with 60000 as its default.
            int maxIdleIntervalMs = MAX_IDLE_INTERVAL_MS;
            //5xx的策略使用固定的时间间隔
            if (!is5xxStrategy) {
                // 时间间隔过大此时上传
                maxIdleIntervalMs = controller.getMaxIdleIntervalMs(MAX_IDLE_INTERVAL_MS);
            }

            long idleTime = System.currentTimeMillis() - lastUploadTime;
            if (idleTime > maxIdleIntervalMs) {// 可能已超过MAX_IDLE_INTERVAL_MS, 开始上传
                Logger2.debug(LOG_TAG, "Start upload with time:[%s, %s]", idleTime, maxIdleIntervalMs);
                startUploadThread();
                return;
            }

            int minBatchSize = controller.getMinBatchSize(MIN_BATCH_SIZE);
            // Counts only rows where event_persistent=0.
            long size = EventStore.countEvents(context.getContext(), "event_persistent=0", null);
            if (size < minBatchSize) {
                return;
            }

            if (!is5xxStrategy) {//没有判断频率则直接启动上传
                Logger2.debug(LOG_TAG, "Start upload with size:[%s, %s]", size, minBatchSize);
                startUploadThread();
            } else {
                //5xx出错的最小频率为10
                if (size % 10 == 0) {
                    Logger2.debug(LOG_TAG, "Start upload for 5xx strategy with size:[%s, %s]", size, minBatchSize);
                    startUploadThread();
                }
            }
        } else {
            Logger2.debug(LOG_TAG, "Start upload with type:%s, force:%s", type, force);
            startUploadThread();
        }
    }

    private void startUploadThread() {
        // The UploadThread constructor already stores itself in uploadThread. If start throws, the
        // field is reset so later calls are not blocked.
        uploadThread = new UploadThread(System.currentTimeMillis());
        try {
            uploadThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            uploadThread = null;
        }
    }

    private void uploadPending(long timestamp) {
        TeemoContext context = TeemoContext.getInstance();
        final PayloadBuilder payloadBuilder = new PayloadBuilder(context);
        final BatchSource source = new EventBatchReader(timestamp, context);
        byte[] data = source.nextBatch();
        // Loops until the source returns null or an empty batch.
        while (data != null && data.length > 0) {

            Logger2.info(LOG_TAG, "Teemo want upload data len:" + data.length);

            byte[] encodeData = null;
            try {
                encodeData = payloadBuilder.encode(data);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            // An encoding failure ends the whole run, not just this batch; run() still records
            // lastUploadTime.
            if (encodeData == null || encodeData.length == 0) {
                return;
            }

            POST_RESULT post = postWithRetry(context, encodeData);
            // FAILED stops the run, leaving the remaining batches for a later run.
            if (post == POST_RESULT.FAILED) {
                break;
            } else if (post == POST_RESULT.FAILED_AND_TRASH) {
                source.discard();
            }

            data = source.nextBatch();
        }
    }

    private String sendRequest(TeemoContext context, byte[] data) {
        long start = System.currentTimeMillis();

        Logger2.debug(LOG_TAG, "Post: request data len:" + data.length);

        //获取请求地址
        String url = context.getUploadUrl();
        HttpResponse response = HttpClient.getClient(url).post(url, data);

        // Reported before the response is classified, so the listener sees failed responses too.
        reportHttpResult(start, response);

        // A failed request or error type 3 gives CONNECTION_TIMEOUT. Status 5xx (503 / 100 == 5)
        // or error type 4 gives the 5xx token, and so does an empty body. Otherwise the body text
        // itself is the token compared with T, P, F and H.
        if (!response.isSuccess() || response.getErrorType() == 3) {
            Logger2.error(LOG_TAG, "Post: connect timeout");
            return CONNECTION_TIMEOUT_RESULT;
        } else if (response.getCode() / 100 == 5 || response.getErrorType() ==
                4) {
            Logger2.error(LOG_TAG, "Post: 5xx or read timeout");
            return TIMEOUT_5XX_RESULT;
        } else {
            byte[] content = response.getBody();
            if (content == null || content.length == 0) {
                Logger2.error(LOG_TAG, "Post: http response data is null or empty. http-code:" + response.getCode());
                return TIMEOUT_5XX_RESULT;
            } else {
                String result = new String(content);
                Logger2.info(LOG_TAG, "Post: http response code:%s result:%s", response.getCode(), result);
                return result;
            }
        }
    }

    //回调请求耗时与结果
    private void reportHttpResult(long start, @NonNull HttpResponse response) {
        if (listener != null) {
            listener.onDataReceived(System.currentTimeMillis() - start, response);
        }
    }

    private class UploadThread extends Thread {

        private long startTime;

        UploadThread(long startTime) {
            // Set here as well as by startUploadThread, so the field is non-null before start is
            // called.
            uploadThread = this;
            this.startTime = startTime;
            this.setName(LOG_TAG_UPLOADER_THREAD);
        }

        @Override
        public void run() {
            try {
                // postWithRetry reports failures as results, not exceptions, so lastUploadTime is
                // also updated after failed posts; only an exception skips it.
                uploadPending(startTime);
                lastUploadTime = System.currentTimeMillis();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Clearing the field lets the next idle pass start another run.
                uploadThread = null;
            }
        }
    }
}
