/*
 * Drives a native AR kernel that draws makeup and effects onto camera frames, and keeps a list of
 * handler modules in step with it. A MakeupTask parses plist configurations for a map of
 * MakeupParam entries keyed by makeup type. A posted job then swaps them into the kernel, applies
 * color and opacity overrides, and hands them to every module. For each frame, onRenderDataChanged
 * fills orientation and image data, and processFrame adds face data, pushes everything to the
 * kernel and draws from the input texture to the output texture. The kernel, paramMap, plistMap
 * and pendingTask are shared between the caller and posted jobs, and lock keeps config parsing
 * from overlapping kernel initialization or release. onPrepare must run before a task can apply;
 * until then a task is only remembered as pendingTask and is replayed later by onPrepare or
 * completeLoad.
 */
package com.elrovio.camera.effect;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArJsonConfigUtil;
import com.elrovio.camera.CameraTouchCallback;
import com.elrovio.camera.ar.tracking.AnimalPart;
import com.elrovio.camera.ar.tracking.ArTrackingHandler;
import com.elrovio.camera.ar.tracking.BaseArHandler;
import com.elrovio.camera.ar.tracking.BeautyDataProcessor;
import com.elrovio.camera.ar.tracking.BodyEffect;
import com.elrovio.camera.ar.tracking.Dl3dEffect;
import com.elrovio.camera.ar.tracking.FaceLiftEffect;
import com.elrovio.camera.ar.tracking.FaceLiftProcessor;
import com.elrovio.camera.ar.tracking.GyroscopeHandler;
import com.elrovio.camera.ar.tracking.HandTrackingModule;
import com.elrovio.camera.ar.tracking.MakeupEffect;
import com.elrovio.camera.ar.tracking.SoundPart;
import com.elrovio.camera.ar.tracking.TextPart;
import com.elrovio.camera.ar.tracking.TextureDataHandler;
import com.elrovio.camera.ar.tracking.TouchPart;
import com.elrovio.camera.mvp.contract.HairLevelView;
import com.elrovio.camera.mvp.contract.effect.EffectContract;
import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.elrovio.camera.newrender.recognize.FaceReconstructor;
import com.elrovio.camera.newrender.recognize.FaceRegionInfo;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.util.AppTools;
import com.elrovio.util.ArParamUtils;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.renderarch.arch.data.b.RenderFrame;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelAugmentedRealityDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFaceInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelGlobalInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelImageDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPreviewDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelTextureDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelTimeLineDataInterfaceJNI;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.ArgbColor;
import com.zenralor.browone.utils.GsonUtils;

import app.beauty.prefs.AppSettings;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MakeupRenderer extends RecognizeProcessor {

    /**
     * Receives the kernel's generated configuration JSON, or null when the renderer is not ready,
     * either when the request is made or when the posted job runs.
     */
    public interface ConfigCallback {
        void onConfigReady(@Nullable String configJson);
    }

    /**
     * Creates the kernel instance only once and then initializes it. initialize() and kernelReady
     * are set under lock, so release, which holds the same lock, cannot tear the kernel down
     * halfway through. After that it loads the public parameter configuration from the path chosen
     * by useDefaultConfig and sets the AR data source type. onPrepare calls it right after
     * setupKernelGlobals.
     */
    @WorkerThread
    private void initKernel() {
        if (kernel == null) {
            kernel = new ARKernelInterfaceJNI();
        }

        synchronized (lock) {
            kernel.initialize();
            kernelReady = true;
        }

        kernel.loadPublicParamConfiguration(ArParamUtils.getArKernelParamConfigPath(useDefaultConfig));

        arData.setDataSourceType(0);
    }

    /**
     * A chainable description of one makeup change: params by type, an optional JSON bundle path,
     * a tag, effect info, a force flag and a callback run after the new configs reach the modules.
     * Applying a task records it as pendingTask, so onPrepare or completeLoad can replay the same
     * task later.
     */
    public class MakeupTask {
        private String tag;
        private HashMap<Integer, MakeupParam> params;
        private EffectContract.EffectInfo effectInfo;
        private boolean force;
        private Runnable afterApply;
        private String configPath = null;

        /**
         * Clears pendingTask and loaded at once, whichever task is pending. Unloading the kernel
         * parts, deleting the current plist configs and dropping paramMap and plistMap happen
         * later in a posted job, which does nothing if the renderer is no longer ready by then.
         */
        public void cancel() {
            pendingTask = null;
            loaded = false;
            post(() -> {
                if (!isReady2()) {
                    return;
                }

                kernel.unloadPart();
                MakeupPlistUtils.deleteConfigurations(kernel, plistMap);
                paramMap = null;
                plistMap = null;
            });
        }

        public void applyAsync() {
            applyEffect(false);
        }

        public String getTag() {
            return tag;
        }

        public HashMap<Integer, MakeupParam> getParams() {
            return params;
        }

        public EffectContract.EffectInfo getEffectInfo() {
            return effectInfo;
        }

        public boolean isForce() {
            return force;
        }

        /**
         * loaded becomes true only when params contain type 144 or 145. If the renderer is not
         * ready, nothing is scheduled; the task takes the previous pending task's afterApply when
         * it has none of its own, so that callback still runs once this task applies. Otherwise
         * loading is done in two stages, parsing first and then swapping, and in both cases this
         * task becomes pendingTask.
         */
        public void applyEffect(Boolean sync) {
            loaded = false;
            HashMap<Integer, MakeupParam> newParam = params;
            if (newParam != null && !newParam.isEmpty()) {
                loaded = (newParam.containsKey(144)
                        || newParam.containsKey(145));
            }

            if (!isReady2()) {
                if (pendingTask != null && afterApply == null) {
                    afterApply = pendingTask.afterApply;
                }
            } else {
                // Modules see the new params through onMakeupChanged before parsing starts.
                // configPath selects between matching plists out of one JSON bundle and parsing
                // one plist per param.
                Runnable loadTask = () -> {
                    if (!isReady2()) {
                        return;
                    }

                    for (BaseArHandler module : modules) {
                        module.onMakeupChanged(params);
                    }

                    Map<Integer, ARKernelPlistDataInterfaceJNI> loadedConfigs;
                    if (configPath != null) {
                        loadedConfigs = loadPlistsFromJson(configPath, params);
                    } else {
                        loadedConfigs = loadPlistsFromParams(params);
                    }

                    // Rechecks readiness because release may run between the two posted jobs.
                    // paramMap is set before the old parts are unloaded and the old configs
                    // deleted, and plistMap is set before applyMakeupEffects, because that method
                    // and applyAlpha read both maps.
                    Runnable afterLoad = () -> {
                        if (!isReady2()) {
                            return;
                        }

                        paramMap = params;

                        kernel.unloadPart();
                        MakeupPlistUtils.deleteConfigurations(kernel, plistMap);

                        MakeupPlistUtils.applyAllConfigs(loadedConfigs);

                        plistMap = loadedConfigs;
                        applyMakeupEffects();

                        // The return value is true when any module asked for part control, and
                        // reloadParts then calls reloadPartControl instead of reloadPartDefault.
                        partControlEnabled = notifyParamsChanged(loadedConfigs);

                        // Opacity in the type-2 config is scaled per part by the type-2 param's
                        // alpha. For example, a type-2 alpha of 0.5 and a part param with alpha
                        // 0.8 that is a suit single config give an opacity of 0.4. A part type
                        // with no param, or one that is not a suit single config, is switched off
                        // in that config instead.
                        ARKernelPlistDataInterfaceJNI beautyConfig = loadedConfigs.get(2);
                        MakeupParam beautyParam = paramMap.get(2);
                        float alpha = beautyParam != null ? beautyParam.getAlpha() : 1f;
                        if (beautyConfig != null && beautyParam != null) {
                            applyAlpha(alpha, beautyConfig, 4);
                            applyAlpha(alpha, beautyConfig, 3);
                            applyAlpha(alpha, beautyConfig, 10);
                            applyAlpha(alpha, beautyConfig, 7);
                            applyAlpha(alpha, beautyConfig, 11);
                            applyAlpha(alpha, beautyConfig, 9);
                            applyAlpha(alpha, beautyConfig, 5);
                        }

                        // Parts are reloaded only after the configs, colors, visibility and
                        // opacity are set, so the reload picks all of them up. Modules then
                        // receive onInitData with the same config map.
                        reloadParts();

                        for (BaseArHandler module : modules) {
                            module.onInitData(loadedConfigs, this);
                        }
                    };

                    if (sync) {
                        afterLoad.run();
                    } else {
                        post(afterLoad);
                    }
                };

                postAtFront(loadTask);
            }

            pendingTask = this;
        }

        /**
         * Refreshes part visibility in every loaded plist, then calls onNeedData on every module.
         * The |= does not short-circuit, so no module is skipped. afterApply runs last, once the
         * modules have seen the data. Returns true if any module returned true.
         */
        private boolean notifyParamsChanged(Map<Integer, ARKernelPlistDataInterfaceJNI> loadedConfigs) {
            boolean partEnable = false;

            if (loadedConfigs != null && !loadedConfigs.isEmpty()) {
                for (Map.Entry<Integer, ARKernelPlistDataInterfaceJNI> entry : loadedConfigs.entrySet()) {
                    final ARKernelPlistDataInterfaceJNI plist = entry.getValue();
                    MakeupPlistUtils.refreshPartVisibility(plist);
                }
            }

            for (BaseArHandler module : modules) {
                partEnable |= module.onNeedData(loadedConfigs, this);
            }

            if (afterApply != null) {
                afterApply.run();
            }

            return partEnable;
        }

        public MakeupTask setConfigPath(String configPath) {
            this.configPath = configPath;
            return this;
        }

        public MakeupTask setParams(HashMap<Integer, MakeupParam> params) {
            this.params = params;
            return this;
        }

        public MakeupTask setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public MakeupTask setEffectInfo(EffectContract.EffectInfo effectInfo) {
            this.effectInfo = effectInfo;
            return this;
        }

        public MakeupTask setForce(boolean force) {
            this.force = force;
            return this;
        }

        public MakeupTask setAfterApply(Runnable afterApply) {
            this.afterApply = afterApply;
            return this;
        }
    }

    /**
     * Color overrides keyed by makeup type. They are written into matching plists only in
     * applyMakeupEffects, after each load, so a change made through setMakeupEffect takes effect
     * at the next applied task.
     */
    private SparseArray<ArgbColor> effectMap = new SparseArray<>();

    /**
     * The most recently applied task. onPrepare and completeLoad replay it, cancel clears it, and
     * release leaves it in place.
     */
    private MakeupTask pendingTask;

    private boolean frontCamera;
    /**
     * Handlers in registration order; every lifecycle, touch and frame callback walks them in this
     * order. addModule fills the typed fields below, each holding the last registered instance of
     * its type.
     */
    private List<BaseArHandler> modules = new LinkedList<>();
    private TextPart mainModule;
    private FaceLiftEffect effectModule;
    private MakeupEffect stickerModule;
    private GyroscopeHandler beautyModule;
    private ArTrackingHandler previewModule;
    private SoundPart renderModule;
    private FaceLiftProcessor lightModule;
    private HandTrackingModule skinModule;
    private TextureDataHandler pipelineModule;
    private BodyEffect maskModule;
    private boolean loaded;

    /**
     * Set by onVisibilityChanged. completeLoad replays the pending task only while this flag and
     * running are both true, and then clears the flag.
     */
    private boolean needsCallback = false;

    /**
     * Passed to every per-param plist parse as the fast-mode flag.
     */
    private boolean fastMode = false;

    private ARKernelInterfaceJNI kernel;
    /**
     * The params and parsed configs currently in the kernel, keyed by makeup type. afterLoad swaps
     * them together, and cancel and release set both to null, so most readers check for null
     * first.
     */
    private Map<Integer, MakeupParam> paramMap;
    private Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap;

    private CameraTouchCallback listener2;

    /**
     * Guards kernel initialize and release and all config parsing, so parsing never runs against a
     * kernel that is being released.
     */
    private final Object lock = new Object();

    /**
     * Set by onPrepare and cleared by release. Together with kernelReady and a non-null kernel it
     * forms isReady2, which every posted job and frame callback checks first.
     */
    private volatile boolean running;
    /**
     * Can be raised from any thread by requestApplyParam and is consumed once by the next
     * processFrame that gets past its early returns.
     */
    private volatile boolean applyPending = false;

    /**
     * Per-frame kernel inputs that are reused for every frame. They are filled in
     * onRenderDataChanged and processFrame, pushed before drawing, and emptied by resetDataSources
     * afterwards.
     */
    private ARKernelPreviewDataInterfaceJNI previewData = new ARKernelPreviewDataInterfaceJNI();
    private ARKernelAugmentedRealityDataInterfaceJNI arData = new ARKernelAugmentedRealityDataInterfaceJNI();
    private ARKernelImageDataInterfaceJNI imageData = new ARKernelImageDataInterfaceJNI();
    private ARKernelTextureDataInterfaceJNI textureData = new ARKernelTextureDataInterfaceJNI();
    private ARKernelTimeLineDataInterfaceJNI timeLineData = new ARKernelTimeLineDataInterfaceJNI();

    /**
     * Created the first time a FaceDetectResult is available and reused after that.
     */
    private ARKernelFaceInterfaceJNI faceData;
    /**
     * Created only when the kernel or a type-122 param needs reconstruction data.
     */
    private FaceReconstructor faceDataHolder;

    /**
     * Result of the last notifyParamsChanged; it chooses the reload method in reloadParts.
     */
    private boolean partControlEnabled = false;
    /**
     * Tracked-face state from the previous frame. Plist states are reset only when a face appears
     * after a frame without one, not on every frame that has a face.
     */
    private boolean faceWasTracked = false;
    private boolean faceFlag = false;
    /**
     * Chooses the public parameter configuration path in initKernel. Only the one-argument
     * constructor changes it.
     */
    private boolean useDefaultConfig = true;
    /**
     * Set under lock in initKernel and cleared in release. release returns early while it is
     * false, so a second release does nothing.
     */
    private volatile boolean kernelReady;


    /**
     * 初始化kernelSDK
     */
    private void setupKernelGlobals() {
        // onPrepare calls this before initKernel, so the context and directory are set before the
        // kernel instance is initialized.
        ARKernelGlobalInterfaceJNI.setContext(BaseApplication.getApplication());
        ARKernelGlobalInterfaceJNI.setInternalLogLevel(0);
        ARKernelGlobalInterfaceJNI.setDirectory("SweetPhotoIng", 0);
    }

    /**
     * 是否检测到人脸
     */
    private boolean isFaceTracked() {
        // Returns false both when there is no recognized region and when the region is not valid.
        FaceRegionInfo info = getRecognizedValue(FaceRegionInfo.class);
        return info != null && info.isValid();
    }

    /**
     * 是否有妆容参数
     */
    private boolean hasPrimaryMakeup() {
        // The primary makeup is the type-144 entry; processFrame skips drawing while it is set and
        // no face is tracked.
        return paramMap != null && paramMap.get(144) != null;
    }

    /**
     * 应用挂起的参数
     */
    private void applyPendingParam() {
        // Runs inside processFrame before the native data is pushed, and does nothing unless both
        // the type-144 param and its plist exist. To reset state, it first pushes a timeline of
        // type 1 with interval 0 and then resets the plist's control state. A BGM replay and a
        // kernel message follow only when the param asks for them.
        MakeupParam primary = getPrimaryParam();
        ARKernelPlistDataInterfaceJNI plist = getPrimaryPlist();
        if (primary == null || plist == null) {
            return;
        }

        if (primary.isNeedResetState) {
            timeLineData.setTimeLineType(1);
            timeLineData.setInterval(0);
            kernel.setNativeData(timeLineData);
            plist.controlResetState();
        }

        if (primary.isNeedResetBGM) {
            plist.replayBGM();
        }

        if (!TextUtils.isEmpty(primary.messageType)) {
            kernel.postMessage(primary.messageType, primary.messageWhat);
        }
    }

    /**
     * 重置数据源
     */
    private void resetDataSources() {
        // Runs after every draw and whenever a frame arrives without byte data or a buffer. For
        // image data it also pushes an empty gray image and an empty (2, 1) buffer image, which
        // clears the two slots that updateFrameData fills.
        if (arData != null) {
            arData.reset();
        }

        if (previewData != null) {
            previewData.reset();
        }

        if (imageData != null) {
            imageData.reset();
            imageData.pushSourceGrayImageData(null, 0, 0, 0, 0);
            imageData.pushImageDataWithByteBuffer(2, 1, null, 0, 0, 0, 0);
        }

        if (textureData != null) {
            textureData.reset();
        }

        if (faceData != null) {
            faceData.reset();
        }

        if (faceDataHolder != null) {
            if (faceDataHolder.getBackgroundReconstructor() != null) {
                faceDataHolder.getBackgroundReconstructor().reset();
            }
            if (faceDataHolder.getMainReconstructor() != null) {
                faceDataHolder.getMainReconstructor().reset();
            }
        }
    }

    /**
     * Only raises the flag; the work happens in the next processFrame, and only if a primary param
     * and plist exist at that point.
     */
    public void requestApplyParam() {
        applyPending = true;
    }

    /**
     * Enables face detection results for this processor. The kernel is not created until
     * onPrepare.
     */
    public MakeupRenderer() {
        setRecognizerFlag(true, FaceDetectResult.class);

        kernelReady = false;
    }

    /**
     * Same as the no-argument constructor, but also chooses the parameter configuration path that
     * initKernel will load.
     */
    public MakeupRenderer(boolean defaultConfig) {
        useDefaultConfig = defaultConfig;

        setRecognizerFlag(true, FaceDetectResult.class);

        kernelReady = false;
    }

    public void setFaceFlag(boolean faceFlag) {
        this.faceFlag = faceFlag;
    }

    /**
     * Toggles apply on the part controls of type 100 or 5 in the type-146 config, then reloads
     * part control whatever partControlEnabled is. It returns early when no configs are loaded,
     * the type-146 config is missing, or it has no part controls.
     */
    public void setPartApply(boolean apply) {
        if (plistMap == null) {
            return;
        }

        ARKernelPlistDataInterfaceJNI config = plistMap.get(146);
        if (config == null) {
            return;
        }

        ARKernelPartControlInterfaceJNI[] controls = config.getPartControl();
        if (controls == null || controls.length == 0) {
            return;
        }

        for (ARKernelPartControlInterfaceJNI control : controls) {
            int type = control.getPartType();
            if (type == 100 || type == 5) {
                control.setApply(apply);
            }
        }

        kernel.reloadPartControl();
    }


    /**
     * The order matters: globals, then the kernel, then running. The pending task is replayed only
     * after that, because applyEffect schedules work only when isReady2 is true, and that needs
     * running. Modules are resumed before the replay, so they are active when onMakeupChanged
     * reaches them.
     */
    @Override
    public void onPrepare() {
        setupKernelGlobals();

        initKernel();

        running = true;

        for (BaseArHandler module : modules) {
            module.onResume2();
        }

        if (pendingTask != null) {
            pendingTask.applyAsync();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleForUser) {
        needsCallback = isVisibleForUser;
    }

    /**
     * Replays the pending task only when the view became visible and the renderer is running.
     * needsCallback is cleared in every case, so one visibility change triggers at most one
     * replay.
     */
    public void completeLoad() {
        if (needsCallback && running) {
            if (pendingTask != null) {
                pendingTask.applyAsync();
            }
        }
        needsCallback = false;
    }


    /**
     * Uses part-control reloading when a module asked for it in notifyParamsChanged, and the
     * default reload otherwise.
     */
    public void reloadParts() {
        if (partControlEnabled) {
            kernel.reloadPartControl();
        } else {
            kernel.reloadPartDefault();
        }
    }


    /**
     * The flags are cleared first, so posted jobs and frames that run afterwards see isReady2 as
     * false and stop. The kernel is torn down under lock, so it cannot overlap config parsing.
     * pendingTask is kept, so a later onPrepare applies it again.
     */
    @Override
    public void release() {
        if (!kernelReady) {
            return;
        }
        running = false;
        kernelReady = false;
        loaded = false;

        for (BaseArHandler module : modules) {
            module.onRelease();
        }

        synchronized (lock) {
            kernel.clearCallbackObject();
            kernel.unloadPart();
            MakeupPlistUtils.deleteConfigurations(kernel, this.plistMap);
            kernel.release();
        }

        plistMap = null;
        paramMap = null;
    }

    /**
     * For each color override, writes RGBA fractions with the param's alpha into the plist of the
     * same type, but only if both a plist and a param exist for that type. plistMap and paramMap
     * must be non-null; afterLoad assigns both before calling this.
     */
    public void applyMakeupEffects() {
        for (int i = 0; i < effectMap.size(); i++) {
            int key = effectMap.keyAt(i);
            ARKernelPlistDataInterfaceJNI plist = plistMap.get(key);
            ArgbColor color = effectMap.get(key);
            if (plist != null && color != null) {
                MakeupParam param = paramMap.get(key);
                if (param != null) {
                    MakeupPlistUtils.setMakeupRgba(getKernel(), plist, key,
                            color.getRedFraction(),
                            color.getGreenFraction(),
                            color.getBlueFraction(),
                            param.getAlpha());
                }
            }
        }
    }


    protected boolean isFastMode() {
        return fastMode;
    }

    public void setFastMode(boolean isLowerQuality) {
        fastMode = isLowerQuality;
    }

    /**
     * Every posted job, frame callback and kernel call checks this first; it is false before
     * onPrepare and after release.
     */
    public boolean isReady2() {
        return running && kernel != null && kernelReady;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void clearEffects() {
        effectMap.clear();
    }

    public TextPart getMainModule() {
        return mainModule;
    }

    public MakeupTask createTask() {
        return new MakeupTask();
    }

    /**
     * Registers the full module set in a fixed order, with the FaceLiftProcessor configured last.
     * The GyroscopeHandler registered here, held in beautyModule, is then passed to both builders.
     * Neither setup registers a BodyEffect, so maskModule is set only if a caller adds one through
     * addModule.
     */
    public void setupPipeline(MTCamera.e_2 builder2, com.renvozo.library.d.a.ArCamera.Builder builder3, HairLevelView hairLevel) {
        addModule(new TextPart())
                .addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new GyroscopeHandler())
                .addModule(new ArTrackingHandler(hairLevel))
                .addModule(new SoundPart())
                .addModule(new TouchPart())
                .addModule(new AnimalPart())
                .addModule(new HandTrackingModule())
                .addModule(new TextureDataHandler())
                .addModule(new BeautyDataProcessor())
                .addModule(new Dl3dEffect())
                .addModule(new FaceLiftProcessor(0).setFixFaceId(true).setGroupfieEnabled(true));


        builder2.a(beautyModule);
        builder3.a(beautyModule);

    }

    /**
     * A reduced module set. TextPart, ArTrackingHandler, HandTrackingModule and FaceLiftProcessor
     * are not registered, so their getters return null unless those modules are added some other
     * way.
     */
    public void setupLiteModules(MTCamera.e_2 builder2) {
        addModule(new FaceLiftEffect())
                .addModule(new MakeupEffect())
                .addModule(new GyroscopeHandler())
                .addModule(new SoundPart())
                .addModule(new TouchPart())
                .addModule(new TextureDataHandler());

        builder2.a(beautyModule);
    }

    public FaceLiftEffect getEffectModule() {
        return effectModule;
    }

    public CameraTouchCallback getListener() {
        return listener2;
    }

    public GyroscopeHandler getBeautyModule() {
        return beautyModule;
    }

    public BodyEffect getMaskModule() {
        return maskModule;
    }

    public ARKernelAugmentedRealityDataInterfaceJNI getArData() {
        return arData;
    }

    public ARKernelTextureDataInterfaceJNI getTextureData() {
        return textureData;
    }

    public FaceLiftProcessor getLightModule() {
        return lightModule;
    }

    public MakeupEffect getStickerModule() {
        return stickerModule;
    }


    public TextureDataHandler getPipelineModule() {
        return pipelineModule;
    }

    /**
     * Appends the module to the list, gives it this renderer as its manager, and stores it in
     * every typed field whose type it matches. Returns this so calls can be chained.
     */
    public MakeupRenderer addModule(BaseArHandler aModule) {
        modules.add(aModule);
        aModule.setManager(this);

        if (aModule instanceof TextPart) {
            mainModule = (TextPart) aModule;
        }

        if (aModule instanceof FaceLiftEffect) {
            effectModule = (FaceLiftEffect) aModule;
        }

        if (aModule instanceof MakeupEffect) {
            stickerModule = (MakeupEffect) aModule;
        }

        if (aModule instanceof GyroscopeHandler) {
            beautyModule = (GyroscopeHandler) aModule;
        }

        if (aModule instanceof ArTrackingHandler) {
            previewModule = (ArTrackingHandler) aModule;
        }

        if (aModule instanceof SoundPart) {
            renderModule = (SoundPart) aModule;
        }

        if (aModule instanceof FaceLiftProcessor) {
            lightModule = (FaceLiftProcessor)aModule;
        }

        if (aModule instanceof HandTrackingModule) {
            skinModule = (HandTrackingModule) aModule;
        }

        if (aModule instanceof TextureDataHandler) {
            pipelineModule = (TextureDataHandler) aModule;
        }

        if (aModule instanceof BodyEffect) {
            maskModule = (BodyEffect) aModule;
        }

        return this;
    }

    public SoundPart getRenderModule() {
        return renderModule;
    }

    public ArTrackingHandler getPreviewModule() {
        return previewModule;
    }

    public ARKernelInterfaceJNI getKernel() {
        return kernel;
    }

    /**
     * Returns null both before any configs are loaded and when the given type has no config.
     */
    public ARKernelPlistDataInterfaceJNI getPlistData(int type) {
        return plistMap != null ? plistMap.get(type) : null;
    }

    public void setListener(CameraTouchCallback listener) {
        listener2 = listener;
    }

    /**
     * The message is posted only while the renderer is ready; otherwise it is dropped.
     */
    public void sendFaceMessage(String msg) {
        if (!isReady2()) {
            return;
        }
        kernel.postMessage("FACEQ", msg);
    }

    public ARKernelFaceInterfaceJNI getFaceData() {
        return faceData;
    }

    public Map<Integer, MakeupParam> getMakeupParamMap() {
        return paramMap;
    }

    public Map<Integer, ARKernelPlistDataInterfaceJNI> getPlistMap() {
        return plistMap;
    }

    /**
     * Returns the type-144 param, or null when no params are loaded.
     */
    public MakeupParam getPrimaryParam() {
        return paramMap == null ? null :
                paramMap.get(144);
    }

    /**
     * Returns the type-144 config, or null when no configs are loaded.
     */
    public ARKernelPlistDataInterfaceJNI getPrimaryPlist() {
        return plistMap == null ? null :
                plistMap.get(144);
    }

    public HandTrackingModule getSkinModule() {
        return skinModule;
    }


    /**
     * Every module receives the event, whatever earlier modules returned. The result is true if
     * any module handled it.
     */
    @Override
    public boolean onMotionEvent(MotionEvent event) {
        boolean result = false;
        for (BaseArHandler module : modules) {
            result |= module.onTouchEvent(event);
        }
        return result;
    }

    /**
     * The superclass handles the frame first. When either the byte data or the buffer is missing,
     * the data objects are reset and modules are not told that a frame started.
     */
    @Override
    public void onRenderDataChanged(RenderFrame input) {
        super.onRenderDataChanged(input);

        if (!isReady2()) {
            return;
        }

        if (input.byteFrame.data == null || input.bufferFrame.buffer == null) {
            resetDataSources();
            return;
        }

        updateFrameData(input);

        for (BaseArHandler module : modules) {
            module.onRenderStart(input);
        }
    }

    /**
     * Returns the texture that holds the result: output when the kernel drew successfully, and
     * input when the renderer is not ready, when a primary makeup is waiting for a face, or when
     * drawing fails.
     */
    @Override
    public int processFrame(int width, int height, int input, int output, int inputWidth, int inputHeight, boolean needFlipV) {
        if (!isReady2()) {
            return input;
        }

        // While a primary makeup (type 144) is set and no face region is tracked, the kernel is
        // skipped and the frame passes through unchanged.
        if (hasPrimaryMakeup() && !isFaceTracked()) {
            return input;
        }

        previewData.setPreviewSize(inputWidth, inputHeight);

        // Handlers prepare their data for the frame before face data is added and before
        // everything is pushed to the kernel.
        for (BaseArHandler handler : modules) {
            handler.onDrawFrame(inputWidth, inputHeight, needFlipV);
        }

        updateFaceTracking(inputWidth, inputHeight, needFlipV);
        // Resets all plist states only on the frame where a face becomes tracked after frames
        // without one.
        boolean faceNow = MakeupPlistUtils.hasTrackedFace(kernel);
        if (faceNow && !faceWasTracked) {
            MakeupPlistUtils.resetAllStates(plistMap);
        }
        faceWasTracked = faceNow;

        if (applyPending) {
            applyPending = false;
            applyPendingParam();
        }

        // The data objects are pushed and the cache is updated before drawing, so the draw uses
        // this frame's data. resetDataSources then clears them whether or not the draw succeeded.
        kernel.setNativeData(arData);
        kernel.setNativeData(previewData);
        kernel.setNativeData(imageData);
        kernel.setNativeData(textureData);
        kernel.updateCacheData();

        boolean drawSucc = kernel.onDrawFrame(input, output, inputWidth, inputHeight, width, height);
        resetDataSources();
        return drawSucc ? output : input;
    }

    /**
     * Does nothing when there is no detection result. Reconstruction runs only when the kernel
     * requires type 14 or type 36 data or a type-122 param is loaded; the holder is created on
     * first need, and each reconstructor that exists is pushed. Face results are applied to the
     * frame size only when the kernel requires type 15 data.
     */
    private void updateFaceTracking(int w, int h, boolean needFlipV) {
        FaceDetectResult result = getRecognizedValue(FaceDetectResult.class);
        if (result == null) {
            return;
        }

        if (faceData == null) {
            faceData = new ARKernelFaceInterfaceJNI();
        }

        result.applyToArKernel(faceData, faceFlag);
        kernel.setNativeData(faceData);

        boolean requiresBg = kernel.needDataRequireType(14);
        boolean requiresMain = (paramMap != null && paramMap.get(122) != null) || kernel.needDataRequireType(36);

        if (requiresMain || requiresBg) {
            if (faceDataHolder == null) {
                faceDataHolder = new FaceReconstructor();
            }

            faceDataHolder.reconstruct(result, w, h, requiresBg, requiresMain);

            if (faceDataHolder.getBackgroundReconstructor() != null) {
                kernel.setNativeData(faceDataHolder.getBackgroundReconstructor());
            }
            if (faceDataHolder.getMainReconstructor() != null) {
                kernel.setNativeData(faceDataHolder.getMainReconstructor());
            }
        }

        if (kernel.needDataRequireType(15)) {
            result.applyFaceResult(w, h, needFlipV);
        }
    }



    /**
     * Camera facing and rotation always update the preview and orientation data. Image data is
     * pushed only when the face region info is complete. The valid rect is the display rect offset
     * by the crop rect's origin; for example, a display rect at (120, 80) and a crop rect at (100,
     * 40) give a rect starting at (20, 40), with the display rect's width and height.
     */
    private void updateFrameData(RenderFrame input) {
        previewData.setPreviewSize(input.byteFrame.width, input.byteFrame.height);

        // The camera counts as front-facing when input.camera.isBackCamera is false.
        boolean isFrontCamera = !input.camera.isBackCamera;
        arData.setIsFrontCamera(isFrontCamera);
        int device = MakeupPlistUtils.getOrientationCode(isFrontCamera, input.rotationDegrees);
        arData.setDeviceOrientationType(device);
        previewData.setIsCaptureFrame(input.hasByteFrame);

        FaceRegionInfo info = getRecognizedValue(FaceRegionInfo.class);
        if (!FaceRegionInfo.isComplete(info)) {
            return;
        }

        final Rect displayRegion = info.getDisplayRect();
        final Rect faceRegion = info.getCropRect();

        final byte[] imagePointer = input.byteFrame.data;
        int validIndex = imageData.pushSourceGrayImageData(
                imagePointer,
                input.byteFrame.width,
                input.byteFrame.height,
                input.byteFrame.width,
                input.byteFrame.format);

        if (validIndex != -1) {
            int roiX = displayRegion.left - faceRegion.left;
            int roiY = displayRegion.top - faceRegion.top;
            int roiW = displayRegion.width();
            int roiH = displayRegion.height();
            imageData.setImageValidRect(validIndex, roiX, roiY, roiW, roiH);
        }

        // The buffer image is pushed only when it has positive width, height and stride; otherwise
        // that slot is pushed empty, so the slot does not keep a buffer pushed for an earlier
        // frame.
        if (input.bufferFrame.buffer != null && input.bufferFrame.width > 0 && input.bufferFrame.height > 0 && input.bufferFrame.stride > 0) {
            ByteBuffer texBuffer = input.bufferFrame.buffer;
            int texWidth = input.bufferFrame.width;
            int texHeight = input.bufferFrame.height;
            int texStride = input.bufferFrame.stride;
            int texFormat = input.bufferFrame.format;
            int validIndex2 = imageData.pushImageDataWithByteBuffer(
                    2,
                    1,
                    texBuffer,
                    texWidth,
                    texHeight,
                    texStride,
                    texFormat);
            if (validIndex2 != -1) {
                int roiX = displayRegion.left - faceRegion.left;
                int roiY = displayRegion.top - faceRegion.top;
                int roiW = displayRegion.width();
                int roiH = displayRegion.height();
                imageData.setImageValidRect(validIndex2, roiX, roiY, roiW, roiH);
            }
        } else {
            imageData.pushImageDataWithByteBuffer(2, 1,
                    null, 0,0,0,0);
        }


        if (info.getCenter() != null) {
            // x y 互换
            previewData.setPreviewResolution(info.getCenter().y, info.getCenter().x);
        }
    }


    /**
     * Called only from afterLoad, where paramMap has just been assigned. A suit single config
     * param sets opacity on its own makeup type as the product of the two alphas; without such a
     * param, the given part type is switched off.
     */
    private void applyAlpha(float alpha, ARKernelPlistDataInterfaceJNI config, int partType) {
        MakeupParam param = paramMap.get(partType);
        if (param != null && param.isSuitSingleConfig()) {
            MakeupPlistUtils.setPartOpacityByType(config, param.getMakeupType(), alpha * param.getAlpha());
        } else {
            MakeupPlistUtils.setPartApplyByType(config, partType, false);
        }
    }

    /**
     * Runs under lock. In legacy mode with the face-info print setting on, a debug config is
     * stored under key 0. Each param with a plist path is parsed and stored under its makeup type,
     * so two params of the same type leave only the last one parsed in HashMap order. If the
     * renderer stops being ready partway through, the map is cleared, debug entry included, and
     * returned empty.
     */
    private Map<Integer, ARKernelPlistDataInterfaceJNI> loadPlistsFromParams(HashMap<Integer, MakeupParam> params) {
        Map<Integer, ARKernelPlistDataInterfaceJNI> confList = new HashMap<>(16);

        synchronized (lock) {
            if (AppTools.isLegacyMode() && AppSettings.isPrintFaceInfos(BaseApplication.getApplication())) {
                MakeupParam param = ArParamUtils.armaterialDebugParam();
                confList.put(0, MakeupPlistUtils.parseConfiguration(kernel, param.getPlistPath(), isFastMode()));
            }

            if (params != null) {
                for (MakeupParam param : params.values()) {
                    if (!isReady2()) {
                        confList.clear();
                        break;
                    }

                    if (TextUtils.isEmpty(param.getPlistPath())) {
                        continue;
                    }

                    confList.put(param.getMakeupType(), MakeupPlistUtils.parseConfiguration(kernel, param.getPlistPath(), isFastMode()));
                }
            }
        }

        return confList;
    }

    /**
     * Runs under lock and returns an empty map for a null path, a renderer that is not ready, or a
     * bundle with no plists. Each bundle plist's JSON lists config paths, and a plist is stored
     * under the makeup type of every param whose plist path equals one of those paths. Several
     * types can therefore share one plist, and when more than one plist matches a type, the one
     * later in the array wins.
     */
    private Map<Integer, ARKernelPlistDataInterfaceJNI> loadPlistsFromJson(String dataPath,
                                                                            HashMap<Integer, MakeupParam> params) {
        Map<Integer, ARKernelPlistDataInterfaceJNI> confList = new HashMap<>(16);

        synchronized (lock) {
            if (dataPath == null || !isReady2()) {
                return confList;
            }

            ARKernelPlistDataInterfaceJNI[] plistList = MakeupPlistUtils.parseConfigurations(kernel, dataPath);
            if (plistList == null || plistList.length <= 0) {
                return confList;
            }

            for (int i = 0; i < plistList.length; i++) {
                ARKernelPlistDataInterfaceJNI plistData = plistList[i];
                ArJsonConfigUtil configUtil = (ArJsonConfigUtil) GsonUtils.fromJson4(plistData.getPlistDataJSONBuffer(), ArJsonConfigUtil.class);
                ArrayList<ArJsonConfigUtil.ConfigPathEntry> pathList = configUtil.getPlistArray();
                if (pathList == null) {
                    continue;
                }

                for (int j = 0; j < pathList.size(); j++) {
                    String path = pathList.get(j).getConfigPath();
                    if (params != null) {
                        for (MakeupParam param : params.values()) {
                            if (TextUtils.isEmpty(param.getPlistPath())) {
                                continue;
                            }
                            if (path.equals(param.getPlistPath())) {
                                confList.put(param.getMakeupType(), plistData);
                            }
                        }
                    }
                }
            }
        }

        return confList;
    }


    /**
     * Returns the stored override for the type, or null when none is set.
     */
    public ArgbColor getMakeupEffect(int type) {
        return effectMap.get(type);
    }

    /**
     * A null color removes the override. Either way the change reaches the kernel only the next
     * time a task's afterLoad runs applyMakeupEffects.
     */
    public void setMakeupEffect(int type, ArgbColor color) {
        if (color != null) {
            effectMap.put(type, color);
        } else {
            effectMap.remove(type);
        }
    }

    /**
     * When the renderer is not ready, the callback runs at once with null on the caller's thread.
     * Otherwise the JSON is generated inside a posted job and the callback runs there, also with
     * null if the renderer stopped being ready in the meantime.
     */
    public void requestConfigJson(ConfigCallback callback) {

        if (!isReady2()) {
            callback.onConfigReady(null);
            return;
        }

        post(() -> {

            if (!isReady2()) {
                callback.onConfigReady(null);
                return;
            }
            String configJson = getKernel().genConfigJSONBuffer();
            callback.onConfigReady(configJson);
        });
    }
}
