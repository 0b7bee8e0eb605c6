package com.renvozo.library.device;

import android.content.Context;

/**
 * Short-named entry points of {@link DeviceUtils} (screen sizes, density, memory, device model).
 */
public class g_2 {

    /** dp to px as a float. */
    public static float a(float dip) {
        return DeviceUtils.dipToPxFloat(dip);
    }

    /** dp to px, rounded to whole pixels. */
    public static int b(float dip) {
        return DeviceUtils.dipToPx(dip);
    }

    /** dp to px for a given context, rounded. */
    public static int b(Context context, float dip) {
        return DeviceUtils.dipToPx(context, dip);
    }

    /** Device model. */
    public static String d() {
        return DeviceUtils.getModel();
    }

    /** Screen height (long side) in px. */
    public static int d(Context context) {
        return DeviceUtils.getDisplayScreenMax(context);
    }

    /** Screen width (short side) in px. */
    public static int e(Context context) {
        return DeviceUtils.getScreenMinSide(context);
    }

    /** Version of the installed WebView. */
    public static String h(Context context) {
        return DeviceUtils.getWebViewVersion(context);
    }

    /** Total RAM in MB. */
    public static long i() {
        return DeviceUtils.getTotalMemoryMb();
    }

    /** Device level 0 (low) to 2 (high). */
    public static int j() {
        return DeviceUtils.getDeviceLevel();
    }

    /** Full screen height in px, an override first. */
    public static int k() {
        return DeviceUtils.getOverriddenScreenMax();
    }

    /** Screen height (long side) in px. */
    public static int m() {
        return DeviceUtils.getScreenMaxSide();
    }

    /** Screen width (short side) in px. */
    public static int n() {
        return DeviceUtils.getScreenMinSide();
    }

    /** Tall screen (height / width at least 1.85), as on notched phones. */
    public static boolean q() {
        return DeviceUtils.isTallScreen();
    }

    /** MTK chipset, whose GPU takes the compact CPU configs. */
    public static boolean s() {
        return DeviceUtils.isMtkPlatform();
    }

    /** Ultra-tall screen (height / width above 2.0). */
    public static boolean u() {
        return DeviceUtils.isUltraWideScreen();
    }
}
