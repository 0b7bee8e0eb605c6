/*
 * Static helpers that read display metrics, hardware and runtime facts from the Android framework
 * and from Linux files under /proc and /sys, and that convert between dp, sp and px. Methods
 * without a Context parameter fetch one from AppContext.getContext() and delegate to the Context
 * overloads, most of which read the application context's DisplayMetrics. CPU frequency and total
 * memory are read once and kept in static fields, and getDeviceLevel combines them into a tier
 * from 0 to 2. Two setters store override values that the getOverriddenScreen methods, and the
 * ratio checks built on them, read ahead of the live display size.
 */
package com.renvozo.library.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.util.Debug.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    public static final int KB_SIZE = 1024;
    private static final String CPU_MAX_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
    /**
     * 0 means not read yet; an empty read leaves it at 0, so the next call tries again.
     */
    private static long cachedTotalMemoryMb = 0;
    /**
     * -1 means not read yet; after the first attempt it holds the kHz value, or 1 after an I/O
     * failure, and the file is not read again.
     */
    private static int cachedCpuMaxFreq = -1;
    private static int cachedScreenMaxSide = 0;
    /**
     * Holds the value from setOverriddenScreenMin and is read by getOverriddenScreenMin; 0 means
     * none is set.
     */
    private static int cachedScreenMinSide = 0;
    /**
     * Set by setOverriddenScreenMax; 0 makes getOverriddenScreenMax fall back to the display's
     * longer side.
     */
    private static int overriddenScreenMax = 0;

    public static String getPlaceholder() {
        return null;
    }

    public static int dipToPx(float dip) {
        return dipToPx(AppContext.getContext(), dip);
    }

    public static int dpToPx(float dp) {
        return dipToPx(dp);
    }

    public static float dpToPxF(float dp) {
        return dipToPxFloatDefault(dp);
    }

    public static float dipToPxFloat(float dip) {
        return dipToPxFloat(AppContext.getContext(), dip);
    }

    public static float dipToPxFloatDefault(float dip) {
        return dipToPxFloat(dip);
    }

    public static float dipToPxFloat(Context context, float dip) {
        return dip * getDensity(context);
    }

    /**
     * Adding 0.5 before truncation rounds positive results to the nearest pixel: 10dp at density
     * 2.75 is 27.5, which becomes 28.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * getDensity(context) + 0.5f);
    }

    public static int pxToDip(float px) {
        return pxToDipWithContext(AppContext.getContext(), px);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static float getDefaultDensity() {
        return getDensity(AppContext.getContext());
    }

    public static float getDefaultDensityDpi() {
        return getDensityDpi(AppContext.getContext());
    }

    /**
     * Reads from the application context's resources, so any Context passed in yields the app-wide
     * density.
     */
    public static float getDensity(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.density;
    }

    public static float getDisplayDensity(Context context) {
        return getDensity(context);
    }

    public static float getDensityDpi(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return (float) dm.densityDpi;
    }

    /**
     * Taking the longer of width and height makes the result independent of orientation: 1080x2340
     * gives 2340 either way.
     */
    public static int getDisplayScreenMax(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width > height ? width : height;
    }

    /** Display width in px. */
    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Display height in px. */
    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same idea as getDisplayScreenMax but returns the shorter side, so 1080x2340 gives 1080 in
     * either orientation.
     */
    public static int getScreenMinSide(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width > height ? height : width;
    }

    /**
     * Difference between the real display height and the usable display height.
     *
     * @param context context used to get the window manager
     * @return height difference in pixels, 0 on failure
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        try {
            Method mGetRawH = Class.forName("android.view.Display")
                .getMethod("getRealMetrics", DisplayMetrics.class);
            mGetRawH.invoke(display, metrics);
            // getRealMetrics fills in the full physical height, and display.getHeight() gives the
            // usable height, so e.g. 2400 - 2337 yields 63.
            statusBarHeight = metrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Max frequency of cpu0 in kHz, cached; 1 if the file can't be read.
     */
    public static int getCpuMaxFreq() {
        if (cachedCpuMaxFreq == -1) {
            // Set before reading so that a failed read caches 1 and later calls don't open the
            // file again.
            cachedCpuMaxFreq = 1;
            try (BufferedReader reader = new BufferedReader(new FileReader(CPU_MAX_FREQ_PATH))) {
                String line = reader.readLine();
                // The file holds a single kHz value such as 2016000.
                cachedCpuMaxFreq = Integer.parseInt(line.trim());
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
            }
        }
        return cachedCpuMaxFreq;
    }

    /**
     * Total RAM in MB, read from the first line of /proc/meminfo and cached.
     */
    public static long getTotalMemoryMb() {
        if (cachedTotalMemoryMb == 0) {
            String totalRam = null;
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8)) {
                totalRam = reader.readLine();
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
            }
            // Returns 0 without caching anything, so a later call retries the read.
            if (TextUtils.isEmpty(totalRam)) {
                return cachedTotalMemoryMb;
            }
            // The first line looks like "MemTotal: 3882032 kB"; the text between ':' and 'k' is
            // the kB count, and 3882032 / 1024 gives 3791 MB.
            int index1 = totalRam.indexOf(':');
            int index2 = totalRam.indexOf('k');
            cachedTotalMemoryMb = Integer.parseInt(totalRam.substring(index1 + 1, index2).trim())/KB_SIZE;
        }
        return cachedTotalMemoryMb;
    }

    /**
     * Get device level
     * <p/>
     * if memory < 1024M return 0
     * <p/>
     * if (memory > 2500M and cpu > 1.7GHz) or (memory > 3100M and cpu > 1.5GHz) return 2
     * <p/>
     * Other return 1
     *
     * @return DeviceLevel
     */
    public static int getDeviceLevel() {
        // Dividing kHz by 10^6 gives GHz: 2016000 becomes 2.016. If the frequency read failed and
        // 1 was cached, this is near 0, so only levels 0 and 1 are reachable.
        float cpuCoreFreq = (1.0f * DeviceUtils.getCpuMaxFreq()) / (1000 * 1000);
        long totalMemoryMb = DeviceUtils.getTotalMemoryMb();
        int result = 1;
        // Memory is checked first, so anything under 1024 MB gives 0 whatever the CPU; 3791 MB
        // with 2.016 GHz gives 2, and 2800 MB with 1.6 GHz matches neither rule and stays 1.
        if (totalMemoryMb < 1024) {
            result = 0;
        }
        else if ((totalMemoryMb > 2500 && cpuCoreFreq > 1.7f) || (totalMemoryMb > 3100 && cpuCoreFreq > 1.5f)) {
            result = 2;
        }
        return result;
    }

    /**
     * 测量屏幕分辨率，取分辨率中的最大值（优先取overridden数值）
     *
     * @return 最大分辨率
     */
    public static int getOverriddenScreenMax() {
        // With no override set, the value comes from getScreenMaxSide, the longer side of the
        // application's display metrics.
        return (overriddenScreenMax == 0) ? getScreenMaxSide() : overriddenScreenMax;
    }

    /**
     * Returns the cached value once it is nonzero. Otherwise it takes the height filled in by
     * getRealMetrics and raises it to getRealSize's y when that is larger, both reached through
     * reflection.
     */
    private static int getRealScreenMaxSide() {
        if (cachedScreenMaxSide != 0) {
            return cachedScreenMaxSide;
        }
        WindowManager wm = (WindowManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (width > height)
            cachedScreenMaxSide = width;
        else
            cachedScreenMaxSide = height;

        try {
            @SuppressWarnings("rawtypes")
            Class cl = Class.forName("android.view.Display");
            Method mGetRawH = cl.getMethod("getRealMetrics", DisplayMetrics.class);
            mGetRawH.invoke(display, dm);
            cachedScreenMaxSide = dm.heightPixels;

            Method mGetrealSize = cl.getMethod("getRealSize", android.graphics.Point.class);
            android.graphics.Point pt = new android.graphics.Point();
            mGetrealSize.invoke(display, pt);
            if (pt.y > cachedScreenMaxSide)
                cachedScreenMaxSide = pt.y;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedScreenMaxSide;
    }

    public static int getScreenMaxSide() {
        return getDisplayScreenMax(AppContext.getContext());
    }

    /**
     * 屏幕分辨率较短的边的像素
     */
    public static int getScreenMinSide() {
        return getScreenMinSide(AppContext.getContext());
    }

    /**
     * 优先取overridden数值，否则取屏幕分辨率较长的边的像素
     *
     * @return 边长像素
     */
    public static int getOverriddenScreenMin() {
        return (cachedScreenMinSide == 0) ? getScreenMaxSide() : cachedScreenMinSide;
    }

    public static boolean isHoneycombOrLater() {
        // API level 11 is Honeycomb.
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isTallScreen() {
        // With no override set, this divides the longer side by the shorter one: 2340/1080 is
        // about 2.17, which counts as tall, while 1920/1080 is about 1.78, which does not.
        float hwRatio = (getOverriddenScreenMin() * 1.0f / getScreenMinSide());
        return hwRatio >= 1.85f;
    }

    /**
     * Model strings are compared exactly and case-sensitively. On API 27, any device with the vivo
     * brand counts, plus the two listed models and one Smartisan model; on every other API level
     * only the four listed model strings count.
     */
    public static boolean isVivoSpecialModel() {
        String model = getModel();
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if (Build.VERSION.SDK_INT == 27) {
            if (isVivo() || model.equals("V1809A") || model.equals("V1809T") || (isSmartisan() && model.equals("OE106"))) {
                return true;
            }
        } else {
            if (model.equals("VIVO 1606") || model.equals("VIVO 1610")
                || model.equals("VIVO 1606A") || model.equals("VIVO 1603")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isMtkPlatform() {
        String hardware = Build.HARDWARE;
        boolean isMtkProcess = false;
        if (!TextUtils.isEmpty(hardware)) {
            // find() matches "mt" anywhere in the string, followed by zero or more digits, so
            // "mt6765" matches, as does any lower-case hardware name that merely contains "mt".
            Pattern pattern = Pattern.compile("mt[0-9]*");
            Matcher matcher = pattern.matcher(hardware);
            isMtkProcess = matcher.find();
        }
        // Both the hardware name and the result are logged on every call.
        Debug.debug("zdf", "hardware: " + hardware);
        Debug.debug("zdf", "isMtkProcess: " + isMtkProcess);
        return isMtkProcess;
    }

    private static boolean isSmartisan() {
        return "smartisan".equalsIgnoreCase(getBrand());
    }

    public static boolean isUltraWideScreen() {
        float hwRatio = (getOverriddenScreenMin() * 1.0f / getScreenMinSide());
        // A stricter cutoff than isTallScreen: a ratio of 2.17 passes, but exactly 2.0 does not.
        return hwRatio > 2.0f;
    }

    /**
     * Asks dalvik.system.VMRuntime whether the runtime is 64-bit.
     */
    @SuppressWarnings("rawtypes")
    public static boolean is64BitRuntime() {
        // VMRuntime is reached through reflection. A Throwable, a null runtime or a non-Boolean
        // result all lead to false.
        try {
            Class vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");
            Method getRuntime = vmRuntimeClass.getDeclaredMethod("getRuntime");
            Object vmRuntime = getRuntime.invoke(null);
            if (vmRuntime == null) {
                return false;
            }
            Method is64Bit = vmRuntimeClass.getDeclaredMethod("is64Bit");
            Object result = is64Bit.invoke(vmRuntime);
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Throwable e) {
            Log.w(TAG, e.getMessage());
        }
        return false;
    }

    private static boolean isVivo() {
        return "vivo".equalsIgnoreCase(getBrand());
    }

    public static int pxToDipWithContext(Context context, float px) {
        // Rounds to the nearest dp: 100px at density 2.75 is 36.36, plus 0.5, truncated to 36.
        return (int) ((px / getDensity(context)) + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so results differ from the dp
     * conversion whenever that scale isn't 1.
     */
    public static int pxToSp(Context context, float px) {
        return (int) (px / context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity
            + 0.5f);
    }

    public static int spToPx(float sp) {
        return (int) (sp * AppContext.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The comparison is strict: isSdkAbove(27) is false on API 27 itself.
     */
    public static boolean isSdkAbove(int api) {
        return Build.VERSION.SDK_INT > api;
    }

    /**
     * Overrides the value returned by {@link #getOverriddenScreenMax()}.
     *
     * @param screenMaxSidePx screen max side in pixels, 0 to use the display value
     */
    public static void setOverriddenScreenMax(int screenMaxSidePx) {
        DeviceUtils.overriddenScreenMax = screenMaxSidePx;
    }

    /**
     * Stored in cachedScreenMinSide; 0 makes getOverriddenScreenMin fall back to the longer
     * display side.
     */
    public static void setOverriddenScreenMin(int screenMinSidePx) {
        DeviceUtils.cachedScreenMinSide = screenMinSidePx;
    }

    public static String getWebViewVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName;
        try {
            // Looks up the Android System WebView package; a missing package or any other
            // Throwable yields the literal string "empty".
            PackageInfo info = pm.getPackageInfo("com.google.android.webview", 0);
            versionName = info.versionName;
        } catch (Throwable e) {
            Log.w(TAG, e.getMessage());
            versionName = "empty";
        }
        return versionName;
    }

    /**
     * 获取状态栏高度 (通过res中dimen获取)
     */
    public static int getStatusBarHeightFromResources(Context context) {
        int result = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(
                clazz.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }
}
