/*
 * Shared camera constants plus a few mutable static settings used across the camera screens. Most
 * members are final int codes or string keys for intent extras and statistics. The non-final
 * statics (currentMode, useFullScreenPreview, the face-detect and auto-focus flags, debugEnabled,
 * lastSelectedIndex and DEFAULT_WIDTH) are class-level fields, so every reader in the process sees
 * one shared value. CameraPresenter reads useFullScreenPreview and getNavBarHeight when it applies
 * a picture ratio.
 */
package com.elrovio.camera.mvp;

import com.renvozo.library.device.DeviceUtils;

/**
 * 相机常量类
 */
public class CameraConstants {

    /**
     * A JSON array written with single-quoted strings, so it needs a lenient parser that accepts
     * them. Each item carries an id, a title key, two drawable names, type 0 and showNewIcon
     * false, and the ids run 4, 0, 1, 2, 3 in list order.
     */
    public static final String BEAUTY_ITEMS_JSON = "[" +
            "{'id':'4','title':'beauty_main_smooth', 'drawableFull':'camera_retouch_full_sel','drawable':'camera_retouch_sel', 'type':0, 'showNewIcon':false}," +
            "{'id':'0','title':'slim', 'drawableFull':'camera_slim_full_sel','drawable':'camera_slim_sel', 'type':0, 'showNewIcon':false}," +
            "{'id':'1','title':'chin','drawableFull':'camera_chin_full_sel', 'drawable':'camera_chin_sel', 'type':0, 'showNewIcon':false}," +
            "{'id':'2','title':'beauty_remold_eyes','drawableFull':'camera_eyes_full_sel', 'drawable':'camera_eyes_sel', 'type':0, 'showNewIcon':false}," +
            "{'id':'3','title':'nose_wing',  'drawableFull':'camera_wing_full_sel','drawable':'camera_wing_sel', 'type':0, 'showNewIcon':false}" +
            "]";

    /**
     * CropResultSaver passes this name to both getFileStreamPath and openFileOutput, so the path
     * it shares and the file it writes are the same file.
     */
    public static final String CROP_TEMP_FILE = "crop-temp";
    public static final int CROP_REQUEST_CODE = 10000;

    public static final int MAX_ZOOM_LEVEL = 2;

    public static final int SPLIT_MODE_NONE = 0;
    public static final int SPLIT_MODE_ONE = 1;
    public static final int SPLIT_MODE_TWO = 2;

    public static final int MIN_IMAGE_COUNT = 7;
    public static final int MAX_IMAGE_COUNT = 5;
    public static final int DEFAULT_IMAGE_COUNT = 3;

    public static final int SCREEN_DPI_THRESHOLD = 132;

    public static final int LONG_DELAY_MS = 400;
    public static final int MEDIUM_DELAY_MS = 300;
    public static final int SHORT_DELAY_MS = 200;


    /**
     * Plain non-final statics: a change made anywhere is seen by every later reader, not kept per
     * camera instance.
     */
    public static boolean enableFaceDetect = true;
    public static boolean enableAutoFocus = true;

    /**
     * Empty annotation with no retention or target shown, so it performs no checking; the TYPE_
     * codes below are ordinary ints.
     */
    public @interface ModeType {
    }

    public static final int TYPE_PHOTO = 0;

    public static final int TYPE_VIDEO = 1;

    public static final int TYPE_GIF = 2;

    public static final int TYPE_PANORAMA = 3;

    public static final int TYPE_PORTRAIT = 4;

    public static final int TYPE_NIGHT = 5;

    public static final int TYPE_SLOW_MOTION = 6;

    public static final int TYPE_TIMELAPSE = 7;

    public static final int TYPE_OTHER = 8;

    public @interface RatioType {
    }

    public static final int RATIO_4_3 = 1;

    public static final int RATIO_16_9 = 2;

    /**
     * Computed once from DeviceUtils.dipToPx(160) when the class initialises, and not final, so
     * later code may overwrite it.
     */
    public static int DEFAULT_WIDTH = DeviceUtils.dipToPx(160.0F);


    /**
     * Vertical and horizontal alignments reuse 1 and 2, so the value alone does not say which axis
     * is meant.
     */
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_BOTTOM = 2;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    private static final int DEFAULT_PRIORITY = 1;
    public static final int MEDIUM_PRIORITY = 2;
    public static final int HIGH_PRIORITY = 3;

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 3;

    public @interface FlashType {
    }


    public static final float DEFAULT_SCALE = 0.125f;

    public static final int DEFAULT_QUALITY = 80;

    public static final int SOURCE_ALBUM = 1;

    public static final int SOURCE_CAMERA = 2;

    /**
     * 1000 * 60 * 3 = 180000 ms, three minutes.
     */
    public static final int MAX_RECORD_MS = 1000 * 60 * 3;

    public static final int LONG_TIMEOUT_MS = 20000;

    public static final int REQUEST_CAMERA_PERMISSION = 1138;
    /**
     * Several keys differ from their constant names, such as EXTRA_IN_APP_CAPTURE holding
     * IN_APP_CAPTURE, so senders and receivers must share these constants rather than retype the
     * names.
     */
    public static final String EXTRA_OTHER_PAGE_JUMP = "OTHER_PAGE_JUMP";
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    public static final String EXTRA_CAMERA_PARAMS_MODEL = "EXTRA_CAMERA_PARAMS_MODEL";
    public static final String EXTRA_IN_APP_CAPTURE = "IN_APP_CAPTURE";
    public static final String EXTRA_CAMERA_MODE = "EXTRA_CAMERA_MODE";
    public static final String EXTRA_CONTINUE_VIDEO = "CONTINUE_TAKE_VIDEO";
    public static final String EXTRA_FROM_CAMERA_SHARE_BANNER = "FROM_CAMERA_SHARE_DEFAULT_BANNER";
    public static final String EXTRA_FROM_BEAUTY_SHARE_BANNER = "FROM_BEAUTY_SHARE_DEFAULT_BANNER";
    public static final String EXTRA_FROM_DISCOVER_BANNER = "FROM_DISCOVER_BANNER";
    public static final String EXTRA_FILTER_PARAMS_MODEL = "EXTRA_FILTER_PARAMS_MODEL";
    public static final String STATISTIC_ID_CAMERA = "6007";
    public static final String STATISTIC_ID_STICKER = "888";
    public static final String STATISTIC_ID_BEAUTY = "1142";
    public static final int STATISTIC_ID_FILTER = 5007;

    public static boolean debugEnabled = false;

    /**
     * These and CROP_REQUEST_CODE are all distinct values, so a result handler can tell them
     * apart.
     */
    public static final int REQUEST_GALLERY = 36;
    public static final int REQUEST_CROP = 37;
    public static final int REQUEST_PICK = 56;

    public static final int RESULT_OK_CODE = 0;

    /**
     * CameraUtils.getSmoothLevelPercent clamps its input to 0..6, the same range as these seven
     * levels; level 3 gives 39 percent.
     */
    public static final int SMOOTH_LEVEL_0 = 0;
    public static final int SMOOTH_LEVEL_1 = 1;
    public static final int SMOOTH_LEVEL_2 = 2;
    public static final int SMOOTH_LEVEL_3 = 3;
    public static final int SMOOTH_LEVEL_4 = 4;
    public static final int SMOOTH_LEVEL_5 = 5;
    public static final int SMOOTH_LEVEL_6 = 6;

    public static final int FILTER_LEVEL_0 = 0;
    public static final int FILTER_LEVEL_1 = 1;
    public static final int FILTER_LEVEL_2 = 2;
    public static final int FILTER_LEVEL_3 = 3;
    public static final int FILTER_LEVEL_4 = 4;
    public static final int FILTER_LEVEL_5 = 5;
    public static final int FILTER_LEVEL_6 = 6;

    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    /**
     * RECORDING is 1 and PAUSED is 2, so numeric order differs from declaration order; treat these
     * as codes, not an ordered progression.
     */
    public static final int RECORD_STATE_IDLE = 0;
    public static final int RECORD_STATE_PAUSED = 2;
    public static final int RECORD_STATE_RECORDING = 1;
    public static final int RECORD_STATE_STOPPED = 3;
    public static final int RECORD_STATE_FINISHED = 4;

    public static final int DEFAULT_HEIGHT = 427;

    /**
     * Private and reached only through the accessors below; setCurrentMode stores any int without
     * checking it against the TYPE_ codes.
     */
    private static int currentMode = TYPE_PHOTO;
    /**
     * When true, CameraPresenter passes ratio 1 to applyPictureRatio instead of the ratio in its
     * CameraParamsModel.
     */
    public static boolean useFullScreenPreview = false;

    public static int lastSelectedIndex = 0;

    /**
     * The first true check decides the height: DeviceUtils.isUltraWideScreen(), then DeviceUtils.isTallScreen(), else 62.5. applyPictureRatio
     * case 1 tests the same DeviceUtils.isUltraWideScreen().
     */
    public static int getNavBarHeight() {
        if (DeviceUtils.isUltraWideScreen()) {
            return DeviceUtils.dipToPx(110f);
        } else if (DeviceUtils.isTallScreen()) {
            return DeviceUtils.dipToPx(97f);
        }
        return DeviceUtils.dipToPx(62.5f);
    }

    public static int getToolbarHeight() {
        return DeviceUtils.dipToPx(62f);
    }

    public static int getCurrentMode() {
        return currentMode;
    }

    public static void setCurrentMode(int currentMode) {
        CameraConstants.currentMode = currentMode;
    }
}
