/*
 * Wraps the engine's face module. The constructor picks a detection mode from registerType. The
 * setters and applyEngineConfig then edit the mode and option bits of registerOption, and set the
 * inherited dirty flag only on a real change. register() re-registers engine module 0 with that
 * option only while dirty, and syncRegisterToDetect copies the option bits into
 * enableOption.faceOption. For each frame, prepareFrame must run before processResult: the first
 * saves faceOption.asyncFd and forces it off on a first frame, and the second restores it and
 * gives each face's lip mask its own direct buffer.
 */
package ai.engine;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.elrovio.util.DeviceTier;
import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class FaceModule extends AiEngineModule {

    /**
     * Keys read by applyEngineConfig; each takes a Boolean value and drives one bit mask in
     * MTFaceOption.option.
     */
    public static final String KEY_FACE_ENABLE = "face_faceEnable";
    public static final String KEY_REFINE_ENABLE = "face_refineEnable";
    public static final String KEY_GENDER_ENABLE = "face_genderEnable";
    public static final String KEY_AGE_ENABLE = "face_ageEnable";
    public static final String KEY_RACE_ENABLE = "face_raceEnable";
    public static final String KEY_POSE_ESTIMATE_INTERVAL = "face_poseEstimateInterval";
    public static final String KEY_MASK_ENABLE = "face_maskEnable";
    public static final String KEY_VISIBLE_ENABLE = "face_visibleEnable";

    public static final String KEY_NECK_ENABLE = "face_neckEnable";
    /**
     * Handed to the engine as given, as a relative path, not joined to the folder passed to
     * setNeckModelFolderPath.
     */
    private static final String NECKLACE_CONFIG_PATH = "necklace_config/config.xml";

    public static final String TAG = FaceModule.class.getSimpleName() + "_mtai";

    /**
     * Holds the asyncFd value from before prepareFrame changed it, for processResult to restore;
     * only one value is held, so a second prepareFrame on a first frame before processResult would
     * save the already forced false.
     */
    private boolean savedAsyncFd;

    /**
     * Set by setNeckModelFolderPath and never cleared here; KEY_NECK_ENABLE can set its bit only
     * while this is true.
     */
    private boolean neckModelReady = false;

    /**
     * registerOption starts as a fresh MTFaceOption with that type's default bits. registerType 0
     * gives mode 2, while 1 or 2 give mode 6 on a low-end device and 7 otherwise. Any other type
     * keeps the option's default mode.
     */
    public FaceModule(MeituAiEngine engine, int registerType, MTAiEngineEnableOption enableOption) {
        super(engine, registerType, enableOption);

        MTFaceOption option = new MTFaceOption();
        registerOption = option;
        if (registerType == 0) {
            option.mode = 2;
        } else if (registerType == 2 || registerType == 1) {
            if (DeviceTier.isLowEnd()) {
                option.mode = 6;
            } else {
                option.mode = 7;
            }
        }
    }

    /**
     * Only a changed mode marks the module dirty, so repeating the current mode causes no
     * re-registration; if registerOption is not an MTFaceOption, nothing happens.
     */
    public void setFaceDetectMode(int mode) {
        if (registerOption instanceof MTFaceOption) {
            MTFaceOption option  = (MTFaceOption) registerOption;
            if (option.mode != mode) {
                option.mode = mode;
                dirty = true;
                if (debugLog) Log.i(TAG, "setFaceDetectMode: 外部设置人脸检测模式：" + mode);
            }
        }
    }

    /**
     * Empty override: face model paths are not set through this method, and only the neck model
     * has a setter here.
     */
    @Override
    @Deprecated
    public void setModelFolderPath(String modelFolderPath, boolean withMaskGround) {
    }

    /**
     * Hands the neck model file and the fixed config path to the engine when the file exists or
     * forceEnable is set; otherwise it only logs. Call it before
     * applyEngineConfig(KEY_NECK_ENABLE, true), because that call turns the request into false
     * while neckModelReady is false.
     */
    public void setNeckModelFolderPath(String modelFolderPath, boolean forceEnable) {
        String neckPath = modelFolderPath + File.separatorChar + "MTNeck_ptr_model.manis";
        boolean fileExist = fileExists(neckPath);
        if (!fileExist && !forceEnable) {
            Log.i(TAG, "setNeckModelFolderPath: model file not exist!! path = " + neckPath);
        } else {
            engine.setSingleModelPath("MTAIENGINE_MODEL_FACE_NECK_CONFIG", NECKLACE_CONFIG_PATH);
            engine.setSingleModelPath("MTAIENGINE_MODEL_FACE_NECK", neckPath);
            neckModelReady = true;
            if (debugLog) Log.i(TAG, "setModelFolderPath: 设置项链模型 成功！！");
        }
    }

    @Override
    protected void prepareFrame(MTAiEngineFrame frame) {
        MTFaceOption option = enableOption.faceOption;
        savedAsyncFd = option.asyncFd;
        // asyncFd is switched off for a first frame only; processResult puts the saved value back
        // afterwards.
        if (frame.firstFrame) {
            option.asyncFd = false;
        }
    }

    /**
     * The restore comes before the null checks, so asyncFd is put back even when the engine
     * returns no result.
     */
    @Override
    protected void processResult(MTAiEngineFrame frame, MTAiEngineResult result) {
        //变更为非第一帧逻辑
        enableOption.faceOption.asyncFd = savedAsyncFd;
        if (result == null) return;
        if (result.faceResult == null) return;
        if (result.faceResult.faces == null) return;
        // Each face ends up holding its own direct copy of the lip mask instead of the buffer the
        // engine filled.
        for (MTFace face : result.faceResult.faces) {
            if (face.lipMaskData != null) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(face.lipMaskData.capacity());
                buffer.rewind();
                // put copies from the source's position to its limit and advances that position,
                // so the source is rewound afterwards; flip then sets the copy's limit to the
                // bytes written and its position to 0. Example: a source of capacity 100 at
                // position 0 with limit 100 gives a copy with position 0 and limit 100. A source
                // already at position 40 would copy only 60 bytes.
                buffer.put(face.lipMaskData);
                face.lipMaskData.rewind();
                buffer.flip();
                face.lipMaskData = buffer;
            }
        }
    }

    /**
     * Returns the cached result while nothing has changed since the last attempt. With a null
     * engine nothing is done, dirty stays set and registered is returned unchanged.
     */
    @Override
    public boolean register() {
        if (!dirty) {
            return registered;
        }
        if (engine != null) {
            // A return of 0 from registerModule counts as success; module id 0 is the one this
            // class also unregisters.
            registered = engine.registerModule(0,
                    registerOption, AppContext.getInstance().getAssets()) == 0;
            if (!registered) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                Log.i(TAG, "registerModule: 注册人脸 faceOption = " + Long.toBinaryString(faceOption.option)
                        + " mode =  " + faceOption.mode + " isRegisterSuccess = " + registered);
            }
            if (debugLog) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                Log.i(TAG, "registerModule: 注册人脸 faceOption = " + Long.toBinaryString(faceOption.option)
                        + " mode =  " + faceOption.mode + " isRegisterSuccess = " + registered);
            }
            // dirty is cleared even after a failed registration, so later register() calls return
            // false without retrying until a setter or unregister() marks the module dirty again.
            dirty = false;
        }
        return registered;
    }

    @Override
    public boolean unregister() {
        if (!registered) return false;
        boolean isUnRegisterSuccess = false;
        if (engine != null) {
            isUnRegisterSuccess = engine.unregisterModule(0) == 0;
            if (!isUnRegisterSuccess) Log.e(TAG, "unregisterFace fail, mRegisterOption = " + registerOption);
            if (debugLog) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                Log.i(TAG, "unregisterModule: 注销人脸 faceOption = " + Long.toBinaryString(faceOption.option)
                        + " mode =  " + faceOption.mode + " isUnRegisterSuccess = " + isUnRegisterSuccess);
            }
            // dirty is set even if unregistering failed, so the next register() registers again
            // with the current option.
            dirty = true;
        }
        return isUnRegisterSuccess;
    }

    public int getMode() {
        MTFaceOption faceOption = (MTFaceOption) registerOption;
        return faceOption.mode;
    }

    /**
     * Stores the caller's list and arrays into enableOption by reference, with no copy or length
     * check; with a null enableOption nothing is stored.
     */
    public void setFaceGeometry(ArrayList<PointF[]> facePoints,
                                RectF[] faceRects,
                                float[] rollAngles,
                                float[] pitchAngles) {
        if (enableOption != null) {
            enableOption.facePointsList = facePoints;
            enableOption.faceRects = faceRects;
            enableOption.rollAngles = rollAngles;
            enableOption.pitchAngles = pitchAngles;
        }
    }

    /**
     * Writes straight into the per-frame faceOption, not registerOption, so it neither marks dirty
     * nor is overwritten by syncRegisterToDetect.
     */
    public void setMaxFaceNum(int max) {
        if (enableOption != null){
            enableOption.faceOption.maxFaceNum = max;
        }
    }

    /**
     * Each block handles one key and ignores values that are not Boolean. It compares the
     * requested state with the current bits and changes them, setting dirty, only when they
     * differ, so repeating a setting never forces re-registration. key must not be null, since
     * String.contentEquals throws NullPointerException on null.
     */
    @Override
    public void applyEngineConfig(String key, Object value) {
        if (KEY_FACE_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableFace = (Boolean) value;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                boolean currentlyEnableFace = (faceOption.option & 1L) != 0;
                if (enableFace != currentlyEnableFace) {
                    if (enableFace) {
                        faceOption.option |= 1L;
                    } else {
                        faceOption.option &= ~1L;
                    }
                    dirty = true;
                }
            }
        }
        if (KEY_REFINE_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableHigh = (Boolean) value;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                // This mask has two bits: either one set reads as enabled, enabling sets both and
                // disabling clears both. Example: with only 0x400000 set, an enable request sees
                // true and leaves 0x800000 clear.
                boolean currentlyEnableHigh = (faceOption.option & 0xc00000L) != 0;
                if (enableHigh != currentlyEnableHigh) {
                    if (enableHigh) {
                        faceOption.option |= 0xc00000L;
                    } else {
                        faceOption.option &= ~0xc00000L;
                    }
                    dirty = true;
                }
            }
        }
        if (KEY_GENDER_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableGender = (Boolean) value;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                boolean currentlyEnableGender = (faceOption.option & 0x10L) != 0;
                if (enableGender != currentlyEnableGender) {
                    if (enableGender) {
                        faceOption.option |= 0x10L;
                    } else {
                        faceOption.option &= ~0x10L;
                    }
                    dirty = true;
                }
            }
        }
        if (KEY_AGE_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableAge = (Boolean) value;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                boolean currentlyEnableAge = (faceOption.option & 0x40000000L) != 0;
                if (enableAge != currentlyEnableAge) {
                    if (enableAge) {
                        faceOption.option |= 0x40000000L;
                    } else {
                        faceOption.option &= ~0x40000000L;
                    }
                    dirty = true;
                }
            }
        }
        if (KEY_RACE_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableRace = (Boolean) value;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                boolean currentlyEnableRace = (faceOption.option & 0x20L) != 0;
                if (enableRace != currentlyEnableRace) {
                    if (enableRace) {
                        faceOption.option |= 0x20L;
                    } else {
                        faceOption.option &= ~0x20L;
                    }
                    dirty = true;
                }
            }
        }
        if (KEY_POSE_ESTIMATE_INTERVAL.contentEquals(key) && value instanceof Boolean) {
            boolean enableCont = (Boolean) value;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                boolean currentlyEnableCont = (faceOption.option & 4L) != 0;
                if (enableCont != currentlyEnableCont) {
                    if (enableCont) {
                        faceOption.option |= 4L;
                    } else {
                        faceOption.option &= ~4L;
                    }
                    dirty = true;
                }
            }
        }
        if (KEY_MASK_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableMask = (Boolean) value;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                // The mask bit can be set only when mode is 1 or 2 or the refine bits are set, so
                // apply KEY_REFINE_ENABLE first. Example: mode 7 with the refine bits clear turns
                // a true request into false and clears 0x8000. Clearing refine later does not
                // clear a mask bit that is already set.
                boolean refine = faceOption.mode == 1
                        || faceOption.mode == 2
                        || (faceOption.option & 0xc00000L) != 0;
                enableMask &= refine;
                boolean currentlyEnableMask = (faceOption.option & 0x8000L) != 0;
                if (enableMask != currentlyEnableMask) {
                    if (enableMask) {
                        faceOption.option |= 0x8000L;
                    } else {
                        faceOption.option &= ~0x8000L;
                    }
                    dirty = true;
                }
            }
        }
        if (KEY_VISIBLE_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableVisible = (Boolean) value;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                boolean currentlyEnableVisible = (faceOption.option & 2L) != 0;
                if (enableVisible != currentlyEnableVisible) {
                    if (enableVisible) {
                        faceOption.option |= 2L;
                    } else {
                        faceOption.option &= ~2L;
                    }
                    dirty = true;
                }
            }
        }

        if (KEY_NECK_ENABLE.contentEquals(key) && value instanceof Boolean) {
            boolean enableNeck = (Boolean) value;
            // Without a ready neck model the request becomes false, so an enable call clears
            // 0x1000 instead of setting it.
            enableNeck = enableNeck && neckModelReady;
            if (registerOption instanceof MTFaceOption) {
                MTFaceOption faceOption = (MTFaceOption) registerOption;
                boolean currentlyNeck = (faceOption.option & 0x1000L) != 0;
                if (enableNeck != currentlyNeck) {
                    if (enableNeck) {
                        faceOption.option |= 0x1000L;
                    } else {
                        faceOption.option &= ~0x1000L;
                    }
                    dirty = true;
                }
            }

        }
    }

    /**
     * Overwrites the whole per-frame option with the registered bits, so bits set on
     * enableOption.faceOption elsewhere are lost; mode and maxFaceNum are not copied.
     */
    @Override
    protected void syncRegisterToDetect() {
        if (registerOption instanceof MTFaceOption) {
            MTFaceOption registerFace = (MTFaceOption) registerOption;
            enableOption.faceOption.option = registerFace.option;
            if (debugLog){
                Log.i(TAG, "syncRegisterToDetect:同步注册人脸 enableDetectFace = " + Long.toBinaryString(enableOption.faceOption.option)
                        + ",registerOption.option = "+ Long.toBinaryString(registerFace.option));
            }
        }
    }
}
