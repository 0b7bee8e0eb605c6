/*
 * Names the placeholder theme "sDef" and scene "tDef"; both checks call equals on the constant, so
 * a null argument gives false rather than throwing.
 */
package com.renvozo.library.camera.strategy.settings;

public class StrategyDefaults {

    private static final String SENSOR_DEFAULT = "sDef";
    private static final String TARGET_DEFAULT = "tDef";

    public static boolean isSensorDefault(String theme) {
        return SENSOR_DEFAULT.equals(theme);
    }

    public static boolean isTargetDefault(String scene) {
        return TARGET_DEFAULT.equals(scene);
    }

    public static String sensorDefault() {
        return SENSOR_DEFAULT;
    }

    public static String targetDefault() {
        return TARGET_DEFAULT;
    }

}
