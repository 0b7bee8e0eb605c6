package com.quarerio.cameraselfie.telriren.sweetcamera.playservices;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

/**
 * 记录的信息
 * 1，是否是第一次
 * 2，是否需要显示对话框。
 * 3，第一次关闭对话框的时间。
 */
public class PlayServicesConfig extends PrefsBase {

    /**
     * Stored values are read back under these names, so renaming any of them loses saved state.
     */
    private static final String CONFIG_NAME = "GCM_CONFIG";
    
    private static PlayServicesConfig instance;
    
    private static final String FIRST_TIME_KEY = "IS_FIRST_TIME_TP";
    private static final String FIRST_CANCEL_TIME_KEY = "FIRST_CANCEL_TIME";
    private static final String SHOW_DIALOG_KEY = "IS_NEED_SHOW_DIALOG";

    public PlayServicesConfig(Context context, String fileName) {
        super(context, fileName);
    }
    
    /**
     * set whether this is the first time
     */
    public static void setFirstTime(Context context, boolean val) {
        if (context == null) {
            return;
        }
        getInstance(context).putBoolean(FIRST_TIME_KEY, val);
    }
    
    /**
     * The first context passed builds the shared instance. Later calls reuse it, whatever context
     * they pass.
     */
    private static PrefsBase getInstance(Context context) {
        if (instance == null) {
            instance = new PlayServicesConfig(context, CONFIG_NAME);
        }
        return instance;
    }

    /**
     * check whether this is the first time
     * @param context context
     * @return true if first time, false if context is null
     */
    public static boolean isFirstTime(Context context) {
        // A null context is treated as "not first time". A missing value defaults to true, so an
        // install with nothing stored counts as first time.
        if (context == null) {
            return false;
        }
        return getInstance(context).getBoolean(FIRST_TIME_KEY, true);
    }

    public static boolean shouldShowDialog(Context context) {
        if (context == null) {
            return false;
        }
        // Defaults to true, so the dialog stays allowed until setShouldShowDialog(false) is
        // stored.
        return getInstance(context).getBoolean(SHOW_DIALOG_KEY, true);
    }
    /**
     * set the time when the dialog was first dismissed
     * @param context context
     * @param value dismiss time
     */
    public static void setFirstCancelTime(Context context, long value) {
        // The setters do nothing when the context is null.
        if (context == null) {
            return;
        }
        getInstance(context).putLong(FIRST_CANCEL_TIME_KEY, value);
    }

    /**
     * get the time when the dialog was first dismissed
     * @param context context
     * @return 第一次关闭的时间，没有记录时为0
     */
    public static long getFirstCancelTime(Context context) {
        if (context == null) {
            return 0;
        }
        // 0 also means "never dismissed", and PlayServicesChecker relies on that to tell whether a
        // dismissal was recorded.
        return getInstance(context).getLong(FIRST_CANCEL_TIME_KEY, (long) 0);
    }

    /**
     * 设置是否还需要显示对话框
     * @param context 上下文
     * @param value 是否需要显示对话框
     */
    public static void setShouldShowDialog(Context context, boolean value) {
        if (context == null) {
            return;
        }
        getInstance(context).putBoolean(SHOW_DIALOG_KEY, value);
    }
}
