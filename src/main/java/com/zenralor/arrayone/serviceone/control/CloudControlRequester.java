/*
 * Keeps a cached copy of the cloud-control JSON configuration current, storing it Base64-encoded
 * in SDK storage under CLOUD_CONTROL_DATA. Both lifecycle entry points, onProcessStart and
 * onStart, call requestIfDue. That method starts a RefreshThread only when GDPR mode is off, no
 * refresh thread is pending, the permission check passes and the last successful fetch is old
 * enough. The thread fetches and stores the data, and records the fetch time only on success, so a
 * failed attempt is retried on the next lifecycle callback. The refreshThread field is the state
 * shared between the caller and the worker thread.
 */
package com.zenralor.arrayone.serviceone.control;

import android.util.Base64;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.device.ContextChecker;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.network.HttpClient;
import com.zenralor.arrayone.serviceone.sdk.network.NetworkClient;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.LifecycleListener;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudControlRequester implements com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable, LifecycleListener {
    private static final String TAG = "CloudControlRequester";
    private static final String LAST_REQUEST_TIME_KEY = "CloudLastRequestTime";
    /**
     * Normal refresh interval: 12 × 60 × 60 × 1000 = 43,200,000 ms, or 12 hours.
     */
    private static final long TIMEOUT_MS = 12 * 60 * 60 * 1000;
    // Shorter refresh interval used in internal test builds
    private static final long TIMEOUT_MS_DEBUG = 5 * 60 * 1000;
    private static final String THREAD_NAME = "Teemo-CloudControlRequester";

    /**
     * Set in the thread's constructor and cleared at the end of its run, so it is non-null while a
     * fetch is pending and makes requestIfDue skip.
     */
    private RefreshThread refreshThread;

    /**
     * Returns true only when the response body is non-empty and parses as a JSON object. An empty
     * body, a missing context or malformed JSON returns false and leaves the stored data
     * unchanged.
     */
    private boolean requestCloudConfig() {
        TeemoContext context = TeemoContext.getInstance();
        if (context == null) {
            return false;
        }
        String url = context.getCloudControlUrl();
        NetworkClient.HttpResponse response = HttpClient.obtain(url).get(url);
        if (response.getBody() != null && response.getBody().length > 0) {
            String dataString = new String(response.getBody());
            Logger2.debug(TAG, "HttpCode:[%s] Body:%s", response.getCode(), dataString);
            JSONObject json;
            try {
                json = new JSONObject(dataString);
            } catch (JSONException e) {
                return false;
            }
            // The stored value is the JSONObject serialized again, not the raw body, so only text
            // that parsed is ever cached.
            String base64Encoded = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);
            context.getStorage().put(StorageKeys.CLOUD_CONTROL_DATA, base64Encoded);
            return true;
        }
        return false;
    }

    private void requestIfDue() {
        if (TeemoContext.getInstance().isGdprEnabled()) {
            return;
        }
        if (refreshThread != null) {
            return;
        }
        TeemoContext context = TeemoContext.getInstance();
        if (!PermissionChecker.isAllowed(context, TAG)) {
            return;
        }
        // The default of 0 means nothing has been fetched yet, so the period equals the current
        // epoch time, which passes either interval and triggers an immediate fetch. Example: last
        // success at 10:00 and now 21:00 gives 11 hours, which is less than 12 hours, so no fetch
        // happens.
        long lastRequestTime = context.getStorage().getPreferences().getLong(LAST_REQUEST_TIME_KEY, 0);
        long period = System.currentTimeMillis() - lastRequestTime;
        // Internal test builds use 5 × 60 × 1000 = 300,000 ms instead.
        long timeout = context.isInternalTest() ? TIMEOUT_MS_DEBUG : TIMEOUT_MS;
        if (period >= timeout) {
            Logger2.debug(TAG, "Request with timeout:[%s, %s]",
                    period, timeout);
            new RefreshThread().start();
        }
    }


    private class RefreshThread extends Thread {
        RefreshThread() {
            // Assigned in the constructor, before start(), so the field is already set on the
            // calling thread when requestIfDue returns.
            refreshThread = this;
            setName(THREAD_NAME);
        }

        @Override
        public void run() {
            boolean result = requestCloudConfig();
            if (result) {
                final long currentTime = System.currentTimeMillis();
                TeemoContext.getInstance().getStorage().getPreferences().edit()
                        .putLong(LAST_REQUEST_TIME_KEY, currentTime).apply();
                Logger2.debug(TAG, "Refresh cloud control success.");
            }
            // Cleared whether or not the fetch succeeded, so a later callback can try again.
            refreshThread = null;
        }
    }

    @Override
    public void onProcessStart(ResultCallback<String> callback) {
        // Only this entry point validates the context first; onStart goes straight to
        // requestIfDue.
        if (!ContextChecker.checkContext(TAG, "onProcessStart")) {
            return;
        }
        requestIfDue();
    }

    @Override
    public void onStart() {
        requestIfDue();
    }

    @Override
    public void onStop() {

    }

}
