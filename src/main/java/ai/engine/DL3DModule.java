package ai.engine;

import android.util.Log;

import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.MTDL3DOption;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;

import com.renvozo.global.billing.util.AppContext;

/** DL3D face reconstruction (portrait 3D mesh). */
public class DL3DModule extends AiEngineModule {
    public static final String DL3D_KEY = "dl3dEnable";
    public static final String TAG = DL3DModule.class.getSimpleName() + "_mtai";

    public DL3DModule(MeituAiEngine engine, int registerType, MTAiEngineEnableOption enableOption) {
        super(engine, registerType, enableOption);
        registerOption = new MTDL3DOption();
    }

    /** Points the engine at the DL3D face reconstruction model. */
    public void setLegacyConfig(String modelFolderPath, boolean isLoadModel) {
        if (modelFolderPath == null) return;
        engine.setSingleModelPath("MTAIENGINE_MODEL_DL3D", modelFolderPath);
        modelReady = isLoadModel || fileExists(modelFolderPath);
    }

    @Override
    public boolean register() {
        if (!dirty) {
            return registered;
        }
        if (engine != null) {
            registered = engine.registerModule(10, registerOption, AppContext.getInstance().getAssets()) == 0;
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
            isUnRegisterSuccess = engine.unregisterModule(10) == 0;
            dirty = true;
        }
        return isUnRegisterSuccess;
    }

    @Override
    public void applyEngineConfig(String key, Object value) {
        if (DL3D_KEY.contentEquals(key) && value instanceof Boolean) {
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
        enableOption.dl3dOption.option = registerOption.option;
    }
}
