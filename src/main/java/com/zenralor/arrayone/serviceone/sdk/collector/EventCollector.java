package com.zenralor.arrayone.serviceone.sdk.collector;

import android.content.Context;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventContentProvider;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackHolder;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.PageEventListener;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.tracking.ResultListener;

/**
 * Records the custom events (error reports and the like) on the task executor, as PageCollector
 * does for pages; the listeners hear of each stored event.
 */
public class EventCollector implements ResultListener {

    private static final String TAG = "EventCollector";
    private volatile CallbackHolder<PageEventListener> listener;

    @Override
    public void setListener(CallbackHolder<PageEventListener> holder) {
        this.listener = holder;
    }

    @Override
    public void onResult(final Event2 event) {
        if (event == null) {
            return;
        }
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Context context = context();
                if (context == null) {
                    Logger2.warn(TAG, "No context to store event %s", event.getEventId());
                    return;
                }
                long id = EventStore.insertEvent(context, event);
                CallbackHolder<PageEventListener> holder = listener;
                if (id > 0 && holder != null && holder.size() > 0) {
                    holder.get().onEvent(0);
                }
            }
        });
    }

    /** The SDK's context, or the one of its content provider while the SDK is not built. */
    private static Context context() {
        TeemoContext teemoContext = TeemoContext.getInstance();
        if (teemoContext != null) {
            return teemoContext.getContext();
        }
        EventContentProvider provider = EventContentProvider.instance;
        return provider == null ? null : provider.getContext();
    }
}
