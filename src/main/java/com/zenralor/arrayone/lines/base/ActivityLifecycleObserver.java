/*
 * Forwards four activity lifecycle callbacks to an ActivityAsyncDispatcher as numeric codes:
 * created 1, started 2, stopped 3, destroyed 4. Pause, resume and save-state callbacks are
 * ignored. Each activity is identified by ActivityKeys.keyOf.
 */
package com.zenralor.arrayone.lines.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenralor.arrayone.lines.base.wrapper.IntWrapper;

class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * One dispatcher per observer; the codes sent below must match the switch in
     * ActivityAsyncDispatcher.DispatchTask.run.
     */
    private ActivityAsyncDispatcher dispatcher = new ActivityAsyncDispatcher();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        IntWrapper key = ActivityKeys.keyOf(activity);
        dispatcher.dispatch(key, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        IntWrapper key = ActivityKeys.keyOf(activity);
        dispatcher.dispatch(key, 4);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        IntWrapper key = ActivityKeys.keyOf(activity);
        dispatcher.dispatch(key, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        IntWrapper key = ActivityKeys.keyOf(activity);
        dispatcher.dispatch(key, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
