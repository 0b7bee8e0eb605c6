/*
 * Adds hand-gesture detection to the hand option shared through HandModuleBase. setModelFolderPath
 * gives the engine three model paths and sets modelReady only if all three files exist.
 * applyEngineConfig then toggles bit 1 of the shared option and sets maxHandNum to 2.
 * Registration, unregistration and syncing are inherited, and the two per-frame hooks do nothing.
 */
package ai.engine;

import android.util.Log;

import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHandOption;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;

import java.io.File;

public class HandGestureModule extends HandModuleBase {

    public static final String KEY_HAND_GESTURE_ENABLE = "handGestureEnable";
    public static final String TAG11 = HandGestureModule.class.getSimpleName() + "_mtai";

    public HandGestureModule(MeituAiEngine engine, int registerType, MTAiEngineEnableOption enableOption) {
        super(engine, registerType, enableOption);
    }

    @Override
    public void setModelFolderPath(String modelFolderPath, boolean forceEnable) {
        String gesture = modelFolderPath + File.separatorChar + "hg_gesture.manis";
        String detectionA = modelFolderPath + File.separatorChar + "hg_detectionA.manis";
        String detectionB = modelFolderPath + File.separatorChar + "hg_detectionB.manis";
        // All three files must exist and forceEnable is not used; the error log names only the
        // gesture path, even when a detection file is the one missing.
        boolean fileExist = fileExists(gesture) && fileExists(detectionA) && fileExists(detectionB);
        if (fileExist) {
            engine.setSingleModelPath("MTAIENGINE_MODEL_HAND_GESTURE", gesture);
            engine.setSingleModelPath("MTAIENGINE_MODEL_HAND_GESTURE_A", detectionA);
            engine.setSingleModelPath("MTAIENGINE_MODEL_HAND_GESTURE_B", detectionB);
            modelReady = true;
            if (debugLog) Log.e(TAG11, "设置手势模型 成功！！");
        } else {
            Log.e(TAG11, "model file not exist!! path = " + gesture);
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
        if (KEY_HAND_GESTURE_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableGesture = (Boolean) value;
            // With modelReady false, an enable request becomes false. Because the option is
            // shared, enabling sets maxHandNum to 2 for the pose module too, and disabling leaves
            // it unchanged. Example: enabling pose (maxHandNum 1) and then gesture leaves option 3
            // and maxHandNum 2.
            enableGesture = enableGesture && modelReady;
            if (registerOption instanceof MTHandOption) {
                MTHandOption hand = (MTHandOption) registerOption;
                boolean alreadyEnableGesture = (hand.option & 1L) != 0;
                if (enableGesture != alreadyEnableGesture) {
                    if (enableGesture) {
                        hand.option |= 1L;
                        hand.maxHandNum = 2;
                    } else {
                        hand.option &= ~1L;
                    }
                    if (debugLog) Log.e(TAG11, "setEngineConfig: 手势开关变化：" + alreadyEnableGesture + " ----> " + enableGesture);
                    dirty = true;
                }
            }
        }
    }



}
