/*
 * Drives an AR kernel over JNI for a camera preview: it starts and stops the kernel, feeds it
 * textures, gray images, face, animal, neck and body data, draws frames, and loads, layers and
 * tunes plist effect configurations. Effect settings given to setAllParams are first stored in a
 * Bundle and then applied, so load() can replay the last settings after a release. Most methods
 * that call the kernel check isReady() first, which needs setRunning(true) and a completed load();
 * release() clears both flags. Touch events are shifted into preview coordinates, tracked per
 * pointer by a TouchSlotTracker and returned to this class as listener calls that go on to the
 * kernel.
 */
package com.elrovio.camera.render;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.quarerio.cameraselfie.telriren.sweetcamera.constants.ModeFlags;
import com.elrovio.camera.effect.MakeupSuitConfig;
import com.elrovio.camera.neck.NeckData;
import com.elrovio.camera.mvp.contract.CameraContract;
import com.elrovio.camera.newrender.recognize.FaceReconstructor;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.camera.support.Face3DManager;
import com.elrovio.util.ArParamUtils;
import app.beauty.prefs.AppSettings;
import com.renvozo.core.types.FaceData;
import com.renvozo.libmt3dface.data.MTFace3DReconstructData;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.arkernelinterface.callback.ARKernelCallback;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelAnimalInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelAugmentedRealityDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelBodyInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFace2DReconstructorInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFace3DReconstructorInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFaceInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelGlobalInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelImageDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPreviewDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelTextureDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelTimeLineDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamStringControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;
import com.renvozo.mtobjdetect.MTAnimalData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * <p>
 * AR渲染模块控制
 * </p>
 */

public class ARRenderController implements ARRenderListener {
    /**
     * Keys into savedState, a Bundle that setAllParams writes on every call and load() reads back
     * with defaults, so the last settings survive a release and reload of the kernel.
     */
    private static final String AR_CONFIG_KEY = "AR_CONFIG";
    private static final String CANEDIT_AR_TEXT_KEY = "CANEDIT_AR_TEXT";
    private static final String AR_TEXT_KEY = "AR_TEXT";
    private static final String SAVED_MAX_FACE_COUNT_KEY = "SAVED_MAX_FACE_COUNT";
    private static final String SAVED_MAKEUP_LEVEL_KEY ="saved_makeup_level";
    private static final String SAVED_AR_BEAUTY_LEVEL_KEY = "saved_ar_beauty_level";


    /**
     * Default for the saved face-count entry and the starting value of maxFaceCount.
     */
    public final static int DEFAULT_MAX_FACE_COUNT = 5;
    /**
     * Used by load() when the saved state holds no input text, which the Bundle default also
     * covers when a null text was saved by setMakeupParams.
     */
    public final static String DEFAULT_AR_TEXT = "Happy";
    /**
     * Keys of string parameters in config 144 filled by updateTimeText: INPUT_TEXT is matched as a
     * prefix, the TIME_BASE keys by exact equality in a switch.
     */
    private static final String INPUT_TEXT_KEY = "INPUT_TEXT";
    private static final String TIME_BASE_1_KEY = "TIME_BASE_1";
    private static final String TIME_BASE_2_KEY = "TIME_BASE_2";
    private static final String TIME_BASE_3_KEY = "TIME_BASE_3";
    private static final String TIME_BASE_5_KEY = "TIME_BASE_5";
    private static final String TIME_BASE_6_KEY = "TIME_BASE_6";
    private static final String TIME_BASE_7_KEY = "TIME_BASE_7";
    private static final String TIME_BASE_13_KEY = "TIME_BASE_13";
    private static final String PLACE_BASE_1_KEY = "PLACE_BASE_1";
    private static final String PLACE_BASE_2_KEY = "PLACE_BASE_2";
    private static final String PLACE_BASE_3_KEY = "PLACE_BASE_3";

    /**
     * Matched by prefix in setPlaceTexts, which writes only the first and third of these.
     */
    private static final String PLACE_BASE_EN_1_KEY = "PLACE_BASE_EN_1";
    private static final String PLACE_BASE_EN_2_KEY = "PLACE_BASE_EN_2";
    private static final String PLACE_BASE_EN_3_KEY = "PLACE_BASE_EN_3";
    /**
     * Prefixes of string parameter keys filled by setWeatherDegree, so any key that begins with
     * one of them, such as Weather_1, also matches.
     */
    private static final String WEATHER_KEY = "Weather";
    private static final String DEGREE_KEY = "Degree";
    /**
     * kernel
     **/
    private ARKernelInterfaceJNI kernelInterface;
    /**
     * Shared by updateFaceData and setNeckData, which both write into it; created on first use and
     * reused across frames.
     */
    ARKernelFaceInterfaceJNI faceInterface;
    /**
     * Makeup parameters keyed as the caller's map is keyed, replaced wholesale by
     * buildPlistConfigs and read by applyMakeupParams and the alpha setters.
     */
    private ConcurrentHashMap<Integer, MakeupParam> makeupParams = new ConcurrentHashMap<>(16);
    /**
     * Configs currently applied in the kernel, keyed by makeup type; applyConfigs skips null
     * configs, so every stored value is a parsed config.
     */
    private ConcurrentHashMap<Integer, ARKernelPlistDataInterfaceJNI> plistConfigs = new ConcurrentHashMap<>(16);
    /**
     * running is set from outside by setRunning, loaded marks a completed kernel initialize;
     * isReady() needs both plus a kernel object.
     */
    private final AtomicBoolean running = new AtomicBoolean();
    private AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Serializes kernel initialize, release and plist parsing, so parsing in buildPlistConfigs
     * cannot overlap a release.
     */
    private final Object libraryLock = new Object();
    private final Object reloadLock = new Object();
    /**
     * True while setAllParams swaps configs; the level and body setters return early while it is
     * set so they do not edit configs mid-swap.
     */
    private AtomicBoolean updatingParams = new AtomicBoolean(false);
    /**
     * 可视区域与整个预览区域的矩形
     */
    private final AtomicReference<Rect> previewRect = new AtomicReference<>();
    private final AtomicReference<Rect> displayRect = new AtomicReference<>();
    /**
     * 保存配置参数
     */
    private final Bundle savedState = new Bundle();
    /**
     * Turns pointer positions into the onTouchBegin, onTouchMove and onTouchEnd callbacks of this
     * class; the constructor registers this object as its listener.
     */
    private TouchSlotTracker touchTracker = new TouchSlotTracker();
    /**
     * Upper bound on faces sent to the kernel; a value of zero or less sends every detected face.
     */
    private int maxFaceCount = DEFAULT_MAX_FACE_COUNT;
    /**
     * ARKernel 相互交互的数据类
     */
    private ARKernelPreviewDataInterfaceJNI previewData = new ARKernelPreviewDataInterfaceJNI();
    /**
     * These data objects, with previewData above, are filled by setters only while ready and reach
     * the kernel together in updateNativeData.
     */
    private ARKernelAugmentedRealityDataInterfaceJNI augmentedRealityData = new ARKernelAugmentedRealityDataInterfaceJNI();
    private ARKernelImageDataInterfaceJNI imageData = new ARKernelImageDataInterfaceJNI();
    private ARKernelTextureDataInterfaceJNI textureData = new ARKernelTextureDataInterfaceJNI();
    private ARKernelTimeLineDataInterfaceJNI timeLineData = new ARKernelTimeLineDataInterfaceJNI();
    /**
     * Read by applyMakeupParams and setMakeupAlpha to decide whether suit sub-part opacities are
     * changed; setting it does not reapply anything by itself.
     */
    private boolean suitEnabled;
    /**
     * Fixed by the GL3 support check in the constructor and applied by setPartVisibility to
     * visible parts of type 17.
     */
    private boolean partVisible;
    /**
     * Last value given to setBodyParam with mode 3; sent as the second field of the mode 5
     * message.
     */
    private float bodyBeautyLevel = 0f;
    /**
     * Last text written to INPUT_TEXT keys by updateTimeText; setArText falls back to it when
     * given empty text.
     */
    private String lastInputText;
    /**
     * Reconstruction helpers are created on first need and reused across frames.
     */
    private FaceReconstructor faceRecognitionHelper;
    private ARKernelFace2DReconstructorInterfaceJNI face2DReconstructor;
    private ARKernelFace3DReconstructorInterfaceJNI face3DReconstructor;
    /**
     * Last detections from setAnimalData; filterFaces drops faces that overlap them and sets this
     * back to null when it has nothing to compare.
     */
    private MTAnimalData animalData;
    /**
     * Of these kernel callbacks the state, paint, message and timer hooks do nothing; only the 3D
     * face reconstruction hooks do work, through Face3DManager.
     */
    private ARKernelCallback kernelCallback = new ARKernelCallback() {
        @Override
        public void isInFreezeState(boolean isInFre) {
        }

        @Override
        public void isInPainting(boolean isInPaint) {
        }

        @Override
        public void isExistLastPaintCanUndo(boolean isCanUndo) {
        }

        @Override
        public void messageCallback(String s, String s1) {
        }

        @Override
        public void internalTimerCallback(float v, float v1) {
        }


        // Supplies 3D reconstruction data on the kernel's request. It returns at once unless both
        // Face3DManager and this controller are ready; run modes 1 and 3 also get fillEmptyFrame,
        // and data reaches the kernel only when fillJniData reports success.
        @Override
        public void face3DReconstructorCallback(int dataType, int runMode, int inputTextureType, boolean inputTextureRotate, boolean inputTextureFlip, long externalInput) {
            if (!Face3DManager.getInstance().isReady() || !isReady()) {
                return;
            }
            final MTFace3DReconstructData mtFace3DReconstructData = Face3DManager.getInstance().get3DReconstructData(dataType, runMode, inputTextureType, externalInput, inputTextureRotate, inputTextureFlip);
            if (runMode == 1 || runMode == 3) {
                Face3DManager.getInstance().fillEmptyFrame();
            }

            // One reconstructor object is created lazily and refilled on every later callback.
            if (face3DReconstructor == null) {
                face3DReconstructor = new ARKernelFace3DReconstructorInterfaceJNI();
            }
            if (Face3DManager.getInstance().fillJniData(mtFace3DReconstructData, 0, dataType, face3DReconstructor, true)) {
                kernelInterface.setNativeData(face3DReconstructor);
            }
        }

        // This and the two getters below hand the kernel 0 as the native value when Face3DManager
        // is not ready.
        @Override
        public long face3DReconstructorGetMeanFaceCallback() {
            if (Face3DManager.getInstance().isReady()) {
                return Face3DManager.getInstance().getMeanFace();
            } else {
                return 0L;
            }
        }

        @Override
        public long face3DReconstructorGetNeuFaceCallback(int dataType) {
            if (Face3DManager.getInstance().isReady()) {
                return Face3DManager.getInstance().getNeuFace(dataType);
            } else {
                return 0L;
            }
        }

        @Override
        public long face3DReconstructorGetPerspectMVPCallback(int runMode, float params, int width, boolean inputTextureRotate) {
            if (Face3DManager.getInstance().isReady()) {
                return Face3DManager.getInstance().getPerspectMVP(runMode, params, width);
            } else {
                return 0L;
            }
        }
    };

    /**
     * partVisible is set only here, so the GL3 support check runs once per controller.
     */
    public ARRenderController(Context context) {
        touchTracker.setListener(this);
        partVisible = AppSettings.checkGl3Support(context,false);
    }

    /**
     * Set the preview texture data
     *
     * @param textureId     texture id
     * @param textureWidth  texture width
     * @param textureHeight texture height
     */
    public void pushTextureData(int textureId, int textureWidth, int textureHeight) {
        // Dropped when not ready; the texture data object reaches the kernel in updateNativeData,
        // and the first argument, 2 here and 3 in pushTextureDataSuit, is the only difference
        // between the two pushes.
        if (isReady()) {
            textureData.pushTextureData(2, textureId, textureWidth, textureHeight);
        }
    }

    /**
     * @param textureId     texture id
     * @param textureWidth  texture width
     * @param textureHeight texture height
     */
    public void pushTextureDataSuit(int textureId, int textureWidth, int textureHeight) {
        if (isReady()) {
            textureData.pushTextureData(3, textureId, textureWidth,
                    textureHeight);
        }
    }

    /**
     * Set the preview gray data
     *
     * @param grayBuffer gray buffer
     * @param grayWidth  the width of the gray buffer
     * @param grayHeight the height of the gray buffer
     * @param grayRotate rotation of the gray data
     * @param grayFlip   flip of the gray data
     */
    public void pushGrayImage(byte[] grayBuffer, int grayWidth, int grayHeight, int grayRotate, int grayFlip) {
        // Like the texture pushes, this only fills imageData, which updateNativeData sends.
        if (isReady()) {
            imageData.pushSourceGrayImageData(grayBuffer, grayWidth, grayHeight, grayRotate, grayFlip);
        }
    }

    /**
     * Both rects are stored even when not ready; the touch tracker is resized only when ready, and
     * load() resizes it again after initializing.
     */
    public void setViewRects(Rect previewRect, Rect displayRect) {
        this.previewRect.set(previewRect);
        this.displayRect.set(displayRect);
        updateTouchRect();
    }

    /**
     * Sizes the touch tracker to previewRect, the same rect whose left and top onTouchEvent
     * subtracts.
     */
    private void updateTouchRect() {
        if (isReady()) {
            Rect displayRect = previewRect.get();
            touchTracker.setSize(displayRect);
        }
    }

    /**
     * Must be set true before load() for load to size the touch tracker and apply saved configs,
     * since both steps need isReady().
     */
    public void setRunning(boolean running) {
        this.running.set(running);
    }

    /**
     * Release the control of all resources,include the Kernel,Config,Local resources
     */
    public void release() {
        // A second release, or one before setRunning(true), returns here without touching the
        // kernel.
        if (!running.get()) {
            return;
        }
        // Flags are cleared before waiting on the lock, so isReady() fails at once on other
        // threads and buildPlistConfigs stops parsing while teardown runs.
        running.set(false);
        loaded.set(false);
        synchronized (libraryLock) {
            if (kernelInterface != null) {
                // The callback is detached first; configs are deleted with keepBgm true, so
                // deleteConfig does not call stopBGM. The kernel object itself is kept for a later
                // load().
                kernelInterface.clearCallbackObject();
                kernelInterface.unloadPart();
                releaseConfigs(true);
                kernelInterface.release();
            }
        }
    }

    /**
     * Listener calls from touchTracker; like touchBegin, touchMove and touchEnd they reach the
     * kernel only while ready.
     */
    @Override
    public void onTouchBegin(float normalX, float normalY, int normalFloatScale) {
        if (isReady()) {
            kernelInterface.onTouchBegin(normalX, normalY, normalFloatScale);
        }
    }

    @Override
    public void onTouchEnd(float normalX, float normalY, int normalFloatScale) {
        if (isReady()) {
            kernelInterface.onTouchEnd(normalX, normalY, normalFloatScale);
        }
    }

    @Override
    public void onTouchMove(float normalX, float normalY, int normalFloatScale) {
        if (isReady()) {
            kernelInterface.onTouchMove(normalX, normalY, normalFloatScale);
        }
    }

    /**
     * Direct entry for callers that pass coordinates straight to the kernel without going through
     * the touch tracker.
     */
    public void touchBegin(float normalX, float normalY, int normalFloatScale) {
        if (isReady()) {
            kernelInterface.onTouchBegin(normalX, normalY, normalFloatScale);
        }
    }

    public void touchMove(float normalX, float normalY, int normalFloatScale) {
        if (isReady()) {
            kernelInterface.onTouchMove(normalX, normalY, normalFloatScale);
        }
    }

    public void touchEnd(float normalX, float normalY, int normalFloatScale) {
        if (isReady()) {
            kernelInterface.onTouchEnd(normalX, normalY, normalFloatScale);
        }
    }

    /**
     * Forward a touch event to the touch tracker, relative to the preview rect
     *
     * @param event touch event
     * @return always true
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Shifts the event into previewRect space, updates one tracker slot per affected pointer,
        // then shifts it back. With previewRect at left 40 and top 100, a touch at 140.6, 300.2 is
        // handled as 101, 200 after the shift and the +0.5 rounding.
        Rect rect = previewRect.get();
        int left;
        int top;
        if (rect != null) {
            left = rect.left;
            top = rect.top;
        } else {
            top = 0;
            left = 0;
        }
        int pointerCount = event.getPointerCount();
        int actionMasked = event.getActionMasked();
        // Skipped for a zero offset, which also covers a null previewRect.
        if (left != 0 || top != 0) {
            event.offsetLocation(-left, -top);
        }
        switch (actionMasked) {
            // Down events update only the pointer that changed, given by the action index.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerId = event.getPointerId(event.getActionIndex());
                int x = (int) (event.getX(event.getActionIndex()) + 0.5f);
                int y = (int) (event.getY(event.getActionIndex()) + 0.5f);
                touchTracker.updateSlot(false, x, y, pointerId);
                break;
            }
            // Move events carry every pointer, so all slots are refreshed.
            case MotionEvent.ACTION_MOVE: {
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId = event.getPointerId(i);
                    int x = (int) (event.getX(i) + 0.5f);
                    int y = (int) (event.getY(i) + 0.5f);
                    touchTracker.updateSlot(false, x, y, pointerId);
                }
                break;
            }
            // Up, cancel and pointer-up pass true to mark the slot released; a cancel is handled
            // exactly like a release.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerId = event.getPointerId(event.getActionIndex());
                int x = (int) (event.getX(event.getActionIndex()) + 0.5f);
                int y = (int) (event.getY(event.getActionIndex()) + 0.5f);
                touchTracker.updateSlot(true, x, y, pointerId);
                break;
            }
            default:
                break;
        }
        // Restores the location because the same MotionEvent goes back to the caller.
        if (left != 0 || top != 0) {
            event.offsetLocation(left, top);
        }
        return true;
    }

    /**
     * Enable animation
     */
    public void enableTimeLine() {
        // Sets type 1 with interval 0 and sends the time line data at once, unlike the data
        // objects that wait for updateNativeData.
        if (isReady()) {
            timeLineData.setTimeLineType(1);
            timeLineData.setInterval(0);
            kernelInterface.setNativeData(timeLineData);
        }
    }

    /**
     * Release all parts of the injection
     */
    public void unloadParts() {
        if (isReady()) {
            kernelInterface.unloadPart();
        }
    }

    /**
     * Push the preview, image, texture and AR data to the kernel and update its cache
     */
    public void updateNativeData() {
        // Sends the AR, preview, image and texture objects in that order, then calls
        // updateCacheData; values written by the setters since the last call become visible to the
        // kernel here.
        if (!isReady()) {
            return;
        }
        kernelInterface.setNativeData(augmentedRealityData);
        kernelInterface.setNativeData(previewData);
        kernelInterface.setNativeData(imageData);
        kernelInterface.setNativeData(textureData);
        kernelInterface.updateCacheData();
    }

    /**
     * initialize kernel
     */
    public void load() {
        // Creates the kernel on first use and reattaches the callback each time, since release()
        // clears it. Only the first load after construction or after release initializes the
        // kernel and replays the saved state: public parameters, the saved makeup map, face count,
        // text and levels.
        if (kernelInterface == null) {
            kernelInterface = new ARKernelInterfaceJNI();
        }
        kernelInterface.setCallbackObject(kernelCallback);
        if (!loaded.get()) {
            synchronized (libraryLock) {
                // initialize runs under libraryLock so it cannot overlap release().
                kernelInterface.initialize();
                loaded.set(true);
            }
            // This and applyConfigs below need isReady(), so they only take effect when
            // setRunning(true) came first.
            updateTouchRect();
            augmentedRealityData.setDataSourceType(0);
            kernelInterface.loadPublicParamConfiguration(ArParamUtils.getArKernelParamConfigPath(true));
            @SuppressWarnings("unchecked")
            HashMap<Integer, MakeupParam> makeupParams =(HashMap<Integer, MakeupParam>) savedState.getSerializable(AR_CONFIG_KEY);
            int maxFaceCount = savedState.getInt(SAVED_MAX_FACE_COUNT_KEY, DEFAULT_MAX_FACE_COUNT);
            // The -1 defaults make applyConfigs skip the makeup and beauty level updates.
            float makeupLevel =savedState.getFloat(SAVED_MAKEUP_LEVEL_KEY,-1);
            float beautyLevel =savedState.getFloat(SAVED_AR_BEAUTY_LEVEL_KEY,-1);
            String inputText = savedState.getString(AR_TEXT_KEY, DEFAULT_AR_TEXT);
            boolean canEditText = savedState.getBoolean(CANEDIT_AR_TEXT_KEY, false);
            // buildPlistConfigs also replaces makeupParams with the saved map, or empties it when
            // nothing was saved.
            applyConfigs(buildPlistConfigs(makeupParams), maxFaceCount, inputText, canEditText,makeupLevel,beautyLevel,null);
        }
    }

    public boolean isReady() {
        return loaded.get() && kernelInterface != null && running.get();
    }

    /**
     * Returns the texture to show: outputTexture when the kernel drew into it, otherwise
     * inputTexture unchanged, including when not ready.
     */
    public int drawFrame(int inputTexture, int outputTexture, int surfaceWidth, int surfaceHeight, int sensorRotateDegree, int drawMode) {
        if (isReady()) {
            if (kernelInterface.onDrawFrame(inputTexture, outputTexture, surfaceWidth, surfaceHeight,
                    sensorRotateDegree, drawMode)) {
                return outputTexture;
            }
        }
        return inputTexture;
    }

    /**
     * Applies a makeup map with the default face count, no text editing and both levels at -1, so
     * the current levels stay as they are.
     */
    public void setMakeupParams(HashMap<Integer, MakeupParam> makeupParams) {
        setAllParams(makeupParams, DEFAULT_MAX_FACE_COUNT, null, false, -1,-1,null);
    }

    /**
     * Records every argument in savedState first, so a later load() replays them even when the
     * kernel is not ready now. When ready, it parses the plists and swaps them in with
     * updatingParams set, which makes the level and body setters skip calls during the swap.
     */
    public void setAllParams(HashMap<Integer, MakeupParam> makeupParams, int maxFaceCount,
                             String inputText, boolean canEditText,float makeupLevel,float beautyLevel,final CameraContract.CameraView.ShutterCallback callback) {
        savedState.putSerializable(AR_CONFIG_KEY, makeupParams);
        savedState.putInt(SAVED_MAX_FACE_COUNT_KEY, maxFaceCount);
        savedState.putBoolean(CANEDIT_AR_TEXT_KEY, canEditText);
        savedState.putString(AR_TEXT_KEY, inputText);
        savedState.putFloat(SAVED_MAKEUP_LEVEL_KEY, makeupLevel);
        savedState.putFloat(SAVED_AR_BEAUTY_LEVEL_KEY, beautyLevel);
        if (!isReady()) {
            return;
        }
        updatingParams.set(true);
        Map<Integer, ARKernelPlistDataInterfaceJNI> nextPlistConfigs = buildPlistConfigs(makeupParams);
        applyConfigs(nextPlistConfigs, maxFaceCount, inputText, canEditText,makeupLevel,beautyLevel, callback);
        updatingParams.set(false);
    }

    /**
     * Replaces makeupParams with the given map, then parses one plist per parameter with a
     * non-empty path, keyed by its makeup type; of two parameters with the same type, the one
     * parsed last stays in the result.
     */
    private Map<Integer, ARKernelPlistDataInterfaceJNI> buildPlistConfigs(HashMap<Integer, MakeupParam> makeupParams) {
        Map<Integer, ARKernelPlistDataInterfaceJNI> nextPlistConfigs = new HashMap<>(16);
        this.makeupParams.clear();
        if (makeupParams != null && !makeupParams.isEmpty()) {
            this.makeupParams.putAll(makeupParams);
        }
        // release() clears running before it waits on this lock, so the isReady check inside the
        // loop sees it and returns an empty map, which makes applyConfigs install nothing.
        synchronized (libraryLock) {
            for (MakeupParam param : this.makeupParams.values()) {
                if (!isReady()) {
                    nextPlistConfigs.clear();
                    break;
                }
                if (param != null && !TextUtils.isEmpty(param.getPlistPath())) {
                    // 解析相应的 plist
                    nextPlistConfigs.put(param.getMakeupType(), parseConfig(param.getPlistPath()));
                }
            }
        }
        return nextPlistConfigs;
    }

    /**
     * Parse and prepare a plist configuration
     *
     * @param plistPath plist path
     * @return the prepared configuration, or null
     */
    private ARKernelPlistDataInterfaceJNI parseConfig(String plistPath) {
        // Returns null for an empty path or when the kernel returns no config; a parsed config is
        // prepared before it is returned.
        if (TextUtils.isEmpty(plistPath)) {
            return null;
        }
        ARKernelPlistDataInterfaceJNI plist = kernelInterface.parserConfiguration(plistPath);
        if (plist != null) {
            plist.prepare();
        }
        return plist;
    }

    /**
     * Copies and then clears plistConfigs before deleting, so the map is already empty while each
     * kernel deletion runs.
     */
    private void releaseConfigs(boolean keepBgm) {
        if (plistConfigs.isEmpty()) {
            return;
        }
        HashMap<Integer, ARKernelPlistDataInterfaceJNI> configs = new HashMap<>(plistConfigs);
        plistConfigs.clear();
        for (ARKernelPlistDataInterfaceJNI plist : configs.values()) {
            if (plist != null) {
                deleteConfig(plist, keepBgm);
            }
        }
        configs.clear();
    }

    /**
     * stopBGM is called only when the config has music and keepBgm is false; every call in this
     * class passes true.
     */
    private void deleteConfig(ARKernelPlistDataInterfaceJNI plist, boolean keepBgm) {
        if (plist == null) {
            return;
        }
        if (plist.hasBGM() && !keepBgm) {
            plist.stopBGM();
        }
        kernelInterface.deleteConfiguration(plist);
    }

    /**
     * Unloads all parts, deletes the old configs, installs the non-null new ones, then sets their
     * parameters, part layers, texts and levels in that order. Levels below zero are skipped, and
     * the callback's onShutterDone fires only when the new map is not empty.
     */
    private void applyConfigs(Map<Integer, ARKernelPlistDataInterfaceJNI> nextPlistConfigs, int maxFaceCount,
                              String inputText, boolean canEditText, float makeupLevel,float beautyLevel,final CameraContract.CameraView.ShutterCallback callback) {
        if (!isReady()) {
            return;
        }
        kernelInterface.unloadPart();
        releaseConfigs(true);
        for (Map.Entry<Integer, ARKernelPlistDataInterfaceJNI> entry : nextPlistConfigs.entrySet()) {
            if (entry.getValue() != null) {
                plistConfigs.put(entry.getKey(), entry.getValue());
            }
        }
        applyMakeupParams();
        // When config 148 is present, parts of type 57 and 100 in config 144 are switched off
        // before the layers are reloaded.
        if (plistConfigs != null && plistConfigs.get(148) != null) {
            disableSpecialParts();
        }
        // With config 144 or 145 the default layout is loaded; then, only when 148 and 144 are
        // both present, parts get fixed layers and part control is reloaded, otherwise the default
        // is loaded again. Without either, each part goes on the layer of its config key.
        if (hasPrimaryConfigs()) {
            kernelInterface.reloadPartDefault();
            if (applyPartLayers()) {
                kernelInterface.reloadPartControl();
            } else {
                kernelInterface.reloadPartDefault();
            }
        } else {
            reloadPartLayers();
        }
        // updateTimeText also calls the callback's onShutterError once per INPUT_TEXT key, before
        // onShutterDone below.
        if (canEditText) {
            updateTimeText(inputText,callback);
        }
        if (makeupLevel >= 0){
            setMakeupIntensity(makeupLevel);
        }
        if (beautyLevel >= 0){
            applyBeautyLevel(beautyLevel);
        }
        if (nextPlistConfigs != null && !nextPlistConfigs.isEmpty()) {
            if (callback != null) {
                callback.onShutterDone();
            }
        }
    }


    /**
     * Sets apply to false on each part of type 57 or 100 in config 144; does nothing when that
     * config or its part array is absent.
     */
    public void disableSpecialParts() {
        ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI = plistConfigs.get(144);
        if (plistDataInterfaceJNI == null) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] configPartControl = plistDataInterfaceJNI.getPartControl();
        if (configPartControl == null) {
            return;
        }

        for (ARKernelPartControlInterfaceJNI partControl : configPartControl) {
            if (partControl.getPartType() == 57
                    || partControl.getPartType() == 100) {
                partControl.setApply(false);
            }
        }
    }

    /**
     * Marks every applied config active and sets its 4106 slider from the matching makeup
     * parameter; an alpha of -1 leaves that config's sliders untouched. The suit parameter under
     * key 2 supplies suitAlpha, 1.0 when absent, which scales sub-part opacities when the suit is
     * enabled.
     */
    private void applyMakeupParams() {
        if (plistConfigs.isEmpty()) {
            return;
        }
        MakeupParam suitParam = makeupParams.get(2);
        float suitAlpha = 1.0f;
        if (suitParam != null) {
            suitAlpha = suitParam.getAlpha();
        }
        for (Map.Entry<Integer, ARKernelPlistDataInterfaceJNI> entry : plistConfigs.entrySet()) {
            ARKernelPlistDataInterfaceJNI plist = entry.getValue();
            if (plist == null) {
                continue;
            }
            plist.setApply(true);
            MakeupParam param = makeupParams.get(entry.getKey());
            if (param != null && param.getAlpha() != -1) {
                // With closeSuitOtherEffect set, the suit config's 4106 slider goes to 0 instead
                // of the suit alpha.
                if (entry.getKey() == 2 && param.isCloseSuitOtherEffect()) {
                    setParamValue(plist, 4106, 0);
                } else {
                    setParamValue(plist, 4106, param.getAlpha());
                }
                // Key 3 also gets its 4115 slider set to 0 whenever its alpha is not -1.
                if(entry.getKey() == 3){
                    setParamValue(plist, 4115, 0);
                }
            }
            setPartVisibility(plist);
        }

        // Types 4, 7, 3 and 10 inside the suit config take their opacity from their own
        // parameters, or are switched off when no single suit parameter exists for them.
        if (suitEnabled) {
            ARKernelPlistDataInterfaceJNI suitPlist = plistConfigs.get(2);
            if (suitPlist != null && suitParam != null) {
                applyMakeupAlpha(suitAlpha, suitPlist, 4);
                applyMakeupAlpha(suitAlpha, suitPlist, 7);
                applyMakeupAlpha(suitAlpha, suitPlist, 3);
                applyMakeupAlpha(suitAlpha, suitPlist, 10);
            }
        }
    }

    /**
     * Sets the 4106 intensity in config 144 through setMakeupIntensity; skipped while setAllParams
     * is applying.
     */
    public void applyBeautyLevelIfIdle(float level){
        if (updatingParams.get()) {
            return;
        }
       setMakeupIntensity(level);
    }

    /**
     * Sets the level sliders of config 148 through applyBeautyLevel; skipped while setAllParams is
     * applying.
     */
    public void setBeautyLevel(float level){
        if (updatingParams.get()) {
            return;
        }
        applyBeautyLevel(level);
    }

    /**
     * Mode 5 posts a BODYBEAUTYINFO message of the form value;bodyBeautyLevel;0 in whole percent,
     * truncated: value 0.357 with a stored level 0.6 gives 35;60;0. Other modes set a slider in
     * config 148 through MakeupSuitConfig, with the mode converted to a camera flag.
     */
    public void setBodyParam(@ModeFlags int mode,float value){
        if (updatingParams.get()) {
            return;
        }
        if (mode == 5){
            // value;bodyBeautyLevel;0, each as a percentage
            StringBuilder builder = new StringBuilder();
            builder.append(((int)(value * 100))).append(";").append(((int)(bodyBeautyLevel * 100))).append(";");
            builder.append("0");
            if (isReady()) {
                kernelInterface.postMessage("BODYBEAUTYINFO",builder.toString());
            }
        }else {
            // Stored before the slider write and whether or not config 148 exists, so the next
            // mode 5 message carries it.
            if (mode == 3){
                bodyBeautyLevel = value;
            }
            ARKernelPlistDataInterfaceJNI config =plistConfigs.get(148);
            MakeupSuitConfig.setSliderValueByFlag(config,MakeupSuitConfig.toCameraModeFlag(mode),value);
        }
    }

    /**
     * Opacity is the type's own alpha times suitAlpha, so 0.5 and 0.8 give 0.4; a type without a
     * single suit parameter has its parts in the suit config switched off.
     */
    private void applyMakeupAlpha(float suitAlpha, ARKernelPlistDataInterfaceJNI suitPlist, int type) {
        MakeupParam param = makeupParams.get(type);
        if(param != null && param.isSuitSingleConfig()){
            MakeupSuitConfig.setPartOpacityByType(suitPlist,param.getMakeupType(),param.getAlpha()*suitAlpha);
        }else {
            MakeupSuitConfig.setPartApplyByType(suitPlist, type, false);
        }
    }

    /**
     * apply part layer mode
     * every part of a config is put on the layer of the config's key
     */
    private void reloadPartLayers() {
        // Unlike applyPartLayers, the layer number is the config key itself, so each part of
        // config 3 goes on layer 3; part control is reloaded even when no configs exist.
        if (!plistConfigs.isEmpty()) {
            for (Map.Entry<Integer, ARKernelPlistDataInterfaceJNI> entry : plistConfigs.entrySet()) {
                Integer key = entry.getKey();
                ARKernelPlistDataInterfaceJNI plist = entry.getValue();
                ARKernelPartControlInterfaceJNI[] configPartControl = plist.getPartControl();
                if (configPartControl != null && configPartControl.length > 0) {
                    for (int i = 0; i < configPartControl.length; i++) {
                        ARKernelPartControlInterfaceJNI partControl = configPartControl[i];
                        partControl.setPartControlLayer(key);
                    }
                }
            }
        }
        kernelInterface.reloadPartControl();
    }

    /**
     * True when config 144 or 145 is present.
     */
    private boolean hasPrimaryConfigs() {
        boolean hasPrimary = false;
        hasPrimary |= plistConfigs.get(144) != null;
        hasPrimary |= plistConfigs.get(145) != null;
        return hasPrimary;
    }

    /**
     * apply part layer mode
     *
     * @return whether both configs were present
     */
    private boolean applyPartLayers() {
        // Needs both config 144 and config 148; otherwise returns false without changing any
        // layer, and applyConfigs loads the default layout instead.
        if (plistConfigs == null || plistConfigs.get(148) == null ||
                plistConfigs.get(144) == null) {
            return false;
        }
        ARKernelPlistDataInterfaceJNI beautyPlist = plistConfigs.get(144);
        ARKernelPlistDataInterfaceJNI stylePlist = plistConfigs.get(148);
        if (beautyPlist == null || stylePlist == null) {
            return false;
        }
        ARKernelPartControlInterfaceJNI[] beautyparts = beautyPlist.getPartControl();
        if (beautyparts != null && beautyparts.length > 0) {
            for (int i = 0; i < beautyparts.length; i++) {
                ARKernelPartControlInterfaceJNI part = beautyparts[i];
                assignPartLayer(part);
            }
        }
        ARKernelPartControlInterfaceJNI[] styleparts = stylePlist.getPartControl();
        if (styleparts != null && styleparts.length > 0) {
            for (int i = 0; i < styleparts.length; i++) {
                ARKernelPartControlInterfaceJNI part = styleparts[i];
                assignPartLayer(part);
            }
        }
        return true;
    }

    /**
     * set the default layer of a part
     *
     * @param part part control
     */
    private void assignPartLayer(ARKernelPartControlInterfaceJNI part) {
        // Types 1 and 14 go to layer 1, types 5 and 100 to layer 2, and every other type to layer
        // 3, the same rule for parts of both configs.
        switch (part.getPartType()) {
            case 1:
            case 14:
                part.setPartControlLayer(1);
                break;
            case 5:
            case 100:
                part.setPartControlLayer(2);
                break;
            default:
                part.setPartControlLayer(3);
                break;
        }
    }

    /**
     * Only parts of type 17 that are visible now are changed, to partVisible; hidden parts stay
     * hidden, and with GL3 support this leaves every part as it was.
     */
    private void setPartVisibility(ARKernelPlistDataInterfaceJNI plist){
        ARKernelPartControlInterfaceJNI[] parts = plist.getPartControl();
        if(parts != null && parts.length >0){
            for(int i=0;i<parts.length;i++){
                ARKernelPartControlInterfaceJNI part = parts[i];
                if(part.getPartType() == 17){
                    if(part.getPartControlVisible()){
                        part.setPartControlVisible(partVisible);
                    }
                }
            }
        }
    }

    /**
     * set special param value
     *
     * @param plist     plist
     * @param flagType  param flag
     * @param flagValue param value
     */
    private void setParamValue(ARKernelPlistDataInterfaceJNI plist, int flagType, float flagValue) {
        // Looks for slider params, type 1, with the given flag in every part. Makeup parts get
        // default times the value, so a default of 0.8 and a value of 0.5 give 0.4; other parts
        // get the value as is. dispatch runs for every slider visited, matched or not.
        if (plist == null) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] configPartControl = plist.getPartControl();
        if (configPartControl != null && configPartControl.length > 0) {
            for (int i = 0; i < configPartControl.length; i++) {
                ARKernelParamControlJNI[] paramControl = configPartControl[i].getParamControl();
                if (paramControl != null && paramControl.length > 0) {
                    for (int j = 0; j < paramControl.length; j++) {
                        if (paramControl[j].getParamType() == 1) {
                            ARKernelParamSliderControlJNI sliderControl = (ARKernelParamSliderControlJNI) paramControl[j];
                            if (sliderControl.getParamFlag() == flagType) {
                                if (MakeupSuitConfig.isMakeupPart(configPartControl[i])) {
                                    sliderControl.setCurrentValue(sliderControl.getDefaultValue() * flagValue);
                                } else {
                                    sliderControl.setCurrentValue(flagValue);
                                }
                            }
                            sliderControl.dispatch();
                        }
                    }
                }
            }
        }
    }

    /**
     * Scales the 4106 slider of config 144 to default times value, for parts of type 14 and for
     * type-1 parts whose MU type is 1, 2, 3, 4 or 7; only the matched sliders are dispatched.
     */
    private void setMakeupIntensity(float value) {
        Debug.debug("zby log", "value:" + value);
        ARKernelPlistDataInterfaceJNI plist = plistConfigs.get(144);
        if (plist == null) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] configPartControl = plist.getPartControl();
        if (configPartControl == null || configPartControl.length == 0) {
            return;
        }
        for (int i = 0; i < configPartControl.length; i++) {
            if ((configPartControl[i].getPartType() == 1)
                    || (configPartControl[i].getPartType() == 14)) {
                if (configPartControl[i].getPartType() == 1) {
                    ARKernelStaticPartControlInterfaceJNI staticPartControl = (ARKernelStaticPartControlInterfaceJNI) configPartControl[i];
                    int muType = staticPartControl.getMUType();
                    if (muType != 1 && muType != 2 && muType != 3 && muType != 4 && muType != 7) {
                        continue;
                    }
                }
                ARKernelParamControlJNI[] paramControl = configPartControl[i].getParamControl();
                if (paramControl == null || paramControl.length == 0) {
                    continue;
                }
                for (int j = 0; j < paramControl.length; j++) {
                    if (paramControl[j].getParamType() == 1) {
                        ARKernelParamSliderControlJNI sliderControl = (ARKernelParamSliderControlJNI) paramControl[j];
                        if (4106 == sliderControl.getParamFlag()) {
                            sliderControl.setCurrentValue(sliderControl.getDefaultValue() * value);
                            sliderControl.dispatch();
                        }
                    }
                }
            }

        }

    }

    /**
     * Writes level directly, not scaled by any default, to each slider in config 148 whose flag is
     * 4111 or lies in 4097 to 4102 inclusive.
     */
    private void applyBeautyLevel(float level){
        ARKernelPlistDataInterfaceJNI plist = plistConfigs.get(148);
        if (plist == null) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] configPartControl = plist.getPartControl();
        if (configPartControl == null || configPartControl.length < 1) {
            return;
        }
        for (ARKernelPartControlInterfaceJNI aConfigPartControl : configPartControl) {
            ARKernelParamControlJNI[] paramControls = aConfigPartControl.getParamControl();
            if (paramControls == null || paramControls.length == 0) {
                continue;
            }
            for (ARKernelParamControlJNI paramControl : paramControls) {
                if (paramControl.getParamType() == 1) {
                    ARKernelParamSliderControlJNI sliderControl = (ARKernelParamSliderControlJNI) paramControl;
                    int paramFlagType = sliderControl.getParamFlag();
                    if ((paramFlagType == 4111)
                            || (paramFlagType >= 4097 && paramFlagType <= 4102)) {
                        sliderControl.setCurrentValue(level);
                        sliderControl.dispatch();
                    }
                }
            }
        }
    }

    /**
     * Set weather and degree text
     *
     * @param weather weather text
     * @param degree  degree text
     */
    public void setWeatherText(String weather, String degree) {
        // Needs readiness and config 144; setWeatherDegree then writes only when both strings are
        // non-empty.
        ARKernelPlistDataInterfaceJNI plist = plistConfigs.get(144);
        if (!isReady() || plist == null) {
            return;
        }
        setWeatherDegree(plist, weather, degree);
    }

    private void setWeatherDegree(ARKernelPlistDataInterfaceJNI plist,String weather,String degree){
        if(plist == null || TextUtils.isEmpty(weather) || TextUtils.isEmpty(degree)){return;}
        ARKernelPartControlInterfaceJNI configPartControl[] = plist.getPartControl();
        if(configPartControl != null && configPartControl.length >0) {
            for (ARKernelPartControlInterfaceJNI part : configPartControl) {
                ARKernelParamControlJNI[] paramControls = part.getParamControl();
                if (paramControls != null && paramControls.length > 0) {
                    for (ARKernelParamControlJNI paramControl : paramControls) {
                        if (paramControl.getParamType() == 3) {
                            ARKernelParamStringControlJNI ctrl = (ARKernelParamStringControlJNI) paramControl;
                            if(ctrl.getStringKey().startsWith(WEATHER_KEY)){
                                setStringValue(ctrl,weather);
                            }
                            if(ctrl.getStringKey().startsWith(DEGREE_KEY)){
                                setStringValue(ctrl,degree);
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Set ar input text and time text
     * @param inputText input text
     * @param callback notified with the index of each input text key
     */
    public void updateTimeText(String inputText, final CameraContract.CameraView.ShutterCallback callback) {
        // Fills the string params, type 3, of config 144: keys starting with INPUT_TEXT get
        // inputText, and the TIME_BASE keys get parts of the current local time, read once before
        // the loop so every key shows the same instant.
        ARKernelPlistDataInterfaceJNI plist = plistConfigs.get(144);
        if (!isReady() || plist == null) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] configPartControl = plist.getPartControl();
        if (configPartControl == null || configPartControl.length <= 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < configPartControl.length; i++) {
            ARKernelParamControlJNI[] paramControl = configPartControl[i].getParamControl();
            if (paramControl == null || paramControl.length <= 0) {
                continue;
            }
            for (int j = 0; j < paramControl.length; j++) {
                if (paramControl[j].getParamType() == 3) {
                    final ARKernelParamStringControlJNI ctrl = (ARKernelParamStringControlJNI) paramControl[j];
                    String strKey = ctrl.getStringKey();
                    if(strKey.startsWith(INPUT_TEXT_KEY)){
                        setStringValue(ctrl, inputText);
                        // Recorded even when inputText is empty and nothing was written, since
                        // setStringValue skips empty strings.
                        lastInputText = inputText;
                        // The index is the digits after the last underscore, so INPUT_TEXT_2
                        // reports 2; a key whose suffix is not a number makes parseInt throw
                        // NumberFormatException.
                        final int typeIndex = Integer.parseInt(strKey.substring(strKey.lastIndexOf("_")+1));
                        if (callback != null) {
                            callback.onShutterError(typeIndex);
                        }
                    } else {
                        switch (strKey) {
                            case TIME_BASE_1_KEY:
                                setStringValue(ctrl, "" + calendar.get(Calendar.YEAR));
                                break;
                            case TIME_BASE_2_KEY:
                                // Calendar months count from zero, hence the +1; none of these
                                // values is zero padded, so the fifth day gives 5.
                                setStringValue(ctrl, "" + (calendar.get(Calendar.MONTH) + 1));
                                break;
                            case TIME_BASE_3_KEY:
                                setStringValue(ctrl, "" + (calendar.get(Calendar.DAY_OF_MONTH)));
                                break;
                            case TIME_BASE_5_KEY:
                                setStringValue(ctrl, "" + (calendar.get(Calendar.HOUR_OF_DAY)));
                                break;
                            case TIME_BASE_6_KEY:
                                setStringValue(ctrl, "" + (calendar.get(Calendar.MINUTE)));
                                break;
                            case TIME_BASE_7_KEY:
                                setStringValue(ctrl, "" + (calendar.get(Calendar.SECOND)));
                                break;
                            case TIME_BASE_13_KEY:
                                // Year, month and day joined with dots, each without padding.
                                setStringValue(ctrl, calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH));
                            default:
                                break;
                        }
                    }
                }
            }

        }
    }

    /**
     * Set ar input text
     *
     * @param text
     */
    public void setArText(String text) {
        // Empty text falls back to lastInputText, and the chosen text is saved so that a reload
        // shows it too.
        ARKernelPlistDataInterfaceJNI plist = plistConfigs.get(144);
        if (!isReady() || plist == null) {
            return;
        }
        savedState.putString(AR_TEXT_KEY, TextUtils.isEmpty(text) ? lastInputText : text);
        setInputText(plist, TextUtils.isEmpty(text) ? lastInputText : text);
    }

    /**
     * Set place text
     *
     * @param str   text for the first place key
     * @param enStr text for the third place key
     */
    public void setPlaceText(String str, String enStr) {
        ARKernelPlistDataInterfaceJNI plist = plistConfigs.get(144);
        if (!isReady() || plist == null) {
            return;
        }
        setPlaceTexts(plist, str, enStr);
    }

    /**
     * Writes inputText to each string param whose key starts with INPUT_TEXT; empty text writes
     * nothing. Unlike updateTimeText, no callback runs and lastInputText is not changed.
     */
    private void setInputText(ARKernelPlistDataInterfaceJNI plist, String inputText) {
        if (plist == null || TextUtils.isEmpty(inputText)) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] configPartControl = plist.getPartControl();
        if (configPartControl == null || configPartControl.length <= 0) {
            return;
        }
        for (int i = 0; i < configPartControl.length; i++) {
            ARKernelParamControlJNI[] paramControl = configPartControl[i].getParamControl();
            if (paramControl == null || paramControl.length <= 0) {
                continue;
            }
            for (int j = 0; j < paramControl.length; j++) {
                if (paramControl[j].getParamType() == 3) {
                    ARKernelParamStringControlJNI ctrl = (ARKernelParamStringControlJNI) paramControl[j];
                    if (ctrl.getStringKey().startsWith(INPUT_TEXT_KEY)) {
                        setStringValue(ctrl, inputText);
                    }
                }
            }
        }
    }


    /**
     * cnPlaceText goes to keys starting with PLACE_BASE_EN_1 and enPlaceText to keys starting with
     * PLACE_BASE_EN_3; an empty cnPlaceText makes the method write nothing at all.
     */
    private void setPlaceTexts(ARKernelPlistDataInterfaceJNI plist, String cnPlaceText, String enPlaceText) {
        if (plist == null || TextUtils.isEmpty(cnPlaceText)) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] configPartControl = plist.getPartControl();
        if (configPartControl == null || configPartControl.length <= 0) {
            return;
        }
        for (int i = 0; i < configPartControl.length; i++) {
            ARKernelParamControlJNI[] paramControl = configPartControl[i].getParamControl();
            if (paramControl == null || paramControl.length <= 0) {
                continue;
            }
            for (int j = 0; j < paramControl.length; j++) {
                if (paramControl[j].getParamType() == 3) {
                    ARKernelParamStringControlJNI ctrl = (ARKernelParamStringControlJNI) paramControl[j];
                    if (ctrl.getStringKey().startsWith(PLACE_BASE_EN_1_KEY)) {
                        setStringValue(ctrl, cnPlaceText);
                    }
                    if (ctrl.getStringKey().startsWith(PLACE_BASE_EN_3_KEY)) {
                        // A single space replaces an empty English text, because setStringValue
                        // would skip an empty string and leave the previous value in place.
                        setStringValue(ctrl, TextUtils.isEmpty(enPlaceText) ? " " : enPlaceText);
                    }
                }
            }
        }
    }

    /**
     * Writes and dispatches only non-empty values; the result tells whether a write happened, and
     * callers here ignore it.
     */
    private boolean setStringValue(ARKernelParamStringControlJNI control, String value) {
        if (!TextUtils.isEmpty(value)) {
            control.setCurrentValue(value);
            control.dispatch();
            return true;
        }
        return false;
    }

    /**
     * 更新人脸数据，正式开始处理
     *
     * @param face
     * @param width
     * @param height
     */
    public void updateFaceData(FaceData face, int width, int height) {
        // Passes isFemale false, so gender comes from the detector for each face.
        updateFaceData(face, width, height, false);
    }

    /**
     * 更新人脸数据，正式开始处理
     *
     * @param face
     * @param width
     * @param height
     * @param isFemale
     */
    public void updateFaceData(FaceData face, int width, int height, boolean isFemale) {
        // Drops faces that overlap detected animals, caps the count, and writes ID, normalized
        // rect, 2D landmarks, gender and age per face into the shared face interface. It then
        // sends reconstruction data when the kernel requests type 14 or 36, and the face data
        // last.
        if (face == null) {
            return;
        }
        // Animal filtering runs only with a positive frame size; when every face overlaps an
        // animal the frame sends nothing.
        if (width > 0 && height > 0) {
            face = filterFaces(face, width, height);
            if (face == null) {
                return;
            }
        }
        if (faceInterface == null) {
            faceInterface = new ARKernelFaceInterfaceJNI();
        }
        // With maxFaceCount 5 and 7 detected faces, 5 are sent; a limit of zero or less sends all
        // 7.
        int faceCount = maxFaceCount > 0 ? Math.min(maxFaceCount, face.getFaceCount()) : face.getFaceCount();
        faceInterface.setFaceCount(faceCount);
        for (int indFace = 0; indFace < faceCount; indFace++) {
            int faceID = face.getFaceID(indFace);
            faceInterface.setFaceID(indFace, faceID);
            RectF bounds = face.getNormalizedFaceRect(indFace);
            faceInterface.setFaceRect(indFace, bounds.left, bounds.top, bounds
                    .width(), bounds.height());
            float[] maridPoints = face.getFaceLandmarkRatioFloatArray(indFace, 2);
            // Landmarks are x,y pairs, so 10 floats mean 5 points; an empty array sets the point
            // count to 0.
            if (maridPoints.length / 2 > 0) {
                faceInterface.setPointCount2D(indFace, maridPoints.length / 2);
                faceInterface.setFacialLandmark2D(indFace, maridPoints);
            } else {
                faceInterface.setPointCount2D(indFace, 0);
            }
            // isFemale forces gender code 2 for every face; otherwise female maps to 2, male to 1
            // and anything else to 3.
            if (!isFemale) {
                if (face.getGender(indFace) == FaceData.MTGender.FEMALE) {
                    faceInterface.setGender(indFace, 2);
                } else if (face.getGender(indFace) == FaceData.MTGender.MALE) {
                    faceInterface.setGender(indFace, 1);
                } else {
                    faceInterface.setGender(indFace, 3);
                }
            } else {
                faceInterface.setGender(indFace, 2);
            }


            // An age of 0 is not sent for that face.
            if (face.getAge(indFace) != 0) {
                faceInterface.setAge(indFace, face.getAge(indFace));
            }
        }
        // Both checks need readiness; the helper sends background data before main data, each only
        // when it exists.
        boolean recognizeFace = isReady() && kernelInterface.needDataRequireType(14);
        boolean recognizeBackground = isReady() && kernelInterface.needDataRequireType(36);
        if (recognizeFace || recognizeBackground) {
            if (faceRecognitionHelper == null) {
                faceRecognitionHelper = new FaceReconstructor();
            }
            faceRecognitionHelper.reconstructFromFaceData(face, width, height, recognizeFace, recognizeBackground);
            if (faceRecognitionHelper.getBackgroundReconstructor() != null) {
                kernelInterface.setNativeData(faceRecognitionHelper.getBackgroundReconstructor());
            }

            if (faceRecognitionHelper.getMainReconstructor() != null) {
                kernelInterface.setNativeData(faceRecognitionHelper.getMainReconstructor());
            }
        }

        setFaceData(faceInterface);
    }

    /**
     * Stores the detections for filterFaces and sends a new animal interface built per index with
     * ID, label, score, rect and landmarks.
     */
    public void setAnimalData(MTAnimalData data, int width, int height) {
        if (!isReady()) {
            return;
        }
        animalData = data;
        ARKernelAnimalInterfaceJNI animalInterfaceJNI = new ARKernelAnimalInterfaceJNI();
        int count = data.e();
        animalInterfaceJNI.setAnimalCount(count);
        for (int i = 0; i < count; i++) {
            animalInterfaceJNI.setAnimalID(i, data.b(i));
            int label = data.d(i);
            // Labels 1 and 2 pass through; every other label becomes 0.
            if (label == 2) {
                animalInterfaceJNI.setAnimalLabel(i, 2);
            } else if(label == 1){
                animalInterfaceJNI.setAnimalLabel(i, 1);
            }else {
                animalInterfaceJNI.setAnimalLabel(i, 0);
            }
            animalInterfaceJNI.setScore(i, data.f(i));
            float[] rect = data.c(i);
            // Corner rects in pixels are normalized and turned into x, y, width, height: 100, 50,
            // 300, 250 on a 1000 by 500 frame gives 0.1, 0.1, 0.2, 0.4. The divisions write into
            // the returned array in place.
            if (width > 0 && height > 0) {
                rect[0] = rect[0] / width * 1.0f;
                rect[1] = rect[1] / height;
                rect[2] = rect[2] / width;
                rect[3] = rect[3] / height;
            }
            animalInterfaceJNI.setAnimalRect(i, rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
            float[] landMarks = data.e(i);
            if(landMarks != null){
                // Landmark pairs are divided by width and height without the positive-size check
                // used for the rect.
                for (int j = 0; j < landMarks.length; j += 2) {
                    landMarks[j] /= width;
                    landMarks[j + 1] /= height;
                }
            }
            animalInterfaceJNI.setLandmark2D(i,landMarks);
        }
        kernelInterface.setNativeData(animalInterfaceJNI);
    }

    /**
     * Drop the faces that overlap a detected animal
     *
     * @return the remaining faces, or null if none remain
     */
    private FaceData filterFaces(FaceData faceData,int width,int height){
        // A face is dropped when its overlap with any animal, divided by the sum of both areas,
        // exceeds 0.1: face and animal each 0.2 by 0.2 overlapping 0.1 by 0.1 give 0.01 / 0.08 =
        // 0.125, so the face is dropped. With nothing to compare, the faces pass unchanged and
        // animalData is cleared until the next setAnimalData.
        if(faceData == null || animalData == null || animalData.e() <= 0 || faceData.getFaceCount() <=0){
            animalData = null;
            return faceData;
        }
        // Keys 0, 1, 2 and so on in insertion order, used as a list of kept face indices.
        SparseArray<Integer> indices = new SparseArray<Integer>();
        int index = 0;
        float threshold = 0.1f;
        for(int i=0;i<faceData.getFaceCount();i++){
            RectF faceRect = faceData.getNormalizedFaceRect(i);
            float l = faceRect.left;
            float t = faceRect.top;
            float r = faceRect.right;
            float b = faceRect.bottom;
            boolean pass = false;
            for(int j=0;j<animalData.e();j++){
                float[] animalRect = animalData.c(j);
                float animalLeft = animalRect[0] / width;
                float animalTop = animalRect[1] / height;
                float animalRight = animalRect[2] / width;
                float animalBottom = animalRect[3] / height;
                float overlapLeft = Math.max(animalLeft,l);
                float overlapTop = Math.max(animalTop,t);
                float overlapRight = Math.min(animalRight,r);
                float overlapBottom = Math.min(animalBottom,b);
                float w = overlapRight - overlapLeft;
                float h = overlapBottom - overlapTop;
                if(w <= 0 || h<=0){continue;}
                float overlapArea = w * h;
                float unionArea = faceRect.width()*faceRect.height()+
                        (animalRight-animalLeft)*(animalBottom-animalTop);
                if (overlapArea/unionArea > threshold) {
                    pass = true;
                    break;
                }
            }
            if(!pass){
                indices.put(index++,i);
            }
        }

        if(indices.size()>0){
            int[] passIndices = new int[indices.size()];
            for(int k=0;k<indices.size();k++){
                passIndices[k] = indices.get(k);
            }
            // Returns a copy holding only the kept faces, in their original order; null when no
            // face is kept.
            return faceData.allCopy(passIndices);
        }else {
            return null;
        }
    }

    /**
     * 更新人脸数据，正式开始
     *
     * @param faceData
     */
    private void setFaceData(ARKernelFaceInterfaceJNI faceData) {
        // Sends the face interface only while ready, though updateFaceData fills it even when not
        // ready.
        if (isReady()) {
            kernelInterface.setNativeData(faceData);
        }
    }

    /**
     * 设置最大人脸数
     *
     * @param maxFaceCount
     */
    public void setMaxFaceCount(int maxFaceCount) {
        // Read on the next updateFaceData; a value of zero or less removes the cap.
        this.maxFaceCount = maxFaceCount;
    }


    /**
     * Preview size and resolution, camera facing and the capture flag go into the data objects
     * sent by updateNativeData; calls made before ready are dropped.
     */
    public void setPreviewSize(int width, int height) {
        if (isReady()) {
            previewData.setPreviewSize(width, height);
        }
    }

    public void setPreviewResolution(MTCamera.t previewReslution) {
        if (isReady()) {
            previewData.setPreviewResolution(previewReslution.a, previewReslution.b);
        }
    }

    public void setFrontCamera(boolean isFrontCamera) {
        if (isReady()) {
            augmentedRealityData.setIsFrontCamera(isFrontCamera);
        }
    }

    public void setCaptureFrame(boolean isCaptureFrame) {
        if (isReady()) {
            previewData.setIsCaptureFrame(isCaptureFrame);
        }
    }

    /**
     * The same fixed quaternion is written with every orientation update.
     */
    public void setDeviceOrientation(int deviceOrientation) {
        if (isReady()) {
            augmentedRealityData.setDeviceOrientationType(deviceOrientation);
            augmentedRealityData.setGyroscopeQuaternionData(0.808297f, 0.588113f, 0.004969f, 0.027460f);
        }
    }

    /**
     * Writes neck rects and points into the shared face interface without sending it; they go to
     * the kernel only when that interface is next sent through updateFaceData.
     */
    public void setNeckData(NeckData data) {
        if (!isReady()) {
            return;
        }
        if (faceInterface == null) {
            faceInterface = new ARKernelFaceInterfaceJNI();
        }
        int count = data.getCount();
        for (int i = 0; i < count; i++) {
            if (data.rects != null) {
                RectF rectF = data.rects.get(i);
                if (rectF != null) {
                    faceInterface.setNeckRect(i, rectF.left, rectF.top, rectF.width(), rectF.height());
                }
            }
            if (data.points != null) {
                // Points are flattened into x,y pairs, so two points give an array of four floats.
                PointF[] pointFs = (PointF[]) data.points.get(i);
                if (pointFs != null && pointFs.length > 0 && pointFs.length > 0) {
                    float[] points = new float[pointFs.length * 2];
                    for (int j = 0; j < pointFs.length; j++) {
                        points[j * 2] = pointFs[j].x;
                        points[j * 2 + 1] = pointFs[j].y;
                    }
                    faceInterface.setNeckPoints(i, points);
                }
            }
        }
    }

    /**
     * Sent at once rather than through updateNativeData; a null body is ignored.
     */
    public void setBodyData(ARKernelBodyInterfaceJNI body) {
        if (!isReady() || body == null) {
            return;
        }
        kernelInterface.setNativeData(body);
    }

    /**
     * Only updates the stored flag; it takes effect on the next applyMakeupParams or
     * setMakeupAlpha with type 2.
     */
    public void setCloseSuitEffect(boolean isRemove) {
        MakeupParam suitParam = makeupParams.get(2);
        if (suitParam != null) {
            suitParam.setCloseSuitOtherEffect(isRemove);
        }
    }

    /**
     * Type 2 changes the suit: when the suit config and parameter exist and the suit is enabled,
     * its alpha is stored, its 4106 slider set, and each single suit part opacity reset to part
     * alpha times suit alpha. Other types update their own config's 4106 slider; type 7 without
     * its own parameter updates parameters 5 to 9 instead.
     */
    public void setMakeupAlpha(int type, float alpha) {
        MakeupParam suitParam = makeupParams.get(2);
        if (type == 2) {
            ARKernelPlistDataInterfaceJNI suitPlist = plistConfigs.get(2);
            if (suitPlist != null && suitParam != null && suitEnabled) {
                suitParam.setAlpha(alpha);
                if (!suitParam.isCloseSuitOtherEffect()) {
                    setParamValue(suitPlist, 4106, alpha);
                } else {
                    setParamValue(suitPlist, 4106, 0);
                }
                for (Map.Entry<Integer, MakeupParam> entry : makeupParams.entrySet()) {
                    MakeupParam param = entry.getValue();
                    if (param.isSuitSingleConfig()) {
                        MakeupSuitConfig.setPartOpacityByType(suitPlist, param.getMakeupType(),
                                param.getAlpha()*suitParam.getAlpha());
                    }
                }
            }
        } else {
            if (suitParam != null) {
                suitParam.getAlpha();
            }
            boolean isShadedParamChange = false;
            MakeupParam param = makeupParams.get(type);
            if (param != null) {
                param.setAlpha(alpha);
                ARKernelPlistDataInterfaceJNI plist = plistConfigs.get(type);
                if (plist != null) {
                    setParamValue(plist, 4106, alpha);
                    isShadedParamChange = true;
                }
            } else if (type == 7) {
                for (int id = 5; id <= 9; id++) {
                    MakeupParam groupParam = makeupParams.get(id);
                    if (groupParam != null) {
                        groupParam.setAlpha(alpha);
                        ARKernelPlistDataInterfaceJNI plist = plistConfigs.get(id);
                        if (plist != null) {
                            setParamValue(plist, 4106, alpha);
                            isShadedParamChange = true;
                        }
                    }
                }
            }
            // When no standalone config took the value, the type's parts in the suit config get
            // suit alpha times alpha, so 0.8 and 0.5 give 0.4.
            if (!isShadedParamChange && suitParam != null) {
                MakeupSuitConfig.setPartOpacityByType(plistConfigs.get(2), type,
                        suitParam.getAlpha()*alpha);
            }
        }
    }

    /**
     * 设置妆容是否生效
     *
     * @param suitEnabled whether the suit is enabled
     */
    public void setSuitEnabled(boolean suitEnabled) {
        // Read only when configs are next applied or the suit alpha changes.
        this.suitEnabled = suitEnabled;
    }

    /**
     * Sets process-wide kernel settings from the application context; a null context leaves them
     * unset.
     */
    public void setupKernel(Context context) {
        if (context == null) {
            return;
        }
        ARKernelGlobalInterfaceJNI.setContext(context.getApplicationContext());
        ARKernelGlobalInterfaceJNI.setInternalLogLevel(0);
        ARKernelGlobalInterfaceJNI.setDirectory("SweetPhotoIng", 0);
    }
}
