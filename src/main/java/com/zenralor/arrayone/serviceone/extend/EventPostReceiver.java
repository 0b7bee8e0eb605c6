/*
 * Turns local broadcasts carrying an event id, type, source, duration, flags and a parameter map
 * into Teemo.trackEvent calls. init posts creation to TaskExecutor, where the constructor
 * registers the receiver for ACTION_EVENT_POST. onReceive drops an event that has no extras, an
 * empty id, a type of 0 or less, a negative source or a negative duration. Absent values default
 * to type 1, source 3, duration 0 and flags 0. Parameters are kept only when verifyParams accepts
 * the whole map.
 */
package com.zenralor.arrayone.serviceone.extend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.io.Serializable;
import java.util.Map;

final class EventPostReceiver extends BroadcastReceiver {
    private static final String TAG = "TeemoBroadcastReceiver";
    static final String ACTION_EVENT_POST = "com.zenralor.arrayone.serviceone.ACTION_EVENT_POST";
    static final String KEY_LOG_EVENT_ID = "KEY_LOG_EVENT_ID";
    static final String KEY_LOG_EVENT_TYPE = "KEY_LOG_EVENT_TYPE";
    static final String KEY_LOG_EVENT_SOURCE = "KEY_LOG_EVENT_SOURCE";
    static final String KEY_LOG_EVENT_PARAMS = "KEY_LOG_EVENT_PARAMS";
    static final String KEY_LOG_EVENT_DURATION = "KEY_LOG_EVENT_DURATION";
    static final String KEY_EVENT_FLAGS = "KEY_EVENT_FLAGS";

    private static EventPostReceiver instance;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_EVENT_POST.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            String event = extras.getString(KEY_LOG_EVENT_ID, null);
            if (TextUtils.isEmpty(event)) {
                return;
            }
            // An absent type becomes 1 and passes; an explicit 0 is rejected.
            int type = extras.getInt(KEY_LOG_EVENT_TYPE, 1);
            if (type <= 0) {
                return;
            }
            // Source 0 is allowed; only negative values stop the event.
            int source = extras.getInt(KEY_LOG_EVENT_SOURCE, 3);
            if (source < 0) {
                return;
            }
            long duration = extras.getLong(KEY_LOG_EVENT_DURATION, 0);
            if (duration < 0) {
                return;
            }
            int flags = extras.getInt(KEY_EVENT_FLAGS, 0);
            Serializable serializable = extras.getSerializable(KEY_LOG_EVENT_PARAMS);
            Map<String, ?> params = null;
            try {
                if (serializable != null && serializable instanceof Map) {
                    // One bad entry discards the whole map, but the event is still tracked without
                    // parameters; for example {"a":"x","b":5} fails on b, so params stays null.
                    if (verifyParams((Map<?, ?>) serializable)) {
                        params = (Map<String, ?>) serializable;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Event2.EventParam[] eventParams = null;
            if (params != null) {
                // Every value passed verifyParams, so each is a String or String[] and all slots
                // get filled; an empty map yields a zero-length array, not null.
                eventParams = new Event2.EventParam[params.size()];
                int index = 0;
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    Object value = entry.getValue();
                    if (String.class.isInstance(value)) {
                        eventParams[index++] = new Event2.EventParam(entry.getKey(), (String) value);
                    } else if (String[].class.isInstance(value)) {
                        eventParams[index++] = new Event2.EventParam(entry.getKey(), (String[]) value);
                    }
                }
            }
            // eventParams is null when no map was sent or when it failed verification.
            Teemo.trackEvent(type, source, event, duration, flags, eventParams);
            Logger2.debugf(TAG, "Receive event:%s T[%s] S[%s] D[%s] F[%s] P:%s", event, type, source, duration, flags, params);
        }
    }

    private EventPostReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVENT_POST);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        Logger2.debug(TAG, "Initialization completed!");
    }

    /**
     * 初始化时注册监听
     *
     * @param context {@link Context}
     */
    public static void init(Context context) {
        // This is only a quick check. The instance is created on the executor, so the runnable
        // checks again in case several init calls queued tasks before the first one ran.
        if (instance != null) {
            return;
        }
        // The application context is captured so the receiver registration does not hold on to a
        // passed activity.
        final Context appContext = context.getApplicationContext();
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (instance == null) {
                    instance = new EventPostReceiver(appContext);
                }
            }
        });
    }

    /**
     * Accepts only String keys with String or String[] values; a null key or value fails, and an
     * empty map returns true.
     */
    private static boolean verifyParams(Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (!String.class.isInstance(key)) {
                return false;
            }
            if (String.class.isInstance(value) || String[].class.isInstance(value)) {
                continue;
            }
            return false;
        }
        return true;
    }
}
