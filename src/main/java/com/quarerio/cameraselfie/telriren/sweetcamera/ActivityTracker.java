/*
 * Tracks the app's activities through Application lifecycle callbacks and times how long
 * TelriRen18Activity stays in use. Created activities go into a list of weak references in
 * creation order and leave it when destroyed. onActivityStarted and onActivityStopped count
 * started activities, with configuration-change stops counted apart so that a rotation does not
 * look like leaving the app. When the app or TelriRen18Activity comes forward the start time is
 * reset, and when the app goes to the background or that activity stops, the elapsed milliseconds
 * are sent as the "beauty_appr_time" event. The callbacks run only once the instance is registered
 * with the Application.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.overlay.TelriRen3Activity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acitivty生命周期管理者
 *
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ActivityTracker instance;
    /**
     * Weak references keep the list from holding finished activities in memory; the last entry is
     * the most recently created activity.
     */
    private ArrayList<WeakReference<Activity>> activityStack = new ArrayList<>();

    // activity启动的数量
    private int startedCount = 0;
    // activity旋转引用计数
    private int changingConfigCount = 0;

    private boolean hasCameraActivity = false;
    /**
     * Starts at the tracker's creation time and is reset in onActivityStarted; reportBeautyTime
     * measures from it.
     */
    private long startTime = System.currentTimeMillis();
    private Activity currentActivity;
    private StringBuilder logBuilder = new StringBuilder();

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    private ActivityTracker() {
    }

    /**
     * Looks at the last created entry only; an entry whose activity was collected yields null, so
     * the check is false.
     */
    private boolean isTopTelriRen18() {
        if (!activityStack.isEmpty()) {
            return activityStack.get(activityStack.size() - 1).get() instanceof TelriRen18Activity;
        }
        return false;
    }

    private boolean isTopTelriRen3() {
        if (!activityStack.isEmpty()) {
            return activityStack.get(activityStack.size() - 1).get() instanceof TelriRen3Activity;
        }
        return false;
    }

    private void reportBeautyTime() {
        // Elapsed milliseconds are sent as text, e.g. startTime 1000 and now 4500 give "3500".
        AnalyticsAgent2.logEventWithParam("beauty_appr_time", "time", System.currentTimeMillis() - startTime + "");
    }

    /**
     * Only the empty case is guarded; a pos outside 0..size-1 on a non-empty list throws
     * IndexOutOfBoundsException.
     */
    public Activity getActivity(int pos) {
        return activityStack.isEmpty() ? null : activityStack.get(pos).get();
    }

    public String getTimestamp() {
        return new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date());
    }

    public Activity getPreviousActivity() {
        // The entry before the last, e.g. index 1 with three entries; null with fewer than two.
        return !activityStack.isEmpty() && getActivityCount() >= 2 ? activityStack.get(getActivityCount() - 2).get() : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(new WeakReference<>(activity));
        currentActivity = activity;
        if (activity instanceof TelriRen18Activity) {
            hasCameraActivity = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (int i = 0; i < activityStack.size(); i++) {
            // Compares by identity and removes only the first match.
            if (activityStack.get(i).get() == activity) {
                activityStack.remove(i);
                break;
            }
        }

        if (activity instanceof TelriRen18Activity) {
            hasCameraActivity = false;
        }
    }

    public int getActivityCount() {
        return activityStack.size();
    }

    public Activity getCurrentActivity() {
        // A finishing activity is forgotten, so null is returned until another activity resumes.
        if (AppTools.isContextFinishing(currentActivity)) {
            currentActivity = null;
            return null;
        }
        return currentActivity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Read before counting, so it is true only when no activity was counted as started before
        // this one.
        boolean firstStart = startedCount <= 0;

        // A negative value means a stop came from a configuration change, and the matching start
        // pays it back instead of counting. E.g. one started activity rotates: the stop sets this
        // to -1 with startedCount still 1, and the start returns it to 0 with startedCount still 1
        // and firstStart false.
        if (changingConfigCount < 0) {
            changingConfigCount++;
        } else {
            startedCount++;
        }

        boolean isTop18 = activity instanceof TelriRen18Activity && isTopTelriRen18();

        // The non-short-circuit | evaluates both sides; the timer restarts on return to the
        // foreground while a TelriRen18Activity exists, or whenever that activity starts as the
        // last created entry.
        if ((firstStart && hasCameraActivity) | isTop18) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            changingConfigCount--;
        } else {
            // The count reaching zero means the app went to the background. That reports the time
            // unless the screen stopping is TelriRen3Activity.
            if (--startedCount <= 0) {
                if (hasCameraActivity && !(activity instanceof TelriRen3Activity)) {
                    reportBeautyTime();
                }
            } else {
                // With other activities still started, only a stopping TelriRen18Activity reports,
                // when it is the last entry or a TelriRen3Activity is the last entry while one
                // exists.
                if (activity instanceof TelriRen18Activity) {
                    if (isTopTelriRen18() || (hasCameraActivity && isTopTelriRen3())) {
                        reportBeautyTime();
                    }
                }
            }
        }

    }

    public void finishAllActivities() {
        // Finishes each activity still alive, then clears the list so later destroy callbacks find
        // nothing to remove.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
