/*
 * Adds hand-pose detection to the shared hand option of HandModuleBase. setModelFolderPath passes
 * one model path and sets modelReady. applyEngineConfig then toggles bit 2 of the shared option
 * with maxHandNum 1. Registration and syncing are inherited, and the two per-frame hooks do
 * nothing.
 */
package ai.engine;

import android.util.Log;

import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHandOption;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;

import java.io.File;

public class HandPoseModule extends HandModuleBase {

    public static final String KEY_HAND_POSE_ENABLE = "handPoseEnable";
    public static final String TAG12 = HandPoseModule.class.getSimpleName() + "_mtai";

    public HandPoseModule(MeituAiEngine engine, int registerType, MTAiEngineEnableOption enableOption) {
        super(engine, registerType, enableOption);
    }

    @Override
    public void setModelFolderPath(String modelFolderPath, boolean forceEnable) {
        String finger = modelFolderPath + File.separatorChar + "hg_kpt.manis";
        // With forceEnable, the path is set and modelReady becomes true even when the file is
        // absent.
        if (forceEnable || fileExists(finger)) {
            engine.setSingleModelPath("MTAIENGINE_MODEL_HAND_POSE", finger);
            modelReady = true;
            if (debugLog) Log.e(TAG12, "设置手指模型 成功！！");
        } else {
            Log.e(TAG12, "model file not exist!! path = " + finger);
        }
    }

    @Override
    protected void prepareFrame(MTAiEngineFrame frame) {

    }

    @Override
    protected void processResult(MTAiEngineFrame frame, MTAiEngineResult result) {

    }

    @Override
    public void applyEngineConfig(String key, Object value) {
        if (KEY_HAND_POSE_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enablePose = (Boolean) value;
            // With modelReady false, an enable request becomes false. Enabling sets maxHandNum to
            // 1 on the shared option, which also limits the gesture module; disabling leaves it as
            // it is.
            enablePose = enablePose && modelReady;
            if (registerOption instanceof MTHandOption) {
                MTHandOption hand = (MTHandOption) registerOption;
                boolean alreadyEnablePose = (hand.option & 2L) != 0;
                if (enablePose != alreadyEnablePose) {
                    if (enablePose) {
                        hand.option |= 2L;
                        hand.maxHandNum = 1;
                    } else {
                        hand.option &= ~2L;
                    }
                    if (debugLog) Log.e(TAG12, "setEngineConfig: 手指开关变化：" + alreadyEnablePose + " ----> " + enablePose);
                    dirty = true;
                }
            }
        }
    }



}
