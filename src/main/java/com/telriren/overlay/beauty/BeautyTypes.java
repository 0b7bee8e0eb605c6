/*
 * Holds the string keys that name each adjustable effect type, and a helper that collapses a list
 * of module records for one type to a single entry.
 */
package com.telriren.overlay.beauty;

import androidx.annotation.NonNull;

import java.util.List;

public class BeautyTypes {

    public static final String SMOOTH_TYPE = "SMOOTH";
    public static final String SLIM_TYPE = "SLIM";
    public static final String ACNE_TYPE = "ACNE";
    public static final String DARK_CIRCLE_TYPE = "DARK_CIRCLE";
    public static final String EYES_ENLARGE_TYPE = "EYES_ENLARGE";
    public static final String BRIGHTEN_EYE_TYPE = "BRIGHTEN_EYE";
    public static final String TEETH_WHITEN_TYPE = "TEETH_WHITEN";
    public static final String ONE_KEY_TYPE = "ONE_KEY";
    public static final String SKIN_TONE_TYPE = "SKIN_TONE";
    public static final String NARROW_NOSE_TYPE = "NARROW_NOSE";
    public static final String AI_ENHANCE_TYPE = "AIENHANCE";

    public static final String FACIAL_FEATURES_TYPE = "FACIAL_FEATURES";
    public static final String FILTER_TYPE = "FILTER";
    public static final String BLUR_TYPE = "BLUR";
    public static final String DARK_CORNER_TYPE = "DARK_CORNER";

    public static final String REMOLD_TYPE = "REMOLD";

    public static final String DEFINITION_TYPE = "DEFINITION";
    public static final String FILL_LIGHT_TYPE = "FILL_LIGHT";
    public static final String HIGH_LIGHT_TYPE = "HIGH_LIGHT";

    public static final String COLOR_TEMP_TYPE = "COLOR_TEMP";
    public static final String SHADOW_TYPE = "SHADOW";
    public static final String FADE_TYPE = "FADE";
    public static final String CONTRAST_TYPE = "CONTRAST";
    public static final String BRIGHT_TYPE = "BRIGHT";
    public static final String SATURATE_TYPE = "SATURATE";
    public static final String HALATION_TYPE = "HALATION";

    /**
     * Keeps at most one record. The list is cleared, then the first record whose alpha is not 0 is
     * renamed to the given type and put back alone. For alphas 0, 0.5 and 0.3, only the 0.5 record
     * survives; when every alpha is 0, or the list is empty, the list ends up empty. The list must
     * accept clear and add, and the chosen record is changed in place, so any other holder of that
     * object sees the new name.
     */
    public static void keepOneEffective(@NonNull List<ModuleRecord> records, String type) {
        ModuleRecord target = null;
        if (!records.isEmpty()) {
            //取第一个alpha不等于0的数据item
            for (ModuleRecord r : records) {
                if (r.getAlpha() != 0) {
                    target = r;
                    break;
                }
            }
        }
        records.clear();
        if (target != null) {
            target.setName(type);
            records.add(target);
        }
    }
}
