/*
 * Detects when the whole app enters and leaves the foreground by counting started activities
 * across lifecycle callbacks. The first start while the count is zero or below calls
 * reportAppStart, which logs a start event, records startTime, may broadcast STATUS_ENTER, and on
 * a background task logs cold or hot start and Bluetooth state. The stop that brings the count to
 * zero or below calls reportAppEnd, which logs the session length since startTime, may broadcast
 * STATUS_EXIT, logs Bluetooth state and flushes page events. Stops caused by configuration changes
 * are counted separately, so an activity being recreated does not look like the app leaving and
 * returning.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.AppTools;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.arrayone.serviceone.spm.PageTracker;

import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static final String PROCESS_STATUS_ACTION = "com.quarerio.cameraselfie.telriren.sweetcamera.PROCESS_STATUS_CHANGE";
    public static final String PROCESS_STATUS_KEY = "processStatus";
    public static final int STATUS_ENTER = 0;
    public static final int STATUS_EXIT = 1;

    private int activityCount = 0;
    /**
     * Drops by one for each stop caused by a configuration change and rises again on the next
     * start, so activityCount stays unchanged while an activity is recreated.
     */
    private int configChangeDepth = 0;
    private long startTime = 0;


    /**
     * Only the first logStartMode call in the process sees true and reports a cold start; every
     * later call reports a hot start.
     */
    private boolean firstLaunch = true;

    private void logStartMode() {
        boolean enterColdStart = false;
        if(firstLaunch){
            enterColdStart = true;
            firstLaunch = false;
        }
        String startMode = enterColdStart ? "冷启动" : "热启动";
        AnalyticsAgent2.logEventWithParam("bp_app_start", "启动方式", startMode);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example of a rotation with one activity: the stop sets configChangeDepth to -1 and
        // leaves activityCount at 1; the following start sees a count of 1, so nothing is
        // reported, and it brings configChangeDepth back to 0.
        if (activityCount <= 0) {
            reportAppStart();
        }

        // a start that follows a configuration change is not counted again
        if (configChangeDepth < 0)
            configChangeDepth++;
        else
            activityCount++;
    }
    public void reportAppStart() {
        Context context = AppContext.getContext();
        if (context != null){
            StatisticsReporter.logEvent(context, "app_start_bd");
            // reportAppEnd subtracts this value from the current time to get the session length;
            // it is updated only when a context is available.
            startTime = System.currentTimeMillis();
            broadcastProcessStatus(context, STATUS_ENTER);
        }

        TaskExecutor.submitFast(new TimedTask("logBluetoothTask") {
            @Override
            public void execute() {
                // Runs on the executor thread, so the cold or hot start event is logged later than
                // the app_start_bd event.
                logStartMode();
                try {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        String bluetoothStatus = adapter.isEnabled() ? "开" : "关";
                        AnalyticsAgent2.logEventWithParam("app_bluetooth_status", "进入app蓝牙状态", bluetoothStatus);
                    }
                } catch (Throwable e) {
                    Debug.error(e);
                }
            }
        });

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            configChangeDepth--;
        } else {
            activityCount--;
            // The check is <= rather than ==, so a count that has gone below zero also ends the
            // session.
            if (activityCount <= 0) {
                reportAppEnd();
            }
        }
    }

    public void reportAppEnd() {
        Context context = AppContext.getContext();
        if (context != null){
            HashMap<String, String> configParams = new HashMap<>(4);
            // Session length in milliseconds as text; for example, a start at 1000 and an end at
            // 61000 give "60000".
            configParams.put("使用时长", String.valueOf(System.currentTimeMillis() - startTime));
            StatisticsReporter.logEventWithMap(context, "app_end_bd", configParams);
            broadcastProcessStatus(context, STATUS_EXIT);
        }

        TaskExecutor.submitFast(new TimedTask("logBluetoothTask") {
            @Override
            public void execute() {
                try {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        String bluetoothStatus = adapter.isEnabled() ? "开" : "关";
                        AnalyticsAgent2.logEventWithParam("app_bluetooth_status", "退出后台蓝牙状态", bluetoothStatus);
                    }
                } catch (Throwable e) {
                    Debug.error(e);
                }
            }
        });

        PageTracker.getInstance().flushPageEvent();


    }
    private void broadcastProcessStatus(Context context, int status) {
        // Broadcasts happen only when AppTools.isLegacyMode returns true; otherwise the status
        // change is only logged as an event.
        if (!AppTools.isLegacyMode()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(PROCESS_STATUS_ACTION);
        // Receivers read this extra as STATUS_ENTER (0) or STATUS_EXIT (1).
        intent.putExtra(PROCESS_STATUS_KEY, status);
        context.sendBroadcast(intent);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
