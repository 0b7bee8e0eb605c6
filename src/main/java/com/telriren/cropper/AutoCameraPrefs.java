/*
 * Keeps the auto camera settings (shortcut flags, first group camera launch, countdown time, head
 * scale progress, beauty switch and tip flag) in one lazily created PrefsBase store named by
 * PREFS_NAME. Each static accessor fetches that shared instance through getInstance with
 * AppContext.getContext() and reads or writes a single key, returning a fixed default when nothing
 * has been stored under it yet.
 */
package com.telriren.cropper;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

/**
 * 自动拍照相关的偏好设置
 */

public class AutoCameraPrefs extends PrefsBase {

    /**
     * Store name handed to PrefsBase; changing it makes every accessor read and write a different
     * store than before.
     */
    private static final String PREFS_NAME = "AUTO_CAMERA";

    /**
     * Created on the first getInstance call and reused afterwards; getInstance is synchronized, so
     * two threads cannot each create an instance.
     */
    private static AutoCameraPrefs instance;

    /**
     * The stored key string differs from the constant's name; saved data is found by the string,
     * so the constant can be renamed but its value cannot.
     */
    private static final String KEY_FIRST_OPEN_GROUP_CAMERA = "IS_FIRST_OPEN_GROUP_CAMERA";

    private static final String KEY_COUNT_DOWN_TIME = "KEY_COUNT_DOWN_TIME";

    private static final String KEY_HEAD_SCALE_PROGRESS = "KEY_HEAD_SCALE_PROGRESS";

    private static final String KEY_BEAUTY_SWITCH = "KEY_BEAUTY_SWITCH";

    private static final String KEY_TIP_ENABLED = "KEY_TIP_ENABLED";

    private AutoCameraPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    /**
     * Lazily created singleton. The context is used only on the first call; every accessor passes
     * com.renvozo.global.billing.util.AppContext.getContext().
     */
    private static synchronized PrefsBase getInstance(Context context) {
        if (instance == null) {
            instance = new AutoCameraPrefs(context, PREFS_NAME);
        }
        return instance;
    }


    /**
     * The key is a literal here and in setAutoShortcutFirst, so both must keep the same spelling;
     * the result is true before anything is saved.
     */
    public static boolean isAutoShortcutFirst() {
        return getInstance(com.renvozo.global.billing.util.AppContext.getContext()).getBoolean("auto_shortcut_first", true);
    }

    public static void setAutoShortcutFirst(boolean first) {
        getInstance(com.renvozo.global.billing.util.AppContext.getContext()).putBoolean("auto_shortcut_first", first);
    }

    public static void setShortcutShown(boolean shown) {
        getInstance(com.renvozo.global.billing.util.AppContext.getContext()).putBoolean("SHORTCUT_SHOW", shown);
    }

    public static boolean isShortcutShown() {
        return getInstance(com.renvozo.global.billing.util.AppContext.getContext()).getBoolean("SHORTCUT_SHOW", false);
    }

    public static boolean isFirstOpenGroupCamera() {
        return getInstance(com.renvozo.global.billing.util.AppContext.getContext()).getBoolean(KEY_FIRST_OPEN_GROUP_CAMERA, true);
    }

    public static void setFirstOpenGroupCamera(boolean firstOpenGroupCamera) {
        getInstance(com.renvozo.global.billing.util.AppContext.getContext()).putBoolean(KEY_FIRST_OPEN_GROUP_CAMERA, firstOpenGroupCamera);
    }

    public static int getCountDownTime() {
        // -2 is returned while no countdown has been saved; a stored value replaces it.
        return getInstance(com.renvozo.global.billing.util.AppContext.getContext()).getInt(KEY_COUNT_DOWN_TIME, -2);
    }

    public static void setCountDownTime(int countDownTime) {
        getInstance(com.renvozo.global.billing.util.AppContext.getContext()).putInt(KEY_COUNT_DOWN_TIME, countDownTime);
    }

    public static int getHeadScaleProgress() {
        // Falls back to 70 until setHeadScaleProgress stores a value.
        return getInstance(com.renvozo.global.billing.util.AppContext.getContext()).getInt(KEY_HEAD_SCALE_PROGRESS, 70);
    }

    public static void setHeadScaleProgress(int headScaleProgress) {
        getInstance(com.renvozo.global.billing.util.AppContext.getContext()).putInt(KEY_HEAD_SCALE_PROGRESS, headScaleProgress);
    }

    public static void setTipEnabled(boolean tipEnabled) {
        getInstance(com.renvozo.global.billing.util.AppContext.getContext()).putBoolean(KEY_TIP_ENABLED, tipEnabled);
    }

    public static boolean isBeautySwitchOn() {
        return getInstance(com.renvozo.global.billing.util.AppContext.getContext()).getBoolean(KEY_BEAUTY_SWITCH, true);
    }

    public static void setBeautySwitchOn(boolean beautySwitchOn) {
        getInstance(com.renvozo.global.billing.util.AppContext.getContext()).putBoolean(KEY_BEAUTY_SWITCH, beautySwitchOn);
    }
}
