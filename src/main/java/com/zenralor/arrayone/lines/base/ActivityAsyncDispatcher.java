/*
 * Moves activity lifecycle events off the calling thread. dispatch wraps the activity key and
 * action code in a DispatchTask and posts it to ThreadDispatcher. When the task runs, it routes
 * the event by code to the matching method of GidContext's config store. Events reach the store in
 * whatever order ThreadDispatcher runs the posted tasks.
 */
package com.zenralor.arrayone.lines.base;

import com.zenralor.arrayone.lines.base.events.Timestamped;
import com.zenralor.arrayone.lines.base.wrapper.IntWrapper;
import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;

final class ActivityAsyncDispatcher {
    private static final String TAG = "ActivityAsyncDispatcher";

    private class DispatchTask implements Runnable {
        /**
         * Built in the constructor, so it is created on the thread that calls dispatch, not the
         * one that later runs the task.
         */
        Timestamped<IntWrapper> event;
        int action;

        DispatchTask(IntWrapper activityKey, int action) {
            this.event = new Timestamped<>(activityKey);
            this.action = action;
        }

        @Override
        public void run() {
            // 1 create, 2 start, 3 stop, 4 destroy, as sent by ActivityLifecycleObserver. These
            // differ from FenteLio15Provider's codes, where 3 is start and 4 is stop.
            switch (action) {
                case 1:
                    dispatchCreate(event);
                    break;
                case 2:
                    dispatchStart(event);
                    break;
                case 3:
                    dispatchStop(event);
                    break;
                case 4:
                    dispatchDestroy(event);
                    break;
                default:
                    // Reached for any code outside 1 to 4; the event is dropped after the warning.
                    AnalyticsLog.warn(TAG, "What are you want todo?");
                    break;
            }
        }
    }

    /**
     * Returns as soon as the task is posted; a null key from ActivityKeys is passed along
     * unchanged.
     */
    void dispatch(IntWrapper activityKey, int action) {
        DispatchTask task = new DispatchTask(activityKey, action);
        ThreadDispatcher.getInstance().post(task);
    }

    private void dispatchCreate(Timestamped<IntWrapper> event) {
        // GidContext and its config store are looked up again for each event rather than cached.
        GidContext.getInstance()
                .getConfigStore()
                .create(event);
    }

    private void dispatchStart(Timestamped<IntWrapper> event) {
        GidContext.getInstance()
                .getConfigStore()
                .start(event);
    }

    private void dispatchStop(Timestamped<IntWrapper> event) {
        GidContext.getInstance()
                .getConfigStore()
                .stop(event);
    }

    private void dispatchDestroy(Timestamped<IntWrapper> event) {
        GidContext.getInstance()
                .getConfigStore()
                .destroy(event);
    }
}
