package com.elrovio.camera.montage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.elrovio.util.common.PrefsBase;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The montage's parts and accessories, their command tags, the adjust ranges of each part, and the
 * values kept per montage material (keyed by material id).
 */
public class MontageItemFilter {

    private static final String PREFS_NAME = "montage_material";
    private static final String KEY_VALUE = "value_";
    private static final String KEY_EXTRA = "extra_";
    private static final String KEY_TYPE = "type_";
    private static final String KEY_ADJUST = "adjust_";
    private static final String KEY_USER_RECORD = "user_record_";
    private static final String KEY_GIRL = "girl_";
    private static final String KEY_SKIN_LEVEL = "skin_level_";
    private static final String KEY_ENABLED = "montage_tip_enabled";

    /**
     * Body parts: 1 body, 2 face, 3 hair, 4 eye, 5 eyebrow, 6 mouth, 7 blush, 8 nose, 9 mustache,
     * 10 background, 11 mole, 12 freckle, 13 foreground; 909 is the nose in scale and move steps.
     */
    @IntDef({1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 909})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PartType {
    }

    /** Accessories: 2 earring, 3 glasses, 4 hat, 5 necklace, 99 skin colour. */
    @IntDef({2, 3, 4, 5, 99})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccessoryType {
    }

    /** The parts whose files a material carries. */
    public static final int[] MATERIAL_PART_TYPES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    /** Titles, bar ranges and value ratios of the three adjust bars of a part. */
    public static class ParamsRange {
        public String firstTitle;
        public String secondTitle;
        public String thirdTitle;
        public int[] firstRange;
        public int[] secondRange;
        public int[] thirdRange;
        public double secondRatio;
        public double thirdRatio;

        ParamsRange(String firstTitle, int[] firstRange, String secondTitle, int[] secondRange, double secondRatio,
                    String thirdTitle, int[] thirdRange, double thirdRatio) {
            this.firstTitle = firstTitle;
            this.firstRange = firstRange;
            this.secondTitle = secondTitle;
            this.secondRange = secondRange;
            this.secondRatio = secondRatio;
            this.thirdTitle = thirdTitle;
            this.thirdRange = thirdRange;
            this.thirdRatio = thirdRatio;
        }
    }

    /**
     * The first bar is a size in percent; the second a width (face) or a vertical offset, the third
     * a horizontal offset (eyes and eyebrows only). An offset bar value is divided by its ratio.
     */
    public static ParamsRange getParamsRange(@PartType int part) {
        switch (part) {
            case 2:
                return new ParamsRange("脸长", new int[]{80, 120}, "脸宽", new int[]{80, 120}, 100, null, new int[]{0, 0}, 1);
            case 4:
                return new ParamsRange("大小", new int[]{80, 120}, "高度", new int[]{-20, 20}, 5, "距离", new int[]{-20, 20}, 10);
            case 5:
                return new ParamsRange("浓密", new int[]{80, 120}, "高度", new int[]{-20, 20}, 5, "距离", new int[]{-20, 20}, 10);
            case 6:
            case 8:
            case 909:
            default:
                return new ParamsRange("大小", new int[]{80, 120}, "高度", new int[]{-20, 20}, 10, null, new int[]{0, 0}, 1);
        }
    }

    /** The tag that names a part in the montage engine's commands. */
    public static String getPartTag(@PartType int part) {
        switch (part) {
            case 1:
                return "BODY";
            case 2:
                return "FACE";
            case 3:
                return "HAIR";
            case 4:
                return "EYE";
            case 5:
                return "EYEBROW";
            case 6:
                return "MOUTH";
            case 7:
                return "BLUSH";
            case 8:
            case 909:
                return "NOSE";
            case 9:
                return "MUSTACHE";
            case 10:
                return "BG";
            case 11:
                return "MOLE";
            case 12:
                return "FRECKLE";
            case 13:
                return "FG";
            default:
                return "";
        }
    }

    /** The tag that names an accessory in the montage engine's commands. */
    public static String getMaskTag(@AccessoryType int type) {
        switch (type) {
            case 2:
                return "EARRING";
            case 3:
                return "GLASSES";
            case 4:
                return "HAT";
            case 5:
                return "NECKLACE";
            case 99:
                return "SKINCOLOR";
            default:
                return "";
        }
    }

    /** A group is shown when its type is a part or an accessory the montage can change. */
    public static boolean isAllowed(int groupType) {
        return !TextUtils.isEmpty(getPartTag(groupType)) || !TextUtils.isEmpty(getMaskTag(groupType));
    }

    /**
     * Where montage materials are unzipped, one folder per material number; ends with a separator.
     * It is the AR material folder, where the AR download unzips a montage (group 6) material too.
     */
    public static String getMontageDir() {
        return ArMaterialUtils.getArFileDir(AppContext.getContext());
    }

    /** The face skin chart (an app asset folder) for a skin level. */
    public static String getFaceSkinPath(int skinType) {
        return "montage_skin_base_chart" + File.separator + "faceskin" + File.separator + skinType;
    }

    /** Whether the montage tip is shown on the confirm page (until it is turned off). */
    public static boolean isEnabled(Context context) {
        return PrefsBase.loadBoolean(context, PREFS_NAME, KEY_ENABLED, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        PrefsBase.saveBoolean(context, PREFS_NAME, KEY_ENABLED, enabled);
    }

    public static String getMaterialValue(String materialId) {
        return getString(KEY_VALUE + materialId);
    }

    public static void setMaterialValue(String materialId, String value) {
        putString(KEY_VALUE + materialId, value);
    }

    public static void setMaterialValue(String materialId, int value) {
        putString(KEY_VALUE + materialId, String.valueOf(value));
    }

    public static void setMaterialExtra(Long materialId, String extra) {
        putString(KEY_EXTRA + materialId, extra);
    }

    /** The material's montage type, -1 when none was stored. */
    public static int getMaterialType(String materialId) {
        String type = getString(KEY_TYPE + materialId);
        return TextUtils.isEmpty(type) ? -1 : Integer.parseInt(type);
    }

    public static String getAdjustParamsJson(String materialId) {
        return getString(KEY_ADJUST + materialId);
    }

    public static void saveAdjustParamsJson(Long materialId, String json) {
        putString(KEY_ADJUST + materialId, json);
    }

    public static String getUserRecordJson(String materialId) {
        return getString(KEY_USER_RECORD + materialId);
    }

    public static void saveUserRecordJson(String materialId, String json) {
        putString(KEY_USER_RECORD + materialId, json);
    }

    public static void saveIsGirl(long materialId, boolean isGirl) {
        PrefsBase.saveBoolean(AppContext.getContext(), PREFS_NAME, KEY_GIRL + materialId, isGirl);
    }

    public static boolean isGirl(long materialId) {
        return PrefsBase.loadBoolean(AppContext.getContext(), PREFS_NAME, KEY_GIRL + materialId, true);
    }

    public static void saveSkinLevel(String materialId, int skinLevel) {
        PrefsBase.saveInt(AppContext.getContext(), PREFS_NAME, KEY_SKIN_LEVEL + materialId, skinLevel);
    }

    private static String getString(String key) {
        return PrefsBase.getString(AppContext.getContext(), PREFS_NAME, key, null);
    }

    private static void putString(String key, String value) {
        PrefsBase.putString(AppContext.getContext(), PREFS_NAME, key, value);
    }
}
