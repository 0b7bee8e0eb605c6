/*
 * Implements EventCallback by rebroadcasting each network report as a local broadcast intent
 * tagged with TYPE_NETWORK, so local listeners for that action receive it. One shared instance is
 * handed out by getInstance. Reports that arrive while TeemoContext has no instance are dropped.
 */
package com.zenralor.arrayone.serviceone.extend;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenralor.arrayone.serviceone.EventCallback;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;

final class MonitorEventBroadcaster implements EventCallback {

    private static final String ACTION_MONITOR_EVENT = "com.renvozo.library.mtanalyticsmonitor.monitor_event";
    private static final int TYPE_NETWORK = 1;
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_HTTP_CODE = "KEY_HTTP_CODE";
    private static final String KEY_RESP_CODE = "KEY_RESP_CODE";
    private static final String KEY_ELAPSE_TIME = "KEY_ELAPSE_TIME";
    private static final String KEY_IS_CONNECTED = "KEY_IS_CONNECTED";
    private static final String KEY_ERROR_CODE = "KEY_ERROR_CODE";
    private static final MonitorEventBroadcaster INSTANCE = new MonitorEventBroadcaster();

    static MonitorEventBroadcaster getInstance() {
        return INSTANCE;
    }

    @Override
    public void onEvent(int httpCode, String respCode, double elapseTime, boolean isConnected, int errorCode) {
        TeemoContext teemoContext = TeemoContext.getInstance();
        if (teemoContext == null) {
            return;
        }
        Intent intent = new Intent(ACTION_MONITOR_EVENT);
        intent.putExtra(KEY_TYPE, TYPE_NETWORK);
        intent.putExtra(KEY_HTTP_CODE, httpCode);
        intent.putExtra(KEY_RESP_CODE, respCode);
        intent.putExtra(KEY_ELAPSE_TIME, elapseTime);
        // The connected flag travels as int 1 or 0, not as a boolean extra, so readers must use
        // getIntExtra.
        intent.putExtra(KEY_IS_CONNECTED, isConnected ? 1 : 0);
        intent.putExtra(KEY_ERROR_CODE, errorCode);
        // LocalBroadcastManager keeps a single instance, so the context only locates it and every
        // local listener is reached.
        LocalBroadcastManager.getInstance(teemoContext.getContext()).sendBroadcast(intent);
    }
}
