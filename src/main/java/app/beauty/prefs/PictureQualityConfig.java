/*
 * Chooses the picture-processing resolution from a stored quality level, with defaults based on
 * the device's total memory and CPU frequency. getDeviceLevel ranks the device, and
 * getPictureQuality returns the saved level or a default for that rank. resolutionForQuality turns
 * a level into a pixel limit, which getQualityLimit returns except on one device model.
 * getMaxResolution separately caps the size by memory and by the screen's short side.
 */
package app.beauty.prefs;

import android.content.Context;

import com.elrovio.util.AppTools;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.device.DeviceUtils;

public class PictureQualityConfig extends PrefsBase {
    /**
     * Same name that PromptConfig passes to PrefsBase; each class keeps its own instance.
     */
    public static final String PREF_NAME = "SETTING_INFO";
    public static final String KEY_PICTURE_QUALITY = "PICTURE_QUALITY";

    public final static int QUALITY_LOW = 0;
    public final static int QUALITY_MEDIUM = 1;
    public final static int QUALITY_HIGH = 2;
    public final static int QUALITY_ULTRA = 3;

    public final static int RESOLUTION_400 = 400;
    public final static int RESOLUTION_960 = 960;
    public final static int RESOLUTION_1280_BASE = 1280;
    private static PictureQualityConfig instance;

    public static final int DEVICE_LEVEL_LOW = 0;
    public static final int DEVICE_LEVEL_MEDIUM = 1;
    public static final int DEVICE_LEVEL_HIGH = 2;
    public static final int DEVICE_LEVEL_ULTRA = 3;
    public static final int RESOLUTION_1600 = 1600;
    public static final int RESOLUTION_1280 = 1280;
    public static final int RESOLUTION_1920 = 1920;
    public static final int RESOLUTION_4032 = 4032;

    public PictureQualityConfig(Context context,String tag) {
        super(context,tag);
    }

    public static void setPictureQuality(Context context, int quality) {
        if (context == null) {
            return;
        }
        getPrefs(context).putInt(KEY_PICTURE_QUALITY, quality);
    }


    // 如果未设置过直接按设备等级选择默认值
    public static int getPictureQuality(Context context) {
        // A null context gives QUALITY_LOW without reading preferences.
        if (context == null) {
            return QUALITY_LOW;
        }

        // A saved value always wins. Otherwise the default is low for a LOW device, high for HIGH
        // and ULTRA devices, and medium for a MEDIUM device.
        int recommendLevel = getDeviceLevel();
        if (recommendLevel == DEVICE_LEVEL_LOW) {
            return getPrefs(context).getInt(KEY_PICTURE_QUALITY, QUALITY_LOW);
        } else if (recommendLevel == DEVICE_LEVEL_HIGH || recommendLevel == DEVICE_LEVEL_ULTRA) {
            return getPrefs(context).getInt(KEY_PICTURE_QUALITY, QUALITY_HIGH);
        }

        return getPrefs(context).getInt(KEY_PICTURE_QUALITY, QUALITY_MEDIUM);
    }


    private synchronized static PrefsBase getPrefs(Context context) {
        if (instance == null) {
            instance = new PictureQualityConfig( context,PREF_NAME);
        }

        return instance;
    }

    /**
     * The checks run from the top and the first match wins. Example: 3000 MB with a max frequency
     * of 2,000,000 scales to 2.0, which is above 1.7, so the result is HIGH; the same memory at
     * 1,500,000 gives MEDIUM, and 900 MB gives LOW.
     */
    public static int getDeviceLevel() {
        long ram = DeviceUtils.getTotalMemoryMb();
        float mainFrequency = (1.0f * DeviceUtils.getCpuMaxFreq()) / 1000000.0f;
        if (ram > 3684) {
            return DEVICE_LEVEL_ULTRA;
        } else if (ram > 3174
                || (ram > 2048 && mainFrequency > 1.7f)) {
            return DEVICE_LEVEL_HIGH;
        } else if (ram >= 1024) {
            return DEVICE_LEVEL_MEDIUM;
        } else {
            return DEVICE_LEVEL_LOW;
        }
    }

    /**
     * 该接口返回项目的最大备份分辨率
     * 内存大于1024且屏幕短边不小于1080时为 1280，其他 960
     * 结果不超过屏幕短边
     *
     * @return 960 or 1280, 不超过屏幕短边
     */
    public static int getMaxResolution() {
        long physicMemory = DeviceUtils.getTotalMemoryMb();
        int screenMinSide = DeviceUtils.getScreenMinSide();
        // Example: 2048 MB with a 1080 short side picks 1280, then the min returns 1080; a 720
        // short side picks 960 and returns 720.
        boolean highMemory = physicMemory > 1024 && screenMinSide >= 1080;
        int resolution;
        if (highMemory) {
            resolution = 1280;
        } else {
            resolution = 960;
        }
        return Math.min(DeviceUtils.getScreenMinSide(), resolution);
    }

    /**
     * 处理图片的最大分辨率
     *
     * @return 960 or 1280 or 1600 or 1920 or 4032
     */
    public static int getQualityLimit(Context context) {
        // This model is held to 960 whatever quality is saved. Elsewhere a null context reaches
        // getPictureQuality as QUALITY_LOW and so gives 1280.
        if(AppTools.isModelJ250())
            return RESOLUTION_960;

        return resolutionForQuality(getPictureQuality(context));
    }

    /**
     * Unlike the defaults in getPictureQuality, a HIGH device maps to QUALITY_MEDIUM here, and
     * only ULTRA maps to QUALITY_HIGH.
     */
    public static int getDefaultQualityLevel() {

        switch (getDeviceLevel()) {
            case DEVICE_LEVEL_ULTRA:
                return QUALITY_HIGH;

            case DEVICE_LEVEL_HIGH:
                return QUALITY_MEDIUM;
            case DEVICE_LEVEL_MEDIUM:
                return QUALITY_MEDIUM;

            case DEVICE_LEVEL_LOW:
                return QUALITY_LOW;
            default:
                return QUALITY_LOW;

        }
    }

    /**
     * Any value outside 0 to 3 falls back to 1280, the same as QUALITY_LOW.
     */
    public static int resolutionForQuality(int qualityLevel){
        switch(qualityLevel){
            case QUALITY_LOW:
                return RESOLUTION_1280;
            case QUALITY_MEDIUM:
                return RESOLUTION_1600;
            case QUALITY_HIGH:
                return RESOLUTION_1920;
            case QUALITY_ULTRA:
                return RESOLUTION_4032;
            default:
                return RESOLUTION_1280;
        }
    }

}
