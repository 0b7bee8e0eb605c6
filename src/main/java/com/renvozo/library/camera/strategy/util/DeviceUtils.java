/*
 * Reads the device model and brand from Build and the screen sides from display metrics. The
 * no-argument overloads use the context stored by init, so init must run first; otherwise they
 * call a method on a null context and throw NullPointerException.
 */
package com.renvozo.library.camera.strategy.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 提供获取设备相关参数的工具
 */
public class DeviceUtils {

    private static final String TAG = "MTCDeviceUtils";

    /**
     * Static and set only by init; holds the Application for the no-argument screen methods.
     */
    private static Context context;

    /**
     * 初始化context
     */
    public static void init(Application context) {
        DeviceUtils.context = context;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static int getScreenLongSide() {
        return getScreenLongSide(context);
    }

    public static int getScreenShortSide() {
        return getScreenShortSide(context);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Returns the smaller dimension whatever the orientation: 1080x2400 and 2400x1080 both give
     * 1080.
     */
    public static int getScreenShortSide(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
    }

    /**
     * Returns the larger dimension, e.g. 2400 for a 1080x2400 display in either orientation.
     */
    public static int getScreenLongSide(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
    }
}
