/*
 * Keeps look-wheel settings: persisted values go through one lazily created PrefsBase bound to
 * LOOK_WHEEL_CONFIG, and every static accessor fetches it through getInstance, which needs
 * AppContext.getContext() ready on first use. The session flag, current style ID and current style
 * path live only in static fields and are lost when the process ends.
 */
package com.elrovio.camera.lookwheel;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;
import com.renvozo.global.billing.util.AppContext;

/**
 * 风格滚轮配置存储
 */
public class LookWheelConfig extends PrefsBase {

    /**
     * Held only in memory; false at process start and never written to preferences.
     */
    private static boolean sessionFlag;
    private static final String CONFIG_FILE_NAME = "LOOK_WHEEL_CONFIG";
    private static final String KEY_SELECT_ID = "LOOK_WHEEL_SELECT_ID";
    private static final String KEY_SHOW_RED_POINT = "LOOK_WHEEL_SHOW_RED_POINT";
    private static final String KEY_SHOW_GUIDE_DIALOG = "LOOK_WHEEL_SHOW_GUIDE_DIALOG";
    private static final String KEY_CAMERA_MODE = "LOOK_WHEEL_CAMERA_MODE";
    private static final String KEY_RESHOW_RED_POINT = "LOOK_WHEEL_RESHOW_RED_POINT";
    private static final String KEY_STYLE_FILE_IS_OK = "LOOK_WHEEL_STYLE_FILE_IS_OK";
    public static int CAMERA_MODE_1 = 1;
    public static int CAMERA_MODE_2 = 2;
    public static int CAMERA_MODE_3 = 3;

    private static String currentStyleId;
    private static String currentStylePath;

    private static LookWheelConfig instance;

    public LookWheelConfig(Context context, String configFileName) {
        super(context, configFileName);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from each creating one.
     */
    public static LookWheelConfig getInstance() {
        if (instance == null) {
            synchronized (LookWheelConfig.class) {
                if (instance == null) {
                    instance = new LookWheelConfig(AppContext.getContext(), CONFIG_FILE_NAME);
                }
            }
        }
        return instance;
    }

    /**
     * Defaults to false and turns true only after markGuideDialogShown has run.
     */
    public static boolean isShowGuideDialog() {
        return LookWheelConfig.getInstance().getBoolean(KEY_SHOW_GUIDE_DIALOG, false);
    }

    /**
     * 是否显示风格滚轮红点
     */
    public static boolean isShowRedPoint() {
        return LookWheelConfig.getInstance().getBoolean(KEY_SHOW_RED_POINT, false);
    }

    public static void markGuideDialogShown() {
        LookWheelConfig.getInstance().putBoolean(KEY_SHOW_GUIDE_DIALOG, true);
    }

    public static void markRedPointShown() {
        LookWheelConfig.getInstance().putBoolean(KEY_SHOW_RED_POINT, true);
    }


    public static boolean isSessionFlag() {
        return sessionFlag;
    }

    public static void setSessionFlag(boolean sessionFlag) {
        LookWheelConfig.sessionFlag = sessionFlag;
    }

    public static void setReshowRedPoint(int reShowRedPoint) {
        LookWheelConfig.getInstance().putInt(KEY_RESHOW_RED_POINT, reShowRedPoint);
    }

    public static int getReshowRedPoint() {
        return LookWheelConfig.getInstance().getInt(KEY_RESHOW_RED_POINT, 0);
    }

    public static String getCurrentStyleId() {
        return currentStyleId;
    }

    /**
     * 当前记录选中的风格ID
     */
    public static void setCurrentStyleId(String currentStyleId) {
        LookWheelConfig.currentStyleId = currentStyleId;
    }

    /**
     * 模式2不保存
     */
    public static void setCameraMode(int cameraMode) {
        // Mode 2 is dropped, so getCameraMode keeps the last other mode: setCameraMode(3) then
        // setCameraMode(2) still reads back 3, and 0 if nothing was stored.
        if (cameraMode != 2) {
            getInstance().putInt(KEY_CAMERA_MODE, cameraMode);
        }
    }

    public static int getCameraMode() {
        return getInstance().getInt(KEY_CAMERA_MODE, 0);
    }

    /**
     * 标记下载成功
     */
    public static void markStyleFileOk(String id) {
        // The key is the prefix plus the raw ID, e.g. 20001 gives
        // LOOK_WHEEL_STYLE_FILE_IS_OK20001, so each style has its own flag; isStyleFileOk reads
        // the same key and is false until this runs.
        getInstance().putBoolean(KEY_STYLE_FILE_IS_OK + id, true);
    }

    public static boolean isStyleFileOk(String id) {
        return getInstance().getBoolean(KEY_STYLE_FILE_IS_OK + id, false);
    }


    public static String getCurrentStylePath() {
        return currentStylePath;
    }

    /**
     * Returns the stored value so a caller can assign and use the path in one expression.
     */
    public static String setCurrentStylePath(String currentStylePath) {
        LookWheelConfig.currentStylePath = currentStylePath;
        return currentStylePath;
    }

    public static String getSelectId() {
        // Falls back to 20001 when nothing was saved, the same style LookWheelViewModel uses as
        // its default.
        return getInstance().getString(KEY_SELECT_ID, "20001");
    }

    public static void setSelectId(String selectId) {
        getInstance().putString(KEY_SELECT_ID, selectId);
    }

}
