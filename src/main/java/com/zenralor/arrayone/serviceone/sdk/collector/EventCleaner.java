package com.zenralor.arrayone.serviceone.sdk.collector;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

/**
 * Trims the stored events (EventStore.trimEvents) once a process starts, on the task thread.
 */
public class EventCleaner implements Cleanable {

    private static final String TAG = "EventCleaner";

    @Override
    public void onProcessStart(ResultCallback<String> process) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                TeemoContext context = TeemoContext.getInstance();
                if (context != null) {
                    int removed = EventStore.trimEvents(context.getContext());
                    Logger2.debug(TAG, "Trimmed %s events", removed);
                }
            }
        });
    }
}
