/*
 * Singleton that lazily builds one face-detection engine configuration and then shares it. The
 * first getParams call enables face, age, gender, race and pose settings, and turns refinement,
 * mask and visibility on only for devices that are neither low- nor mid-tier. Later calls return
 * the same object, so setFaceLimit changes the shared maximum face count, for example to
 * LIMIT_LARGE or LIMIT_SMALL.
 */
package com.elrovio.camera.support;

import ai.engine.AiEngineManager;

import com.elrovio.util.AppTools;
import com.elrovio.util.DeviceTier;

/**
 * 人脸识别参数类,设置人脸识别的各种参数,包括年龄、性别、种族等检测开关
 * 使用单例，确保同一时间只有一份参数
 *
 */

public class FaceDetectConfig {
    private static volatile FaceDetectConfig instance;
    /**检测人脸的限制值，大、小两种*/
    public static final int LIMIT_LARGE = 15;
    public static final int LIMIT_SMALL = 5;
    private AiEngineManager params = null;
    public static FaceDetectConfig getInstance() {
        if (instance == null) {
            synchronized (FaceDetectConfig.class) {
                if (instance == null) {
                    instance = new FaceDetectConfig();
                }
            }
        }
        return instance;
    }

    private FaceDetectConfig() {
        // Builds the configuration eagerly, inside the getInstance lock, so params is already set
        // by the time any caller sees the instance.
        getParams();
    }

    public void setFaceLimit(int limit) {
        getParams().getFaceModule().setMaxFaceNum(limit);
    }

    public AiEngineManager getParams() {
        if (params == null) {
            params = new AiEngineManager(1);
            // Profiling is switched on only in legacy mode.
            params.setProfiling(AppTools.isLegacyMode());
            params.setParameter("face_faceEnable", true);
            params.setParameter("face_ageEnable", true);
            params.setParameter("face_genderEnable", true);
            params.setParameter("face_raceEnable", true);
            params.setParameter("face_poseEstimateInterval", true);
            // Only devices outside both the low and mid tiers get the three extra detectors.
            if (!DeviceTier.isLowEnd() && !DeviceTier.isMidEnd()) {
                params.setParameter("face_refineEnable", true);
                params.setParameter("face_maskEnable", true);
                params.setParameter("face_visibleEnable", true);
            } else {
                params.setParameter("face_refineEnable", false);
                params.setParameter("face_maskEnable", false);
                params.setParameter("face_visibleEnable", false);
            }
        }

        return params;
    }
}
