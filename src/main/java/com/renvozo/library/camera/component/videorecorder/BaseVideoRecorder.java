/*
 * Provides the shared start and stop flow for video recorders that observe the camera, layout,
 * orientation, activity and preview. Callbacks from the camera pipeline store the camera, preview
 * size, preview rect, layout, orientation and bound node servers in fields that subclasses read.
 * startRecord asks the subclass whether a start is allowed. It then either calls doStartRecord at
 * once or, when RecordParams carries a scene larger than the preview, asks the CameraInputNode to
 * apply a numbered scene and waits. onSceneApplied ends that wait under a lock, and stopRecord and
 * onPause cancel it; a main-looper handler lets subclasses post tasks.
 */
package com.renvozo.library.camera.component.videorecorder;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.ActivityObserver;
import com.renvozo.library.camera.nodes.observer.CameraObserver;
import com.renvozo.library.camera.nodes.observer.LayoutObserver;
import com.renvozo.library.camera.nodes.observer.MakeupEffect;
import com.renvozo.library.camera.nodes.observer.MontageConfig;
import com.renvozo.library.camera.nodes.observer.OrientationObserver;
import com.renvozo.library.camera.nodes.observer.PreviewObserver;
import com.renvozo.library.camera.nodes.observer.core.NodeObserver;
import com.renvozo.library.camera.util.MTCameraLog;
import com.renvozo.library.camera.MTCamera.Size;
import com.renvozo.library.core.util.TimeUtils;
import com.renvozo.library.renderarch.arch.data.frame.MTSurfaceScene;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraInputNode;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

/**
 * 视频录制抽象类，提供视频录制功能
 */
public abstract class BaseVideoRecorder implements CameraObserver, MakeupEffect, LayoutObserver, OrientationObserver,
        ActivityObserver, PreviewObserver, MontageConfig {
    /**
     * Values for the RecordParams orientation; ORIENTATION_AUTO (-1) is the default there, and the
     * others hold the same number as their name.
     */
    public static final int ORIENTATION_AUTO = -1;
    public static final int ORIENTATION_0 = 0;
    public static final int ORIENTATION_90 = 90;
    public static final int ORIENTATION_180 = 180;
    public static final int ORIENTATION_270 = 270;

    /**
     * Recorder kinds chosen in DualVideoRecorder.setRecorderType, where any value other than
     * TYPE_SOFTWARE takes the hardware branch.
     */
    public static final int TYPE_SOFTWARE = 0;
    public static final int TYPE_HARDWARE = 1;

    /**
     * Every server passed to bindServer is appended, with no duplicate check, and is never
     * removed; getRecordNodes walks them in bind order.
     */
    private ArrayList<NodesServer> nodesServers = new ArrayList<>();

    /**
     * Incremented before each scene is built in startRecord, so the first scene gets id "1", the
     * next "2", and so on; it is never reset.
     */
    private long sceneCounter = 0;
    /**
     * Set just before a deferred start requests its scene; onRecordStart subtracts it to log how
     * long the wait took.
     */
    private long startTime;

    protected RectF previewRect;
    /**
     * Latest size from onPreviewSizeChanged. startRecord (when params carry a scene) and
     * getVideoSize read its width and height without a null check, so it has to be delivered
     * before either runs.
     */
    private MTCamera.PreviewSize previewSize;

    /**
     * 相机
     */
    protected MTCamera camera;
    /**
     * camera and cameraInfo come from onCameraOpened; DualVideoRecorder reads camera to switch the
     * frame callback.
     */
    protected MTCamera.CameraInfo cameraInfo;
    protected MTCameraLayout cameraLayout;
    /**
     * Last server given to bindServer, returned by getNodesServer; earlier ones remain only in
     * nodesServers.
     */
    protected NodesServer nodesServer;
    protected int orientation;
    /**
     * Set by setRecordCallback for subclasses; nothing in this class calls it.
     */
    protected RecordCallback recordCallback;

    /**
     * 暂未录制，等待带有录制Scene的第一帧灌入
     */
    private volatile boolean pending;
    /**
     * Guards pending and pendingParams as one unit across startRecord, onSceneApplied and
     * clearPending, which may run on different threads; pending is also volatile so the unlocked
     * check in startRecord sees the latest value.
     */
    private final Object lock = new Object();

    /**
     * First CameraInputNode found among the bound nodes, cached by findCameraInput and not
     * refreshed when more servers are bound later.
     */
    private CameraInputNode cameraInput;

    /**
     * pendingParams is cleared whenever the wait ends; pendingScene is replaced by the next
     * deferred start but otherwise kept, and getVideoSize reads it.
     */
    private RecordParams pendingParams;
    private MTSurfaceScene pendingScene;

    private MTCamera.StateListener stateListener;
    /**
     * startRecord here does not consult this flag; subclasses read it through isStartEnabled, and
     * DualVideoRecorder flips it on the software recorder.
     */
    private boolean startEnabled = true;
    private Handler handler;

    /**
     * The handler is bound to the main looper, so postTask and postTaskDelayed run their Runnables
     * on the main thread whatever thread posts them.
     */
    public BaseVideoRecorder() {
        handler = new Handler(Looper.getMainLooper());
    }

    public abstract MTCamera.PreviewSize getPreviewSize();

    public abstract boolean isRecording();

    /**
     * 具体状态处理在子类处理
     */
    protected abstract void onStopRecord();

    /**
     * Checked first by startRecord; returning false drops the request with only a log line, before
     * any scene is built or sceneCounter advances.
     */
    protected abstract boolean canStartRecord(RecordParams recordParams);

    /**
     * 真正执行录制逻辑
     */
    protected abstract void doStartRecord(RecordParams recordParams);

    protected boolean isStartEnabled() {
        return startEnabled;
    }

    protected void setStartEnabled(boolean enabled) {
        startEnabled = enabled;
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    /**
     * The callbacks with empty bodies in this class are no-ops; subclasses override the ones they
     * need.
     */
    @Override
    public void beforeCameraClose() {

    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void beforeCameraStartPreview() {

    }

    @Override
    public void afterCameraStartPreview() {

    }

    @Override
    public void onCameraOpened(MTCamera camera, MTCamera.CameraInfo info) {
        this.camera = camera;
        this.cameraInfo = info;
    }

    /**
     * Only stores the listener; nothing in this class invokes it.
     */
    @Override
    public void setStateListener(@NonNull MTCamera.StateListener listener) {
        stateListener = listener;
    }

    @Override
    public void onPreviewSizeChanged(MTCamera.PreviewSize previewSize) {
        this.previewSize = previewSize;
    }

    @Override
    public void beforeAspectRatioChanged(@NonNull MTCamera.AspectRatio statistics_info) {

    }

    @Override
    public void beforeCameraStopPreview() {

    }

    @Override
    public void afterCameraStopPreview() {

    }

    @Override
    public void beforeSwitchCamera() {

    }

    @Override
    public void afterSwitchCamera() {

    }

    @Override
    public void onCreate(com.renvozo.library.camera.CameraContainer request, Bundle bundle) {

    }

    @Override
    public void onSaveInstanceState(com.renvozo.library.camera.CameraContainer request, Bundle bundle) {

    }

    @Override
    public void onViewCreated(com.renvozo.library.camera.CameraContainer request, Bundle bundle) {

    }

    /**
     * Ends any deferred start, so a scene applied after the pause no longer starts recording; a
     * recording already running is not stopped here.
     */
    @Override
    public void onPause(com.renvozo.library.camera.CameraContainer request) {
        clearPending();
    }

    @Override
    public void onStart(com.renvozo.library.camera.CameraContainer request) {
    }

    @Override
    public void onStop(com.renvozo.library.camera.CameraContainer request) {
    }

    @Override
    public void onResume(com.renvozo.library.camera.CameraContainer request) {
    }

    @Override
    public void onDestroy(com.renvozo.library.camera.CameraContainer request) {
    }

    @Override
    public void onCameraInfoChanged(MTCamera.CameraInfo cameraInfo) {
    }

    @Override
    public void onCameraError(@NonNull MTCamera.CameraError error) {
    }

    @Override
    public void onCameraLayoutCreated(MTCameraLayout cameraLayout) {
        this.cameraLayout = cameraLayout;
    }

    @Override
    public void afterAspectRatioChanged(@NonNull MTCamera.AspectRatio oldInfo, @NonNull MTCamera.AspectRatio newInfo) {

    }

    /**
     * bindServer can be called several times: nodesServer tracks the latest, while nodesServers
     * keeps all of them for getRecordNodes.
     */
    @Override
    public void bindServer(NodesServer nodesServer) {
        this.nodesServer = nodesServer;
        nodesServers.add(nodesServer);
    }


    /**
     * 获取所有的节点
     */
    protected ArrayList<NodeObserver> getRecordNodes() {
        // Builds a fresh list on each call from every bound server in bind order; with no servers
        // bound it is empty.
        ArrayList<NodeObserver> totalNodes = new ArrayList<>();
        for (NodesServer server : nodesServers) {
            totalNodes.addAll(server.getNodes());
        }
        return totalNodes;
    }

    /**
     * Runs when the camera input reports an applied scene. While a start is pending, the first
     * scene applied ends the wait: if it matches pendingScene by isSame the start goes ahead,
     * otherwise the request is dropped without calling doStartRecord. Example: a start requests
     * scene "4" but scene "3" is applied first, so pending turns false and no recording begins.
     * doStartRecord runs while lock is held, so a subclass that blocks there also holds up
     * clearPending and the locked part of startRecord.
     */
    @Override
    public void onSceneApplied(MTSurfaceScene scene) {
        synchronized (lock) {
            if (pending) {
                if (pendingScene != null && pendingScene.isSame(scene)) {
                    onRecordStart(pendingParams);
                }
                // Reset after the start so a later scene cannot trigger the same params again.
                pending = false;
                pendingParams = null;
            }
        }
    }

    @Override
    public void onDisplayTypeChanged(int type) {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }


    @Override
    public void onCameraLayoutChanged(MTCameraLayout layout, Rect relayoutRect, Rect layoutSize) {
    }

    /**
     * Stores only the rect; the other arguments are ignored.
     */
    @Override
    public void onPreviewRectChanged(RectF rect, boolean isPreviewScaled, Rect tipFocusRect, boolean isTipFocusScaled, Rect tipFaceRect) {
        previewRect = rect;
    }

    @Override
    public void onMontageNativePtrChanged(String montageNativePtr) {

    }

    /**
     * Removes every queued posting of this same Runnable instance from the main handler; one
     * already running is not interrupted.
     */
    protected void cancelTask(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    protected void postTask(Runnable runnable) {
        handler.post(runnable);
    }


    /**
     * delay is in milliseconds, as Handler.postDelayed takes it.
     */
    protected void postTaskDelayed(Runnable runnable, int delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * Searches getRecordNodes in order and caches the first CameraInputNode; once cached, it
     * returns at once. If no bound node is a CameraInputNode, cameraInput stays null and the
     * search repeats on the next call.
     */
    private void findCameraInput() {
        if (cameraInput == null) {
            ArrayList<NodeObserver> list = getRecordNodes();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i) instanceof CameraInputNode) {
                    cameraInput = (CameraInputNode) list.get(i);
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Clearing pending first means a deferred start whose scene arrives later will not begin; the
     * subclass's onStopRecord then handles any recording in progress. Final, so subclasses change
     * stop behavior only through onStopRecord.
     */
    public final void stopRecord() {
        clearPending();
        onStopRecord();
    }

    /**
     * 录制开始，记录等待第一帧的耗时后执行录制
     *
     * @param params recordParams
     */
    private void onRecordStart(RecordParams params) {
        // Logs, only when logging is on, the time between the scene request in startRecord and
        // this call, from TimeUtils.now readings converted by toMillis; the immediate path in
        // startRecord does not come through here.
        if (MTCameraLog.isEnabled()) {
            long endTime = TimeUtils.now();
            long duration = endTime - startTime;
            MTCameraLog.log("MTVideoRecorder", "on start record cost time:" + TimeUtils.toMillis(duration));
        }
        doStartRecord(params);
    }

    /**
     * Final entry point that subclasses shape through canStartRecord and doStartRecord. While a
     * deferred start is waiting, pending is true and any further call is dropped, so only one wait
     * runs at a time.
     */
    public final void startRecord(RecordParams recordParams) {
        if (!canStartRecord(recordParams) || pending) {
            if (MTCameraLog.isEnabled()) {
                MTCameraLog.log("MTVideoRecorder", "isEnableStartRecord false, cancel start, isPending:" + pending);
            }
            return;
        }
        // Without a scene in params, scene stays null and the start is immediate. Otherwise a new
        // scene is built from params.scene with the next counter value as its id, so each request
        // carries a distinct id for onSceneApplied to match.
        MTSurfaceScene scene = null;
        if (recordParams.scene != null) {
            scene = new MTSurfaceScene(String.valueOf(++sceneCounter), recordParams.scene);
        }
        // A scene that fits inside the preview in both dimensions starts at once. Example: with a
        // 1920x1080 preview, a scene of 1280x720 or exactly 1920x1080 calls doStartRecord now;
        // 2560x1440, or 1280x1440 where only the height is larger, takes the deferred path.
        if (scene == null || (scene.getSize().width <= previewSize.width
                && scene.getSize().height <= previewSize.height)) {
            doStartRecord(recordParams);
            //开始录制
        } else {
            startTime = TimeUtils.now();
            findCameraInput();
            // Written before the lock is taken and released below; onSceneApplied reads it under
            // the same lock after seeing pending, so it sees this value.
            pendingScene = scene;
            // pendingParams and pending are written under the lock so onSceneApplied never sees
            // pending without its params, and before the request, since the scene may be applied
            // before requestScene returns.
            synchronized (lock) {
                pendingParams = recordParams;
                pending = true;
            }
            // Asks the camera input to apply the scene; the wait ends in onSceneApplied, or
            // earlier through stopRecord or onPause.
            cameraInput.requestScene(scene);
        }
    }

    /**
     * Clears only the pending flag and params, leaving pendingScene; does nothing when no start is
     * pending.
     */
    private void clearPending() {
        synchronized (lock) {
            if (pending) {
                pending = false;
                pendingParams = null;
            }
        }
    }


    /**
     * Params made here keep a reference to this recorder, so RecordParams.startRecord can call
     * back into startRecord.
     */
    public RecordParams newRecordParams(String videoDir) {
        return new RecordParams(videoDir, this);
    }

    /**
     * 生成视频的文件路径，并创建目录和文件
     *
     * @param dir 视频目录
     * @return 文件路径
     */
    protected String buildFilePath(String dir, String fileName) {
        // Same as createFilePath with file creation on, so an empty file exists at the returned
        // path unless creation failed.
        return createFilePath(dir, fileName, true);
    }

    /**
     * Joins dir and fileName with one separator and creates the directory and, if asked, the file.
     * dir must not be null, since it is read first. An empty or null fileName becomes the current
     * time in milliseconds plus ".mp4".
     */
    protected String createFilePath(String dir, String fileName,
                                    boolean needCreateFile) {
        // Drops one trailing separator: "/sdcard/videos/" becomes "/sdcard/videos"; with "a//"
        // only the last one goes, leaving "a/".
        if (dir.endsWith(File.separator)) {
            dir = dir.substring(0, dir.lastIndexOf(File.separator));
        }

        // Drops one leading separator so joining does not double it: "/clip.mp4" becomes
        // "clip.mp4".
        if (!TextUtils.isEmpty(fileName) && fileName.startsWith(File.separator)) {
            fileName = fileName.substring(1, fileName.length());
        }

        String filePath;
        if (TextUtils.isEmpty(fileName)) {
            filePath = dir + File.separator + System.currentTimeMillis() + ".mp4";
        } else {
            filePath = dir + File.separator + fileName;
        }

        // Exceptions here are printed and swallowed, and the boolean results of mkdirs and
        // createNewFile are not checked, so the path is returned even when nothing was created.
        try {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (needCreateFile) {
                file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    /**
     * 录制监听
     */
    public interface RecordListener {
        /**
         * 开始录制回调方法
         */
        void onStarted();

        /**
         * 更新进度
         *
         * @param progress 当前录制时长
         */
        void onProgress(long progress);

        /**
         * 录制完成回调
         *
         * @param params 录制参数
         */
        void onComplete(RecordOptions params);

        /**
         * 录制失败回调
         *
         * @param errorCode 错误类型
         */
        void onError(String errorCode);
    }


    /**
     * 录制监听二次封装
     */
    public static abstract class RecordListenerAdapter implements RecordListener {
        /**
         * Empty default so adapter subclasses need not handle progress; onStarted, onComplete and
         * onError are still theirs to implement.
         */
        @Override
        public void onProgress(long progress) {
        }


        /**
         * 进度更新
         *
         * @param progress 当前进度
         */
        protected void onTimeUpdate(long progress) {
        }

    }

    /**
     * Base for fluent builders: each setter returns this cast to T, so chained calls keep the
     * subclass type when T is that subclass; build creates the recorder.
     */
    public static abstract class RecorderBuilder<T extends RecorderBuilder> {
        protected RecordListener listener;
        protected RecordListenerAdapter options;

        /**
         * Defaults are enabled true and debug false; listener and options stay null unless set.
         */
        protected boolean enabled = true;

        protected boolean debug = false;

        public abstract BaseVideoRecorder build();

        public T setListener(RecordListener listener) {
            this.listener = listener;
            return (T) this;
        }

        public T setDebug(boolean debug) {
            this.debug = debug;
            return (T) this;
        }

        public T setOptions(RecordListenerAdapter options) {
            this.options = options;
            return (T) this;
        }

        public T setEnabled(boolean enabled) {
            this.enabled = enabled;
            return (T) this;
        }
    }

    /**
     * String codes grouped in an annotation type; SOURCE retention applies to the annotation
     * itself, while the constants remain ordinary compile-time strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        String ERROR_UNKNOWN = "UNKNOWN";
        String ERROR_AUDIO_PERMISSION_DENIED = "AUDIO_PERMISSION_DENIED";
        String ERROR_STOP_WHEN_FIRST_FRAME_NOT_AVAILABLE = "STOP_RECORD_WHEN_FIRST_FRAME_NOT_YET_AVAILABLE";
        String ERROR_STORAGE_FULL = "STORAGE_FULL";//存储空间已满
        String ERROR_HARDWARE_ENCODE_INIT_FAILED = "HARDWARE_ENCODE_INIT_FAILED";
        String ERROR_STOP_RECORD_NOT_START = "STOP_ERROR_RECORD_NOT_START";
    }

    /**
     * Marker for int fields and parameters that hold TYPE_SOFTWARE or TYPE_HARDWARE, as in
     * DualVideoRecorder; it does not restrict the values.
     */
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.CLASS)
    public @interface RecorderType {
    }

    /**
     * Markers for the RecordParams orientation and watermarkPosition values; like RecorderType,
     * they list no allowed values and add no check.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Orientation {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface WatermarkPosition {
    }


    /**
     * Mutable option set passed to startRecord; setters return this for chaining and store values
     * without checks. Made through newRecordParams, it is bound to a recorder; made with the
     * public constructor, recorder stays null and startRecord does nothing.
     */
    public static class RecordParams {
        private String videoDir;
        private boolean audioSeparateSave;
        private String videoName;

        private String audioName;

        @Orientation
        private int orientation = ORIENTATION_AUTO;

        private long maxOutputDuration = 600000L;

        private int watermarkWidth = 0;
        private int watermarkHeight = 0;


        @WatermarkPosition
        private int watermarkPosition = 3;


        private Bitmap watermark;

        /**
         * Speed and pitch start at 1, and audio recording is on unless changed.
         */
        private float recordSpeed = 1f;
        private float recordAudioPitch = 1f;
        private boolean recordAudio = true;

        private boolean audioTrackOnly;

        private boolean muteWhenAudioDenied;

        private boolean autoMirror = true;

        /**
         * Size and bitrates stay 0 until set.
         */
        private int videoWidth;
        private int videoHeight;

        private int videoBitrate;

        private int audioBitrate;

        private int rendererCount;

        private int frameRate = -1;

        private ArrayList<SkipTimeValue> skipTimeArray;

        private long discardDelta = 0L;

        private BezierParams timeStamper;

        private BaseVideoRecorder recorder;

        /**
         * Template set by setSceneSize; BaseVideoRecorder.startRecord builds a numbered scene from
         * it, and that scene's size decides whether the start waits.
         */
        private MTSurfaceScene scene;

        private RecordParams(String videoDir, BaseVideoRecorder recorder) {
            this.videoDir = videoDir;
            this.recorder = recorder;
        }

        public RecordParams(String videoDir) {
            this.videoDir = videoDir;
        }

        /**
         * Does nothing when the params came from the public constructor, since no recorder is
         * attached.
         */
        public void startRecord() {
            if (recorder != null) {
                recorder.startRecord(this);
            }
        }

        protected int getRendererCount() {
            return rendererCount;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public boolean isAudioSeparateSave() {
            return audioSeparateSave;
        }

        public BaseVideoRecorder getRecorder() {
            return recorder;
        }

        public String getVideoDir() {
            return videoDir;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getAudioName() {
            return audioName;
        }


        public int getOrientation() {
            return orientation;
        }

        public long getMaxOutputDuration() {
            return maxOutputDuration;
        }

        public int getWatermarkPosition() {
            return watermarkPosition;
        }

        public int getWatermarkWidth() {
            return watermarkWidth;
        }

        public int getWatermarkHeight() {
            return watermarkHeight;
        }

        public float getRecordSpeed() {
            return recordSpeed;
        }

        public float getRecordAudioPitch() {
            return recordAudioPitch;
        }

        public boolean isRecordAudio() {
            return recordAudio;
        }

        public boolean isAudioTrackOnly() {
            return audioTrackOnly;
        }

        public boolean isMuteWhenAudioDenied() {
            return muteWhenAudioDenied;
        }

        public boolean isAutoMirror() {
            return autoMirror;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoBitrate() {
            return videoBitrate;
        }

        public long getDiscardDelta() {
            return discardDelta;
        }

        public ArrayList<SkipTimeValue> getSkipTimeArray() {
            return skipTimeArray;
        }

        public int getAudioBitrate() {
            return audioBitrate;
        }

        public BezierParams getTimeStamper() {
            return timeStamper;
        }

        public Bitmap getWatermark() {
            return watermark;
        }

        /**
         * 设置录制的视频码率
         *
         * @param videoBitrate 视频码率
         * @return params
         */
        public RecordParams setVideoBitrate(int videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public RecordParams setVideoSize(int videoWidth, int videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            return this;
        }

        public RecordParams setAudioName(String audioName) {
            this.audioName = audioName;
            return this;
        }

        public RecordParams setVideoName(String videoName) {
            this.videoName = videoName;
            return this;
        }

        public RecordParams setMaxOutputDuration(long maxOutputDuration) {
            this.maxOutputDuration = maxOutputDuration;
            return this;
        }

        public RecordParams setAutoMirror(boolean autoMirror) {
            this.autoMirror = autoMirror;
            return this;
        }

        /**
         * 设置录制渲染线程的个数。
         *
         * @param threadCount 渲染线程的个数
         * @return params
         */
        public RecordParams setRendererCount(int threadCount) {
            this.rendererCount = threadCount;
            return this;
        }

        /**
         * true:只录制参数中设置的{@link #setAudioName(String)}音频文件，不包含视频文件
         */
        public RecordParams setAudioTrackOnly(boolean audioTrackOnly) {
            this.audioTrackOnly = audioTrackOnly;
            return this;
        }

        /**
         * 录制视频是否需要分离音频文件
         *
         * @return params
         */
        public RecordParams setAudioSeparateSave(boolean audioSeparateSave) {
            this.audioSeparateSave = audioSeparateSave;
            return this;
        }

        /**
         * 视频添加时间戳功能
         */
        public RecordParams setTimeStamper(BezierParams timeStamper) {
            this.timeStamper = timeStamper;
            return this;
        }

        /**
         * 设置输出视频的帧率。
         */
        public RecordParams setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        /**
         * 是否录制音频
         *
         * @return params
         */
        public RecordParams setRecordAudio(boolean recordAudio) {
            this.recordAudio = recordAudio;
            return this;
        }

        public RecordParams setAudioBitrate(int audiBitrate) {
            this.audioBitrate = audiBitrate;
            return this;
        }

        /**
         * The FloatRange bounds are annotation hints only; the value is stored as given, as in
         * setRecordAudioPitch.
         */
        public RecordParams setRecordSpeed(@FloatRange(from = 0.5, to = 5.0) float recordSpeed) {
            this.recordSpeed = recordSpeed;
            return this;
        }

        public RecordParams setRecordAudioPitch(@FloatRange(from = 0.25, to = 2.0) float recordAudioPitch) {
            this.recordAudioPitch = recordAudioPitch;
            return this;
        }


        public RecordParams setSkipTimeArray(ArrayList<SkipTimeValue> skipTimeArray) {
            this.skipTimeArray = skipTimeArray;
            return this;
        }

        public RecordParams setDiscardDelta(long discardDelta) {
            this.discardDelta = discardDelta;
            return this;
        }


        /**
         * 设置水印信息
         */
        public RecordParams setWatermark(@NonNull Bitmap watermark, @WatermarkPosition int watermarkPosition, int watermarkWidth, int watermarkHeight) {
            // Replaces bitmap, position and size together.
            this.watermark = watermark;
            this.watermarkWidth = watermarkWidth;
            this.watermarkHeight = watermarkHeight;
            this.watermarkPosition = watermarkPosition;
            return this;
        }

        public RecordParams setOrientation(@Orientation int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * 音频权限被拒绝时是否静音录制
         *
         * @return params
         */
        public RecordParams setMuteWhenAudioDenied(boolean muteWhenAudioDenied) {
            this.muteWhenAudioDenied = muteWhenAudioDenied;
            return this;
        }

        /**
         * 设置录制size
         */
        public void setSceneSize(int width, int height) {
            // Each call replaces the scene with a new one named "record" at the given size;
            // startRecord then builds its own scene from it with a counter id.
            scene = new MTSurfaceScene("record");
            scene.setSize(width, height);
        }

        @Override
        public String toString() {
            // A null timeStamper, skipTimeArray or scene prints as empty text; the other fields
            // print as given, with nulls as "null".
            return "RecordParams{" +
                    "mVideoDir='" + videoDir + '\'' +
                    ", mIsAudioSeparateSave=" + audioSeparateSave + '\'' +
                    ", mVideoName='" + videoName + '\'' +
                    ", mAudioName='" + audioName + '\'' +
                    ", mOrientation=" + orientation +
                    ", mMaxOutputVideoDuration=" + maxOutputDuration +
                    ", mWatermarkWidth=" + watermarkWidth +
                    ", mWatermarkHeight=" + watermarkHeight +
                    ", mWatermarkPosition=" + watermarkPosition +
                    ", mWatermark=" + watermark +
                    ", mRecordSpeed=" + recordSpeed +
                    ", mRecordAudioPitch=" + recordAudioPitch +
                    ", mRecordAudio=" + recordAudio +
                    ", mRecordMutelyWhenAudioPermissionDenied=" + muteWhenAudioDenied +
                    ", mRecordAudioTrackOnly=" + audioTrackOnly +
                    ", mAutoMirror=" + autoMirror +
                    ", mVideoWidth=" + videoWidth +
                    ", mVideoHeight=" + videoHeight +
                    ", mVideoBitrate=" + videoBitrate +
                    ", mAudioBitrate=" + audioBitrate +
                    ", mRecordRendererCount=" + rendererCount +
                    ", mDiscardDelta=" + discardDelta +
                    ", mTimeStamper=" + (timeStamper != null ? timeStamper.toString() : "") +
                    ", mSkipTimeArray=" + (skipTimeArray != null ? skipTimeArray.toString() : "") +
                    ", mRecordScene=" + (scene != null ? scene.toString() : "") +
                    '}';
        }
    }


    /**
     * Start and end pair for setSkipTimeArray; values are stored as given, with no check that
     * start comes before end.
     */
    public static class SkipTimeValue {
        private float startTime;
        private float endTime;

        public SkipTimeValue(float startTime, float endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public float getStartTime() {
            return startTime;
        }

        public float getEndTime() {
            return endTime;
        }

        @Override
        public String toString() {
            return "SkipTimeValue{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }


    /**
     * 当前已录制的时长
     */
    public abstract long getRecordedDuration();

    /**
     * Prefers pendingScene when both its dimensions are positive, otherwise the preview size.
     * Example: a pendingScene of 1280x720 gives 1280x720; a scene of 0x720, or no scene, falls
     * back to previewSize, which must then be set.
     */
    protected Size getVideoSize() {
        MTSurfaceScene scene;
        if (pendingScene != null && pendingScene.getSize().width > 0 && pendingScene.getSize().height > 0) {
            scene = pendingScene;
            return new Size(scene.getSize().width, scene.getSize().height);
        }
        return new Size(previewSize.width, previewSize.height);

    }


    /**
     * Four floats given to setTimeStamper; the class only stores them and prints them as {x1:..
     * y1:.. x2:.. y2:..}.
     */
    public static class BezierParams {
        private float x1;
        private float y1;
        private float x2;
        private float y2;

        public BezierParams(float x1, float y1, float x2, float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        public float getX1() {
            return x1;
        }

        public float getY1() {
            return y1;
        }

        public float getX2() {
            return x2;
        }

        public float getY2() {
            return y2;
        }

        @Override
        public String toString() {
            return "{x1:" + x1 + " y1:" + y1 + " x2:" + x2 + " y2:" + y2 + "}";
        }
    }


}
