/*
 * Collects camera statistics by listening to lifecycle, camera, render, capture, preview and
 * record callbacks from the node system and sending them to four sinks: the ApmEventReporter's
 * step events, a DeviceRecorder for device and capability data, an FpsStatisticsLogger for
 * frame-rate sampling, and the StatisticsReporter held in teemo for raw tracked events. The
 * manager is built through Builder. bindServer must run before onCameraBuild, because the build
 * callback searches the server's nodes for the CameraInputEngine and registers the FPS and GL
 * listeners on it. onDestroy detaches the GL and release listeners. cameraConfig is set on a
 * successful open, cleared on close or open failure, and read by processFrame. The FPS listener
 * and updateExtraParam share extraParams and the dirty flag.
 */
package com.renvozo.library.camera.statistics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.CameraContainer;
import com.renvozo.library.camera.nodes.NodesReceiver;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.CameraStateObserver;
import com.renvozo.library.camera.nodes.observer.CameraStatisticsObserver;
import com.renvozo.library.camera.nodes.observer.CaptureObserver;
import com.renvozo.library.camera.nodes.observer.FrameProcessObserver;
import com.renvozo.library.camera.nodes.observer.LifecycleObserver;
import com.renvozo.library.camera.nodes.observer.PreviewObserver;
import com.renvozo.library.camera.nodes.observer.RecordObserver;
import com.renvozo.library.camera.nodes.observer.RenderObserver;
import com.renvozo.library.camera.statistics.device.DeviceRecorder;
import com.renvozo.library.camera.statistics.event.ApmEventReporter;
import com.renvozo.library.camera.statistics.event.QuitCameraEvent;
import com.renvozo.library.camera.statistics.fps.FpsStatisticsData;
import com.renvozo.library.camera.statistics.fps.FpsStatisticsLogger;
import com.renvozo.library.camera.statistics.store.StatisticsStoreUtil;
import com.renvozo.library.camera.strategy.adapter.StrategyAdapter;
import com.renvozo.library.camera.util.CameraLogger;
import com.renvozo.library.render.egl.EglEngine;
import com.renvozo.library.render.engine.listener.GlLifecycleListener;
import com.renvozo.library.render.engine.statistics.ReporterHolder;
import com.renvozo.library.render.engine.statistics.report.EventReportCallback;
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraInputEngine;
import com.renvozo.library.renderarch.arch.input.camerainput.FpsAnalyzer;
import com.renvozo.library.renderarch.arch.input.camerainput.FpsSampler;
import com.renvozo.library.renderarch.arch.input.camerainput.StringAnalysisEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * MTCamera 中关于进行统计相关信息的管理器
 */
public class StatisticsManager
        implements NodesReceiver,
        LifecycleObserver,
        CameraStateObserver,
        CameraStatisticsObserver,
        FrameProcessObserver,
        RenderObserver,
        CaptureObserver,
        PreviewObserver,
        RecordObserver {
    /**
     * Set only by onCameraOpenSuccess when both camera and config are non-null, and cleared by
     * onCameraOpenFailed and afterCameraClose; while it is null, processFrame returns early and
     * beforeSwitchCamera reports an unknown direction.
     */
    private MTCamera.CameraInfo cameraConfig;
    private NodesServer nodesServer;
    /**
     * The CameraInputEngine found among the server's nodes in onCameraBuild; while it stays null,
     * no FPS or GL listeners are registered and analysisListener has nowhere to apply results.
     */
    private CameraInputEngine cameraInput;
    private final Handler handler = new Handler();
    /**
     * Tracker that receives raw events; it is either the builder reporter's own tracker or the
     * shared StatisticsReporter instance, as chosen in the constructor.
     */
    private final StatisticsReporter teemo;

    /**
     * Taken from camera.isCamera2() in onCameraBuild; it selects the "Camera2"/"Camera1" label in
     * open and error reports and the API number 2 or 1 passed to setCameraApi.
     */
    private boolean camera2;
    /**
     * Toggled by onRecordStart and onRecordStop; processFrame labels each frame "record" or
     * "preview" from it.
     */
    private boolean recording;
    /**
     * Record session id, set by onRecordSessionIdChanged and cleared by onRecordStop; it is
     * separate from getSessionId(), which returns the preset or generated camera session id.
     */
    private volatile String sessionId;
    /**
     * Generated in onCameraBuild only when no preset id exists, and dropped again in onDestroy.
     */
    private String defaultSessionId;
    private String presetSessionId;
    /**
     * Texture size that the last resolution event was sent for; both start at 0, so the first
     * preview frame with known sizes always triggers an event.
     */
    private int textureWidth;
    private int textureHeight;
    private boolean statisticsEnabled = true;
    /**
     * When true, onCameraError drops the open-related error codes listed there instead of
     * reporting them.
     */
    private volatile boolean filterOpenErrors = false;
    private final FpsStatisticsLogger statisticsCollector;
    private ApmEventReporter reporter;
    /**
     * Extra key/value pairs passed with every logFps call; it holds the "txsz" texture size plus
     * any entries added through putExtraParam or updateExtraParam.
     */
    private final Map<String, String> extraParams = new HashMap<>(2);
    /**
     * Marks that extraParams changed since the logger last accepted them; it is cleared only when
     * logFps returns true, so a change is carried forward until a log call succeeds.
     */
    private boolean dirty;
    /**
     * Last "txsz" value read in the FPS listener; a new value counts as a change only when it
     * differs from this one.
     */
    private String lastTextureSize;
    //拍摄参数模块统计
    private final DeviceRecorder deviceRecorder;
    private IncentiveVideoAd cameraRecorder;

    /**
     * Copies the builder's enabled flag and preset session id, chooses the tracker, publishes the
     * reporter through ReporterHolder, and creates the FPS logger and both recorders on that
     * tracker.
     */
    public StatisticsManager(Builder builder) {
        statisticsEnabled = builder.enabled;
        presetSessionId = builder.sessionId;
        // The builder's reporter must be set, because it is dereferenced here. If it carries no
        // tracker, the shared StatisticsReporter instance is used and written back into the
        // reporter, so the reporter and this manager send events through the same tracker.
        if (builder.reporter.getReporter() == null) {
            teemo = StatisticsReporter.getInstance();
            builder.reporter.setReporter(teemo);
        } else {
            teemo = builder.reporter.getReporter();
        }
        if (teemo != null) {
            teemo.setApplication(ApmEventReporter.getApplication());
        }
        this.reporter = builder.reporter;
        ReporterHolder.set(reporter);
        // Instance field initializers run before the constructor body, so analysisListener,
        // although declared further down, is already non-null here.
        statisticsCollector = new FpsStatisticsLogger(analysisListener, teemo, builder.collector);
        statisticsCollector.setEnabled(statisticsEnabled);
        // When the quit-camera event reports that it was released, the logger sends its quit
        // count; onDestroy removes this listener.
        reporter.getQuitCameraEvent().setReleaseListener(new QuitCameraEvent.ReleaseListener() {
            @Override
            public void onReleased() {
                statisticsCollector.reportQuitCount();
            }
        });

        deviceRecorder = new DeviceRecorder(teemo);
        cameraRecorder = new IncentiveVideoAd(teemo);
    }

    /**
     * Builds a random UUID and strips whitespace and '*' characters with the regex; a UUID string
     * holds only hex digits and hyphens, so the result is the 36-character UUID unchanged.
     */
    private String generateSessionId() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replaceAll("[\\s*\t\n\r]", "");
    }

    @Override
    public void onPreviewFrame(byte[] bytes, int width, int height) {
    }

    @Override
    public void afterCameraStopPreview() {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getNodeKey() {
        return null;
    }

    @Override
    public void afterCameraRelease() {
    }

    @Override
    public void beforeCameraStopPreview(@NonNull MTCamera camera) {
    }

    @Override
    public void beforeCameraStartPreview(@NonNull MTCamera camera) {
    }

    @Override
    public void onCameraParamsApplied(@NonNull MTCamera camera, MTCamera.CameraParams params) {
    }

    @Override
    public void afterCameraStartPreview(@NonNull MTCamera camera) {
    }

    /**
     * Stores the chosen picture ratio on the capture event so that it is sent with capture
     * statistics.
     */
    @Override
    public void onPictureAspectRatio(@NonNull MTCamera.AspectRatio ratio) {
        reporter.getCaptureEvent().setRatio(ratio);
    }

    @Override
    public void afterAspectRatioChanged(@NonNull MTCamera.AspectRatio oldSize, @NonNull MTCamera.AspectRatio newSize) {
        // Opens a skip window in the FPS logger after the ratio changes, the same call made on
        // render start and after switching cameras.
        statisticsCollector.startSkipWindow();
    }

    /**
     * Returning true makes the render chain deliver frames to processFrame.
     */
    @Override
    public boolean isFrameDataRequired() {
        return true;
    }

    @Override
    public void beforeAspectRatioChanged(@NonNull MTCamera.AspectRatio oldSize, @NonNull MTCamera.AspectRatio newSize, boolean isSizeChanged, boolean isRatioChanged) {
        // Records which of size and ratio changed, then logs step 1 of the switch-ratio event
        // under the current camera session id.
        reporter.getSwitchRatioEvent().setSizeChanged(isSizeChanged, isRatioChanged);
        reporter.getSwitchRatioEvent().logStep("before_switch_ratio", 1, getSessionId());
    }

    @Override
    public void onStopRenderPartner() {
        reporter.onStopRenderPartner();
    }

    @Override
    public void onSurfaceChanged() {
    }

    @Override
    public void onRenderPartnerPrepared() {
    }

    @Override
    public void onCameraInfoChanged(MTCamera.CameraInfo cameraConfig) {
    }

    /**
     * Clearing the config makes processFrame skip frames until the next successful open.
     */
    @Override
    public void onCameraOpenFailed(String error) {
        cameraConfig = null;
    }

    @Override
    public void afterCameraClose() {
        cameraConfig = null;
    }

    @Override
    public void onScreenOutputReceiver() {
        reporter.onScreenOutputReceiver();
    }

    @Override
    public void beforeTakePicture() {
        // Step 1 of the capture event; processFrame later adds the photo size when a capture frame
        // arrives.
        reporter.getCaptureEvent().logStep("before_capture", 1, getSessionId());
    }

    @Override
    public void onStartEGL() {
        reporter.onStartEGL();
    }

    @Override
    public void onRenderStart() {
        statisticsCollector.startSkipWindow();
    }

    /**
     * Updates both the flag and the logger; the FPS listeners are registered only inside
     * onCameraBuild, so enabling statistics after the build does not add them.
     */
    public void setStatisticsEnabled(boolean enabled) {
        this.statisticsEnabled = enabled;
        statisticsCollector.setEnabled(enabled);
    }

    @Override
    public boolean isStatisticsRequired() {
        // Statistics are needed only while enabled and while the logger reports a pending version;
        // onCameraBuild applies the same test before registering the FPS listeners.
        return statisticsEnabled && statisticsCollector.hasPendingVersion();
    }

    @Override
    public void onSaveInstanceState(CameraContainer host, Bundle savedInstance) {
    }

    @Override
    public void onCreate(CameraContainer host, Bundle savedInstance) {
        // Closes the build_to_create sub-event opened in onCameraBuild and opens create_to_resume,
        // which onResume closes.
        reporter.getOpenCameraEvent().endSubEvent("build_to_create");
        reporter.getOpenCameraEvent().startSubEvent("create_to_resume");
        StatisticsStoreUtil.setAppContext(host.getContext().getApplicationContext());
        // The strategy's availability is recorded either way, but the GLES version is read only
        // when the strategy is available.
        boolean isInit = StrategyAdapter.createDefault().isAvailable();
        deviceRecorder.recordStrategyInitialized(isInit);
        deviceRecorder.recordDeviceInfo(host.getContext());
        if (isInit) {
            try {
                //请求的gles版本号
                ActivityManager aManager = (ActivityManager) host.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                ConfigurationInfo configurationInfo = aManager.getDeviceConfigurationInfo();
                // reqGlEsVersion packs the major version in the high 16 bits, so a value of
                // 0x30000 becomes the string "30000".
                String reqGlesVersion = Integer.toHexString(configurationInfo.reqGlEsVersion);
                if (CameraLogger.isEnabled()) {
                    CameraLogger.d("MTCameraStatisticsManager", "application req gles version:" + reqGlesVersion);
                }
                deviceRecorder.recordGlesVersion(reqGlesVersion);
            } catch (Throwable e) {
                CameraLogger.e("MTCameraStatisticsManager", e);
            }
        }
    }

    @Override
    public void onViewCreated(CameraContainer host, Bundle savedInstance) {
    }

    @Override
    public void onStart(CameraContainer host) {
    }

    @Override
    public void onPause(CameraContainer host) {
    }

    @Override
    public void onStop(CameraContainer host) {
    }

    @Override
    public void bindServer(NodesServer nodesServer) {
        // Must be called before onCameraBuild, because the CameraInputEngine lookup there reads
        // the bound server.
        this.nodesServer = nodesServer;
    }

    @Override
    public void onCameraBuild(@Nullable MTCamera camera, long buildtime) {
        // A generated id is used only when no preset exists; because onDestroy drops it, each
        // build after a destroy gets a fresh id.
        if (TextUtils.isEmpty(presetSessionId)) {
            defaultSessionId = generateSessionId();
        }
        if (camera != null) {
            // Forwards all three event overloads from the camera straight to the same tracker.
            camera.setEventReportCallback(new EventReportCallback() {
                @Override
                public void onEvent(String eventName, Map<String, String> attributes) {
                    teemo.trackEvent(eventName, attributes);
                }

                @Override
                public void onEvent(String eventName, String key, String value) {
                    teemo.trackEvent(eventName, key, value);
                }

                @Override
                public void onEvent(String eventName, JSONObject eventJSON, String plainText) {
                    teemo.trackEvent(eventName, eventJSON, plainText);
                }
            });
            camera2 = camera.isCamera2();
        }
        if (nodesServer != null) {
            int size = nodesServer.getNodes().size();
            // Scans every node and keeps the last CameraInputEngine found, if there is more than
            // one.
            for (int i = 0; i < size; i++) {
                if (nodesServer.getNodes().get(i) instanceof CameraInputEngine) {
                    cameraInput = (CameraInputEngine) nodesServer.getNodes().get(i);
                }
            }
        }
        if (cameraInput != null) {
            // Both FPS listeners are added only when sampling is wanted at build time; the GL
            // listener below is added whenever an engine exists.
            if (statisticsEnabled && statisticsCollector.hasPendingVersion()) {
                cameraInput.addFpsAnalysisListener(new FpsAnalyzer.OnFpsAnalysisListener() {
                    @Override
                    public void onAnalysis(long frameDataIndex, @Nullable Map<String, FpsSampler.AnalysisEntity> items) {
                        // Texture-size handling: the first value "1080x1920" differs from the null
                        // last size, so it is stored in extraParams and dirty is set; the same
                        // value on the next callback changes nothing.
                        StringAnalysisEntity textureSize = (StringAnalysisEntity) items.get("txsz");
                        if (textureSize != null) {
                            String currentSize = textureSize.getStrValue();
                            // An empty size is only logged: extraParams keeps its old value, but
                            // lastTextureSize becomes empty, so the next non-empty size is marked
                            // dirty even if it matches the stored one.
                            if (TextUtils.isEmpty(currentSize)) {
                                if (CameraLogger.isEnabled()) {
                                    CameraLogger.e("MTCameraStatisticsManager", "textureSize is null");
                                }
                            } else {
                                if (!currentSize.equals(lastTextureSize)) {
                                    dirty = true;
                                    extraParams.put("txsz", currentSize);
                                }
                            }
                            lastTextureSize = currentSize;
                            // Resets the entity's string after it has been read.
                            textureSize.setStrValue(null);
                        }

                        // dirty is cleared only when the logger reports that it logged, so an
                        // unaccepted change is sent again with the next call.
                        if (statisticsCollector.logFps(frameDataIndex, items, extraParams, dirty)) {
                            dirty = false;
                        }
                    }
                });
                cameraInput.addFrameListener(new FpsAnalyzer.OnFpsAnalysisListener() {
                    @Override
                    public void onAnalysis(long frameDataIndex, @Nullable Map<String, FpsSampler.AnalysisEntity> items) {
                        // Counts each input frame by its index.
                        statisticsCollector.logInputFps(frameDataIndex);
                    }
                });
            }
            cameraInput.getRenderEngine().getGlListenerManager().addListener(glInfoListener);
        }

        // Steps 1 and 2 of the open-camera event; step 1 carries the session id and build time,
        // and step 3 is logged in onResume.
        reporter.getOpenCameraEvent().logStep("before_camera_build", 1, getSessionId(), buildtime);
        reporter.getOpenCameraEvent().logStep("camera_build", 2);
        reporter.getOpenCameraEvent().startSubEvent("build_to_create");
    }

    @Override
    public void onDestroy(CameraContainer host) {
        nodesServer = null;
        // Detaches the quit-count listener set in the constructor, so a later release of the quit
        // event sends no count.
        reporter.getQuitCameraEvent().setReleaseListener((QuitCameraEvent.ReleaseListener) null);
        deviceRecorder.clear();
        if (cameraInput != null) {
            cameraInput.getRenderEngine().getGlListenerManager().removeListener(glInfoListener);
        }
        // Only a generated id is dropped; a preset id stays for the next build.
        if (TextUtils.isEmpty(presetSessionId)) {
            defaultSessionId = null;
        }
    }

    @Override
    public void beforeCameraRelease() {
        // Step 1 of the quit event.
        reporter.getQuitCameraEvent().logStep("before_camera_release", 1, getSessionId());
    }

    @Override
    public void onCameraOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraConfig) {
        // Capability data is recorded only when both camera and config are present; the open event
        // and reports below are sent in every case.
        if (camera != null && cameraConfig != null) {
            this.cameraConfig = cameraConfig;
            deviceRecorder.recordHardwareLevel(cameraConfig.getHardwareLevel());
            deviceRecorder.recordFeatures(cameraConfig.getFacing(), cameraConfig.getSupportedFeatures());
            deviceRecorder.recordModes(cameraConfig.getFacing(), cameraConfig.getSupportedModes());
            deviceRecorder.recordEffects(cameraConfig.getFacing(), cameraConfig.getSupportedEffects());

            deviceRecorder.recordCamera2(camera.isCamera2());
            // Reads the ZSL parameters unless "zsl" is already recorded and none of the other five
            // keys is; on the first open nothing is recorded, so they are read. The recorder keys
            // use underscores, while Camera.Parameters keys use hyphens.
            if (!deviceRecorder.contains("zsl") || deviceRecorder.contains("zsd")
                    || deviceRecorder.contains("zsl_values") || deviceRecorder.contains("zsl_hdr_supported")
                    || deviceRecorder.contains("zsd_mode_values") || deviceRecorder.contains("zsd_mode")) {
                Camera.Parameters parameters = camera.getCameraParameters();
                if (parameters != null) {
                    deviceRecorder.recordZslInfo(
                            parameters.get("zsl"),
                            parameters.get("zsd"),
                            parameters.get("zsl-values"),
                            parameters.get("zsl-hdr-supported"),
                            parameters.get("zsd-mode-values"),
                            parameters.get("zsd-mode"));
                }
            }
        }
        teemo.trackEvent("open_camera");
        // Reports the open with the API label taken from camera2, which was set in onCameraBuild.
        cameraRecorder.reportOpen(camera2 ? "Camera2" : "Camera1", getSessionId());
        ReporterHolder.get().getCameraInfoEvent().setCameraApi(camera2 ? 2 : 1);
    }

    @Override
    public void onPreviewFrameShown() {
        cameraRecorder.reportPreview(getSessionId());
    }

    @Override
    public Object processFrame(RenderFrameData util) {
        // Copies the field into a local so that one call works with a single config even if close
        // clears the field meanwhile.
        final MTCamera.CameraInfo config = cameraConfig;
        if (util == null || util.texture == null || config == null) {
            return null;
        }
        // A capture frame only sets the photo size on the capture event and is not counted as a
        // preview frame.
        if (util.isCapture) {
            reporter.getCaptureEvent().setPhotoSize(util.texture.getWidth(), util.texture.getHeight());
            return null;
        }
        final MTCamera.Size previewSize = config.getCurrentPreviewSize();
        final MTCamera.Size pictureSize = config.getCurrentPictureSize();
        // Every preview or record frame is reported with the record session id, which is null when
        // not recording, and the camera session id.
        cameraRecorder.reportFrame(recording ? "record" : "preview", sessionId, util.texture.getWidth(), util.texture.getHeight(), getSessionId());
        // Example: preview 1280x720, picture 4000x3000 and texture 720x1280 send one event with
        // those three strings, and later frames at 720x1280 send none. If either camera size is
        // null, the stored texture size is not updated, so the event is sent once both are known.
        if (previewSize != null && pictureSize != null && (textureHeight != util.texture.getHeight() || textureWidth != util.texture.getWidth())) {
            textureHeight = util.texture.getHeight();
            textureWidth = util.texture.getWidth();
            Map<String, String> resolutionInfo = new HashMap(3);
            String preview = previewSize.width + "x" + previewSize.height;
            String capture = pictureSize.width + "x" + pictureSize.height;
            String texture = textureWidth + "x" + textureHeight;
            resolutionInfo.put("PreviewSize", preview);
            resolutionInfo.put("PictureSize", capture);
            resolutionInfo.put("TextureSize", texture);
            teemo.trackEvent("event_name_resolution_info", resolutionInfo);
        }
        return null;
    }

    @Override
    public void onRecordStart(final String sessionId) {
        recording = true;
        // A Handler built with no arguments posts to the looper of the thread that created the
        // manager, so the logger's state change runs there after this method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                statisticsCollector.onStateChanged(true, sessionId);
            }
        });
    }

    @Override
    public void onRecordSessionIdChanged(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void onRecordStop(final String sessionId) {
        recording = false;
        // The record session id is cleared at once; the posted task uses the id passed in as a
        // parameter.
        this.sessionId = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                statisticsCollector.onStateChanged(false, sessionId);
            }
        });
    }

    @Override
    public void onResume(CameraContainer host) {
        // Step 3 of the open-camera event; it also closes the create_to_resume sub-event opened in
        // onCreate.
        reporter.getOpenCameraEvent().logStep("before_open_preview", 3);
        reporter.getOpenCameraEvent().endSubEvent("create_to_resume");
    }

    @Override
    public void afterSwitchCamera() {
        statisticsCollector.startSkipWindow();
    }

    @Override
    public void onCameraStopPreview() {
        reporter.onCameraStopPreview();
    }

    @Override
    public void onCameraStartPreview() {
        reporter.onCameraStartPreview();
    }

    @Override
    public void onFirstFrameAvailable() {
        reporter.onFirstFrameAvailable();
    }

    // GL 资源就绪后记录 GPU 信息
    private GlLifecycleListener glInfoListener = new GlLifecycleListener() {
        // Runs when the engine's GL resources are initialized; glGetString needs a current GL
        // context, which is why the GPU strings are read in this callback. It is skipped once both
        // strings are recorded.
        @Override
        public void onGlResourceInit(EglEngine glInfo) {
            //支持GPU的相关信息
            if (!deviceRecorder.contains("gpu_renderer") || !deviceRecorder.contains("gpu_vendor")) {
                deviceRecorder.recordGpuInfo(GLES20.glGetString(GLES20.GL_RENDERER), GLES20.glGetString(GLES20.GL_VENDOR));
            }
        }

        @Override
        public void onGlResourceDestroy() {

        }

        @Override
        public void onGlResourceRelease() {

        }
    };

    /**
     * Unlike updateExtraParam, this leaves dirty unchanged, so the value is sent with the next
     * logFps call without being marked as a change.
     */
    public void putExtraParam(String key, @NonNull String value) {
        extraParams.put(key, value);
    }

    /**
     * Sets dirty only when the value is new or different; calling ("k","a") twice marks a change
     * once.
     */
    public void updateExtraParam(String key, @NonNull String value) {
        if (extraParams.containsKey(key) && value.equals(extraParams.get(key))) {
            return;
        }
        extraParams.put(key, value);
        dirty = true;
    }

    /**
     * Changes only the logger; statisticsEnabled, and so isStatisticsRequired, keep their current
     * values.
     */
    public void setSamplingEnabled(boolean enabled) {
        statisticsCollector.setEnabled(enabled);
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    public String getSessionId() {
        // A non-empty preset id from the builder always wins; otherwise the id generated in
        // onCameraBuild is used, and it is null before a build or after onDestroy.
        return TextUtils.isEmpty(presetSessionId) ? defaultSessionId : presetSessionId;
    }

    /**
     * Passes the logger's analysis items back to the engine's FpsAnalyzer; it does nothing until
     * onCameraBuild has found an engine.
     */
    private FpsStatisticsLogger.AnalysisListener analysisListener = new FpsStatisticsLogger.AnalysisListener() {

        @Override
        public void onAnalysis(Map<String, FpsSampler.AnalysisEntity> itemMap) {
            if (cameraInput != null) {
                FpsAnalyzer analysis = cameraInput.getFpsAnalyzer();
                if (analysis != null) {
                    analysis.applyAnalysis(itemMap);
                }
            }
        }
    };

    @Override
    public void onStopEGL() {
        reporter.onStopEGL();
    }

    @Override
    public void onCameraError(String error) {
        // With filtering on, the nine open and permission error codes below return without a
        // report; every other code, and every code while filtering is off, is reported.
        if (filterOpenErrors) {
            switch (error) {
                case "OPEN_CAMERA_ERROR":
                case "OPEN_ERROR_CAMERA_2":
                case "OPEN_ERROR_CAMERA_IN_USE":
                case "OPEN_ERROR_MAX_CAMERAS_IN_USE":
                case "OPEN_ERROR_CAMERA_DISABLED":
                case "OPEN_ERROR_CAMERA_DEVICE":
                case "OPEN_ERROR_CAMERA_SERVICE":
                case "CAMERA_PERMISSION_DENIED":
                case "OPEN_CAMERA_TIMEOUT":
                    return;

            }
        }
        cameraRecorder.reportError(camera2 ? "Camera2" : "Camera1", error, getSessionId());
    }

    @Override
    public void setOpenErrorFilterEnabled(boolean filterOpenErrors) {
        this.filterOpenErrors = filterOpenErrors;
    }


    @Override
    public void beforeSwitchCamera() {
        // Marks the switch as front-to-back when the current facing is "FRONT_FACING", and as
        // unknown (null) when no camera is open.
        if (cameraConfig != null) {
            reporter.getSwitchCameraEvent().setFrontToBack("FRONT_FACING".equals(cameraConfig.getFacing()));
        } else {
            reporter.getSwitchCameraEvent().setFrontToBack((Boolean) null);
        }
        reporter.getSwitchCameraEvent().logStep("before_switch_camera", 1, getSessionId());
    }

    /**
     * reporter must be set before build() because the constructor dereferences it; enabled
     * defaults to true, and the session id is optional.
     */
    public static class Builder {
        ApmEventReporter reporter;
        FpsStatisticsData collector;
        String sessionId;
        boolean enabled = true;

        public Builder setReporter(ApmEventReporter reporter) {
            this.reporter = reporter;
            return this;
        }


        public Builder setCollector(FpsStatisticsData collector) {
            this.collector = collector;
            return this;
        }

        public Builder setEnabled(boolean val) {
            this.enabled = val;
            return this;
        }

        public StatisticsManager build() {
            return new StatisticsManager(this);
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
