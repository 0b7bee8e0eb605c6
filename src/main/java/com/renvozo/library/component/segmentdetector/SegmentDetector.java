/*
 * Chooses, builds and runs a portrait segmentation engine for camera frames, then hands its output
 * texture to the camera's SegmentNodes. On the render thread, detect calls processFrame, which
 * picks body, hair or air from the enabled node flags. It tears the engine down when a reset is
 * pending; otherwise it builds a CPU, GPU or legacy engine and segments the frame into
 * renderBuffer. GPU support is probed on the main thread, and each type's GPU model is prepared by
 * LoadShaderTask on a worker, whose PostLoadCheck can request a reset so a CPU fallback is
 * replaced by the GPU engine. Preview start and stop set flags that make the next segment call
 * reset its engine state.
 */
package com.renvozo.library.component.segmentdetector;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.renvozo.core.realtimesegment.MTRealtimeSegmentGPU;
import com.renvozo.library.camera.CameraContainer;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.Node;
import com.renvozo.library.camera.nodes.NodesReceiver;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.CameraObserver;
import com.renvozo.library.camera.nodes.observer.ContainerLifecycleObserver;
import com.renvozo.library.camera.nodes.observer.DetectorNode;
import com.renvozo.library.camera.util.CameraLogger;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.gl.annotation.thread.RenderThread;
import com.renvozo.library.gl.engine.buffer.FrameBuffer;
import com.renvozo.library.gl.engine.buffer.FrameBufferFactory;
import com.renvozo.library.gl.util.TextureUtils;
import com.renvozo.library.renderarch.arch.data.frame.DetectionData;
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 人像分割检测器
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class SegmentDetector implements NodesReceiver, CameraObserver, ContainerLifecycleObserver, DetectorNode {
    /**
     * Detection modes accepted by setTargetMode. MODE_AUTO resolves to GPU when isGpuModeSupported
     * holds and to CPU otherwise.
     */
    public static final int MODE_AUTO = 0;
    public static final int MODE_CPU = 1;
    public static final int MODE_GPU = 2;
    @Deprecated
    public static final int MODE_LEGACY = 3;
    /**
     * Segmentation types. Each is both the key into shaderInfos and the value getNodeMode returns.
     */
    public static final int TYPE_BODY = 0;
    public static final int TYPE_HAIR = 1;
    public static final int TYPE_AIR = 2;
    /**
     * gpuSupportState values. STATE_CHECKING marks a probe in progress, and processFrame skips
     * frames while it is set.
     */
    private static final int STATE_CHECKING = -2;
    private static final int STATE_UNKNOWN = -1;
    private static final int STATE_UNSUPPORTED = 0;
    private static final int STATE_SUPPORTED = 1;
    private static final String BODY_SHADER_NAME = "camera_segment_body_shader";
    private static final String HAIR_SHADER_NAME = "camera_segment_hair_shader";
    private static final String AIR_SHADER_NAME = "camera_segment_air_shader";


    private static final String TAG = "MTSegmentDetector";
    /**
     * Default tuning values. The interval actually given to segment is maxFrames, which is built
     * from DEFAULT_INTERVAL.
     */
    private static final int DEFAULT_INTERVAL = 20;                      // 检测帧间隔
    private static final float DEFAULT_RADIUS = 6f;                      // 检测面积 相对于原图的缩放系数
    private static final float DEFAULT_THRESHOLD = 0.95f;                // 阈值

    /**
     * Last result of isRequiredProcessTexture. A change from true to false releases the engine.
     */
    private boolean processTextureRequired;
    final Context appContext;
    private NodesServer nodesServer;
    /**
     * Facing of the previous frame. A change makes the next segment call receive
     * isRecoveredWatermark true once.
     */
    private boolean lastFrontFacing;
    /**
     * 检测间隔
     */
    private int frameInterval = DEFAULT_INTERVAL;
    /**
     * 检测面积 相对于原图的缩放系数
     */
    private float detectScale = DEFAULT_RADIUS;
    /**
     * 阈值
     * 开放接口 阈值范围[0.0,1.0]
     */
    private float threshold = DEFAULT_THRESHOLD;

    private final AtomicBoolean frontFacing = new AtomicBoolean(false);


    /**
     * Engine built by processFrame. It is null before the first successful init and after
     * releaseDetector.
     */
    private DetectorEngine detector;
    /**
     * Target of segment and the texture handed to nodes. It is allocated at the first frame's size
     * after each release.
     */
    private FrameBuffer renderBuffer;


    /**
     * 是否支持 GPU 检测模式的标记
     */
    private volatile int gpuSupportState = STATE_UNKNOWN;

    /**
     * detector 是否已经初始化
     */
    volatile boolean detectorReady;

    // region 剪影属性   用于控制检测的切换

    /**
     * 当前正在使用的检测模式,只在初始化的时候更新
     */
    int currentMode = MODE_AUTO;

    /**
     * 次待切换的检测模式,当切换的模式跟当前的检测模式不一致的时候需要重新初始化Detecotr
     */
    int targetMode = MODE_AUTO;

    /**
     * Main-looper handler that runs the GPU probe, shader preloading and PostLoadCheck off the
     * render thread.
     */
    final @NonNull
    Handler mainHandler;

    /**
     * Per-type shader path plus model and lock files, keyed by the TYPE_ constants.
     */
    private final SparseArray<ShaderInfo> shaderInfos = new SparseArray<>();
    int shaderIndex = TYPE_BODY;

    /**
     * 是否需要执行 reset
     */
    private volatile boolean resetRequested = false;
    /**
     * 是否处于调用了 release 后的空闲状态, 需要等待下一次 reset 的生效来恢复
     */
    private boolean idle = true;


    /**
     * 请求执行 reset
     */
    private volatile boolean resetPending;
    /**
     * 请求执行 release
     */
    private boolean releasePending;

    /**
     * Frame interval passed to every segment call; being final, it always equals DEFAULT_INTERVAL.
     */
    private final int maxFrames = DEFAULT_INTERVAL;

    // endregion 剪影属性

    public SegmentDetector(Context context) {
        // Only the application context is kept. It supplies assets, the files directory and the
        // model check.
        this.appContext = context.getApplicationContext();
        initShaders();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registers one ShaderInfo per type with no path. A type becomes usable only after
     * setShaderPath.
     */
    private void initShaders() {
        shaderInfos.put(TYPE_BODY, new ShaderInfo(TYPE_BODY, BODY_SHADER_NAME));
        shaderInfos.put(TYPE_HAIR, new ShaderInfo(TYPE_HAIR, HAIR_SHADER_NAME));
        shaderInfos.put(TYPE_AIR,new ShaderInfo(TYPE_AIR,AIR_SHADER_NAME));
    }

    /**
     * Caches the probe result in gpuSupportState. GPU mode needs API 21 or later plus
     * MTRealtimeSegmentGPU.checkGL3Support. The method runs on the main thread when processFrame
     * posts it, and on a worker thread when LoadShaderTask calls it.
     */
    boolean isGpuModeSupported() {
        if (CameraLogger.isEnabled()){
            CameraLogger.debug(TAG, "isGpuModesSupported:" + gpuSupportState+" exec thread name:"+Thread.currentThread().getName());
        }
        if (gpuSupportState != STATE_UNKNOWN) {
            return gpuSupportState == STATE_SUPPORTED;
        } else {
            // Published before probing, so a render-thread read sees CHECKING and waits instead of
            // posting another probe.
            gpuSupportState = STATE_CHECKING;
            boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && MTRealtimeSegmentGPU.checkGL3Support();
            gpuSupportState = supported ? STATE_SUPPORTED : STATE_UNSUPPORTED;
            if (CameraLogger.isEnabled()){
                CameraLogger.debug(TAG, "isGpuModesSupported check result:" + gpuSupportState);
            }
            return gpuSupportState == STATE_SUPPORTED;
        }
    }

    /**
     * True when no type has a non-empty path. processFrame then does nothing, not even allocating
     * renderBuffer.
     */
    private boolean hasNoShaders() {
        int size = shaderInfos.size();
        for (int i = 0; i < size; i++) {
            int key = shaderInfos.keyAt(i);
            ShaderInfo info = shaderInfos.get(key);
            String shaderPath = info.getShaderPath();
            if (!TextUtils.isEmpty(shaderPath)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if any SegmentNode has any of its three features on. Other nodes are ignored, and a
     * list without such nodes gives false.
     */
    private boolean hasSegmentNode() {
        boolean isSegment = true;
        ArrayList<Node> nodes = getNodesServer().getNodes();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) instanceof SegmentNode) {
                SegmentNode node = (SegmentNode) nodes.get(i);
                isSegment = node.isHairEnabled() || node.isBodyEnabled() || node.isAirEnabled();
                if (isSegment) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Frees the engine and the output buffer. Resetting currentMode and detectorReady makes the
     * next processFrame redo mode selection and allocate a new buffer.
     */
    private void releaseDetector() {
        if (detector != null) {
            if (CameraLogger.isEnabled()){
                CameraLogger.debug(TAG, "release detector");
            }
            detector.release();
            detector = null;
        }

        if (renderBuffer != null) {
            renderBuffer.release();
            renderBuffer = null;
        }
        currentMode = MODE_AUTO;
        detectorReady = false;
    }

    /**
     * Called only after a segment call has consumed the signal, so a signal raised while no engine
     * exists waits for one.
     */
    private void clearFlags() {
        resetPending = false;
        releasePending = false;
    }

    /**
     * afterCameraStartPreview sets resetPending and afterCameraStopPreview sets releasePending.
     * Either one makes the next segment call receive needRest true.
     */
    private boolean isResetPending() {
        return resetPending || releasePending;
    }

    /**
     * Fills in the model and lock paths through createShaderFiles when none are recorded. The
     * returned value was read before that step, so it is null on the first call for a type.
     * isShaderReady calls this first so the paths exist.
     */
    File getModelFile(int shaderIndex) {
        ShaderInfo info = getShaderInfo(shaderIndex);
        File modelFile = info.getModelFile();
        if (modelFile == null) {
            createShaderFiles(shaderIndex);
        }
        return modelFile;
    }

    /**
     * Explicit modes pass through unchanged. MODE_AUTO and unknown values resolve by GPU support;
     * for example, AUTO below API 21 gives MODE_CPU.
     */
    private int resolveGpuMode(int targetMode) {
        switch (targetMode) {
            case MODE_GPU:
                return MODE_GPU;
            case MODE_LEGACY:
                return MODE_LEGACY;
            case MODE_CPU:
                return MODE_CPU;
            case MODE_AUTO:
            default:
                return isGpuModeSupported() ? MODE_GPU : MODE_CPU;
        }
    }


    private ShaderInfo getShaderInfo(int index) {
        return shaderInfos.get(index);
    }

    /**
     * Derives a type's cache paths: a folder named after the shader name inside the app's files
     * directory, holding <md5 of path>.bin and <md5 of path>.bin.lock. The same path always maps
     * to the same file, so an existing prepared model is found again.
     */
    private void createShaderFiles(int shaderIndex) {
        ShaderInfo shaderInfo = getShaderInfo(shaderIndex);
        String shaderPath = shaderInfo.getShaderPath();
        String shaderName = shaderInfo.getShaderName();
        File dir = new File(appContext.getFilesDir(), shaderName);
        if (!dir.exists()) {
            dir.mkdir();
        }

        String fileName = Md5Utils.getStringMd5(shaderPath);
        // If the digest is null, for example because the path is null, the current time becomes
        // the name, which differs on every call.
        fileName = fileName == null ? System.currentTimeMillis() + ".bin" : fileName + ".bin";
        File modelFile = new File(dir, fileName);
        File modelLockFile = getLockFile(modelFile);
        shaderInfo.setModelFile(modelFile);
        shaderInfo.setLockFile(modelLockFile);
    }

    /**
     * Ready means both the model file and its lock file exist. The lock is created only after
     * prepareShader succeeds, so a model file without its lock counts as not ready.
     */
    private boolean isShaderReady(int i) {
        getModelFile(i);
        ShaderInfo shaderInfo = getShaderInfo(i);
        File modelFile = shaderInfo.getModelFile();
        File lockFile = shaderInfo.getLockFile();
        return modelFile != null && modelFile.exists() && lockFile != null && lockFile.exists();
    }

    /**
     * Runs preparation on TaskExecutor's slow pool. The task name carries the type, for example
     * LoadShader_1_SD for hair.
     */
    private void loadShaderAsync(int i) {
        TaskExecutor.submitSlow(new LoadShaderTask(this, "LoadShader_" + i + "_SD", i));
    }

    /**
     * Queues preparation only for a type that has a path and whose files are not ready.
     * getShaderId equals idx because initShaders registers each ShaderInfo under its own id.
     */
    private void preloadShader(int idx) {
        ShaderInfo shaderInfo = shaderInfos.get(idx);
        String shaderPath = shaderInfo.getShaderPath();
        if (!TextUtils.isEmpty(shaderPath)) {
            int shaderId = shaderInfo.getShaderId();
            if (!isShaderReady(shaderId)) {
                loadShaderAsync(shaderId);
            }
        }
    }

    /**
     * Reached only after isShaderReady held for shaderIndex, so getModelFile returns a recorded
     * path. Nodes are told detection is enabled.
     */
    @RenderThread
    private void createLegacyDetector() {
        updateNodes(true);
        String shaderPath = getShaderInfo(shaderIndex).getShaderPath();
        File modelFile = getModelFile(shaderIndex);
        detector = new LegacyGpuSegmentDetector(appContext.getAssets(), shaderPath, modelFile.getAbsolutePath(), appContext);
        detectorReady = true;
    }

    /**
     * Same as the legacy builder but creates GpuSegmentDetector. Nodes are told detection is
     * enabled before the engine exists.
     */
    @RenderThread
    private void createGpuDetector() {
        updateNodes(true);
        String shaderPath = getShaderInfo(shaderIndex).getShaderPath();
        File modelFile = getModelFile(shaderIndex);
        detector = new GpuSegmentDetector(appContext.getAssets(), shaderPath, modelFile.getAbsolutePath(), appContext);
        detectorReady = true;
    }

    /**
     * The CPU engine needs only the shader path, not a prepared model. Nodes are told detection is
     * disabled.
     */
    @RenderThread
    private void createCpuDetector() {
        updateNodes(false);
        String shaderPath = getShaderInfo(shaderIndex).getShaderPath();
        detector = new CpuSegmentDetector(appContext.getAssets(), shaderPath, appContext);
        detectorReady = true;
    }

    @Override
    public void onPreviewConfigInit(@NonNull MTCamera.PreviewConfig config) {

    }

    @Override
    public String getDetectorTag() {
        return getTag();
    }

    /**
     * Recomputed from the node flags on each call. When the answer drops from true to false, the
     * engine is released, so turning segmentation back on rebuilds it from scratch.
     */
    @Override
    public boolean isRequiredProcessTexture() {
        //节点有变更 重新初始化检测器
        boolean segment = hasSegmentNode();
        if (segment != processTextureRequired) {
            if (processTextureRequired) {
                if (CameraLogger.isEnabled()){
                    CameraLogger.debug(TAG, "isRequiredProcessTexture changed, exec release");
                }
                releaseDetector();
            }
            processTextureRequired = segment;
        }
        return processTextureRequired;
    }

    @Override
    public void onPreviewConfigChanged(@NonNull MTCamera.PreviewConfig oldConfig, @NonNull MTCamera.PreviewConfig newConfig) {

    }

    @Override
    public void bindServer(NodesServer server) {
        nodesServer = server;
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    @Override
    public void onCreate(CameraContainer delegate, Bundle bundle) {

    }

    @Override
    public void onStart(CameraContainer delegate) {

    }

    @Override
    public void beforeCameraStopPreview() {

    }

    @Override
    public void onViewCreated(@NonNull CameraContainer delegate, @Nullable Bundle bundle) {

    }

    @Override
    public void onResume(CameraContainer delegate) {

    }

    @Override
    public void onStop(CameraContainer delegate) {

    }

    @Override
    public void afterSwitchCamera() {

    }

    @Override
    public void beforeCloseCamera() {

    }

    @Override
    public void onSaveInstanceState(CameraContainer delegate, Bundle bundle) {

    }

    @Override
    public void afterCloseCamera() {

    }

    @Override
    public void onPause(CameraContainer delegate) {

    }

    @Override
    public void onCameraInfoUpdated(MTCamera.CameraInfo cameraInfo) {

    }

    @Override
    public String getName() {
        return "Segment_Detect";
    }

    @Override
    public void onCameraOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraInfo) {
        frontFacing.set(!"FRONT_FACING".equals(cameraInfo.getFacing()));
    }

    @Override
    public void onDestroy(CameraContainer delegate) {

    }

    @Override
    public void beforeSwitchCamera() {

    }

    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void beforeCameraStartPreview() {

    }

    /**
     * Consumed by processFrame through isResetPending on the next segmented frame.
     */
    @Override
    public void afterCameraStartPreview() {
        resetPending = true;
    }

    @Override
    public void afterCameraStopPreview() {
        releasePending = true;
    }

    @Override
    public void onCameraOpenFailed(String str) {

    }

    @Override
    public void onCameraError(String str) {

    }

    @Override
    public void onCameraDisconnected() {

    }

    @Override
    public void onDetectData(DetectionData detectionData) {

    }


    /**
     * Render-thread entry point. All work happens in processFrame, and no result object is
     * returned.
     */
    @RenderThread
    @Override
    public Object detect(RenderFrameData frameData) {
        processFrame(frameData);
        return null;
    }

    /**
     * Pushes the flag to every SegmentNode, whether or not that node has a feature enabled.
     */
    @RenderThread
    private void updateNodes(boolean detectionEnabled) {
        ArrayList<Node> nodes = getNodesServer().getNodes();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) instanceof SegmentNode) {
                SegmentNode node = (SegmentNode) nodes.get(i);
                node.setDetectionEnabled(detectionEnabled);
            }
        }
    }

    /**
     * Releases the engine and the render buffer; processFrame rebuilds both on the next frame.
     */
    @Override
    public void onReleaseGLResource() {
        if (CameraLogger.isEnabled()){
            CameraLogger.debug(TAG, "onReleaseGLResource");
        }
        releaseDetector();
    }

    /**
     * Writes an empty .lock beside the model after a successful prepare. A failure is only logged;
     * the type then stays not ready, so a later preload tries again.
     */
    private void createShaderLock(int shaderIndex) {
        ShaderInfo shaderInfo = getShaderInfo(shaderIndex);
        File modelFile = shaderInfo.getModelFile();
        File lockFile = getLockFile(modelFile);
        if (lockFile != null) {
            try {
                lockFile.createNewFile();
                if (CameraLogger.isEnabled()){
                    CameraLogger.debug(TAG, "createShaderLockFile success");
                }
            } catch (IOException e) {
                if (CameraLogger.isEnabled()){
                    CameraLogger.error(TAG, e);
                }
            }
        }
    }

    /**
     * @param targetMode 设置检测模式{@link #MODE_AUTO, #MODE_GPU, #MODE_CPU}
     */
    public void setTargetMode(@ModeDef int targetMode) {
        // Takes effect at the next engine build. A running engine in another mode is torn down via
        // requestReset. For example, after a CPU fallback currentMode is CPU, so setting MODE_AUTO
        // also triggers a reset.
        this.targetMode = targetMode;
        if (detectorReady && this.targetMode != currentMode) {
            requestReset();
        }
    }

    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
    }


    /**
     * 根据节点的状态 判断当前选用哪个算法
     *
     * @return 目标算法
     */
    private int getNodeMode() {
        // The first SegmentNode with any feature on decides, with air over hair over body. Nodes
        // with nothing on are skipped, and body is the default.
        ArrayList<Node> nodes = getNodesServer().getNodes();
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) instanceof SegmentNode) {
                SegmentNode node = (SegmentNode) nodes.get(i);
                if (node.isAirEnabled()) {
                    return TYPE_AIR;
                }
                if (node.isHairEnabled()) {
                    return TYPE_HAIR;
                }
                if (node.isBodyEnabled()) {
                    return TYPE_BODY;
                }
            }
        }
        return TYPE_BODY;
    }

    /**
     * @param threshold range[0,1] default 0.95
     */
    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    /**
     * @param detectScale 检测面积 相对于原图的缩放系数
     */
    public void setDetectScale(float detectScale) {
        this.detectScale = detectScale;
    }

    /**
     * Throws FileNotFoundException when AdReporter.check rejects the path. Anything thrown,
     * including checked exceptions from the check, is rethrown unchanged through sneakyThrow.
     */
    private void checkModelFile(String modelFile) {
        try {
            if (!AdReporter.check(appContext, modelFile)) {
                throw new FileNotFoundException("model文件不正确. " + modelFile);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Validates before storing, so a rejected path leaves the previous one in place. An unknown
     * shaderType has no ShaderInfo, and the lookup yields null.
     */
    public void setShaderPath(@NonNull String path, int shaderType) {
        checkModelFile(path);
        ShaderInfo shaderInfo = getShaderInfo(shaderType);
        shaderInfo.setShaderPath(path);
    }


    /**
     * 请求重新生成Detector
     */
    public void requestReset() {
        // Only sets a volatile flag. processFrame tears the engine down on the next render frame
        // and skips it, and the engine is rebuilt on the frame after that.
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "resetDetector");
        }
        if (!resetRequested) {
            resetRequested = true;
        }
    }

    /**
     * The lock file is the model name plus .lock in the same folder, for example abc.bin becomes
     * abc.bin.lock. A null model gives null.
     */
    private File getLockFile(File file) {
        return file != null ? new File(file.getParentFile(), file.getName() + ".lock") : null;
    }

    /**
     * Blocking native preparation from the shader path into modelSavePath. Its result decides
     * whether LoadShaderTask writes the lock file.
     */
    @WorkerThread
    static boolean prepareShader(@NonNull AssetManager assets, @NonNull String shaderEncryptPath, @NonNull String modelSavePath, @NonNull Context context) {
        boolean result = MTRealtimeSegmentGPU.PrepareShader(shaderEncryptPath, modelSavePath, assets, context);
        if (CameraLogger.isEnabled()){
            CameraLogger.debug(TAG, "loadShader result:" + result);
        }
        return result;
    }

    public static String getTag() {
        return TAG;
    }

    @RenderThread
    private void processFrame(RenderFrameData frameData) {
        // Nothing runs until at least one type has a shader path.
        if (hasNoShaders()) {
            return;
        }

        // Allocated lazily at the current frame's size and kept until releaseDetector, so a later
        // size change does not resize it.
        if (renderBuffer == null) {
            if (renderBuffer != null) {
                renderBuffer.release();
            }
            renderBuffer = FrameBufferFactory.create(frameData.frameBuffer.getWidth(), frameData.frameBuffer.getHeight());
        }

        // A change of type forces a teardown, so the next engine is built for the new type's
        // shader.
        int neededShader = getNodeMode();
        if (shaderIndex != neededShader) {
            resetRequested = true;
        }
        shaderIndex = neededShader;


        // Teardown frame. The output texture is cleared if a frame was processed since the last
        // teardown, then the engine and buffer are released and this frame is not segmented.
        if (resetRequested) {
            if (!idle) {
                if (renderBuffer != null) {
                    TextureUtils.clearTexture(renderBuffer.getTexture().getId());
                }
                idle = true;
            }
            releaseDetector();
            resetRequested = false;
            return;
        }

        // Set once a frame passes the reset step, so the next teardown clears the texture.
        idle = false;

        if (!detectorReady) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG, "init Detector start.");
            }
            // With no path for the chosen type, no engine is built; every later frame retries.
            String shaderPath = getShaderInfo(shaderIndex).getShaderPath();
            if (!TextUtils.isEmpty(shaderPath)) {
                if (targetMode == MODE_CPU) {
                    currentMode = MODE_CPU;
                } else {
                    // If GPU support is unknown, the probe runs on the main thread and this frame
                    // is skipped. CHECKING also skips, so frames wait until the probe settles.
                    if (gpuSupportState == STATE_UNKNOWN) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                isGpuModeSupported();
                            }
                        });
                        return;
                    } else {
                        if (gpuSupportState == STATE_CHECKING) {
                            return;
                        }
                        currentMode = resolveGpuMode(targetMode);
                    }
                }

                // Any non-CPU mode starts preparing the GPU model in the background. preloadShader
                // skips types that are already ready.
                if (currentMode != MODE_CPU) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            preloadShader(shaderIndex);
                        }
                    });
                }

                // Example: targetMode AUTO on a GL3 device with no prepared hair model resolves to
                // GPU, falls back to CPU here, and PostLoadCheck later triggers a rebuild as GPU.
                switch (currentMode) {
                    case MODE_GPU:
                        if (isShaderReady(shaderIndex)) {
                            createGpuDetector();
                        } else {
                            // The shader is not prepared yet, so the CPU detector is used for now.
                            // PostLoadCheck requests a reset once loading succeeds.
                            currentMode = MODE_CPU;
                            createCpuDetector();
                        }
                        break;
                    case MODE_LEGACY:
                        if (isShaderReady(shaderIndex)) {
                            createLegacyDetector();
                        } else {
                            // 兼容老版接口
                            currentMode = MODE_CPU;
                            createCpuDetector();
                        }
                        break;
                    case MODE_CPU:
                        createCpuDetector();
                        break;
                }
            } else {
                return;
            }
            if (CameraLogger.isEnabled()){
                CameraLogger.debug(TAG, "init Detector end.");
            }
        }

        if (detector != null) {
            boolean recoverWaten = false;
            // On a facing change since the last frame, segment gets isRecoveredWatermark true for
            // this frame only.
            if (frameData.cameraState.isFrontFacing != lastFrontFacing) {
                recoverWaten = true;
                CameraLogger.debug(TAG, "camera changed, clear optical flow pre frame data!");
                lastFrontFacing = frameData.cameraState.isFrontFacing;
            }
            // Preview start or stop signals pass as needRest and are cleared only after this call
            // has consumed them.
            boolean resetPending = isResetPending();
            detector.segment(frameData, renderBuffer, resetPending, recoverWaten, maxFrames, detectScale, threshold);
            if (resetPending) {
                clearFlags();
            }

            // Hands the output texture to each SegmentNode with the current type enabled. Nodes of
            // other types get nothing this frame.
            ArrayList<Node> nodes = getNodesServer().getNodes();
            switch (shaderIndex) {
                case TYPE_BODY:
                    for (int i = 0; i < nodes.size(); i++) {
                        if (nodes.get(i) instanceof SegmentNode) {
                            SegmentNode node = (SegmentNode) nodes.get(i);
                            if (node.isBodyEnabled()) {
                                node.applyBodyParams(renderBuffer.getTexture().getId(),
                                        renderBuffer.getWidth(),
                                        renderBuffer.getHeight());
                            }
                        }
                    }
                    break;
                case TYPE_HAIR:
                    for (int i = 0; i < nodes.size(); i++) {
                        if (nodes.get(i) instanceof SegmentNode) {
                            SegmentNode node = (SegmentNode) nodes.get(i);
                            if (node.isHairEnabled()) {
                                node.applyHairParams(renderBuffer.getTexture().getId(),
                                        renderBuffer.getWidth(),
                                        renderBuffer.getHeight());
                            }
                        }
                    }
                    break;

                case TYPE_AIR:
                    for (int i = 0; i < nodes.size(); i++) {
                        if (nodes.get(i) instanceof SegmentNode) {
                            SegmentNode node = (SegmentNode) nodes.get(i);
                            if (node.isAirEnabled()) {
                                node.applyAirParams(renderBuffer.getTexture().getId(),
                                        renderBuffer.getWidth(),
                                        renderBuffer.getHeight());
                            }
                        }
                    }
                    break;
            }
        }
    }

    // 将受检异常原样抛出,无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Source-only lint annotations that limit int parameters to the listed constants; nothing
     * checks them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_AUTO, MODE_CPU, MODE_GPU, MODE_LEGACY})
    public @interface ModeDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_UNKNOWN, STATE_UNSUPPORTED, STATE_SUPPORTED, STATE_CHECKING})
    public @interface StateDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_BODY, TYPE_HAIR,TYPE_AIR})
    public @interface ShaderDef {
    }

    /**
     * Worker task that prepares one type's GPU model. On success it writes the lock file and
     * schedules PostLoadCheck on the main thread.
     */
    static class LoadShaderTask extends TimedTask {

        final int index;
        final SegmentDetector owner;

        LoadShaderTask(SegmentDetector owner, String name, int index) {
            super(name);
            this.owner = owner;
            this.index = index;
        }

        @Override
        public void execute() {
            // The path is read when the task runs, so a path that was never set ends the task.
            String shaderPath = owner.getShaderInfo(index).getShaderPath();
            if (TextUtils.isEmpty(shaderPath)) {
                return;
            }

            // Skips preparation when GPU mode is unsupported or the path fails AdReporter.check.
            // The GPU probe may itself run here, on this worker thread.
            if (owner.isGpuModeSupported() && AdReporter.check(owner.appContext, shaderPath)) {
                File modelFile = owner.getModelFile(index);
                boolean loadSuccess = prepareShader(owner.appContext.getAssets(), shaderPath, modelFile.getAbsolutePath(), owner.appContext);
                if (loadSuccess) {
                    owner.createShaderLock(index);
                    // The check is posted only when loading succeeded. It only causes a reset
                    // when the CPU fallback is active for this same type.
                    owner.mainHandler.post(new PostLoadCheck(this));
                }
            }
        }

        static class PostLoadCheck implements Runnable {

            final LoadShaderTask task;

            PostLoadCheck(LoadShaderTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Example: hair is current and running on the CPU fallback with targetMode AUTO.
                // The reset makes the next frame rebuild, find hair ready and create the GPU
                // engine. A load for a type that is no longer current leaves the engine as it is.
                if (task.index == task.owner.shaderIndex && task.owner.detectorReady
                        && task.owner.currentMode == MODE_CPU) {
                    if (task.owner.targetMode != MODE_CPU) {
                        task.owner.requestReset();
                    }
                }
            }
        }
    }
}
