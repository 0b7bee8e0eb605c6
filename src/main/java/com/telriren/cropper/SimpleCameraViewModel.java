/*
 * A view model that builds a camera with face detection, beauty, makeup, sticker and filter
 * rendering, and an optional video recorder, then drives it through its lifecycle. startCamera
 * assembles everything through one builder and must run before the lifecycle calls; openCamera,
 * onResume, pauseCamera, onStop and onDestroy then move a cameraState value and call the camera
 * only on allowed transitions. Several inner classes feed the view model's fields and LiveData:
 * the settings provider reads facing, flash and zoom, the camera callback stores the config and
 * readiness, the frame callback posts captured frames, and the record listener posts recording
 * progress. Permission requests and their results are reported through permissionStatus.
 */
package com.telriren.cropper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil;
import com.elrovio.camera.CameraTaskQueue;
import com.elrovio.camera.EngineHolder;
import com.elrovio.camera.aiengine.MTAiEngineDetectorManager;
import com.elrovio.camera.detect.RecognizeHub;
import com.elrovio.camera.effect.BeautyRenderProxy;
import com.elrovio.camera.effect.FilterRenderProxy;
import com.elrovio.camera.effect.FilterRendererProxy;
import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.effect.RtEffectHelper;
import com.elrovio.camera.ar.tracking.FaceLiftEffect;
import com.elrovio.camera.ar.tracking.GyroscopeHandler;
import com.elrovio.camera.ar.tracking.MakeupEffect;
import com.elrovio.camera.ar.tracking.SoundPart;
import com.elrovio.camera.ar.tracking.TextureDataHandler;
import com.elrovio.camera.ar.tracking.TouchPart;
import com.elrovio.camera.mvp.CameraPresenter;
import com.elrovio.camera.mvp.contract.CameraContract;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.camera.support.FaceDetectConfig;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.mtmvcore.DeviceCompat;
import com.elrovio.util.AppTools;
import com.elrovio.util.GooglePlayChecker;
import com.elrovio.util.PermissionUtil;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.MTRtEffectConfigJNI;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.telriren.twocamera.onefoto.BCameraTimeLapseHelper;
import com.zenralor.sweetphoto.bean.Filter;

import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * API for using camera from camera-arch library.
 *
 */

public class SimpleCameraViewModel extends BaseVm {
    /**
     * Set by requestPermissions and read by startCamera to decide whether to add recording
     * components, so requestPermissions must run first for video to be available.
     */
    private boolean recordAudio = false;
    /**
     * Starts at 1 and changes only through setZoomLevel; SettingsProvider picks a different
     * picture parameter only when it equals 2.
     */
    private int zoomLevel = 1;

    /**
     * The values are ordered, and the time-lapse callback in capture tests cameraState >= PAUSED,
     * so PAUSED, STOPPED and DESTROYED all stop a delayed shot; keep that numeric order when
     * adding states.
     */
    public @interface CameraState {
        int INIT = 0;
        int OPENED = 1;
        int RESUMED = 2;
        int PAUSED = 3;
        int STOPPED = 4;
        int DESTROYED = 5;
    }


    /**
     * Snapshot posted by RecordListener; only the COMPLETE state carries a video size and recorder
     * result, and START, PROGRESS and FAILED leave both null.
     */
    public static class RecordInfo {
        public @interface RecordState {
            int START = 1;
            int PROGRESS = 2;
            int COMPLETE = 3;
            int FAILED = 4;
        }

        com.renvozo.library.camera.component.videorecorder.RecordResult recorderInfo;
        long timeMillis;
        int state;
        MTCamera.t videoSize;

        RecordInfo(@RecordState int state, long timeMillis, MTCamera.t videoSize,
                   com.renvozo.library.camera.component.videorecorder.RecordResult recorderInfo) {
            this.state = state;
            this.timeMillis = timeMillis;
            this.recorderInfo = recorderInfo;
            this.videoSize = videoSize;
        }

        public int getState() {
            return state;
        }

        public long getTimeMillis() {
            return timeMillis;
        }

        public com.renvozo.library.camera.component.videorecorder.RecordResult getRecorderInfo() {
            return recorderInfo;
        }

        public MTCamera.t getVideoSize() {
            return videoSize;
        }
    }


    /**
     * Assigned as a side effect of createPreviewComponent and then shared by the settings
     * provider, bindInputs, capture and the pause and resume preview calls, so those paths need
     * startCamera to have run.
     */
    private com.renvozo.library.renderarch.arch.input.camerainput.CameraInputManager cameraInput;
    private com.renvozo.library.camera.component.videorecorder.DefaultVideoRecorder videoRecorder;
    /**
     * Created in startCamera; the camera asks it for facing, flash mode and picture parameters,
     * which it reads live from this view model's fields.
     */
    private SettingsProvider settingsProvider;
    /**
     * Stored by CameraCallback when the camera reports it; until then the zoom getters return 0
     * and isFaceExportReady returns false.
     */
    private MTCamera.h_2 cameraConfig;
    private MTCamera camera;

    /**
     * Each lifecycle method checks the current value before acting, so a call made in the wrong
     * state changes nothing.
     */
    private @CameraState
    int cameraState = CameraState.INIT;

    /**
     * Reset to "off" by switchCamera and reapplied to the camera by CameraCallback once the camera
     * is ready.
     */
    private String flashMode = "off";
    /**
     * Toggled by switchCamera only after the camera accepts the switch.
     */
    private String facing = "FRONT_FACING";

    /**
     * Toggled instead of the flash when switchFlashMode is called on the front camera.
     */
    private boolean mirrored = false;
    private int exposureCompensation = 0;
    /**
     * Package-visible and replaceable through setCaptureInProgress; observers bound to an earlier
     * instance stop receiving values after a swap.
     */
    MutableLiveData<Boolean> captureInProgress = new MutableLiveData<>();
    MutableLiveData<Boolean> timeLapseActive = new MutableLiveData<>();
    /**
     * Replaceable through setTimeLapseHelper; pausePreview cancels whichever helper is current.
     */
    private BCameraTimeLapseHelper timeLapseHelper = new BCameraTimeLapseHelper();
    private MutableLiveData<Boolean> ready = new MutableLiveData<>();
    private MutableLiveData<PreviewFrame> frameData = new MutableLiveData<>();
    /**
     * Null means nothing is pending: all permissions were already held, or the result was handled
     * without an early return. The integer codes are set in handlePermissionResult.
     */
    private MutableLiveData<Integer> permissionStatus = new MutableLiveData<>();
    private MutableLiveData<RecordInfo> recordInfo = new MutableLiveData<>();
    private MutableLiveData<Integer> cameraStatus = new MutableLiveData<>();
    private MutableLiveData<Integer> exposureLive = new MutableLiveData<>();

    /**
     * These controllers are created in configureCamera and initEffectEngine. bindInputs
     * dereferences the beauty, sticker and filter controllers without null checks, so it depends
     * on initEffectEngine having run.
     */
    private FilterRendererProxy filterController;
    private FilterRenderProxy stickerController;
    protected MakeupRenderer makeupController;
    private RecognizeHub effectController;
    private BeautyRenderProxy beautyController;

    /**
     * Created with cameraInput in createPreviewComponent; capture switches it into the mode that
     * pairs two frames.
     */
    private PreviewFrameCallback previewCallback;


    public SimpleCameraViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 申请权限
     *
     * @param recordAudio true 表示申请 "去录音" 权限
     */
    public void requestPermissions(Activity activity, boolean recordAudio) {
        // The list holds only the permissions still missing; audio is asked for only when
        // recording is wanted.
        List<String> permissions = new ArrayList<>();
        this.recordAudio = recordAudio;
        if (recordAudio) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //对已经获得权限的权限项，进行剔除
        for (int i = permissions.size() - 1; i > -1; i--) {
            if (PermissionUtil.checkSelfPermission(activity, permissions.get(i)) == PackageManager.PERMISSION_GRANTED) {
                permissions.remove(i);
            }
        }
        // Request code 1 is used. The grant arrays come back through the activity's permission
        // callback, whose arguments match handlePermissionResult.
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 1);
        } else {
            // Nothing to request, so observers receive the same null that a fully handled result
            // produces.
            permissionStatus.setValue(null);
        }
    }

    /**
     * A timeLapseSeconds value of 0 shoots immediately; any other value starts the helper's
     * countdown and shoots in onFinish.
     */
    public void capture(boolean hasWatermark, int timeLapseSeconds) {
        if (timeLapseSeconds == 0) {
            if (previewCallback != null) {
                // Turning on both flags makes PreviewFrameCallback combine its two capture
                // callbacks into one PreviewFrame instead of posting each frame alone.
                previewCallback.setCaptureMode(true, true);
            }
            if (cameraInput != null) {
                captureInProgress.setValue(true);
                cameraInput.a(true, true, hasWatermark, true);
                captureInProgress.setValue(false);
            }
        } else {
            // Observers see true while the countdown runs; onFinish or pausePreview sets it back
            // to false.
            timeLapseActive.postValue(true);
            timeLapseHelper.start(timeLapseSeconds, new BCameraTimeLapseHelper.Callback() {
                @Override
                public void onFinish() {
                    timeLapseActive.postValue(false);
                    // If the camera was paused, stopped or destroyed during the countdown, the
                    // shot is dropped after the flag is cleared.
                    if (cameraState >= CameraState.PAUSED) return;
                    if (previewCallback != null) {
                        previewCallback.setCaptureMode(true, true);
                    }
                    if (cameraInput != null) {
                        captureInProgress.setValue(true);
                        cameraInput.a(true, true, hasWatermark, true);
                        captureInProgress.setValue(false);
                    }
                }
            });
        }
    }

    /**
     * The build order matters: the preview component creates cameraInput before it is handed to
     * the settings provider and builder, and configureCamera creates effectController before
     * initEffectEngine adds processors to it.
     */
    public void startCamera(Activity activity, int focusMode, int previewMode) {
        com.renvozo.library.j.a.n.GlEngine engine = EngineHolder.getEngine();

        // An overridable hook, so subclasses can supply their own provider.
        settingsProvider = createSettingsProvider();

        MTCamera.e_2 builder = new MTCamera.e_2(activity);
        builder.a(settingsProvider);
        builder.b(false);

        // Besides returning the preview component, this assigns cameraInput and previewCallback,
        // which the next lines use.
        builder.a(createPreviewComponent(activity, engine, previewMode));

        settingsProvider.setCameraInput(cameraInput);
        builder.a(cameraInput);
        builder.a(new CameraCallback());

        MTAiEngineDetectorManager faceDetector = new MTAiEngineDetectorManager();
        // The component shares the global detect engine; its face limit is then set to 5 for
        // every reader.
        faceDetector.setBpaiEngine(FaceDetectConfig.getInstance().getParams());
        // The face limit is applied to the shared FaceDetectConfig singleton, so it persists after
        // this camera is gone.
        FaceDetectConfig.getInstance().setFaceLimit(5);
        builder.a(faceDetector);

        // A nonzero focusMode doubles as the focus view id; 0 adds no focus components at all.
        if (focusMode != 0) {
            // The focus area is a 45dp square converted to pixels for the device.
            int focusSize = com.renvozo.library.device.DeviceUtils.dipToPx(45.0F);
            builder.a(new com.renvozo.library.camera.component.focusmanager.a.FocusConfig(focusSize, focusSize)
                    .setFocusViewId(focusMode)
                    .b("FOCUS_ONLY", false)
                    .c("FOCUS_AND_METERING", true)
                    .build());
            builder.a(new com.renvozo.library.camera.m.FocusManager(AppContext.getContext()));
        }

        // Creates effectController and makeupController and calls the onConfigureComponents hook;
        // it must stay before initEffectEngine.
        configureCamera(builder, engine);

        initEffectEngine(activity);

        // A subclass hook; the default returns null and adds nothing.
        com.renvozo.library.camera.o.AsyncDetectorNode oa = createOverlay();
        if (oa != null) {
            builder.a(oa);
        }

        //是否录像
        if (recordAudio && DeviceCompat.isSupported()) {
            // Recording parts are added only when audio was requested and
            // DeviceCompat.isSupported() is true; otherwise videoRecorder stays null, and
            // startVideoRecording and stopVideoRecording do nothing.
            com.renvozo.library.camera.component.videorecorder.VideoRecordComponent rc =
                    new com.renvozo.library.camera.component.videorecorder.VideoRecordComponent.Builder().build();
            videoRecorder = createVideoRecorder();
            videoRecorder.a(rc);
            builder.a(rc);
            builder.a(videoRecorder);
        }

        // A subclass hook that runs after every built-in component and before the renderers are
        // bound.
        configureExtras(builder);
        // Runs last because it needs every controller and cameraInput to exist.
        bindInputs();

        builder.f(CameraConfig2.isCameraFlagEnabled());
        // cameraState is still INIT here; openCamera or onResume must follow before the camera
        // runs. cameraStatus then carries 1 until setZoomLevel posts zoom values on it.
        camera = builder.a();
        cameraStatus.setValue(1);
    }

    /**
     * Needs a built camera; it adds each mode for which camera.e returns true, in the fixed order
     * off, auto, on, torch.
     */
    private List<String> getSupportedFlashModes() {
        List<String> flash = new LinkedList<String>();
        if (camera.e("off")) flash.add("off");
        if (camera.e("auto")) flash.add("auto");
        if (camera.e("on")) flash.add("on");
        if (camera.e("torch")) flash.add("torch");
        return flash;
    }

    private void bindInputs() {
        // The list order — beauty, makeup if present, sticker, filter — is the order handed to
        // setRenderers.
        List<com.renvozo.library.renderarch.arch.consumer.RendererManager.Renderer> cif = new ArrayList<>();
        cif.add(beautyController.getRenderCallback());
        if (makeupController != null) {
            cif.add(makeupController.getRenderCallback());
        }
        cif.add(stickerController.getRenderCallback());
        cif.add(filterController.getRenderCallback());
        cameraInput.setRenderers(cif.toArray(new com.renvozo.library.renderarch.arch.consumer.RendererManager.Renderer[cif.size()]));
    }

    public void openCamera() {
        // Only a camera that is new, stopped or destroyed is opened; the state becomes OPENED even
        // when no camera has been built.
        if (cameraState == CameraState.INIT || cameraState == CameraState.STOPPED || cameraState == CameraState.DESTROYED) {
            if (camera != null) camera.J();
            cameraState = CameraState.OPENED;
        }
    }

    public void takePhoto(boolean hasWatermark) {
        capture(hasWatermark, 0);
    }

    public String switchFlashMode() {
        // On the front camera this toggles mirroring instead, and null tells the caller the flash
        // did not change.
        if (isFrontFacing()) {
            mirrored = !mirrored;
            return null;
        }
        List<String> supportedModes = getSupportedFlashModes();
        // With fewer than two supported modes there is nothing to switch between, so it returns
        // null.
        if (supportedModes == null || supportedModes.size() < 2) return null;

        // The cycle uses only torch and off. With both supported, "off" leads to "torch" and any
        // other current mode leads to "off"; without both, the target is always "off".
        String newFlashMode = "off";
        if (supportedModes.contains("torch")
                && supportedModes.contains("off")) {
            newFlashMode = flashMode.equals("off")
                    ? "torch" : "off";
        }

        // The stored mode changes only if the camera accepts the new one; on failure the previous
        // mode is returned.
        if (switchFlashTo(newFlashMode)) {
            flashMode = newFlashMode;
            return newFlashMode;
        }
        return flashMode;
    }

    public void switchCamera() {
        if (camera == null) return;
        // The facing and flash fields change only when the camera accepts the switch, keeping them
        // in step with the device.
        if (camera.O()) {
            facing = facing == "FRONT_FACING"
                    ? "BACK_FACING" : "FRONT_FACING";
            // flash is reset after switching
            flashMode = "off";
        }
    }

    public String getFlashMode() {
        return flashMode;
    }

    public int getMaxZoom() {
        // Both getters read the stored camera config and return 0 until CameraCallback has stored
        // one.
        return cameraConfig != null ? cameraConfig.l() : 0;
    }

    public int getMinZoom() {
        return cameraConfig != null ? cameraConfig.k() : 0;
    }

    public MutableLiveData<Integer> getPermissionStatus() {
        return permissionStatus;
    }

    public MutableLiveData<Boolean> getCaptureInProgress() {
        return captureInProgress;
    }

    public MutableLiveData<RecordInfo> getRecordInfo() {
        return recordInfo;
    }

    public MutableLiveData<Boolean> getTimeLapseActive() {
        return timeLapseActive;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public boolean isPreviewing() {
        // False before startCamera has built a camera.
        return camera != null && !camera.A();
    }

    public boolean isFaceExportReady() {
        // CameraCallback uses this check to decide whether to reapply the saved exposure
        // compensation after a config change.
        return cameraConfig != null && cameraConfig.C()
                && (cameraConfig.f() || cameraConfig.b());
    }

    public boolean isFrontFacing() {
        return facing == "FRONT_FACING";
    }

    public void pauseCamera() {
        // Pauses only from RESUMED, so repeated calls are harmless.
        if (cameraState == CameraState.RESUMED) {
            if (camera != null) camera.H();
            cameraState = CameraState.PAUSED;
        }
    }

    /**
     * Besides pausing, this cancels a running countdown so its onFinish cannot fire, and it resets
     * timeLapseActive synchronously.
     */
    public void pausePreview() {
        pauseCamera();
        if (timeLapseHelper.isRunning()) {
            timeLapseHelper.cancel();
        }
        timeLapseActive.setValue(false);

        if (cameraInput != null)
            cameraInput.n0().m0();
    }

    public void resumePreview() {
        // onResume runs first so the camera is resumed before the input is restarted.
        onResume();
        if (cameraInput != null) {
            cameraInput.n0().j0();
        }
    }


    public void onResume() {
        // Already resumed, so nothing happens.
        if (cameraState == CameraState.RESUMED) {
            return;
        } else if (cameraState == CameraState.OPENED || cameraState == CameraState.PAUSED) {
            // From OPENED or PAUSED the camera is resumed directly.
            if (camera != null) camera.I();
            cameraState = CameraState.RESUMED;
        } else {
            openCamera();
            if (camera != null) camera.I();
            cameraState = CameraState.RESUMED;
        }
    }

    public void onStop() {
        // Stops only from PAUSED, so a resumed camera must be paused first.
        if (cameraState == CameraState.PAUSED) {
            if (camera != null) camera.K();
            cameraState = CameraState.STOPPED;
        }
    }

    public void onDestroy() {
        // Steps down RESUMED→PAUSED→STOPPED so each transition's camera call runs. The next check
        // is false afterwards because the state is already STOPPED.
        if (cameraState == CameraState.RESUMED) {
            pauseCamera();
            onStop();
        }
        if (cameraState == CameraState.PAUSED) {
            onStop();
        }

        // G runs whatever the prior state was, and the state always ends as DESTROYED.
        if (camera != null) camera.G();
        cameraState = CameraState.DESTROYED;
    }

    public void saveState(Bundle outState) {
        // Passes the bundle to the camera so it can store its own state.
        if (camera != null) camera.a(outState);
    }

    public void setMakeupEnabled(boolean enabled) {
        // Sets the same part-apply flag that CameraCallback turns on once the camera is ready.
        makeupController.setPartApply(enabled);
    }

    public void clearMakeup() {
        if (makeupController != null) {
            // Creates a fresh makeup task and cancels it at once.
            makeupController.createTask().cancel();
        }
    }

    public MutableLiveData<Integer> getCameraStatus() {
        return cameraStatus;
    }

    public String getCurrentCameraMode() {
        // Returns null before the camera is built or while camera.v() yields nothing.
        if (camera != null && camera.v() != null) {
            return camera.v().a();
        }
        return null;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public BCameraTimeLapseHelper getTimeLapseHelper() {
        return timeLapseHelper;
    }

    public MutableLiveData<PreviewFrame> getFrameData() {
        return frameData;
    }

    public int getExposureCompensation() {
        return exposureCompensation;
    }

    public MutableLiveData<Boolean> getCameraReady() {
        return ready;
    }


    /**
     * Override to supply a SettingsProvider subclass; startCamera calls this once per build.
     */
    protected SettingsProvider createSettingsProvider() {
        return new SettingsProvider();
    }

    /**
     * Runs inside configureCamera after the makeup beauty module is added and before the makeup
     * processor joins effectController.
     */
    protected void onConfigureComponents() {

    }

    /**
     * Receives the builder after recording components are added and before renderers are bound and
     * the camera is built.
     */
    protected void configureExtras(MTCamera.e_2 builder) {

    }

    /**
     * A non-null return value is added to the builder in startCamera.
     */
    protected com.renvozo.library.camera.o.AsyncDetectorNode createOverlay() {
        return null;
    }

    private com.renvozo.library.camera.component.preview.PreviewComponent createPreviewComponent(Activity activity,
            com.renvozo.library.j.a.o.GlHost engine, int previewMode) {
        // The input is built from the engine, a new frame callback (stored in previewCallback in
        // the same expression) and an fps manager whose debug flag follows AppTools.isDebug().
        cameraInput = new com.renvozo.library.renderarch.arch.input.camerainput.MTCameraRenderManager.d_2()
                .a(engine)
                .a(previewCallback = new PreviewFrameCallback())
                .a(new com.renvozo.library.renderarch.arch.input.camerainput.MTRenderFpsManager.e_2().b(AppTools.isDebug()).a())
                .a();
        return new com.renvozo.library.camera.component.preview.MTCameraPreviewManager.b_2(activity, previewMode, cameraInput).a();
    }

    public MutableLiveData<Integer> getExposureLive() {
        return exposureLive;
    }

    private void configureCamera(MTCamera.e_2 builder, com.renvozo.library.j.a.o.GlHost engine) {
        // makeupController is created here with six chained modules, and its processor is added to
        // effectController before initEffectEngine adds beauty, sticker and filter processors.
        effectController = new RecognizeHub(engine);
        (makeupController = new MakeupRenderer(false)).addModule(new FaceLiftEffect()).addModule(
                new MakeupEffect()).addModule(new GyroscopeHandler()).addModule(new SoundPart()).addModule(new TouchPart())
                .addModule(new TextureDataHandler());
        // The makeup beauty module goes to the builder directly, separate from the makeup
        // processor added below.
        builder.a(makeupController.getBeautyModule());
        onConfigureComponents();

        effectController.addProcessor(makeupController);
        builder.a(effectController);

    }

    private void initEffectEngine(Activity activity) {
        // The native effect library is initialised with the activity before any proxy is created;
        // the log level then follows the app's debug flag.
        MTRtEffectConfigJNI.ndkInit(activity);
        if (AppTools.isDebug()) {
            MTRtEffectConfigJNI.setLogLevel(MTRtEffectConfigJNI.MTRtEffectLogLevel.MTRTEFFECT_LOG_LEVEL_DEBUG);
        } else {
            MTRtEffectConfigJNI.setLogLevel(MTRtEffectConfigJNI.MTRtEffectLogLevel.MTRTEFFECT_LOG_LEVEL_INFO);
        }


        beautyController = new BeautyRenderProxy();
        effectController.addProcessor(beautyController);

        stickerController = new FilterRenderProxy();
        effectController.addProcessor(stickerController);

        // filterController wraps stickerController, so the sticker proxy has to be created first.
        filterController = new FilterRendererProxy(stickerController);
        effectController.addProcessor(filterController);
    }

    public void setBeautyLevel(int level) {
        // The level passed in becomes the beauty proxy's sharpen level.
        beautyController.setSharpenLevel(level);
    }

    public void setTimeLapseHelper(BCameraTimeLapseHelper timeLapseHelper2) {
        timeLapseHelper = timeLapseHelper2;
    }

    public void setZoomLevel(int level) {
        // Reads the camera's current picture parameters, lets the settings provider adjust them
        // for the level, and hands them back; it needs a built camera.
        MTCamera.r p = camera.w();
        settingsProvider.applyPictureRatio(p, level);
        camera.a(p);
        // Copies the resulting d field into the provider, whose picture-parameter callback writes
        // it back on later requests.
        settingsProvider.setRotation(camera.w().d);
        zoomLevel = level;
        // Posts on cameraStatus, so its observers see 1 after startCamera and zoom levels
        // afterwards.
        cameraStatus.postValue(zoomLevel);
    }

    public void applyMakeupWithCallback(MakeupParam basemakeupParam, HashMap<Integer, MakeupParam> temps,
                                        MakeupParam eyeLineMakeparam, CameraContract.CameraView.ShutterCallback shutterCallback) {
        // Entries go in the order base (key 146), then all of temps, then eyeliner (key 149), so
        // later puts win. For example, a temps entry at 149 is replaced when eyeLineMakeparam is
        // not null.
        HashMap<Integer, MakeupParam> make = new HashMap<>(8);
        if (basemakeupParam != null) {
            basemakeupParam.setMakeupType(146);
            make.put(146, basemakeupParam);
        }
        if (temps != null) {
            make.putAll(temps);
        }
        if (eyeLineMakeparam != null) {
            eyeLineMakeparam.setMakeupType(149);
            make.put(149, eyeLineMakeparam);
        }
        // The shutter callback's onShutterDone runs after the asynchronous apply.
        makeupController.createTask().setParams(make).setAfterApply(shutterCallback::onShutterDone).applyAsync();
    }


    public void applyMakeup(MakeupParam basemakeupParam) {
        // Only the base entry is sent; a null base sends an empty map.
        HashMap<Integer, MakeupParam> make = new HashMap<>(8);
        if (basemakeupParam != null) {
            basemakeupParam.setMakeupType(146);
            make.put(146, basemakeupParam);
        }
        makeupController.createTask().setParams(make).applyAsync();
    }

    public void setFilter(Filter filter) {
        // Does nothing before initEffectEngine has created the filter controller.
        if (filterController == null) return;

        if (filter != null) {
            // A non-null filter uses its own default alpha; null clears it with alpha 100.
            filterController.setFilterWithAlpha(filter, filter.getFilterDefaultAlpha());
        } else {
            filterController.setFilterWithAlpha(null, 100);

        }
    }

    public void setFilterWithAlpha(Filter filter, int alpha) {
        if (filterController == null) return;
        filterController.setFilterWithAlpha(filter, alpha);
    }

    public void setBeautyFeature(@RtEffectHelper.ConfigMode int type, boolean isOn) {
        beautyController.setBeautyType(type, isOn);
    }

    public void startVideoRecording(String filePath, boolean catchMirror) {
        // Does nothing unless startCamera added a recorder, which requires audio to have been
        // requested.
        if (videoRecorder != null) {
            com.renvozo.library.camera.component.videorecorder.DefaultVideoRecorder.g_2 recordParams =
                    new com.renvozo.library.camera.component.videorecorder.DefaultVideoRecorder.g_2(filePath);
            recordParams.b(185000L);
            recordParams.e(true);
            recordParams.c(true);

            recordParams.c(90);
            recordParams.e(4_000_000);
            // The recorder flag is the inverse of catchMirror.
            recordParams.a(!catchMirror);
            recordParams.d(-1);
            // On one specific device model (matched through Build.MODEL) with a 640x480 or
            // 1920x1080 preview, the output size is forced to 720x960.
            if (settingsProvider.getPreviewSize() != null
                    && "XT1053".equalsIgnoreCase(Build.MODEL)
                    && (settingsProvider.getPreviewSize().a == 640 && settingsProvider.getPreviewSize().b == 480
                    || (settingsProvider.getPreviewSize().a == 1920 && settingsProvider.getPreviewSize().b == 1080))) {
                recordParams.b(720, 960);
            }
            videoRecorder.c(recordParams);
        }
    }


    public void stopVideoRecording() {
        if (videoRecorder != null) videoRecorder.S();
    }

    public int adjustExposure(int increment) {
        // The value sent is the increment plus getMinZoom(). For example, if getMinZoom() returns
        // -3, an increment of 3 sends 0; a camera must exist.
        int exposure = increment + getMinZoom();
        camera.b(exposure);
        // Stored so CameraCallback can reapply it after a config change.
        exposureCompensation = exposure;
        return exposure;
    }


    private com.renvozo.library.camera.component.videorecorder.DefaultVideoRecorder createVideoRecorder() {
        com.renvozo.library.camera.component.videorecorder.VideoRecorderFactory.Builder recorder =
                new com.renvozo.library.camera.component.videorecorder.VideoRecorderFactory.Builder();
        // RecordListener turns recorder events into RecordInfo posts.
        recorder.setListener(new RecordListener());
        return recorder.build();
    }

    private com.renvozo.library.component.segmentdetector.SegmentDetector createSegmentDetector() {
        // Any exception while building is logged and null is returned instead.
        try {
            com.renvozo.library.component.segmentdetector.SegmentDetector segment =
                    new com.renvozo.library.component.segmentdetector.SegmentDetector(AppContext.getContext());
            segment.setTargetMode(0);
            // Two shader paths are set, at slots 0 and 1.
            segment.setShaderPath("segment/rhb2.0.6..16_1d13.manis", 0);
            segment.setShaderPath(ImageSegmentExecutor.getRhModelPath(), 1);
            return segment;
        } catch (Exception e) {
            Debug.error(e);
            return null;
        }
    }

    public void setCaptureInProgress(MutableLiveData<Boolean> captureInProgress) {
        this.captureInProgress = captureInProgress;
    }


    /**
     * Handed to the builder in startCamera; the overrides store the camera config, forward
     * exposure changes, and restore flash, makeup and readiness when the camera is ready.
     */
    private class CameraCallback extends CameraTaskQueue {

        @Override
        public void a(MTCamera c, MTCamera.h_2 config) {
            super.a(c, config);
            // Stored after super handles it, so the zoom getters and isFaceExportReady see it from
            // this point on.
            cameraConfig = config;

        }

        @Override
        public void b(int bias) {
            // postValue is used, so observers get the latest bias on the main thread.
            exposureLive.postValue(bias);
        }

        @Override
        public void a(MTCamera.h_2 config) {
            super.a(config);
            // A fast background task reapplies the saved exposure, but only if isFaceExportReady
            // passes at the time it runs.
            TaskExecutor.submitFast(new TimedTask("SetExportValueTask") {
                @Override
                public void execute() {
                    if (isFaceExportReady()) {
                        camera.b(exposureCompensation);
                    }
                }
            });
        }

        @Override
        public void a() {
            // Reapplies the remembered flash mode, enables makeup and signals readiness, so
            // settings survive a camera restart or switch.
            switchFlashTo(flashMode);
            if (makeupController != null) {
                makeupController.setPartApply(true);
            }
            ready.postValue(true);
        }

    }

    /**
     * The camera queries this for facing, flash and picture parameters, so changes to the view
     * model's fields take effect on the next query.
     */
    public class SettingsProvider extends CameraPresenter {
        private int rotation;

        @Override
        protected String a(boolean isSmallPreview, boolean isFrontStream) {
            return SimpleCameraViewModel.this.facing;
        }

        @Override
        protected String a(@NonNull MTCamera.h_2 config) {
            return flashMode;
        }

        @Override
        protected MTCamera.r a(@NonNull MTCamera.r pictureParams) {
            // Picks MTCamera.d_2.g when zoomLevel is 2 and MTCamera.d_2.e otherwise, and applies
            // the rotation last set by setZoomLevel (0 until then).
            pictureParams.i = zoomLevel == 2 ? MTCamera.d_2.g : MTCamera.d_2.e;
            pictureParams.d = rotation;
            pictureParams.h = 1;
            return pictureParams;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }
    }

    private boolean switchFlashTo(String flash) {
        // Returns false when no camera has been built.
        return camera != null && camera.g(flash);
    }


    /**
     * Pairs the two capture callbacks into one PreviewFrame after capture sets both flags;
     * whichever arrives first is held until the other comes. Only capture calls setCaptureMode,
     * always with both flags true.
     */
    private class PreviewFrameCallback extends com.renvozo.library.renderarch.arch.input.AbsRenderManager.OnFrameCapturedListener {
        boolean needFirstFrame, needSecondFrame;
        private Bitmap pendingFirstFrame;
        private Bitmap pendingSecondFrame;
        private FaceData faceDataCache;
        private MTFaceResult lastFaceResult;

        @Override
        public void a(@Nullable Bitmap bitmap, int mRotation, com.renvozo.library.j.a.s.a.CaptureResult result) {
            super.a(bitmap, mRotation, result);
            // If b already held a frame, this bitmap becomes the second one, with b's face result
            // and this callback's unadjusted rotation; if not, it waits in pendingSecondFrame.
            if (needFirstFrame && needSecondFrame) {
                if (pendingFirstFrame == null) {
                    pendingSecondFrame = bitmap;
                } else {
                    frameData.postValue(new PreviewFrame(
                            pendingFirstFrame, bitmap, toFaceData(lastFaceResult), mRotation));
                    pendingFirstFrame = null;
                }
            } else {
                // Single-frame mode: face data comes from the AI engine result under its detector
                // key, and the same bitmap fills both slots.
                MTFaceResult mtFacedetectResult = null;
                if (result != null && result.detectionResults != null) {
                    MTAiEngineResult aiResult = (MTAiEngineResult) result.detectionResults.get("MTAiEngineDetectorManager_mtai");
                    if (aiResult != null) mtFacedetectResult = aiResult.faceResult;
                }
                frameData.postValue(new PreviewFrame(bitmap, bitmap, toFaceData(mtFacedetectResult), mRotation));
            }
        }

        @Override
        public void b(@Nullable Bitmap bitmap, int mRotation, com.renvozo.library.j.a.s.a.CaptureResult result) {
            super.b(bitmap, mRotation, result);
            MTFaceResult mtFacedetectResult = null;
            if (result != null && result.detectionResults != null) {
                MTAiEngineResult aiResult = (MTAiEngineResult) result.detectionResults.get("MTAiEngineDetectorManager_mtai");
                if (aiResult != null) mtFacedetectResult = aiResult.faceResult;
            }
            // The rotation is advanced by 90 and wrapped, so 270 becomes 0 and 0 becomes 90.
            int realRotate = (mRotation + 90) % 360;
            if (needFirstFrame && needSecondFrame) {
                // The face result is kept from this callback in either arrival order, so a paired
                // frame always takes its face data from b.
                lastFaceResult = mtFacedetectResult;
                if (pendingSecondFrame == null) {
                    // If a has not fired yet, this bitmap waits to become the first one; otherwise
                    // a's held bitmap becomes the second, and b's adjusted rotation is used.
                    pendingFirstFrame = bitmap;
                } else {
                    frameData.postValue(new PreviewFrame(
                            bitmap, pendingSecondFrame, toFaceData(lastFaceResult), realRotate));
                    pendingSecondFrame = null;
                }
            } else {
                frameData.postValue(new PreviewFrame(bitmap, bitmap, toFaceData(mtFacedetectResult), realRotate));
            }
        }

        void setCaptureMode(boolean needFirstFrame, boolean needSecondFrame) {
            this.needFirstFrame = needFirstFrame;
            this.needSecondFrame = needSecondFrame;
        }

        private FaceData toFaceData(MTFaceResult face) {
            // One FaceData object is reused for every frame, so each posted PreviewFrame shares it
            // and a later fill overwrites earlier frames' face data.
            if (face == null) return null;
            if (faceDataCache == null) faceDataCache = new FaceData();
            FaceUtil.fillFaceData(face, faceDataCache);
            return faceDataCache;
        }
    }

    /**
     * In single-frame mode both bitmaps are the same object.
     */
    public static class PreviewFrame {
        Bitmap firstBitmap;
        Bitmap secondBitmap;
        FaceData faceData;
        int rotation;

        public PreviewFrame(Bitmap b1, Bitmap b2, FaceData faceData, int rotation) {
            firstBitmap = b1;
            secondBitmap = b2;
            this.faceData = faceData;
            this.rotation = rotation;
        }

        public Bitmap getSecondBitmap() {
            return secondBitmap;
        }

        public FaceData getFaceData() {
            return faceData;
        }

        public Bitmap getFirstBitmap() {
            return firstBitmap;
        }

        public int getRotation() {
            return rotation;
        }
    }

    private class RecordListener implements com.renvozo.library.camera.component.videorecorder.DefaultVideoRecorder.f_2 {
        /**
         * Reset on start and updated on each progress event, so COMPLETE and FAILED report the
         * last timestamp received.
         */
        private long recordingTimeMillis;

        @Override
        public void a() {
            if (makeupController != null) {
                // AR is paused while recording and resumed on both completion and failure.
                makeupController.getBeautyModule().pauseAr();
            }
            recordingTimeMillis = 0;
            recordInfo.postValue(new RecordInfo(RecordInfo.RecordState.START, recordingTimeMillis, null, null));
        }

        @Override
        public void a(long timeStampMillis) {
            recordingTimeMillis = timeStampMillis;
            recordInfo.postValue(new RecordInfo(RecordInfo.RecordState.PROGRESS, recordingTimeMillis, null, null));
        }

        @Override
        public void a(com.renvozo.library.camera.component.videorecorder.RecordResult recordOptions) {
            // The video size comes from videoRecorder.C() at completion.
            recordInfo.postValue(new RecordInfo(RecordInfo.RecordState.COMPLETE, recordingTimeMillis, videoRecorder.C(), recordOptions));
            if (makeupController != null) {
                makeupController.getBeautyModule().resumeAr();
            }
        }

        @Override
        public void a(String reason) {
            // The failure reason string is not passed on in the posted RecordInfo.
            recordInfo.postValue(new RecordInfo(RecordInfo.RecordState.FAILED, recordingTimeMillis, null, null));
            if (makeupController != null) {
                makeupController.getBeautyModule().resumeAr();
            }
        }

    }

    public void handlePermissionResult(Activity context, int requestCode, @NonNull String[] permissions,
                                       @NonNull int[] grantResults) {
        boolean cameraFunction = false;
        boolean storageFunction = false;
        // On API 23 and above the Play-services check is skipped, so code 8 can occur only below
        // API 23 when Play services are unavailable.
        boolean isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        for (int i = 0; i < permissions.length; i++) {
            // A denial (-1, PERMISSION_DENIED) with no rationale to show posts 6 for the camera or
            // 7 for storage, and returns immediately without forwarding to the camera or posting
            // null.
            if ((grantResults[i] == -1) && !ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[i])) {
                if (Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (GooglePlayChecker.isGooglePlayAvailable(context) || isMarshmallow) {
                        permissionStatus.setValue(6);
                    } else {
                        permissionStatus.setValue(8);
                    }
                    return;
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (GooglePlayChecker.isGooglePlayAvailable(context) || isMarshmallow) {
                        permissionStatus.setValue(7);
                    } else {
                        permissionStatus.setValue(8);
                    }
                    return;
                }
            } else {
                // Other denials only set flags; granted permissions change nothing.
                if (Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    cameraFunction = true;
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    storageFunction = true;
                }
            }
        }
        // Both denied posts 5, camera alone 3 and storage alone 4. These fall through to the lines
        // below, so observers receive the code and then null; only code 8 returns early. For
        // example, camera denied with a rationale on API 23 posts 3, then null.
        if (cameraFunction && storageFunction) {
            if (GooglePlayChecker.isGooglePlayAvailable(context) || isMarshmallow) {
                permissionStatus.setValue(5);
            } else {
                permissionStatus.setValue(8);
                return;
            }
        } else if (cameraFunction) {
            if (GooglePlayChecker.isGooglePlayAvailable(context) || isMarshmallow) {
                permissionStatus.setValue(3);
            } else {
                permissionStatus.setValue(8);
                return;
            }
        } else if (storageFunction) {
            if (GooglePlayChecker.isGooglePlayAvailable(context) || isMarshmallow) {
                permissionStatus.setValue(4);
            } else {
                permissionStatus.setValue(8);
                return;
            }
        }
        if (camera != null) {
            // The camera gets the raw result arrays before the final null is posted.
            camera.a(requestCode, permissions, grantResults);
        }
        permissionStatus.setValue(null);
    }
}
