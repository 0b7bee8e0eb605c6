package ai.engine;

import android.util.Log;

import com.renvozo.mtlab.MTAiInterface.MTBodyModule.MTBodyOption;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;

import com.renvozo.global.billing.util.AppContext;

/** Body contour detection (whole-body key points and contour in one model). */
public class BodyInOneModule extends AiEngineModule {
    public static final String CONTOUR_KEY = "bodyContourEnable";
    public static final String TAG = BodyInOneModule.class.getSimpleName() + "_mtai";

    public BodyInOneModule(MeituAiEngine engine, int registerType, MTAiEngineEnableOption enableOption) {
        super(engine, registerType, enableOption);
        registerOption = new MTBodyOption();
    }

    /** Points the engine at the body contour models in the folder (or the assets when isLoadModel). */
    public void loadModelFiles(String modelFolderPath, boolean isLoadModel) {
        if (modelFolderPath == null) return;
        engine.setSingleModelPath("MTAIENGINE_MODEL_BODY_CONTOUR", modelFolderPath);
        modelReady = isLoadModel || fileExists(modelFolderPath);
    }

    @Override
    public boolean register() {
        if (!dirty) {
            return registered;
        }
        if (engine != null) {
            registered = engine.registerModule(3, registerOption, AppContext.getInstance().getAssets()) == 0;
            if (!registered && registerOption.option != 0) Log.e(TAG, "register fail, option = " + registerOption.option);
            dirty = false;
        }
        return registered;
    }

    @Override
    public boolean unregister() {
        if (!registered) return false;
        boolean isUnRegisterSuccess = false;
        if (engine != null) {
            isUnRegisterSuccess = engine.unregisterModule(3) == 0;
            dirty = true;
        }
        return isUnRegisterSuccess;
    }

    @Override
    public void applyEngineConfig(String key, Object value) {
        if (CONTOUR_KEY.contentEquals(key) && value instanceof Boolean) {
            boolean enable = (Boolean) value;
            boolean current = (registerOption.option & 1L) != 0;
            if (enable != current) {
                if (enable) {
                    registerOption.option |= 1L;
                } else {
                    registerOption.option &= ~1L;
                }
                dirty = true;
            }
        }
    }

    @Override
    protected void syncRegisterToDetect() {
        enableOption.bodyOption.option = registerOption.option;
    }
}
