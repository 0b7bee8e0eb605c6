/*
 * Clears or finishes statistics events when the app's activities or the camera pipeline change
 * state, so events begun before an interruption are not reported as if they ran to completion.
 * ApmEventReporter builds it with six events in a fixed order. It registers the corrector for
 * activity callbacks when an Application is known and forwards camera, EGL and render-partner
 * hooks to the ...Invoke methods. Two pieces of state drive the activity side. One is a count of
 * started activities, whose return to zero marks the app going to the background. The other is a
 * flag set when a camera activity pauses and reset on the next resume.
 */
package com.renvozo.library.camera.statistics.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.renvozo.library.camera.util.CameraLogger;

public class EventLifecycleCorrector implements Application.ActivityLifecycleCallbacks {
    private ApmEventReporter.ActivityFilter activityFilter;
    private StatisticsEvent previewEvents;
    private StatisticsEvent quitEvents;
    private StatisticsEvent renderEvents;
    private StatisticsEvent firstFrameEvents;
    private StatisticsEvent captureEvents;
    private StatisticsEvent openEvents;
    /**
     * Goes up on every start and down on every stop. It counts only activities whose callbacks
     * arrived after registration.
     */
    private int startedCount;
    /**
     * True from a camera activity's pause until the next resume of any activity.
     */
    private boolean pausedByCamera;

    EventLifecycleCorrector(StatisticsEvent previewEvents,
                            StatisticsEvent quitEvents,
                            StatisticsEvent renderEvents,
                            StatisticsEvent firstFrameEvents,
                            StatisticsEvent captureEvents, StatisticsEvent openEvents) {
        this.previewEvents = previewEvents;
        this.quitEvents = quitEvents;
        this.renderEvents = renderEvents;
        this.firstFrameEvents = firstFrameEvents;
        this.captureEvents = captureEvents;
        this.openEvents = openEvents;
    }

    /**
     * Without a filter both checks return false, so pause and destroy never clear events and no
     * started activity is treated as ignored.
     */
    private boolean isCameraActivity(Activity activity) {
        return activityFilter != null && activityFilter.isCameraActivity(activity);
    }

    private boolean isIgnoredActivity(Activity activity) {
        return activityFilter != null && activityFilter.isIgnoredActivity(activity);
    }

    public void onCameraStartPreviewInvoke() {
        if (CameraLogger.isEnabled()) {
            Log.d("EventLifecycleCorrector", "[StatisticsLog]onCameraStartPreviewInvoke");
        }
        captureEvents.clearEvent();
        openEvents.clearEvent();
    }

    public void setActivityFilter(ApmEventReporter.ActivityFilter activityFilter) {
        this.activityFilter = activityFilter;
    }

    public void onCameraStopPreviewInvoke() {
        if (CameraLogger.isEnabled()) {
            Log.d("EventLifecycleCorrector", "[StatisticsLog]onCameraStopPreviewInvoke");
        }
        previewEvents.clearEvent();
    }

    public void onDispatchFirstFrameAvailable() {
        if (CameraLogger.isEnabled()) {
            Log.d("EventLifecycleCorrector", "[StatisticsLog]onDispatchFirstFrameAvailable");
        }
        // Unlike the other hooks, the first frame marks three events as finishing instead of
        // clearing any.
        previewEvents.markFinishing();
        renderEvents.markFinishing();
        firstFrameEvents.markFinishing();
    }

    public void onPrepareRenderPartnerInvoke() {
        if (CameraLogger.isEnabled()) {
            Log.d("EventLifecycleCorrector", "[StatisticsLog]onPrepareRenderPartnerInvoke");
        }
        captureEvents.clearEvent();
        openEvents.clearEvent();
        renderEvents.clearEvent();
        firstFrameEvents.clearEvent();
    }

    public void onScreenOutputReceiverInvoke() {
        if (CameraLogger.isEnabled()) {
            Log.d("EventLifecycleCorrector", "[StatisticsLog]onScreenOutputReceiverInvoke");

        }
        previewEvents.clearEvent();
        renderEvents.clearEvent();
        firstFrameEvents.clearEvent();
    }

    /** A new EGL context: events timed on the previous one no longer apply. */
    public void onStartEGLInvoke() {
        if (CameraLogger.isEnabled()) {
            Log.d("EventLifecycleCorrector", "[StatisticsLog]onStartEGLInvoke");
        }
        renderEvents.clearEvent();
        firstFrameEvents.clearEvent();
    }

    public void onStopEGLInvoke() {
        if (CameraLogger.isEnabled()) {
            Log.d("EventLifecycleCorrector", "[StatisticsLog]onStopEGLInvoke");
        }
        previewEvents.clearEvent();
        renderEvents.clearEvent();
        firstFrameEvents.clearEvent();
    }

    public void onStopRenderPartnerInvoke() {

        if (CameraLogger.isEnabled()) {
            Log.d("EventLifecycleCorrector", "[StatisticsLog]onStopRenderPartnerInvoke");
        }
        previewEvents.clearEvent();
        renderEvents.clearEvent();
        firstFrameEvents.clearEvent();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Example: camera activity A pauses and the flag is set, then activity B starts. Unless
        // the filter ignores B, the quit event is cleared, and B's resume then resets the flag.
        if (pausedByCamera) {
            if (!isIgnoredActivity(activity)) {
                if (CameraLogger.isEnabled()) {
                    Log.d("EventLifecycleCorrector", "[StatisticsLog]camera activity back to other activity,clear quitCameraEvent");
                }
                quitEvents.clearEvent();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any resume, camera or not, closes the paused-by-camera window.
        pausedByCamera = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isCameraActivity(activity)) {
            pausedByCamera = true;
            previewEvents.clearEvent();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // A count of zero started activities means the app is now in the background, so the events
        // in the preview, quit, open and capture fields are dropped.
        if (startedCount == 0) {
            if (CameraLogger.isEnabled()) {
                Log.d("EventLifecycleCorrector", "[StatisticsLog]application now is in background,last activity:" + activity);
            }
            previewEvents.clearEvent();
            quitEvents.clearEvent();
            openEvents.clearEvent();
            captureEvents.clearEvent();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Without a filter this never matches, so only the other hooks clear these two events.
        if (isCameraActivity(activity)) {
            if (CameraLogger.isEnabled()) {
                Log.d("EventLifecycleCorrector", "[StatisticsLog]a camera activity destroyed,clear capture event");
            }
            openEvents.clearEvent();
            captureEvents.clearEvent();
        }
    }
}
