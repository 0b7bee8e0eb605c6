/*
 * Builds and drives two camera pipelines for one screen, a normal MTCamera and an MTArCoreCamera,
 * and reports their state to the UI through LiveData events. initCamera must run before anything
 * else. It creates one EGL engine and a render and preview manager for each pipeline, then
 * registers the capture node, focus and face handling, the video recorder, the configs and bpNodes
 * on both builders before building them. A CameraSwitchController decides which pipeline is live,
 * and most methods branch on it, so the Activity's lifecycle callbacks are forwarded to it. Both
 * configs hold the same cameraParams object, which the switch methods and the face listener
 * update. Captures reach onFrameCapturedListener, because both render managers' frame callbacks
 * forward to it.
 */
package com.telriren.twocamera.onefoto

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.CameraConfig2
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.camera.CameraStateHandler
import com.elrovio.camera.PerformanceLogger
import com.elrovio.camera.aiengine.FaceResultListener
import com.elrovio.camera.ar.tracking.TouchForwarder
import com.elrovio.mtmvcore.DeviceCompat
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.AppTools
import com.elrovio.util.DeviceTier
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.PermissionUtil
import com.elrovio.util.ResourceUtils
import com.elrovio.util.orFalse
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.renvozo.library.arcore.camera.MTArCoreCamera
import com.renvozo.library.ar.provider.ArCoreInfoHitTestProvider
import com.renvozo.library.arcore.preview.MTArCoreCameraPreviewManager
import com.renvozo.library.arcore.renderarch.arch.input.MTArCoreCameraRenderManager
import com.renvozo.library.arcore.switcher.CameraSwitchController
import com.renvozo.library.camera.MTCamera
import com.renvozo.library.camera.basecamera.v2.CameraInfoImpl2
import com.renvozo.library.camera.component.preview.MTCameraPreviewManager
import com.renvozo.library.camera.component.videorecorder.MTVideoRecorder
import com.renvozo.library.camera.o.i.OrientationNode
import com.renvozo.library.camera.o.i.CaptureNode
import com.renvozo.library.camera.statistics.StatisticsManager
import com.renvozo.library.camera.statistics.event.ApmEventReporter
import com.renvozo.library.renderarch.arch.customlifecycle.MTCustomLifecycleEglEngine
import com.renvozo.library.renderarch.arch.input.AbsRenderManager
import com.renvozo.library.renderarch.arch.input.camerainput.MTCameraRenderManager
import com.renvozo.library.renderarch.arch.input.camerainput.MTRenderFpsManager
import com.renvozo.library.util.Debug.Debug
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineSize
import com.telriren.twocamera.onefoto.bean.CaptureResultBean
import com.telriren.twocamera.onefoto.listener.EmptyArCameraListener
import com.telriren.twocamera.onefoto.listener.EmptyCameraListener

/**
 * Subclasses can override the lifecycle hooks, startGLRender, stopGlRender, getMax/MinExportValue,
 * addCameraNodes and onArCoreTrackingStateChange. Every lateinit field is assigned only in
 * initCamera or in helpers it calls. Reading one earlier throws
 * UninitializedPropertyAccessException.
 */
open class BaseBpCameraViewModel(application: Application) : BaseVm(application) {

    companion object {

        private const val TAG = "BaseBpCameraViewModel"

        /**
         * Posted to takePictureStateEvent. VALUE_ON is set when a capture starts without a caller
         * callback, and VALUE_OFF when that capture's frame result arrives.
         */
        val VALUE_OFF: Int = 0

        var VALUE_ON: Int = 1
            private set
    }

    /**
     * Assigned last in initCamera by builder.a(), after every node has been added to the normal
     * builder.
     */
    private lateinit var camera: MTCamera

    private lateinit var arCoreCamera: MTArCoreCamera

    /**
     * Created in initCamera. Methods ask it two different questions. isArCoreCameraAvailable picks
     * the render manager, the facing id and the flash handling. isArCoreCameraActive and
     * isNormalCameraActive pick the preview, switching and capture path.
     */
    private lateinit var arCoreCameraSwitchController: CameraSwitchController

    private lateinit var lifecycleEglEngine: MTCustomLifecycleEglEngine

    /**
     * Anonymous OneFotoCamera built in initCamera around cameraParams. startRecording reads its
     * previewSize when no explicit size is given.
     */
    private lateinit var mCameraConfig: OneFotoCamera

    /**
     * Holds the very same cameraParams instance as mCameraConfig, so a change made through either
     * pipeline is visible to both.
     */
    private lateinit var arCoreCameraConfig: com.telriren.twocamera.onefoto.CameraConfig2

    private lateinit var mArCoreInfoHitTestProvider: ArCoreInfoHitTestProvider

    private lateinit var mCameraZoomer: BeautyplusZoomer

    /**
     * Preview manager for the normal camera. It is created by createYUVView, which also assigns
     * mRenderFpsManager and mCameraRenderManager as a side effect.
     */
    private lateinit var mYuvView: MTCameraPreviewManager

    private lateinit var mCameraRenderManager: MTCameraRenderManager

    private lateinit var mRenderFpsManager: MTRenderFpsManager

    private lateinit var mArCoreCameraPreviewManager: MTArCoreCameraPreviewManager

    private lateinit var mArCoreCameraRenderManager: MTArCoreCameraRenderManager

    private lateinit var mCameraStatisticsManager: StatisticsManager

    private lateinit var mCameraStateHandler: CameraStateHandler

    /**
     * Stays null unless DeviceCompat.isSupported() returned true during initCamera. startRecording
     * and stopRecording then do nothing.
     */
    private var mVideoRecorder: MTVideoRecorder? = null

    /**
     * Set true by onDestroy and reset by onCreate. While true, takeScreenShot returns before doing
     * anything.
     */
    private var isActivityDestroy = false

    /**
     * Target of the current capture. Both render managers' frame callbacks forward to it.
     * takeScreenShot replaces it on every call and nothing clears it, so a later frame callback
     * still reaches the last listener set.
     */
    private var onFrameCapturedListener: AbsRenderManager.OnFrameCapturedListener? = null

    /**
     * Filled by the camera-info callback registered in addCameraNodes. While it is null, the
     * support queries return false and the exposure bounds return 0.
     */
    protected var mCameraInfo: MTCamera.CameraInfo? = null

    protected var mArCoreCameraInfo: MTArCoreCamera.ArCoreCameraInfo? = null

    /**
     * Invoked in initCamera after the built-in nodes are added. It must be registered through
     * onCameraAddNode before initCamera, or it never runs.
     */
    private var onCameraAddNode: ((MTCamera.Builder, MTArCoreCamera.Builder) -> Unit)? = null

    /**
     * Receives true when recording starts, and false on a recording error or on completion.
     */
    var onVideoRecordState: ((Boolean) -> Unit)? = null

    var videoRecordListener: IVideoRecordListener? = null

    val takePictureStateEvent: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Written only in legacy mode, by the input fps callback set up in createYUVView.
     */
    val inputFpsEvent: MutableLiveData<Long> by lazy {
        MutableLiveData<Long>()
    }

    val outputFpsEvent: MutableLiveData<Long> by lazy {
        MutableLiveData<Long>()
    }

    /**
     * Written only in legacy mode, from mCameraConfig.onSizesResolved.
     */
    val previewSizeEvent: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Written only in legacy mode, by BeautyplusZoomer: "2" for CameraInfoImpl2, otherwise "1".
     */
    val cameraApiEvent: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Posted only when the new orientation differs from the current value, with null counting as
     * different.
     */
    val deviceOrientationChangeEvent: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Fed by both info callbacks in addCameraNodes, so it reports the facing of whichever pipeline
     * reported last.
     */
    val cameraFacingChangeEvent: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Flash always starts as "off" on each new view model. Picture ratio, normal camera id and
     * ARCore face id are restored from CameraConfig2 preferences. Both configs share this object,
     * and the switch methods and the face listener mutate it.
     */
    val cameraParams: CameraParams = CameraParams(
        "off",
        CameraConfig2.getPictureRatio(AppContext.getContext()),
        CameraConfig2.getCameraId(AppContext.getContext(), true),
        CameraConfig2.getArCoreFaceId(AppContext.getContext()), 0)

    val bpNodes: BPNodes = BPNodes()

    /**
     * Seeded with the stored ratio so observers receive a value before any switchPictureRatio
     * call.
     */
    val cameraRatioEvent: MutableLiveData<Int> = MutableLiveData(CameraConfig2.getPictureRatio(AppContext.getContext()))

    /**
     * Set only when switchFlashMode's camera call succeeds.
     */
    val cameraFlashEvent: MutableLiveData<String> = MutableLiveData()

    val firstFrameVisibleEvent: MutableLiveData<Boolean> = MutableLiveData()

    val beforeCaptureEvent: MutableLiveData<TakePictureInfo> = MutableLiveData()

    val captureEvent: MutableLiveData<CaptureResultBean> = MutableLiveData()

    val showTipEvent: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val showClickBarrierEvent: MutableLiveData<Boolean> = MutableLiveData()

    val faceDetectEvent: MutableLiveData<MTFaceResult> = MutableLiveData()

    /**
     * Runnables waiting for the first frame. Within this class, both adding to this plain
     * ArrayList and draining it go through MainThreadHelper.runOnMain.
     */
    val firstFrameExecutor: MutableList<Runnable> = ArrayList()

    /**
     * BpVideoRecordListener is an inner class, so recorder callbacks reach this view model's
     * listeners and render manager.
     */
    private fun createVideoRecorder(): MTVideoRecorder {
        val builder = com.renvozo.library.camera.component.videorecorder.VideoRecorderFactory.Builder()
        builder.setListener(BpVideoRecordListener())
        return builder.build()
    }

    fun getArCoreCameraInfo(): MTArCoreCamera.ArCoreCameraInfo? = mArCoreCameraInfo

    protected fun getArCoreCameraSwitchController(): CameraSwitchController = arCoreCameraSwitchController

    fun getArCoreRenderManager(): MTArCoreCameraRenderManager = mArCoreCameraRenderManager

    fun getCameraRenderManager(): MTCameraRenderManager = mCameraRenderManager

    fun getLifecycleEglEngine(): MTCustomLifecycleEglEngine = lifecycleEglEngine

    /**
     * Like onStart, onStop, onResume, onCreate and onSaveInstanceState, this forwards to the
     * switch controller. Call it from the matching Activity callback.
     */
    open fun onPause() {
        arCoreCameraSwitchController.onPause()
    }

    open fun onStart() {
        arCoreCameraSwitchController.onStart()
    }

    /**
     * Calls n() and then o() on the shared engine. onDestroy runs this only after the controller
     * has been destroyed.
     */
    fun releaseEglManual() {
        lifecycleEglEngine.n()
        lifecycleEglEngine.o()
    }

    /**
     * Branches on availability, not on which camera is active. On the rear camera it reapplies a
     * non-"off" flash mode. For example, flashMode "on": a flash capture forces "off", then the
     * next startGLRender calls forceSetFlashMode("on"). On the front camera this step is skipped.
     */
    open fun startGLRender() {
        if (arCoreCameraSwitchController.isArCoreCameraAvailable()) {
            mArCoreCameraRenderManager.n0().j0()
        } else {
            mCameraRenderManager.n0().j0()
        }

        if (!isFrontCamera() && "off" != cameraParams.flashMode) {
            forceSetFlashMode(cameraParams.flashMode)
        }
    }


    /**
     * If neither camera reports active, nothing starts and only an error is logged.
     */
    fun startRenderToScreen() {
        if (arCoreCameraSwitchController.isArCoreCameraActive()) {
            mArCoreCameraPreviewManager.startRenderingToScreen()
        } else if (arCoreCameraSwitchController.isNormalCameraActive()) {
            mYuvView.startRenderingToScreen()
        } else {
            Debug.error("startPreview error,no camera is active")
        }
    }

    /**
     * Mirrors startGLRender's branch on isArCoreCameraAvailable, so start and stop target the same
     * render manager.
     */
    open fun stopGlRender() {
        if (arCoreCameraSwitchController.isArCoreCameraAvailable()) {
            mArCoreCameraRenderManager.n0().m0()
        } else {
            mCameraRenderManager.n0().m0()
        }
    }

    /**
     * Does nothing when no recorder was created in initCamera.
     */
    fun stopRecording() {
        mVideoRecorder?.S()
    }


    fun stopRenderToScreen() {
        if (arCoreCameraSwitchController.isArCoreCameraActive()) {
            mArCoreCameraPreviewManager.stopRenderingToScreen()
        } else if (arCoreCameraSwitchController.isNormalCameraActive()) {
            mYuvView.stopRenderingToScreen()
        } else {
            Debug.error("stopPreview error,no camera is active")
        }
    }

    /**
     * The active pipeline performs the switch. Only the normal path starts the APM switch-camera
     * event. On success, the new id is the opposite of the current one, because isFrontCamera
     * still reads the old id: front (1) becomes 0, and rear becomes 1. The id is written to
     * preferences and cameraParams. Whether the ARCore or the normal id is updated depends on
     * availability, not on which camera switched.
     */
    fun switchCamera(): Boolean {
        val available: Boolean
        if (arCoreCameraSwitchController.isArCoreCameraActive()) {
            available = arCoreCamera.q()
        } else {
            ApmEventReporter.getInstance().getSwitchCameraEvent().start()
            available = camera.O()
        }
        if (available) {
            val cameraId = if (!isFrontCamera()) 1 else 0
            if (arCoreCameraSwitchController.isArCoreCameraAvailable()) {
                CameraConfig2.setArCoreFaceId(getApplication<Application>(), cameraId)
                cameraParams.arCoreFaceId = cameraId
            } else {
                CameraConfig2.setCameraId(getApplication<Application>(), cameraId)
                cameraParams.cameraId = cameraId
            }
        }
        return available
    }

    /**
     * cameraParams receives the mode params for the new ratio before camera.a(mode) is called.
     * pictureRatio and cameraRatioEvent change only when that call returns true. Otherwise the
     * method returns false.
     */
    fun switchPictureRatio(ratio: Int): Boolean {
        val mode = camera.w()
        cameraParams.applyModeParams(mode, ratio)
        if (camera.a(mode)) {
            cameraParams.pictureRatio = ratio
            cameraRatioEvent.setValue(ratio)
        } else {
            return false
        }
        return true
    }

    /**
     * cameraParams.exportValue is recorded whatever camera.b does with the value.
     */
    fun setExportValue(value: Int) {
        camera.b(value)
        cameraParams.exportValue = value
    }

    /**
     * This check, isFocusSupport and isMeteringSupported all return false until the camera-info
     * callback has set mCameraInfo.
     */
    fun isExportSupported(): Boolean {
        return if (mCameraInfo != null && mCameraInfo!!.C()) {
            true
        } else false
    }

    fun isFocusSupport(): Boolean =
        if (mCameraInfo != null && mCameraInfo!!.f()) {
            true
        } else false

    /**
     * Id 1 means front. The ARCore face id is consulted whenever the ARCore camera is available,
     * even if the normal camera is the one running.
     */
    fun isFrontCamera(): Boolean {
        return if (arCoreCameraSwitchController.isArCoreCameraAvailable()) {
            cameraParams.arCoreFaceId == 1
        } else {
            cameraParams.cameraId == 1
        }
    }

    fun isMeteringSupported(): Boolean =
        if (mCameraInfo != null && mCameraInfo!!.b()) {
            true
        } else false

    /**
     * The flag is set first, so a takeScreenShot arriving during teardown returns early. The
     * controller is destroyed before the EGL engine is released.
     */
    open fun onDestroy() {
        isActivityDestroy = true
        arCoreCameraSwitchController.onDestroy()
        releaseEglManual()
    }


    /**
     * The controller resumes before preview rendering restarts, so startRenderToScreen checks its
     * resumed state.
     */
    open fun onResume() {
        arCoreCameraSwitchController.onResume()
        startRenderToScreen()
    }

    fun onStop() {
        arCoreCameraSwitchController.onStop()
    }

    /**
     * Returns 0 without camera info. getMinExportValue does the same, so the range collapses to
     * 0..0 until info arrives.
     */
    open fun getMaxExportValue(): Int = if (mCameraInfo != null) {
        mCameraInfo!!.l()
    } else 0

    open fun getMinExportValue(): Int = if (mCameraInfo != null) {
        mCameraInfo!!.k()
    } else 0


    /**
     * Builds one FocusManager, one FaceFocusListener, one FocusConfig and one face-result
     * listener. Each of them is added to both builders, so both pipelines share them. The focus
     * manager and face listener are wired to each other before registration.
     */
    private fun initFocusManager(cameraBuilder: MTCamera.Builder, arCameraBuilder: MTArCoreCamera.Builder, focusViewId: Int) {
        // 45 dp converted to pixels, used for both FocusConfig dimensions.
        val lineWidth = com.renvozo.library.device.DeviceUtils.dipToPx(45f)
        val config = com.renvozo.library.camera.component.focusmanager.a.FocusConfig(lineWidth, lineWidth)
            .setFocusViewId(focusViewId)
            .b("FOCUS_ONLY", false)
            .c("FOCUS_AND_METERING", true)
            .build()
        // True only when exactly one face is present. Zero or two faces give false.
        val faceFocusExposureOne: (Int) -> Boolean = { faceCount -> faceCount == 1 }
        val faceFocusListener = com.renvozo.library.camera.m.FaceFocusListener(config, faceFocusExposureOne)
        faceFocusListener.setFaceSizeRange(80, 170)
        val oneFocusManager = com.renvozo.library.camera.m.FocusManager(AppContext.getContext())
        oneFocusManager.setFaceFocusListener(faceFocusListener)
        faceFocusListener.setFocusManager(oneFocusManager)
        cameraBuilder.a(oneFocusManager)
        arCameraBuilder.a(oneFocusManager)
        cameraBuilder.a(faceFocusListener)
        arCameraBuilder.a(faceFocusListener)
        cameraBuilder.a(config)
        arCameraBuilder.a(config)
        val listener: FaceResultListener =
                object : FaceResultListener {
                    override fun g0(): Boolean {
                        return true
                    }

                    override fun a(server: com.renvozo.library.camera.o.CameraNodesServer?) {}

                    override fun getNodesServer(): com.renvozo.library.camera.o.CameraNodesServer? {
                        return null
                    }

                    override fun onFaceResult(result: MTFaceResult?) {
                        // A null result, null faces or an empty list all reset faceCount to 0 and
                        // gender to -1, and send onFaces a count of 0 with null areas.
                        if (result == null || result.faces == null || result.faces.size <= 0) {
                            cameraParams.faceCount = 0

                            cameraParams.gender = -1

                            val focusingArea: RectF? = null
                            val meteringArea: RectF? = null
                            faceFocusListener.onFaces(0, focusingArea, meteringArea)
                        } else {
                            cameraParams.faceCount = result.faces.size

                            // Gender is read only for a single face. With several faces it stays
                            // -1 because no single face applies.
                            if (result.faces.size > 1) {
                                cameraParams.gender = -1
                            } else {
                                val gender = FaceUtil.getGender(result.faces[0])
                                cameraParams.gender = gender
                            }

                            // Only the first face is used. Its bounds are scaled by the engine
                            // frame size, so they are handled as fractions. For example, size
                            // 720x1280 with left 0.25 and top 0.5 gives a pixel rect starting at
                            // (180, 640). onFaces gets both the raw bounds and the scaled rect.
                            val faceRect = result.faces[0].faceBounds
                            val size: MTAiEngineSize = result.size
                            val width = size.width.toFloat()
                            val height = size.height.toFloat()
                            val faceRectF = RectF(
                                (width * faceRect.left),
                                (height * faceRect.top),
                                (width * faceRect.right),
                                (height * faceRect.bottom)
                            )
                            faceFocusListener.onFaces(result.faces.size, faceRect, faceRectF)
                        }
                        // Posted in both branches, including a null result, so observers of
                        // faceDetectEvent must accept null.
                        faceDetectEvent.postValue(result)
                    }
                }
        cameraBuilder.a(listener)
        arCameraBuilder.a(listener)
    }

    /**
     * Assigns mRenderFpsManager and mCameraRenderManager before returning the preview manager.
     * initCamera adds mCameraRenderManager to the builder right after this call, so that order
     * must hold. The render manager uses the shared lifecycleEglEngine.
     */
    @SuppressLint("RestrictedApi")
    private fun createYUVView(activity: Activity, cameraLayoutId: Int): MTCameraPreviewManager {
        val builder = MTRenderFpsManager.e_2()
        if (AppTools.isLegacyMode()) {
            // Legacy mode only: the callback given to b posts to outputFpsEvent, and the one given
            // to a posts to inputFpsEvent.
            builder.b(MTRenderFpsManager.f_3 { fps, _ -> outputFpsEvent.postValue(fps) }).a(
                MTRenderFpsManager.f_3 { fps, _ -> inputFpsEvent.postValue(fps) })
        }
        mRenderFpsManager = builder.b(true).a()

        mCameraRenderManager = MTCameraRenderManager.d_2().a(mRenderFpsManager)
            .a(lifecycleEglEngine)
            .a(object : AbsRenderManager.OnFrameCapturedListener() {
                // The base handling runs first, then the pending capture listener, if any. With no
                // capture requested, the safe call skips forwarding.
                override fun a(bitmap: Bitmap?, orientation: Int, textureInfo: com.renvozo.library.j.a.s.a.CaptureResult?) {
                    super.a(bitmap, orientation, textureInfo)
                    onFrameCapturedListener?.a(bitmap, orientation, textureInfo)
                }

                override fun b(bitmap: Bitmap?, orientation: Int, textureInfo: com.renvozo.library.j.a.s.a.CaptureResult?) {
                    super.b(bitmap, orientation, textureInfo)
                    onFrameCapturedListener?.b(bitmap, orientation, textureInfo)
                }
            })
            .a()

        return MTCameraPreviewManager.b_2(activity, cameraLayoutId, mCameraRenderManager).a()
    }

    /**
     * The controller is lateinit, so this must follow initCamera. It clears the destroy flag,
     * starts the beauty-filter auto-download for a fixed category string, and runs NoopHelper.
     */
    fun onCreate(savedInstanceState: Bundle? = null) {
        isActivityDestroy = false
        arCoreCameraSwitchController.onCreate(savedInstanceState)
        NewBeautyFilterManager.getInstance().autoDownloadOnWifi("自拍")
        NoopHelper.execute()
    }

    /**
     * The capture event is opened for every capture but started only on the normal path.
     * mCameraRenderManager.g(false) is called even when ARCore will capture. Without a callback, a
     * default listener sets VALUE_ON and later posts VALUE_OFF plus the result. With a callback,
     * the caller receives the frame and no state or capture events are posted.
     */
    protected fun takeScreenShot(
        needOri: Boolean,
        needEffect: Boolean,
        isPlaySound: Boolean,
        callback: ScreenShotTakenCallback?,
        takePictureInfo: TakePictureInfo?
    ) {
        // When the view model is destroyed or enableTakePicture fails, the method returns
        // silently. enableTakePicture may already have posted a permission tip.
        if (isActivityDestroy || !enableTakePicture()) {
            return
        }
        ApmEventReporter.getInstance().getCaptureEvent().open()
        if (!arCoreCameraSwitchController.isArCoreCameraActive()) {
            ApmEventReporter.getInstance().getCaptureEvent().start()
        }
        mCameraRenderManager.g(false)
        if (callback == null) {
            takePictureStateEvent.setValue(VALUE_ON)
            onFrameCapturedListener = object : ScreenShotTakenCallback(
                needOri,
                needEffect, takePictureInfo
            ) {
                override fun onFrameResult(captureResultBean: CaptureResultBean) {
                    // After a flash capture on the rear camera, the flash is forced off without
                    // touching cameraParams.flashMode. The chosen mode is kept, and startGLRender
                    // sets it again.
                    if (takePictureInfo?.isFlashCapture().orFalse() &&
                            !isFrontCamera() && "off" != cameraParams.flashMode
                    ) {
                        forceSetFlashMode("off")
                    }
                    // Result events use postValue, which LiveData allows from any thread, while
                    // the start of the capture uses setValue.
                    takePictureStateEvent.postValue(VALUE_OFF)
                    captureEvent.postValue(captureResultBean)
                }
            }
        } else {
            onFrameCapturedListener = callback
        }
        // Observers receive the capture info before the render manager is asked to capture.
        // Because setValue requires the main thread, takeScreenShot must be called on it.
        beforeCaptureEvent.setValue(takePictureInfo)
        // The capture is mirrored only when CameraSettingsStore.isFrontMirrorEnabled(...) holds and the front camera is active.
        val shouldUseFrontCaptureMirror: Boolean = isFrontCamera()
        if (arCoreCameraSwitchController.isArCoreCameraActive()) {
            mArCoreCameraRenderManager.a(
                needOri,
                needEffect,
                isPlaySound,
                com.renvozo.library.camera.util.CameraSettingsStore.isFrontMirrorEnabled(getApplication<Application>())
                        && shouldUseFrontCaptureMirror
            )
        } else {
            mCameraRenderManager.a(
                needOri,
                needEffect,
                isPlaySound,
                com.renvozo.library.camera.util.CameraSettingsStore.isFrontMirrorEnabled(getApplication<Application>())
                        && shouldUseFrontCaptureMirror
            )
        }
    }

    /**
     * Lets the controller react to the permission request it issued.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        this.arCoreCameraSwitchController.dispatchPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * Stores the hook only. It takes effect at the next initCamera.
     */
    fun onCameraAddNode(onCameraAddNode: (MTCamera.Builder, MTArCoreCamera.Builder) -> Unit) {
        this.onCameraAddNode = onCameraAddNode
    }

    /**
     * The camera call's result is ignored, and cameraParams and cameraFlashEvent stay untouched.
     * This lets captures toggle the flash without losing the user's choice.
     */
    fun forceSetFlashMode(flashMode: String) {
        camera.g(flashMode)
    }

    /**
     * Always returns the argument, not the applied mode. If camera.g("on") returns false, "on" is
     * still returned but cameraParams.flashMode keeps its old value and no event fires.
     */
    fun switchFlashMode(flashMode: String): String {
        if (camera.g(flashMode)) {
            cameraParams.flashMode = flashMode
            cameraFlashEvent.setValue(flashMode)
        }
        return flashMode
    }

    fun onSaveInstanceState(outState: Bundle) {
        arCoreCameraSwitchController.onSaveInstanceState(outState)
    }

    /**
     * The zoomer is added only to the normal builder, so this affects only the normal camera.
     */
    fun setPinchZoomEnabled(enabled: Boolean) {
        mCameraZoomer.setPinchEnabled(enabled)
    }

    /**
     * Without the storage permission, this posts a tip and returns false before any camera check.
     * ARCore always passes. The normal camera needs camera.B() true and camera.A() false.
     * executeAfterFirstFrameAvailable uses the same B() to choose between running now and
     * queueing.
     */
    fun enableTakePicture(): Boolean {
        if (PermissionUtil.checkSelfPermission(getApplication<Application>(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showTipEvent.postValue(ResourceUtils.getString(R.string.storage_permission_tip))
            return false
        }
        return if (arCoreCameraSwitchController.isArCoreCameraActive()) {
            true
        } else camera.B() && !camera.A()
    }

    /**
     * Asking for ARCore while it is already active returns false without a call. Asking for the
     * normal camera always delegates to the controller.
     */
    protected fun switchNormalOrARCoreCameraId(isArCamera: Boolean): Boolean {
        if (isArCamera && arCoreCameraSwitchController.isArCoreCameraActive()) {
            return false
        }
        return if (isArCamera) {
            arCoreCameraSwitchController.switchToArCoreCamera()
        } else {
            arCoreCameraSwitchController.switchToNormalCamera()
        }
    }

    /**
     * Does nothing without a recorder. The size is chosen by precedence: the ARCore camera gets
     * b(0, 0) and e(0), then explicit positive dimensions, then a device-specific fallback. For
     * example, width 0 with height 720 skips the explicit branch.
     */
    fun startRecording(width: Int, height: Int, path: String) {
        mVideoRecorder?.let { recorder ->
            val params = MTVideoRecorder.g_2(path)
            params.b(185000L)
            params.e(true)
            params.c(true)
            params.c(90)
            // True only for the front camera when CameraSettingsStore.isFrontMirrorEnabled(...) is false. params.a then gets the
            // inverse.
            val frontMirrored = isFrontCamera() && !com.renvozo.library.camera.util.CameraSettingsStore.isFrontMirrorEnabled(getApplication<Application>())
            params.e(4000000)
            params.a(!frontMirrored)
            params.d(-1)
            if (arCoreCameraSwitchController.isArCoreCameraActive()) {
                params.b(0, 0)
                params.e(0)
            } else if (width > 0 && height > 0) {
                params.b(width, height)
            } else {
                val previewSize = mCameraConfig.previewSize
                // The model is compared ignoring case. Both listed preview sizes map to 720x960.
                // Any other model or size leaves the output size unset.
                if (previewSize != null && "XT1053".equals(Build.MODEL, true)) {
                    if (previewSize.a == 640 && previewSize.b == 480) {
                        params.b(720, 960)
                    } else if (previewSize.a == 1920 && previewSize.b == 1080) {
                        params.b(720, 960)
                    }
                }
            }
            recorder.c(params)
        }
    }

    /**
     * When camera.B() holds, the runnable runs at once on the caller's thread. Otherwise it is
     * queued on the main thread and later run there by the first-frame callback.
     */
    fun executeAfterFirstFrameAvailable(runnable: Runnable) {
        if (camera.B()) {
            runnable.run()
        } else {
            MainThreadHelper.runOnMain { firstFrameExecutor.add(runnable) }
        }
    }

    fun initCamera(activity: Activity, focusViewId: Int, cameraLayoutId: Int) {
        // 创建一个SingleEgl
        lifecycleEglEngine = MTCustomLifecycleEglEngine().apply {
            d(true)
            m()
        }
        // The controller is needed before any lifecycle forwarding and before its listeners are
        // added to the builders later in this method.
        arCoreCameraSwitchController = CameraSwitchController(
            AppContext.getContext(),
            false
        )

        val builder = MTCamera.Builder(activity)
        val arCoreBuilder = MTArCoreCamera.Builder(activity)
        builder.b(false)
        // The same provider feeds the ARCore info group and the TouchForwarder, so touches and hit
        // tests share one state.
        mArCoreInfoHitTestProvider = ArCoreInfoHitTestProvider.HitTestProviderFactory().create()
        val infoProvider = com.renvozo.library.d.b.ArInfoProviderGroup().apply {
            addProvider(mArCoreInfoHitTestProvider)
        }
        arCoreBuilder.a(infoProvider)
        arCoreBuilder.a(TouchForwarder(mArCoreInfoHitTestProvider))

        // One capture node instance is added to both builders.
        val takePictureListener = BpTakePictureListener()
        builder.a(takePictureListener)
        arCoreBuilder.a(takePictureListener)

        mCameraZoomer = BeautyplusZoomer()
        builder.a(mCameraZoomer)

        mYuvView = createYUVView(activity, cameraLayoutId)
        builder.a(mYuvView)
        builder.a(mCameraRenderManager)

        // The ARCore render manager uses the same EGL engine and the same forwarding to
        // onFrameCapturedListener as the normal one.
        mArCoreCameraRenderManager = MTArCoreCameraRenderManager.b()
            .a(lifecycleEglEngine)
            .a(true)
            .a(object : AbsRenderManager.OnFrameCapturedListener() {
                override fun a(bitmap: Bitmap?, orientation: Int, textureInfo: com.renvozo.library.j.a.s.a.CaptureResult?) {
                    super.a(bitmap, orientation, textureInfo)
                    onFrameCapturedListener?.a(bitmap, orientation, textureInfo)
                }

                override fun b(bitmap: Bitmap?, orientation: Int, textureInfo: com.renvozo.library.j.a.s.a.CaptureResult?) {
                    super.b(bitmap, orientation, textureInfo)
                    onFrameCapturedListener?.b(bitmap, orientation, textureInfo)
                }
            }).a()

        mArCoreCameraPreviewManager = MTArCoreCameraPreviewManager.b(activity, cameraLayoutId, mArCoreCameraRenderManager)
            .a()

        arCoreBuilder.a(mArCoreCameraRenderManager)
        arCoreBuilder.a(mArCoreCameraPreviewManager)

        // A focusViewId of 0 skips focus handling and the face listener entirely. faceCount,
        // gender and faceDetectEvent then never update.
        if (focusViewId != 0) {
            initFocusManager(builder, arCoreBuilder, focusViewId)
        }

        // The same component and recorder instances are added to both builders, so one recorder
        // serves whichever pipeline is live.
        if (DeviceCompat.isSupported()) {
            val videoRecordComponent = com.renvozo.library.camera.component.videorecorder.VideoRecordComponent.Builder().build()
            mVideoRecorder = createVideoRecorder()
            mVideoRecorder?.let {
                it.a(videoRecordComponent)
                builder.a(videoRecordComponent)
                builder.a(it)

                arCoreBuilder.a(videoRecordComponent)
                arCoreBuilder.a(it)
            }
        }

        addCameraNodes(builder, arCoreBuilder)

        // onSizesResolved posts a text report of the surface and real sizes plus the device tier,
        // only in legacy mode and only when both sizes are non-null.
        mCameraConfig = object : OneFotoCamera() {
            override fun onSizesResolved(realSize: MTCamera.s?, surfaceSize: MTCamera.s?) {
                if (AppTools.isLegacyMode() && realSize != null && surfaceSize != null) {
                    previewSizeEvent.postValue(
                        "相机尺寸:" + surfaceSize.a + "x" + surfaceSize.b +
                                "\n真实尺寸:" + realSize.a + "x" + realSize.b +
                                "\n机型等级:" + DeviceTier.getLevelName() + "(" + DeviceTier.strategyName + ")"
                    )
                }
            }
        }.apply {
            setCameraInput(mCameraRenderManager)
            setSettings(cameraParams)
        }

        arCoreCameraConfig = com.telriren.twocamera.onefoto.CameraConfig2().apply {
            // Qualified this shares the view model's cameraParams instead of the config's own.
            this.cameraParams = this@BaseBpCameraViewModel.cameraParams
        }

        builder.a(mCameraConfig)
        arCoreBuilder.a(arCoreCameraConfig)

        builder.a(arCoreCameraSwitchController.getNormalCameraListener())
        arCoreBuilder.a(arCoreCameraSwitchController.getArCoreCameraListener())

        // Runs after every built-in node and before either camera is built, so the hook can still
        // add nodes to both builders.
        onCameraAddNode?.invoke(builder, arCoreBuilder)

        builder.d(AppTools.isLegacyMode())
        arCoreBuilder.c(AppTools.isLegacyMode())

        builder.a(true)
        arCoreBuilder.a(true)

        // The ARCore camera is built before the statistics manager is added, so only the normal
        // camera receives that manager.
        arCoreCamera = arCoreBuilder.a()
        builder.f(CameraConfig2.isCameraFlagEnabled())
        mCameraStatisticsManager = StatisticsManager.Builder()
            .setEnabled(true)
            .setCollector(com.renvozo.library.camera.statistics.fps.FpsStatisticsData())
            .setReporter(ApmEventReporter.getInstance())
            .build()
        builder.a(mCameraStatisticsManager)

        camera = builder.a()
    }

    /**
     * Registers bpNodes on both builders and attaches three listeners: normal camera info and
     * first frame, device orientation, and ARCore info and tracking. An override that skips this
     * leaves mCameraInfo null and never drains firstFrameExecutor.
     */
    protected open fun addCameraNodes(cameraBuilder: MTCamera.Builder, arcameraBuilder: MTArCoreCamera.Builder) {
        cameraBuilder.a(bpNodes)
        arcameraBuilder.a(bpNodes)
        bpNodes.addListener(object : EmptyCameraListener() {
            // Stores the info for the support queries, posts its facing, and logs which camera API
            // is in use together with Build.MODEL.
            override fun a(camera: MTCamera?, info: MTCamera.CameraInfo?) {
                super.a(camera, info)
                mCameraInfo = info
                cameraFacingChangeEvent.postValue(info?.a())
                val args = HashMap<String, String>(4)
                args["camera_api"] = if (info is CameraInfoImpl2)
                    "2"
                else
                    "1"
                args["model"] = Build.MODEL
                AnalyticsAgent2.logEvent("camera_api_use", args)
            }

            // Posts first-frame visibility, then on the main thread runs every queued runnable in
            // order and clears the queue.
            override fun a() {
                PerformanceLogger.getInstance().logStep("onFirstFrameAvailable")
                super.a()
                firstFrameVisibleEvent.postValue(true)
                MainThreadHelper.runOnMain {
                    for (runnable in firstFrameExecutor) {
                        runnable.run()
                    }
                    firstFrameExecutor.clear()
                }
            }
        })
        bpNodes.addListener(object :
            OrientationNode {
            override fun c(anOrientation: Int) {
                val value = deviceOrientationChangeEvent.value
                if (value == null || value != anOrientation) {
                    deviceOrientationChangeEvent.postValue(anOrientation)
                }
            }

            override fun a(server: com.renvozo.library.camera.o.CameraNodesServer?) {}

            override fun b(anOrientation: Int) {}

            override fun getNodesServer(): com.renvozo.library.camera.o.CameraNodesServer? {
                return null
            }
        })
        bpNodes.addListener(object : EmptyArCameraListener() {
            // Stores the ARCore info for getArCoreCameraInfo and posts its facing to the same
            // event the normal camera uses.
            override fun a(camera: MTArCoreCamera?, session: Session?, info: MTArCoreCamera.ArCoreCameraInfo?) {
                super.a(camera, session, info)
                mArCoreCameraInfo = info
                cameraFacingChangeEvent.postValue(info?.getFacing())
            }

            override fun a(oldState: TrackingState?, newState: TrackingState?) {
                super.a(oldState, newState)
                onArCoreTrackingStateChange(oldState, newState)
            }
        })
    }

    /**
     * Empty by default. Subclasses receive each ARCore tracking-state change here.
     */
    open fun onArCoreTrackingStateChange(oldState: TrackingState?, newState: TrackingState?) {}

    /**
     * Translates recorder callbacks into videoRecordListener calls and onVideoRecordState values.
     * A start reports true. An error or completion reports false.
     */
    inner class BpVideoRecordListener : MTVideoRecorder.f_2 {
        /**
         * The last duration from the progress callback. It is reset on start, and completion
         * reports it.
         */
        private var duration: Long = 0

        override fun a() {
            // The same g(false) call that takeScreenShot makes before capturing.
            mCameraRenderManager.g(false)
            duration = 0
            videoRecordListener?.run {
                onVideoStart()
            }
            onVideoRecordState?.run {
                invoke(true)
            }
        }

        override fun a(duration: Long) {
            this.duration = duration
            videoRecordListener?.run {
                onUpdateVideoTime(duration)
            }
        }

        override fun a(error: String?) {
            videoRecordListener?.run {
                onVideoError()
            }
            onVideoRecordState?.run {
                invoke(false)
            }
        }

        /**
         * Completion is reported only when both the result and the recorder's size are non-null.
         * Exceptions are logged. The false state is still sent, but only while mVideoRecorder is
         * non-null.
         */
        override fun a(result: com.renvozo.library.camera.component.videorecorder.RecordResult?) {
            mVideoRecorder?.apply {
                try {
                    val previewSize = C()
                    if (result != null && previewSize != null) {
                        videoRecordListener?.run {
                            onVideoComplete(previewSize.a, previewSize.b, duration, result.getPath())
                        }
                    }
                } catch (exception: Exception) {
                    Debug.debug(exception)
                }
                onVideoRecordState?.run {
                    invoke(false)
                }
            }
        }
    }

    /**
     * Every callback is empty and getNodesServer returns null. initCamera registers one instance
     * on both builders.
     */
    inner class BpTakePictureListener : CaptureNode {
        override fun a(camera: MTCamera) {}

        override fun a(camera: MTCamera, result: MTCamera.p?) {}

        override fun a(server: com.renvozo.library.camera.o.CameraNodesServer?) {}

        override fun b(camera: MTCamera) {}

        override fun d(camera: MTCamera) {}

        override fun getNodesServer(): com.renvozo.library.camera.o.CameraNodesServer? {
            return null
        }
    }

    /**
     * After the base handling, posts the camera API label in legacy mode. For info with
     * "BACK_FACING" facing and y() true, it calls camera.a(0f).
     */
    inner class BeautyplusZoomer : com.renvozo.library.camera.n.CameraZoomer() {
        override fun a(camera: MTCamera?, info: MTCamera.CameraInfo?) {
            super.a(camera, info)
            if (AppTools.isLegacyMode()) {
                cameraApiEvent.postValue("CameraApi\t:\t" + if (info is CameraInfoImpl2) "2" else "1")
            }
            if (null != info && "BACK_FACING" == info.a() && info.y() && null != camera) {
                camera.a(0f)
            }
        }
    }
}
