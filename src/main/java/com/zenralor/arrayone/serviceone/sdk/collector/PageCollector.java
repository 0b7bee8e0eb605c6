/*
 * Turns page start and page end calls into stored events: each call wraps the page name and extras
 * in a task posted to the shared TaskExecutor, and the task builds an Event2, inserts it through
 * EventStore and, after a successful insert, notifies the registered listener. The start task
 * records per-page values in two maps that the end task later reads and removes to compute
 * durations, so a page must be started before it is ended under the same name. A page ended
 * without a matching start only logs a warning and stores nothing.
 */
package com.zenralor.arrayone.serviceone.sdk.collector;

import android.content.Context;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackAware;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.CallbackHolder;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.PageEventListener;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.event.Event2.EventParam;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;
import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.tracking.PageEvents;

import java.util.HashMap;
import java.util.Map;

/**
 * Records page start and page end events on the task executor.
 */
public class PageCollector implements
        PageEvents,
        CallbackAware<PageEventListener> {

    private static final String TAG = "PageCollector";
    private CallbackHolder<PageEventListener> listener;

    /**
     * Both maps are keyed by page name and are filled together by PageStartTask. A second start
     * for the same name overwrites the earlier values, and PageStopTask removes both entries
     * together.
     */
    private final Map<String, Long> startTimes;
    private final Map<String, Long> usingTimes;

    public PageCollector() {
        startTimes = new HashMap<String, Long>();
        usingTimes = new HashMap<String, Long>();
    }

    @Override
    public void pageEnd(String pageName, EventParam... extras) {
        // This only posts the task. All map access and storage happen later inside the task, so
        // the call returns at once.
        TaskExecutor.getInstance().post(new PageStopTask(pageName, extras));
    }

    @Override
    public void pageStart(String pageName, EventParam... extras) {
        TaskExecutor.getInstance().post(new PageStartTask(pageName, extras));
    }

    @Override
    public void setListener(CallbackHolder<PageEventListener> callbackHolder) {
        // The listener may be null or replaced at any time. Each task reads this field once when
        // it finishes and skips notification if the holder is null or empty.
        this.listener = callbackHolder;
    }

    private class PageStopTask implements Runnable {

        final ResultCallback<String> info;
        final EventParam[] extras;
        PageStopTask(String pageName, EventParam... extras) {
            // The ResultCallback is built here, on the thread that called pageEnd and before the
            // task is posted; run() takes the page name and both timestamps from it.
            this.info = new ResultCallback<String>(pageName);
            this.extras = extras;
        }

        @Override
        public void run() {

            String pageName = info.value;
            long pageStopTime = info.startTime;
            long usingTime = info.endTime;

            Long pageStartTime = startTimes.get(pageName);

            Long usingStartedTime = usingTimes.get(pageName);
            // Both start values must exist. Otherwise the else branch only logs a warning, and the
            // maps are left untouched.
            if (pageStartTime != null && usingStartedTime != null) {
                startTimes.remove(pageName);
                usingTimes.remove(pageName);
                // Duration is measured between the two startTime values, and using duration
                // between the two endTime values. For example, a start of 1000 and 500 and a stop
                // of 4000 and 2300 give a duration of 3000 and a using duration of 1800.
                Event2.EventBuilder builder = new Event2.EventBuilder()
                        .setName("page_end")
                        .setStartTime(pageStopTime)
                        .setEndTime(usingTime)
                        .setCategory(4)
                        .setType(1)
                        .setDuration(pageStopTime - pageStartTime)
                        .setUsingDuration(usingTime - usingStartedTime);
                // Caller extras are added to the builder before the fixed page_id, data_type,
                // using_time and using_duration params.
                if (extras != null) {
                    builder.addParams(extras);
                }
                Event2 pageEndEvent = builder
                                .addParam("page_id", pageName)
                                .addParam("data_type", "1")
                                .addParam("using_time", Long.toString(usingTime))
                                .addParam("using_duration", Long.toString(usingTime - usingStartedTime))
                                .build();

                Context context = TeemoContext.getInstance().getContext();
                long id = EventStore.insertEvent(context, pageEndEvent);
                Logger2.info(TAG, "Track stop page:" + pageName);
                CallbackHolder<PageEventListener> callbackHolder = PageCollector.this.listener;
                // The listener hears only about events that were inserted, which is judged here by
                // a positive row id.
                if (id > 0 && callbackHolder != null && callbackHolder.size() > 0) {
                    PageEventListener pl = callbackHolder.get();
                    pl.onEvent(0);
                }
            } else {
                Logger2.warn(TAG, "Track page stop warring, before time is null");
            }
        }
    }

    private class PageStartTask implements Runnable {

        final ResultCallback<String> info;
        final EventParam[] extras;
        PageStartTask(String pageName, EventParam... extras) {
            this.info = new ResultCallback<String>(pageName);
            this.extras = extras;
        }

        @Override
        public void run() {

            String pageName = info.value;
            long startTime = info.startTime;
            long usingTime = info.endTime;

            // These values are recorded before the event is built, so a later PageStopTask still
            // finds them even if the insert below fails.
            startTimes.put(pageName, startTime);
            usingTimes.put(pageName, usingTime);

            Event2.EventBuilder builder = new Event2.EventBuilder()
                    .setName("page_start")
                    .setStartTime(startTime)
                    .setEndTime(usingTime)
                    .setCategory(4)
                    .setType(1);
            if (extras != null) {
                builder.addParams(extras);
            }
            Event2 pageStartEvent = builder
                    .addParam("page_id", pageName)
                    .addParam("data_type", "1")
                    .addParam("using_time", Long.toString(usingTime))
                    .build();

            Context context = TeemoContext.getInstance().getContext();
            long id = EventStore.insertEvent(context, pageStartEvent);
            Logger2.info(TAG, "Track start page:" + pageName);
            CallbackHolder<PageEventListener> callbackHolder = PageCollector.this.listener;
            if (id > 0 && callbackHolder != null && callbackHolder.size() > 0) {
                PageEventListener pl = callbackHolder.get();
                pl.onEvent(0);
            }
        }
    }
}
