package com.zenralor.arrayone.serviceone.gid;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.http.HttpClient.HttpResponse;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.network.HttpClient;
import com.zenralor.arrayone.serviceone.sdk.tracking.SwitcherState;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Asks the id server for the gid (GidRequest) on the SDK's task thread when there is none yet, it
 * is not confirmed, the device ids changed since, or the config forces it; stores the answer and
 * hands it to the context's id callback.
 */
public final class GidUpdater {

    private static final String TAG = "GidUpdater";

    /** Set while a refresh is queued or running: further calls meanwhile add no second request. */
    private static final AtomicBoolean pending = new AtomicBoolean(false);

    private GidUpdater() {
    }

    public static void refresh(@Nullable final TeemoContext context) {
        if (context == null || !pending.compareAndSet(false, true)) {
            return;
        }
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshNow(context);
                } finally {
                    pending.set(false);
                }
            }
        });
    }

    private static void refreshNow(TeemoContext context) {
        Identity oldInfo = Identity.load(context);
        Identity newInfo = Identity.fromDevice(context);
        boolean confirmed = !TextUtils.isEmpty(oldInfo.getId()) && oldInfo.getStatus() != 0;
        if (confirmed && !GidRequest.isGidInfoChanged(oldInfo, newInfo)) {
            return;
        }
        String url = context.getGidRefreshUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GidRequest request = new GidRequest(context, newInfo, oldInfo);
        byte[] data = request.buildRequestData();
        if (data == null) {
            return;
        }
        HttpResponse response = HttpClient.obtain(url).post(url, data);
        if (response == null || response.getCode() != 200 || response.getBody() == null
                || response.getBody().length < 8) {
            Logger2.error(TAG, "Refresh gid failed, code:%s", response == null ? -1 : response.getCode());
            return;
        }
        Identity result = request.parseResponse(response.getBody());
        if (result == null) {
            return;
        }
        result.save(context);
        SwitcherState.StateCallback callback = context.getExtraIdProvider();
        if (callback != null) {
            callback.onState(result);
        }
    }
}
