/*
 * Wraps one native AI engine and a fixed set of detection modules that share it and one
 * MTAiEngineEnableOption. The constructor creates the engine and the modules. Callers tune them
 * through enableFeature and setParameter, then call detectFrame or detectBitmap. Each detection
 * registers the modules, lets each module see the frame, runs the engine once with the shared
 * options, and hands the result back to every module. release unregisters all modules when the
 * caller is done.
 */
package ai.engine;

import android.util.Log;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.EngineFrameUtils;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;

import java.util.ArrayList;
import java.util.Iterator;

import com.elrovio.aiengine.detect.BPAiDetectorSegment;
import com.renvozo.global.billing.util.AppContext;
import sdk.loader.NativeLoader;

public class AiEngineManager {
    /**
     * The log tag is the simple class name followed by "_mtai".
     */
    public static final String TAG = (AiEngineManager.class.getSimpleName() + "_mtai");
    private MTAiEngineEnableOption enableOption = new MTAiEngineEnableOption();
    private FaceModule faceModule = null;
    private HandGestureModule gestureModule = null;
    private HandPoseModule segmentModule = null;
    private BodyInOneModule bodyModule = null;
    private BodyModule beautyModule = null;
    private BPAiDetectorSegment makeupModule = null;
    private DL3DModule portraitModule = null;
    /**
     * Holds the modules in the order initModules adds them. Frame hooks, parameters, profiling
     * flags and release all walk the modules in this order.
     */
    private ArrayList<AiEngineModule> modules = new ArrayList();
    private MeituAiEngine engine;
    private boolean profilingEnabled = false;
    private long totalNanos = 0;
    private long frameCount = 0;
    /**
     * Serialises detectFrame, so two threads never run the engine or the module hooks on the same
     * manager at once.
     */
    private final Object frameLock = new Object();

    static {
        // Load failures are only logged, so the class still loads, and any failure surfaces later
        // when the engine is used.
        try {
            NativeLoader.loadLibrary("MTAiInterface");
        } catch (Throwable e) {
            Log.e(TAG, "Load libMTAiInterface.so error : " + e);
        }
    }

    /**
     * callMode is passed unchanged to the engine and to every module, and it also picks the face
     * detection limits in initModules.
     */
    public AiEngineManager(int callMode) {
        engine = new MeituAiEngine(AppContext.getContext(), callMode, false);
        engine.setModelDirectory("MTAiModel");
        initModules(callMode);
    }

    /**
     * Each field is filled only while it is still null, so a second call would not add duplicate
     * entries to the modules list. The field names do not match the module types they hold; for
     * example, segmentModule holds the HandPoseModule.
     */
    private void initModules(int callMode_) {
        if (faceModule == null) {
            faceModule = new FaceModule(engine, callMode_, enableOption);
            modules.add(faceModule);
            MTFaceOption mTFaceOption = enableOption.faceOption;
            // The face limits are written into the shared enableOption that the engine reads on
            // every run. callMode 0 allows faces down to 0.05, any other mode only down to 0.125;
            // both allow up to 5 faces.
            mTFaceOption.fdIntervalFrame = 30;
            if (callMode_ == 0) {
                mTFaceOption.maxFaceNum = 5;
                mTFaceOption.minimalFace = 0.05f;
            } else {
                mTFaceOption.maxFaceNum = 5;
                mTFaceOption.minimalFace = 0.125f;
            }
        }

        if (gestureModule == null) {
            gestureModule = new HandGestureModule(engine, callMode_, enableOption);
            modules.add(gestureModule);
        }

        if (segmentModule == null) {
            segmentModule = new HandPoseModule(engine, callMode_, enableOption);
            modules.add(segmentModule);
        }

        if (bodyModule == null) {
            bodyModule = new BodyInOneModule(engine, callMode_, enableOption);
            modules.add(bodyModule);
        }

        if (beautyModule == null) {
            beautyModule = new BodyModule(engine, callMode_, enableOption);
            modules.add(beautyModule);
        }

        if (makeupModule == null) {
            makeupModule = new BPAiDetectorSegment(engine, callMode_, enableOption);
            modules.add(makeupModule);
        }
        if (portraitModule == null) {
            portraitModule = new DL3DModule(engine, callMode_, enableOption);
            modules.add(portraitModule);
        }
    }

    /**
     * Runs before every frame. A module whose registerModule returns true is then synced for
     * detection. The result is true only if all modules registered: a single false turns it false,
     * and the loop still continues through the remaining modules.
     */
    private boolean prepareModules() {
        boolean isPrepared = true;
        Iterator<AiEngineModule> it = modules.iterator();
        while (it.hasNext()) {
            AiEngineModule next = it.next();
            boolean hasRegister = next.registerModule();
            if (hasRegister) {
                next.syncRegisterToDetect();
            }
            if (isPrepared && !hasRegister) {
                isPrepared = false;
            }
        }
        return isPrepared;
    }


    public DL3DModule getPortraitModule() {
        return portraitModule;
    }

    public MTAiEngineEnableOption getEnableOption() {
        return enableOption;
    }

    public FaceModule getFaceModule() {
        return faceModule;
    }

    public BPAiDetectorSegment getMakeupModule() {
        return makeupModule;
    }

    /**
     * Unregisters the modules in list order; the engine field itself is left in place.
     */
    public void release() {
        for (AiEngineModule module : modules) {
            module.unregisterModule();
        }
    }

    /**
     * Sends a model path to one module, chosen by type code: 0 and 9 go to faceModule (the face
     * model and the neck model), 1 to gestureModule, 2 to segmentModule, 4 to bodyModule and 11 to
     * portraitModule.
     */
    public void enableFeature(String modelPath, boolean isLoadModel, @AiEngineModule.ModuleType int moduleType) {
        switch (moduleType) {
            case 0:
                faceModule.setModelFolderPath(modelPath, isLoadModel);
                break;
            case 1:
                gestureModule.setModelFolderPath(modelPath, isLoadModel);
                break;
            case 2:
                segmentModule.setModelFolderPath(modelPath, isLoadModel);
                break;
            case 4:
                bodyModule.loadModelFiles(modelPath, isLoadModel);
                break;

            case 11:
                portraitModule.setLegacyConfig(modelPath, isLoadModel);
                break;

            case 9:
                faceModule.setNeckModelFolderPath(modelPath, isLoadModel);
                break;

            // Any other type code is ignored without a message.
            default:
        }
    }

    /**
     * Broadcasts the parameter to every module, so each module decides for itself whether the name
     * applies to it.
     */
    public void setParameter(String paramName, Object data) {
        for (AiEngineModule module : modules) {
            module.setEngineConfig(paramName, data);
        }
    }

    /**
     * Converts the native bitmap to an engine frame and goes through the same locked path as live
     * frames.
     */
    public MTAiEngineResult detectBitmap(NativeBitmap bitmap, MTAiEngineResult mtAiEngineResult) {
        return detectFrame(EngineFrameUtils.toEngineFrame(bitmap), mtAiEngineResult);
    }

    /**
     * When frame or engine is null, nothing runs and the result object passed in comes back
     * unchanged, which may be null.
     */
    public MTAiEngineResult detectFrame(MTAiEngineFrame frame, MTAiEngineResult mtAiEngineResult) {
        synchronized (frameLock) {
            if (frame != null && engine != null) {
                prepareModules();

                long start = 0;
                if( profilingEnabled ){
                    start = System.nanoTime();
                }

                // The onFrame hooks run before engine.run, so any option changes they make take
                // effect on this frame.
                for (AiEngineModule module : modules) {
                    module.onFrame(frame);
                }

                // The engine replaces the result object the caller passed in; each module then
                // gets the same frame and this new result.
                mtAiEngineResult = engine.run(frame, enableOption);
                for (AiEngineModule module : modules) {
                    module.handleFrameResult(frame, mtAiEngineResult);
                }
                if( profilingEnabled ){
                    long end = System.nanoTime();
                    // Adds the time of the hooks and the engine run to the running total.
                    // totalNanos divided by frameCount gives the mean time per profiled frame.
                    totalNanos += (end - start);
                    frameCount++;
                }
            }
        }
        return mtAiEngineResult;
    }

    public BodyModule getBeautyModule() {
        return beautyModule;
    }

    /**
     * Sets the flag on the manager and copies it into every module, so both levels start or stop
     * timing together.
     */
    public void setProfiling( boolean enable ){
        profilingEnabled = enable;
        for( AiEngineModule module : modules ){
            module.profilingEnabled = enable;
        }
    }
}
