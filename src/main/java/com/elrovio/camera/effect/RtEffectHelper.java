/*
 * Chooses which beauty-effect plist under rt_effect_config to load for a ConfigMode and device
 * class. getConfigPath picks a standard config, and getAiConfigPath picks an AI variant. It also
 * holds process-wide static state: the current mode, level and a cached config string, which are
 * only stored and returned here.
 */
package com.elrovio.camera.effect;

import com.elrovio.util.DeviceTier;
import com.renvozo.library.device.DeviceUtils;

public class RtEffectHelper {

    private final static String TAG = "RtEffectHelper";

    /**
     * Chosen once, when the class is initialised, from DeviceTier.isLowEnd(); low-end devices get
     * the low variant.
     */
    public static String COMMON_CONFIG = DeviceTier.isLowEnd() ? "rt_effect_config/configuration_common_low.plist"
            : "rt_effect_config/configuration_common.plist";

    /**
     * Same one-time low-end choice for the skin-test config.
     */
    public static String SKIN_CONFIG = DeviceTier.isLowEnd() ? "rt_effect_config/configuration_skin_test_low.plist"
            : "rt_effect_config/configuration_skin_test.plist";

    private static final String CONFIG_COMMON_COMPACT_CPU = "rt_effect_config/configuration_common_compactBeautyCPU.plist";

    private static final String CONFIG_COMMON_LOW = "rt_effect_config/configuration_common_low.plist";

    private static final String CONFIG_COMMON = "rt_effect_config/configuration_common.plist";

    private static final String CONFIG_COMMON_AI = "rt_effect_config/configuration_common_ai.plist";

    private static final String CONFIG_SKIN_TEST_COMPACT_CPU = "rt_effect_config/configuration_skin_test_compactBeautyCPU.plist";

    private static final String CONFIG_SKIN_TEST_LOW = "rt_effect_config/configuration_skin_test_low.plist";

    private static final String CONFIG_SKIN_TEST = "rt_effect_config/configuration_skin_test.plist";

    private static final String CONFIG_SKIN_TEST_AI = "rt_effect_config/configuration_skin_test_ai.plist";

    public static final String CONFIG_AI_BEAUTY_NO_FACECOLOR = "rt_effect_config/configuration_ai_beauty_no_facecolor.plist";

    public static final String CONFIG_EASY_EDITOR = "rt_effect_config/configuration_easy_editor.plist";

    public static final String CONFIG_AI_BEAUTY_NO_FACECOLOR_AI = "rt_effect_config/configuration_ai_beauty_no_facecolor_ai.plist";

    private static String cachedConfig;

    /**
     * Static, so shared by every caller in the process; no path choice in this class reads it.
     */
    @ConfigMode
    private static int currentMode;
    private static int currentLevel;


    public static int getCurrentMode() {
        return currentMode;
    }

    public static void setCurrentMode(int currentMode) {
        RtEffectHelper.currentMode = currentMode;
    }

    public static void setCurrentLevel(int currentLevel) {
        RtEffectHelper.currentLevel = currentLevel;
    }

    /**
     * The compact CPU variant is used only when both DeviceUtils.isMtkPlatform() and lowPhone are true. MODE_2, MODE_5
     * and unknown values fall to the default, which matches MODE_0.
     */
    public static String getConfigPath(@ConfigMode int mode, boolean lowPhone) {
        switch (mode) {
            case ConfigMode.MODE_0:
                // Example: an MTK platform with lowPhone true gets the compact CPU file, while
                // another low-end device gets COMMON_CONFIG, which DeviceTier already set to the
                // low file.
                return (DeviceUtils.isMtkPlatform() && lowPhone) ? CONFIG_COMMON_COMPACT_CPU : COMMON_CONFIG;
            case ConfigMode.MODE_1:
                return (DeviceUtils.isMtkPlatform() && lowPhone) ? CONFIG_SKIN_TEST_COMPACT_CPU : SKIN_CONFIG;
            case ConfigMode.MODE_3:
                return CONFIG_AI_BEAUTY_NO_FACECOLOR;
            case ConfigMode.MODE_4:
                return CONFIG_EASY_EDITOR;
            default:
                return (DeviceUtils.isMtkPlatform() && lowPhone) ? CONFIG_COMMON_COMPACT_CPU : COMMON_CONFIG;
        }
    }

    public static int getCurrentLevel() {
        return currentLevel;
    }

    public static String getCachedConfig() {
        return cachedConfig;
    }

    public static void setCachedConfig(String cachedConfig) {
        RtEffectHelper.cachedConfig = cachedConfig;
    }

    /**
     * Only MODE_1 and MODE_3 have their own AI file; every other mode, including unknown values,
     * gets the common AI config.
     */
    public static String getAiConfigPath(@ConfigMode int mode) {
        switch (mode) {
            case ConfigMode.MODE_1:
                return CONFIG_SKIN_TEST_AI;
            case ConfigMode.MODE_3:
                return CONFIG_AI_BEAUTY_NO_FACECOLOR_AI;
            default:
                return CONFIG_COMMON_AI;
        }
    }

    public @interface ConfigMode {
        int MODE_0 = 0;

        /**
         * 皮肤
         */
        int MODE_1 = 1;

        int MODE_2 = 2;

        /**
         * no facecolor
         */
        int MODE_3 = 3;

        /**
         * easy editor
         */
        int MODE_4 = 4;

        int MODE_5 = 5;
    }
}
