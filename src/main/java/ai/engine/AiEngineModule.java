package ai.engine;

import androidx.annotation.IntDef;

import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One detection module of the AI engine: registers its option with the engine, copies the
 * registered bits into the per-frame enable option, and sees each frame before and after a run.
 */
public abstract class AiEngineModule {
    /** Module ids of AiEngineManager.enableFeature: face, gesture, hand pose, body, neck, DL3D. */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({0, 1, 2, 4, 9, 11})
    public @interface ModuleType {
    }

    protected MeituAiEngine engine;
    protected int mode;
    protected MTAiEngineEnableOption enableOption;
    protected MTAiEngineOption registerOption;
    /** True until the current registerOption has been registered. */
    protected boolean dirty = true;
    protected boolean registered = false;
    protected boolean modelReady = false;
    protected boolean debugLog = false;
    public boolean profilingEnabled = false;

    public AiEngineModule(MeituAiEngine engine, int registerType, MTAiEngineEnableOption enableOption) {
        this.engine = engine;
        this.mode = registerType;
        this.enableOption = enableOption;
    }

    public abstract boolean register();

    public abstract boolean unregister();

    protected abstract void syncRegisterToDetect();

    public boolean registerModule() {
        return register();
    }

    public boolean unregisterModule() {
        return unregister();
    }

    public void setModelFolderPath(String modelFolderPath, boolean forceEnable) {
    }

    public void setEngineConfig(String key, Object value) {
        applyEngineConfig(key, value);
    }

    public void applyEngineConfig(String key, Object value) {
    }

    public void onFrame(MTAiEngineFrame frame) {
        prepareFrame(frame);
    }

    public void handleFrameResult(MTAiEngineFrame frame, MTAiEngineResult result) {
        processResult(frame, result);
    }

    protected void prepareFrame(MTAiEngineFrame frame) {
    }

    protected void processResult(MTAiEngineFrame frame, MTAiEngineResult result) {
    }

    protected boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
