/*
 * Registers a segmentation module with an AI engine and keeps that module's option bitmask in step
 * with feature switches. The init block builds the segment option with shader file paths and turns
 * the detector on. setEngineConfig flips single bits in the option and sets needsUpdate only when
 * a bit actually changes. registerModule calls the engine only while needsUpdate is set and the
 * engine is non-null, and clears the flag afterwards; unregisterModule sets it again, so the next
 * registerModule re-registers. syncRegisterToDetect copies the registered bitmask into the detect
 * option, so it must run after config changes for them to reach detection.
 */
package com.elrovio.aiengine.detect

import android.graphics.RectF
import android.util.Log
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.util.PerfTimer
import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult
import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegmentOption
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame
import com.renvozo.global.billing.util.AppContext

/**
 * 抠图配置管理
 * 1. 动态切换模型
 * 2. 动态模型开关
 */
class BPAiDetectorSegment constructor(engine: MeituAiEngine, mode: Int,
        detectOption: MTAiEngineEnableOption) : BPAiDetectorBase(engine, mode, detectOption) {
    /**
     * Keys accepted by setEngineConfig, each tied to one bit of the segment option;
     * setEngineConfig ignores any other key.
     */
    companion object {
        public const val KEY_SKIN: String = "SEGMENT_SKIN"
        public const val KEY_BODY: String = "SEGMENT_BODY"
        public const val KEY_HAIR: String = "SEGMENT_HAIR"
        public const val KEY_FACE_CONTOUR_SKIN: String = "SEGMENT_FACECONTOURSKIN"
        public const val KEY_DEPEND_OUTSIDE: String = "SEGMENT_DEPEND_OUTSIDE"
    }

    val TAG: String = BPAiDetectorSegment::class.java.simpleName + "_mtai"
    /**
     * Makes updateDetectMode run only on the first registerModule call that reaches the engine, so
     * the option's mode is written once.
     */
    var hasSetDetectMode = false

    override fun setModelFolderPath(folderPath: String?, isInAsset: Boolean) {

    }

    override fun beforeDetect(engineFrame: MTAiEngineFrame?) {

    }

    override fun afterDetect(engineFrame: MTAiEngineFrame?, engineResult: MTAiEngineResult?) {

    }

    /**
     * The mode is 1 only when the constructor mode is nonzero and the engine reports support,
     * otherwise 0; for example, mode 2 on an unsupported device gives 0.
     */
    private fun updateDetectMode() {
        (registerOption as MTSegmentOption).mode = if (mode != 0 && MeituAiEngine.isSupport()) 1 else 0
    }

    init {
        // Each shader path is the string from PathUtil with the file name appended directly, with
        // no separator added here.
        registerOption = MTSegmentOption().also {
            it.SetShaderFilePath(MTSegmentOption.MTSegmentModuleMode.MTSegmentModuleMode_HALFBODY,
                    PathUtil.getFilesPath(AppContext.getContext(), "") + "segment_shader_halfbody.bin");
            it.SetShaderFilePath(MTSegmentOption.MTSegmentModuleMode.MTSegmentModuleMode_HAIR,
                    PathUtil.getFilesPath(AppContext.getContext(), "") + "segment_shader_hair.bin");
            it.SetShaderFilePath(MTSegmentOption.MTSegmentModuleMode.MTSegmentModuleMode_SKIN,
                    PathUtil.getFilesPath(AppContext.getContext(), "") + "segment_shader_skin.bin");
            it.SetShaderFilePath(MTSegmentOption.MTSegmentModuleMode.MTSegmentModuleMode_FACECONTOUR,
                    PathUtil.getFilesPath(AppContext.getContext(), "") + "segment_shader_facecontour.bin");
        }
        // Every setEngineConfig branch ANDs its config with enabled, so bits can be switched on
        // only while this stays true; with enabled false, each key clears its bit.
        this.enabled = true
    }

    /**
     * Returns false without calling the engine when not registered, and also when the engine is
     * null, in which case needsUpdate is left as it was.
     */
    override fun unregisterModule(): Boolean {
        if (!registered) {
            return false
        }
        var undoSuccess = false
        // 4: segmentation module id
        val err = engine?.unregisterModule(4)
        if (err != null) {
            undoSuccess = err == 0
            if (!undoSuccess) {
                Log.e(TAG, "unregisterFace fail, mRegisterOption = " + registerOption)
            }
            if (debug) {
                val faceOption = registerOption as MTSegmentOption
                Log.i(TAG,
                        "unregisterModule: 注销抠图 faceOption = " + java.lang.Long.toBinaryString(faceOption.option) + " mode =  " + faceOption.mode + " isUnRegisterSuccess = " + undoSuccess)
            }
            // Set whether or not the unregister succeeded, so the next registerModule call goes to
            // the engine again instead of returning the cached state.
            this.needsUpdate = true
        }
        return undoSuccess
    }

    /**
     * When nothing has changed, this returns the cached registered flag without touching the
     * engine; with a null engine, needsUpdate stays true and the old flag is returned.
     */
    override fun registerModule(): Boolean {
        if (!needsUpdate) {
            return registered
        }
        if (engine != null) {
            if (!hasSetDetectMode) {
                updateDetectMode()
                hasSetDetectMode = true
            }
            val performanceTimer = PerfTimer.start()
            // 4: segmentation module id
            val error = engine!!.registerModule(
                    4, registerOption,
                    AppContext.getContext().assets
            )
            // A return code of 0 means success; any other code leaves registered false.
            this.registered = error == 0

            if (!registered) {
                Log.i(TAG, "register Segment fail, mRegisterOption = $registerOption")
            }
            if (debug) {
                val segmentOption = registerOption as MTSegmentOption
                Log.i(TAG,
                        "registerModule: 注册抠图！ bodyOption = " + segmentOption.option + " mode = " + segmentOption.mode + " isRegisterSuccess = " + registered + " time = " + performanceTimer.elapsedTime)
            }
            // Cleared even after a failed registration, so no retry happens until setEngineConfig
            // changes a bit or unregisterModule runs.
            this.needsUpdate = false
        }
        return this.registered
    }

    /**
     * Each branch acts only on its own key with a Boolean config; any other config type is
     * ignored. The bit is rewritten, and needsUpdate set, only when the wanted state differs from
     * the current bit, so repeating a value causes no re-registration. Example: option 0b0101 with
     * KEY_HAIR false finds bit 0x4 set, clears it to 0b0001 and sets needsUpdate.
     */
    override fun setEngineConfig(key: String, config: Any?) {
        if (KEY_BODY == key && config is Boolean) {
            val newUseBody = config && enabled
            if (registerOption is MTSegmentOption) {
                val segmentOption = registerOption as MTSegmentOption
                val maskWidth = segmentOption.maskWidth
                // Infix and binds tighter than !=, so this tests (option and 0x1) against zero;
                // bit 0x1 carries the body switch.
                val oldUseBody = segmentOption.option and 0x0000000000000001L != 0L
                if (newUseBody != oldUseBody) {
                    if (newUseBody) {
                        segmentOption.option = segmentOption.option or 0x0000000000000001L
                    } else {
                        // inv() gives a mask with every bit but 0x1 set, so only the body bit is
                        // cleared and the others are kept.
                        segmentOption.option = segmentOption.option and 0x0000000000000001L.inv()
                    }
                    if (debug) {
                        Log.i(TAG,
                                "setEngineConfig: 身体抠图开关变化：" + oldUseBody + " ----> " + newUseBody)
                    }
                    this.needsUpdate = true
                }
            }
        }

        if (KEY_HAIR == key && config is Boolean) {
            val newUseHair = config && enabled
            if (registerOption is MTSegmentOption) {
                val segmentOption = registerOption as MTSegmentOption
                // Bit 0x4 carries the hair switch, set and cleared the same way as the body bit.
                val oldUseHair = segmentOption.option and 0x0000000000000004L != 0L
                if (newUseHair != oldUseHair) {
                    if (newUseHair) {
                        segmentOption.option = segmentOption.option or 0x0000000000000004L
                    } else {
                        segmentOption.option = segmentOption.option and 0x0000000000000004L.inv()
                    }
                    if (debug) {
                        Log.i(TAG,
                                "setEngineConfig: 头发抠图开关变化：" + oldUseHair + " ----> " + newUseHair)
                    }
                    this.needsUpdate = true
                }
            }
        }

        if (KEY_SKIN == key && config is Boolean) {
            val newUseSkin = config && enabled
            if (registerOption is MTSegmentOption) {
                val segmentOption = registerOption as MTSegmentOption
                // Bit 0x8 carries the skin switch.
                val oldUseSkin = segmentOption.option and 0x0000000000000008L != 0L
                if (newUseSkin != oldUseSkin) {
                    if (newUseSkin) {
                        segmentOption.option = segmentOption.option or 0x0000000000000008L
                    } else {
                        segmentOption.option = segmentOption.option and 0x0000000000000008L.inv()
                    }
                    if (debug) {
                        Log.i(TAG,
                                "setEngineConfig: 皮肤抠图开关变化：" + oldUseSkin + " ----> " + newUseSkin)
                    }
                    this.needsUpdate = true
                }
            }
        }
        if (KEY_FACE_CONTOUR_SKIN == key && config is Boolean) {
            val newFaceSkin = config && enabled
            if (registerOption is MTSegmentOption) {
                val segmentOption = registerOption as MTSegmentOption
                // Bit 0x40 carries the face contour switch.
                val oldUseFaceSkin = segmentOption.option and 0x0000000000000040L != 0L
                if (newFaceSkin != oldUseFaceSkin) {
                    if (newFaceSkin) {
                        segmentOption.option = segmentOption.option or 0x0000000000000040L
                    } else {
                        segmentOption.option = segmentOption.option and 0x0000000000000040L.inv()
                    }
                    if (debug) {
                        Log.i(TAG,
                                "setEngineConfig: 面部轮廓抠图开关变化：" + oldUseFaceSkin + " ----> " + newFaceSkin)
                    }
                    this.needsUpdate = true
                }
            }
        }
        if (KEY_DEPEND_OUTSIDE == key && config is Boolean) {
            val newUseDependOutside = config && enabled
            if (registerOption is MTSegmentOption) {
                val segmentOption = registerOption as MTSegmentOption
                // Bit 0x100000 carries the KEY_DEPEND_OUTSIDE switch.
                val oldUseDependOutside = segmentOption.option and 0x0000000000100000L != 0L
                if (newUseDependOutside != oldUseDependOutside) {
                    if (newUseDependOutside) {
                        segmentOption.option = segmentOption.option or 0x0000000000100000L
                    } else {
                        segmentOption.option = segmentOption.option and 0x0000000000100000L.inv()
                    }
                    if (debug) {
                        Log.i(TAG,
                                "setEngineConfig: 依赖外部人脸抠图开关变化：" + oldUseDependOutside + " ----> " + newUseDependOutside)
                    }
                    this.needsUpdate = true
                }
            }
        }
    }

    /**
     * Overwrites the whole detect bitmask with the registered one, so bits set directly on the
     * detect option are lost; the mode is not copied.
     */
    override fun syncRegisterToDetect() {
        if (registerOption is MTSegmentOption) {
            val segmentOption = registerOption as MTSegmentOption
            detectOption.segmentOption.option = (segmentOption.option)
            if (debug) {
                Log.i(TAG, "syncRegisterToDetect:同步注册抠图 enableDetectFace = " + java.lang.Long.toBinaryString(
                        detectOption!!.segmentOption.option
                ) + ",registerOption.option = " + java.lang.Long.toBinaryString(segmentOption.option))
            }
        }
    }

    /**
     * Stores the given rectangles, or null, on the detect option; the safe call skips the
     * assignment when detectOption is null.
     */
    fun setExternFaceData(faceRects: Array<RectF?>?) {
        detectOption?.faceRects = faceRects
    }
}
