package com.renvozo.library.abtesting.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renvozo.library.abtesting.ABTestingManager;

/**
 * Watches the app come to the foreground: each time its first activity starts after all were
 * stopped, the A/B testing codes are asked for again.
 */
public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private int startedCount;

    public AppLifecycleMonitor(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            ABTestingManager.refresh(application);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
