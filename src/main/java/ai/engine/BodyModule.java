package ai.engine;

import android.util.Log;

import com.renvozo.mtlab.MTAiInterface.MTBodyModule.MTBodyOption;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;

import com.renvozo.global.billing.util.AppContext;

/** Body pose detection, used by the beauty body tools. */
public class BodyModule extends AiEngineModule {
    public static final String POSE_KEY = "bodyPoseEnable";
    public static final String TAG = BodyModule.class.getSimpleName() + "_mtai";

    public BodyModule(MeituAiEngine engine, int registerType, MTAiEngineEnableOption enableOption) {
        super(engine, registerType, enableOption);
        registerOption = new MTBodyOption();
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
        if (POSE_KEY.contentEquals(key) && value instanceof Boolean) {
            boolean enable = (Boolean) value;
            boolean current = (registerOption.option & 2L) != 0;
            if (enable != current) {
                if (enable) {
                    registerOption.option |= 2L;
                } else {
                    registerOption.option &= ~2L;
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
