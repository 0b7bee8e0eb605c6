/*
 * Supplies the default slider level for each beauty type and keeps the stored per-type levels in
 * CameraConfig2 in line with those defaults. getDefaultBeautyValue is the hub: it reads the
 * default config through BeautyConfigLoader, multiplies its fractions by 100 when
 * isDefaultConfigUsable allows, and otherwise falls back to fixed, region-dependent or
 * device-dependent numbers. isBeautyValueUnchanged, isSavedValuesCurrent and restoreAlphaPrefs
 * compare stored or captured levels against these defaults, or write the defaults back. The
 * reporting methods send selection and slider values to StatisticsReporter. getBeautyRange and
 * getBeautyCameraCode map a type to a fixed number.
 */
package com.elrovio.camera;

import android.app.Application;
import android.content.Context;

import app.beauty.prefs.BeautyPrefs;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.DefaultConfigPrefs;

import com.elrovio.camera.datas.BeautyDefaultConfigVaule;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.mvp.CameraUtils;
import com.elrovio.camera.skintone.SkinToneConverter;
import com.elrovio.camera.support.BeautyConfigLoader;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.LocationUtils;
import com.renvozo.library.application.BaseApplication;

import java.util.HashMap;

public class BeautyConfigHelper {

    public static final int DEFAULT_EYE_SIZE_LEVEL = 40;
    public static final int DEFAULT_NOSE_LEVEL = 40;
    public static final int DEFAULT_CHIN_LEVEL = 20;
    public static final int DEFAULT_SKIN_LEVEL = 45;
    public static final int DEFAULT_SHARP_LEVEL = 50;
    public static final int DEFAULT_JAW_LEVEL = 35;
    public static final int DEFAULT_NOSE_WIDTH_LEVEL = 36;
    public static final int DEFAULT_BIG_EYE_LEVEL = 35;
    public static final int DEFAULT_THIN_FACE_LEVEL = 40;
    public static final int DEFAULT_SMOOTH_LEVEL = 45;
    public static final int MAX_LEVEL_SIXTY = 60;
    public static final int MAX_LEVEL_SIXTY_B = 60;
    public static final int MAX_LEVEL_SIXTY_C = 60;
    public static final int DEFAULT_ZERO_LEVEL = 0;
    public static final float DEFAULT_SCALE_FACTOR = 1.2222223F;
    public static final int MAX_BEAUTY_TYPE_INDEX = 14;


    public static final int FACE_THIN_TYPE = 0;
    public static final int FACE_JAW_TYPE = 1;
    public static final int BIG_EYE_TYPE = 2;
    public static final int NOSE_TYPE = 3;


    public static final int SMOOTH_TYPE = 4;
    public static final int SKIN_COLOR_TYPE = 8;
    public static final int SHARP_TYPE = 8;
    public static final int CHIN_TYPE = 9;
    public static final int RESHAPE_TYPE_TWELVE = 12;
    public static final int RESHAPE_TYPE_THIRTEEN = 13;
    public static final int RESHAPE_TYPE_FOURTEEN = 14;
    public static final int RESHAPE_TYPE_FIFTEEN = 15;
    public static final int RESHAPE_TYPE_SIXTEEN = 16;
    public static final int RESHAPE_TYPE_SEVENTEEN = 17;
    public static final int RESHAPE_TYPE_EIGHTEEN = 18;
    public static final int RESHAPE_TYPE_NINETEEN = 19;

    public static final int LIGHT_TYPE_NINE = 9;
    public static final int LIGHT_TYPE_TEN = 10;
    public static final int LIGHT_TYPE_ELEVEN = 11;

    public static final int FILTER_TYPE_FIVE = 5;
    public static final int FILTER_TYPE_SIX = 6;
    public static final int FILTER_TYPE_SEVEN = 7;


    public static final int DEFAULT_FILTER_LEVEL_A = 55;
    public static final int DEFAULT_FILTER_LEVEL_B = 45;
    public static final int DEFAULT_FILTER_LEVEL_C = 50;


    /**
     * Smoothing comes first, then the four reshape types. resetAllAlphas and
     * isBeautyValueUnchanged work on the same five types.
     */
    public static final int[] BEAUTY_TYPE_ORDER = new int[]{
            SMOOTH_TYPE,
            FACE_THIN_TYPE,
            FACE_JAW_TYPE,
            BIG_EYE_TYPE,
            NOSE_TYPE,
    };

    /**
     * True only when all of these hold: the config is non-null, recognition of the user is cached,
     * the config-use value is not "DEFAULT_CONFIG_DISCARD", and the pair
     * "KEY_DEFAULT_CONFIG_UNUSE" plus a set change-default flag does not hold. An "UNUSE" value on
     * its own still leaves the config usable.
     */
    private static boolean isDefaultConfigUsable(BeautyDefaultConfigVaule data) {
        return data != null && DefaultConfigPrefs.isUserRecognizedCached() &&
                !"DEFAULT_CONFIG_DISCARD".equals(DefaultConfigPrefs.getConfigUse(BaseApplication.getApplication()))
                && !("KEY_DEFAULT_CONFIG_UNUSE".equals(DefaultConfigPrefs.getConfigUse(BaseApplication.getApplication())) &&
                DefaultConfigPrefs.isChangeDefaultConfig(BaseApplication.getApplication()));
    }

    /**
     * 获取默认美颜参数
     *
     * @param beautyType beautyType
     */
    public static int getDefaultBeautyValue(Context context, int beautyType) {
        boolean isDeviceUnsupported = BeautyPrefs.isUnsupportedDevice(context);
        // The config is loaded again on every call, so callers that compare several types read it
        // once per type.
        BeautyDefaultConfigVaule data = BeautyConfigLoader.getDefaultConfig(context);
        switch (beautyType) {
            case BIG_EYE_TYPE:
                // Config fractions become percentages by multiplying by 100 and truncating, so 0.5
                // gives 50.
                return isDefaultConfigUsable(data) ? (int) (data.face.getBigEyeValue() * 100) : DEFAULT_BIG_EYE_LEVEL;
            case NOSE_TYPE:
                return isDefaultConfigUsable(data) ? (int) (data.face.getNoseWidthValue() * 100) : DEFAULT_NOSE_WIDTH_LEVEL;
            case SMOOTH_TYPE:
                // The smoothing fallback is derived from the country limit through CameraUtils
                // rather than from DEFAULT_SMOOTH_LEVEL.
                int maxCount = CountryLimits.getMaxCount(context);
                int defaultSmoothLevel = CameraUtils.getSmoothLevelPercent(maxCount);
                return isDefaultConfigUsable(data) ? (int) (data.smooth.getAlpha() * 100) : defaultSmoothLevel;
            case FACE_JAW_TYPE:
                // Jaw values are centred on 50. A config value of -0.2 gives -20 + 50 = 30, and
                // the fallback is the midpoint 50.
                return isDefaultConfigUsable(data) ? (int) (data.face.getJawValue() * 100 + 50) : 50;
            // Always 30, whatever the config says.
            case RESHAPE_TYPE_THIRTEEN:
                return 30;
            case RESHAPE_TYPE_TWELVE:
                // The skin light fraction goes through SkinToneConverter. Without a usable config
                // the fallback is 50.
                return isDefaultConfigUsable(data) ? SkinToneConverter.toSliderValue((int) (data.skinColorLight.getAlpha() * 100))
                        : DEFAULT_SHARP_LEVEL;

            case FACE_THIN_TYPE:
                if (isDefaultConfigUsable(data)) {
                    return (int) (data.face.getThinFaceValue() * 100);
                } else {
                    // Without a usable config, the region check picks 20 (DEFAULT_CHIN_LEVEL) or
                    // 45.
                    return LocationUtils.isSpecialRegion(context) ? DEFAULT_CHIN_LEVEL : 45;
                }

            case FILTER_TYPE_FIVE:
                return 45;
            case LIGHT_TYPE_TEN:
                // Unsupported devices get 60 for both light types; other devices get 50.
                return isDeviceUnsupported ? MAX_LEVEL_SIXTY_C : 50;
            case LIGHT_TYPE_ELEVEN:
                return isDeviceUnsupported ? MAX_LEVEL_SIXTY : DEFAULT_SHARP_LEVEL;
        }
        // Any type without a case gets 0, for example CHIN_TYPE, SHARP_TYPE and FILTER_TYPE_SIX.
        return 0;
    }

    /**
     * Sends a map with one "yes" flag among face, chin, eye and nose. A type outside 0–3 yields
     * all "no". The event name depends on isRealtime.
     */
    public static void reportReshapeSelection(Context context, boolean isRealtime, @BeautyTypeIndex int beautyTypeId) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("face", beautyTypeId == FACE_THIN_TYPE ? "yes" : "no");
        params.put("chin", beautyTypeId == FACE_JAW_TYPE ? "yes" : "no");
        params.put("eye", beautyTypeId == BIG_EYE_TYPE ? "yes" : "no");
        params.put("nose", beautyTypeId == NOSE_TYPE ? "yes" : "no");
        StatisticsReporter.logEventWithMap(context, isRealtime ? "selfie_realtime_reshape" : "selfiecheck_realtime_reshape", params);
    }

    public static void reportSelfieReshape(Context context, SelfiePhotoData data, boolean hasSaved) {
        if (data == null) {
            return;
        }
        // Photos with an AR material id other than -1 or 0 report nothing.
        if (data.getmArMaterialId() != -1 && data.getmArMaterialId() != 0) {
            return;
        }
        // The captured levels are indexed thin face, jaw, big eye, nose at positions 0–3.
        if (!isSavedValuesCurrent(data.getMkingAlpha())) {
            HashMap<String, String> params = new HashMap<>(4);
            params.put("face_slider", String.valueOf(data.getMkingAlpha()[0]));
            // The jaw slider is reported relative to its midpoint, so a stored 30 is sent as -20.
            params.put("chin_slider", String.valueOf(data.getMkingAlpha()[1] - 50));
            params.put("eye_slider", String.valueOf(data.getMkingAlpha()[2]));
            params.put("nose_slider", String.valueOf(data.getMkingAlpha()[3]));
            // hasSaved true logs the "taken" event and false logs the "save" event.
            StatisticsReporter.logEventWithMap(context, hasSaved ? "selfie_reshape_taken" : "selfie_reshape_save", params);
        } else {
            StatisticsReporter.logEvent(context, hasSaved ? "selfie_no_reshape_taken" : "selfie_no_reshape_save");
        }
    }

    /**
     * True only when each of the five stored levels equals its current default and the
     * change-default flag is clear. Because defaults are recomputed, a change in the loaded config
     * can flip the result without any user edit.
     */
    public static boolean isBeautyValueUnchanged() {
        Application context = BaseApplication.getApplication();
        return CameraConfig2.getAlpha(SMOOTH_TYPE) == getDefaultBeautyValue(context, SMOOTH_TYPE)
                && CameraConfig2.getAlpha(FACE_THIN_TYPE) == getDefaultBeautyValue(context, FACE_THIN_TYPE)
                && CameraConfig2.getAlpha(FACE_JAW_TYPE) == getDefaultBeautyValue(context, FACE_JAW_TYPE)
                && CameraConfig2.getAlpha(BIG_EYE_TYPE) == getDefaultBeautyValue(context, BIG_EYE_TYPE)
                && CameraConfig2.getAlpha(NOSE_TYPE) == getDefaultBeautyValue(context, NOSE_TYPE)
                && (!DefaultConfigPrefs.isChangeDefaultConfig(BaseApplication.getApplication()));
    }

    /**
     * A null array or one shorter than 14 counts as matching the defaults. reportSelfieReshape
     * then logs the no-reshape event instead of reading indexes 0–3.
     */
    private static boolean isSavedValuesCurrent(int[] saved) {
        Application context = BaseApplication.getApplication();
        return saved == null
                || saved.length < 14
                ||
                (saved[0] == getDefaultBeautyValue(context, FACE_THIN_TYPE)
                        && saved[1] == getDefaultBeautyValue(context, FACE_JAW_TYPE)
                        && saved[2] == getDefaultBeautyValue(context, BIG_EYE_TYPE)
                        && saved[3] == getDefaultBeautyValue(context, NOSE_TYPE));
    }

    /**
     * Only keys already present in CameraConfig2 ("BEAUTY_TYPE_ALPHA_" plus the type index) are
     * overwritten with the current default. Absent types stay absent.
     */
    private static void restoreAlphaPrefs(Context context) {
        if (CameraConfig2.contains(context, "BEAUTY_TYPE_ALPHA_2")) {
            float bigEyeLevel = getDefaultBeautyValue(context, BIG_EYE_TYPE);
            CameraConfig2.setAlpha(BIG_EYE_TYPE, (int) bigEyeLevel);
        }

        if (CameraConfig2.contains(context, "BEAUTY_TYPE_ALPHA_3")) {
            int noseLevel = getDefaultBeautyValue(context, NOSE_TYPE);
            CameraConfig2.setAlpha(NOSE_TYPE, noseLevel);
        }

        if (CameraConfig2.contains(context, "BEAUTY_TYPE_ALPHA_0")) {
            int macroThinFaceLevel = getDefaultBeautyValue(context, FACE_THIN_TYPE);
            CameraConfig2.setAlpha(FACE_THIN_TYPE, macroThinFaceLevel);
        }

        if (CameraConfig2.contains(context, "BEAUTY_TYPE_ALPHA_1")) {
            int jawLevel = getDefaultBeautyValue(context, FACE_JAW_TYPE);
            CameraConfig2.setAlpha(FACE_JAW_TYPE, jawLevel);
        }
    }

    /**
     * 重置所有美颜强度
     */
    public static void resetAllAlphas() {
        // Unlike resetBeautyDefaults, this leaves the beauty-changed flag untouched.
        CameraConfig2.resetAlpha(SMOOTH_TYPE);
        CameraConfig2.resetAlpha(FACE_THIN_TYPE);
        CameraConfig2.resetAlpha(FACE_JAW_TYPE);
        CameraConfig2.resetAlpha(BIG_EYE_TYPE);
        CameraConfig2.resetAlpha(NOSE_TYPE);
    }

    /**
     * 重置默认美颜参数
     *
     * @param context Context
     */
    public static void resetBeautyDefaults(Context context) {
        // The changed flag is cleared before the stored levels go back to their defaults. Only
        // levels whose keys exist are restored.
        CameraConfig2.setBeautyChanged(context, false);
        restoreAlphaPrefs(context);
    }

    /**
     * Converts stored levels between two scales: isCutDown shrinks them and false expands them
     * back. Each type is processed only if its key exists, and results are capped at 100.
     */
    private static void scaleBeautyAlphas(Context context, boolean isCutDown) {
        if (CameraConfig2.contains(context, "BEAUTY_TYPE_ALPHA_3")) {
            float noseAlpha = CameraConfig2.getAlpha(NOSE_TYPE);
            int value;
            if (isCutDown) {
                // The +0.5 rounds to nearest. Cutting down 40 gives 36.5, which becomes 36;
                // expanding 36 gives 40.5, which becomes 40, so the round trip keeps the value.
                value = (int) (noseAlpha * 0.9f / 1.0f + 0.5f);
            } else {
                value = (int) (noseAlpha * 1.0f / 0.9f + 0.5f);
            }
            if (value > 100) {
                value = 100;
            }
            CameraConfig2.setAlpha(NOSE_TYPE, value);
        }

        if (CameraConfig2.contains(context, "BEAUTY_TYPE_ALPHA_0")) {
            float faceThinAlpha = CameraConfig2.getAlpha(FACE_THIN_TYPE);
            int value;
            if (isCutDown) {
                // Cutting down 40 gives 40 × 0.45 / 0.7 + 0.5 ≈ 26.2, which becomes 26.
                value = (int) (faceThinAlpha * 0.45f / 0.7f + 0.5f);
            } else {
                value = (int) (faceThinAlpha * 0.7f / 0.45f + 0.5f);
            }
            if (value > 100) {
                value = 100;
            }
            CameraConfig2.setAlpha(FACE_THIN_TYPE, value);
        }

        if (CameraConfig2.contains(context, "BEAUTY_TYPE_ALPHA_1")) {
            //下颔
            //原值 default 50，(0 - 100)

            final float scale;
            int value;
            int faceJawAlpha = CameraConfig2.getAlpha(FACE_JAW_TYPE);
            // Distances above and below 50 are scaled separately (0.65 above, 0.6 below), with
            // truncation instead of rounding. A value of exactly 50 takes the lower branch and
            // stays 50.
            if (faceJawAlpha > 50) {
                faceJawAlpha = faceJawAlpha - 50;
                if (isCutDown) {
                    scale  = 0.65f;
                    // Cutting down 80: (80 − 50) × 0.65 + 50 = 69.5, which becomes 69.
                    value = (int) (faceJawAlpha * scale + 50);
                } else {
                    scale = 1.0f;
                    value = (int) (faceJawAlpha * scale / 0.65f + 50);
                }
            } else {
                faceJawAlpha = 50 - faceJawAlpha;
                if (isCutDown) {
                    scale = 0.6f;
                    // Cutting down 20: 50 − 30 × 0.6 = 32.
                    value = (int) (50 - faceJawAlpha * scale);
                } else {
                    scale = 1.0f;
                    value = (int) (50 - faceJawAlpha * scale / 0.6f);
                }
            }

            // Expanding can push values past either end, so both bounds are clamped.
            if (value > 100) {
                value = 100;
            } else if (value < 0) {
                value = 0;
            }
            CameraConfig2.setAlpha(FACE_JAW_TYPE, value);
        }
    }

    //刻度范围
    public static int getBeautyRange(Context context, int beautyType) {
        // Types not listed, FACE_JAW_TYPE included, return 0. RESHAPE_TYPE_FIFTEEN is the only
        // negative value.
        switch (beautyType) {
            case SMOOTH_TYPE:
                return 50;
            case RESHAPE_TYPE_FIFTEEN:
                return -100;
            case RESHAPE_TYPE_SIXTEEN:
                return 50;
            case RESHAPE_TYPE_EIGHTEEN:
                return 20;
            case RESHAPE_TYPE_SEVENTEEN:
                return 60;
            case BIG_EYE_TYPE:
            case FACE_THIN_TYPE:
            case NOSE_TYPE:
            case RESHAPE_TYPE_THIRTEEN:
            case RESHAPE_TYPE_FOURTEEN:
            case RESHAPE_TYPE_NINETEEN:
                return 30;
        }
        return 0;
    }

    //是否是面部形变类型的美颜
    public static boolean isFaceShapeType(int type) {
        // Only big eye and jaw count here; thin face and nose return false.
        return type == BIG_EYE_TYPE || type == FACE_JAW_TYPE;
    }

    public static int getBeautyCameraCode(@BeautyTypeIndex int beautyType) {
        // 4103 is returned for every type without a case, SMOOTH_TYPE included.
        int code = 4103;
        switch (beautyType) {
            case FACE_THIN_TYPE:
                code = 4098;
                break;
            case FACE_JAW_TYPE:
                code = 4099;
                break;
            case BIG_EYE_TYPE:
                code = 4097;
                break;
            case NOSE_TYPE:
                code = 4131;
                break;
            case LIGHT_TYPE_ELEVEN:
                code = 4111;
                break;
            case LIGHT_TYPE_TEN:
                code = 4101;
                break;
            case FILTER_TYPE_SIX:
                code = 4105;
                break;
            case FILTER_TYPE_SEVEN:
                code = 4104;
                break;
        }
        return code;
    }

    /**
     * Declares no members or retention; it only marks int parameters that take a beauty type.
     */
    public @interface BeautyTypeIndex {
    }
}
