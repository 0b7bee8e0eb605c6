/*
 * Collects camera-SDK statistics and passes them to a StatisticsReporter under the key
 * camera_sdk_operate. A static init stores the Application, an optional pending EventDataStore and
 * an ActivityFilter, and the next instance constructed picks these up; getInstance lazily builds
 * one shared instance. Each instance owns one EventDataStore, which six event objects (open, quit,
 * switch camera, switch ratio, capture, session) share, and those events call back through the
 * StatisticsCallback methods here. An EventLifecycleCorrector holds the same six events and clears
 * or finishes them on activity lifecycle changes and on the camera and render hooks that the on...
 * methods forward.
 */
package com.renvozo.library.camera.statistics.event;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.gms.tasks.Task;
import com.renvozo.library.camera.statistics.StatisticsReporter;
import com.renvozo.library.camera.strategy.adapter.StrategyAdapter;
import com.renvozo.library.camera.util.CameraLogger;
import com.renvozo.library.common.report.trace.TraceRecorder;
import com.renvozo.library.renderarch.arch.data.TimeConsumingCollector;
import com.zenralor.sweetone.config.RemoteConfigStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ApmEventReporter implements StatisticsEvent.StatisticsCallback {

    public static final String EVENT_OPEN_CAMERA = "open_camera";
    public static final String EVENT_QUIT_CAMERA = "quit_camera";
    public static final String EVENT_SWITCH_CAMERA = "switch_camera";
    public static final String EVENT_SWITCH_RATIO = "switch_ratio";
    public static final String EVENT_TAKE_PICTURE = "take_picture_event";
    public static final String EVENT_CAPTURE = "capture_event";
    /**
     * Names of the six events kept in TimeConsumingCollector.EXCLUDED_EVENTS while statistics are
     * disabled. The static block adds them at class load, so they stay excluded until
     * setEnabled(true) runs.
     */
    public static final List<String> EVENT_NAMES = new ArrayList<String>() {
        {
            add(EVENT_OPEN_CAMERA);
            add(EVENT_QUIT_CAMERA);
            add(EVENT_SWITCH_CAMERA);
            add(EVENT_SWITCH_RATIO);
            add(EVENT_TAKE_PICTURE);
            add(EVENT_CAPTURE);
        }
    };

    static {
        TimeConsumingCollector.EXCLUDED_EVENTS.addAll(EVENT_NAMES);
    }

    /**
     * The constructor reads this static state once, so init only affects instances constructed
     * after it runs.
     */
    private static Application application;
    /**
     * One-shot: the next constructor takes this store and sets the field back to null, so any
     * later instance builds its own EventStatisticsData.
     */
    private static EventDataStore pendingCollector;
    private static ActivityFilter activityFilter;
    private static String customTag;
    /**
     * Reused output map. collectParams fills and returns this same instance each time, so a caller
     * holding an earlier result sees later fills.
     */
    private final Map<String, String> commonParams = new HashMap<>(8);
    private final EventDataStore collector;
    private EventLifecycleCorrector lifecycleCorrector;
    private OpenCameraEvent cameraEvents;
    private QuitCameraEvent previewEvents;
    private SwitchCameraEvent renderEvents;
    private SwitchRatioEvent pictureEvents;
    private CaptureEvent strategyEvents;
    private SessionEvent sessionEvents;
    /**
     * Unlike the six events above, it is created without the collector or this callback. It is not
     * given to the lifecycle corrector and setEnabled does not toggle it.
     */
    private final CameraInfoEvent cameraInfoEvent = new CameraInfoEvent();
    private StatisticsReporter reporter;


    public ApmEventReporter() {
        if (pendingCollector != null) {
            collector = pendingCollector;
            pendingCollector = null;
        } else {
            collector = new EventStatisticsData();
        }
        collector.beginCollect();
        cameraEvents = new OpenCameraEvent(collector, this);
        previewEvents = new QuitCameraEvent(collector, this);
        renderEvents = new SwitchCameraEvent(collector, this);
        pictureEvents = new SwitchRatioEvent(collector, this);
        strategyEvents = new CaptureEvent(collector, this);
        sessionEvents = new SessionEvent(collector, this);
        // The arguments are positional. The corrector's previewEvents field gets the
        // OpenCameraEvent, quitEvents the QuitCameraEvent, renderEvents the SwitchCameraEvent,
        // firstFrameEvents the SwitchRatioEvent, captureEvents the CaptureEvent and openEvents the
        // SessionEvent.
        lifecycleCorrector = new EventLifecycleCorrector(cameraEvents, previewEvents,
                renderEvents, pictureEvents, strategyEvents, sessionEvents);
        // If init has not set an Application first, the corrector gets no activity callbacks and
        // only the camera and render hooks below reach it.
        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCorrector);
        }
        // With a null filter the corrector treats no activity as a camera activity or as ignored.
        lifecycleCorrector.setActivityFilter(activityFilter);
    }

    public static void setup(Application application, ActivityFilter filter) {
        init(application, null, filter);
    }


    /**
     * Must run before the first instance is created, including through getInstance, or the
     * application, filter and collector go unused by that instance. A null collector, as setup
     * passes, makes the constructor create an EventStatisticsData.
     */
    public static void init(Application application, EventDataStore collector, ActivityFilter filter) {
        pendingCollector = collector;
        activityFilter = filter;
        com.renvozo.library.camera.statistics.store.StatisticsStoreUtil.setAppContext(application);
        ApmEventReporter.application = application;
        TraceRecorder.record("getLocal");
        StrategyAdapter.createDefault();
        new Object() {
            public void onComplete(@NonNull Task<RemoteConfigStatus> task) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("MTCameraSimpleStrategyAdapter", "load remote config from local " +
                            "complete,successful:" + task.isSuccessful());
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("local,");
                stringBuilder.append("blo:");
                stringBuilder.append(StrategyAdapter.createDefault().isBuglyLogOpen());
                stringBuilder.append(",l:");
                stringBuilder.append(StrategyAdapter.createDefault().getBuglyReportOotLimit());
                if (task.isSuccessful()) {
                    stringBuilder.append(",s");
                    applyRemoteConfig();
                } else {
                    stringBuilder.append(",f");
                }
                TraceRecorder.record(stringBuilder.toString());
            }
        };
        TraceRecorder.record("getNet");
        // The net state is reset to 0 on each init call.
        TraceRecorder.setNetState(0);
        StrategyAdapter.createDefault();
        new Object() {
            public void onComplete(@NonNull Task<Boolean> task) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("MTCameraSimpleStrategyAdapter", "load remote config from network complete,successful:" + task.isSuccessful());
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("net,");
                stringBuilder.append("blo:");
                stringBuilder.append(StrategyAdapter.createDefault().isBuglyLogOpen());
                stringBuilder.append(",l:");
                stringBuilder.append(StrategyAdapter.createDefault().getBuglyReportOotLimit());
                if (task.isSuccessful()) {
                    stringBuilder.append(",s");
                    TraceRecorder.setNetState(1);
                    applyRemoteConfig();
                } else {
                    TraceRecorder.setNetState(-1);
                    stringBuilder.append(",f");
                }
                TraceRecorder.record(stringBuilder.toString());
            }
        };
    }

    public static void setCustomTag(@NonNull String tag) {
        customTag = tag;
    }

    /**
     * Copies the log switch, report limit and report key from the default StrategyAdapter into
     * TraceRecorder. Each call overwrites the values set before.
     */
    static void applyRemoteConfig() {
        initBuglyLog();
    }

    private static void initBuglyLog() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraSimpleStrategyAdapter", "initBuglyLog");
        }
        TraceRecorder.setLogOpen(StrategyAdapter.createDefault().isBuglyLogOpen());
        TraceRecorder.setReportLimit(StrategyAdapter.createDefault().getBuglyReportOotLimit());
        TraceRecorder.setReportKey(StrategyAdapter.createDefault().getBuglyReportKey());
    }

    /**
     * Random UUID text, with any whitespace or asterisk characters that the regex matches removed.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replaceAll("[\\s*\t\n\r]", "");
    }
    @Nullable
    public static Application getApplication() {
        return application;
    }

    /**
     * volatile makes a thread that sees a non-null reference in getInstance also see the fully
     * constructed instance, which the double-checked locking depends on.
     */
    private volatile static ApmEventReporter instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance. The public constructor can still create extra instances outside this
     * path.
     */
    public static ApmEventReporter getInstance() {
        if (instance == null) {
            synchronized (ApmEventReporter.class) {
                if (instance == null) {
                    instance = new ApmEventReporter();
                }
            }
        }
        return instance;
    }

    public static String getCustomTag() {
        return customTag;
    }

    @MainThread
    public Map<String, String> getParams() {
        return collectParams(true);
    }

    /**
     * flush goes straight to StatisticsReporter.fillParams: getParams passes true, while
     * recordEvent and flushPending pass false. reporter is passed as it is, so it is null if
     * setReporter has not run.
     */
    @MainThread
    public Map<String, String> collectParams(boolean flush) {
        StatisticsReporter.fillParams(collector, commonParams, "camera_sdk_operate", reporter, flush, true, null);
        return commonParams;
    }

    public void setReporter(StatisticsReporter reporter) {
        this.reporter = reporter;
    }

    public void recordEvent(String event) {
        // Both the collector-wide switch set by setEnabled and the per-event switch must be on, or
        // the call is dropped without notice.
        if (!collector.collectOpened() || !collector.collectEventOpened()) {
            return;
        }
        collector.startEvent(event);
        // Params are gathered, without flushing, only when the store reports that it can report.
        if (collector.canReport()) {
            collectParams(false);
        }
    }

    public void endEvent(String event) {
        // Same two switches as recordEvent, so an event started while enabled is not ended once
        // collection is switched off.
        if (!collector.collectOpened() || !collector.collectEventOpened()) {
            return;
        }
        collector.endEvent(event);
    }

    @Override
    public void reportJson(JSONObject json, String source) {
        StatisticsReporter.reportJson("camera_sdk_operate", json, reporter, source);
    }

    @Override
    public OpenCameraEvent getOpenCameraEvent() {
        return cameraEvents;
    }

    @Override
    public QuitCameraEvent getQuitCameraEvent() {
        return previewEvents;
    }

    @Override
    public SwitchCameraEvent getSwitchCameraEvent() {
        return renderEvents;
    }

    @Override
    public SwitchRatioEvent getSwitchRatioEvent() {
        return pictureEvents;
    }

    @Override
    public CaptureEvent getCaptureEvent() {
        return strategyEvents;
    }

    @Override
    public SessionEvent getSessionEvent() {
        return sessionEvents;
    }

    public CameraInfoEvent getCameraInfoEvent() {
        return cameraInfoEvent;
    }

    @Override
    public void reportEvent(String event, Map<String, String> params) {
        report(event, params);
    }

    /**
     * Calls the reporter directly, so setReporter must already have been given a non-null value or
     * this throws NullPointerException.
     */
    public void report(String event, Map<String, String> params) {
        reporter.report(event, params);
    }

    /**
     * Turns the store and all six event objects on or off together, then updates
     * TimeConsumingCollector's exclusions the opposite way. Enabling removes the six names;
     * disabling adds back only those that are missing, so repeated disables add no duplicates.
     */
    public void setEnabled(boolean enable) {
        collector.setCollectOpened(enable);
        cameraEvents.setReportEnabled(enable);
        previewEvents.setReportEnabled(enable);
        renderEvents.setReportEnabled(enable);
        pictureEvents.setReportEnabled(enable);
        strategyEvents.setReportEnabled(enable);
        sessionEvents.setReportEnabled(enable);
        if (enable) {
            TimeConsumingCollector.EXCLUDED_EVENTS.removeAll(EVENT_NAMES);
        } else {
            for (String item : EVENT_NAMES) {
                if (!TimeConsumingCollector.EXCLUDED_EVENTS.contains(item)) {
                    TimeConsumingCollector.EXCLUDED_EVENTS.add(item);
                }
            }
        }
    }

    @Deprecated
    public void setEnabledLegacy(boolean enable) {
        setEnabled(enable);
    }

    @Override
    public void flushPending() {
        collectParams(false);
    }

    public void setDebugMode(boolean debug) {
        com.renvozo.library.camera.util.CameraLog.setEnabled(debug);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public StatisticsReporter getReporter() {
        return reporter;
    }

    /**
     * This hook and the ones below only forward to the corrector, which clears or finishes events
     * according to which camera or render step happened.
     */
    public void onCameraStartPreview() {
        lifecycleCorrector.onCameraStartPreviewInvoke();
    }

    public void onCameraStopPreview() {
        lifecycleCorrector.onCameraStopPreviewInvoke();
    }

    public void onFirstFrameAvailable() {
        lifecycleCorrector.onDispatchFirstFrameAvailable();
    }

    public void onPrepareRenderPartner() {
        lifecycleCorrector.onPrepareRenderPartnerInvoke();
    }

    public void onScreenOutputReceiver() {
        lifecycleCorrector.onScreenOutputReceiverInvoke();
    }

    public void onStartEGL() {
        lifecycleCorrector.onStartEGLInvoke();
    }

    public void onStopEGL() {
        lifecycleCorrector.onStopEGLInvoke();
    }

    public void onStopRenderPartner() {
        lifecycleCorrector.onStopRenderPartnerInvoke();
    }

    /**
     * Supplied through init. The corrector clears events when a camera activity pauses or is
     * destroyed, and does not clear the quit event when an ignored activity starts after a camera
     * pause.
     */
    public interface ActivityFilter {

        boolean isCameraActivity(Activity activity);

        boolean isIgnoredActivity(Activity activity);
    }


}
