/*
 * Builds CameraConfig2 trees and supplies the built-in default values. createConfig logs how many
 * entries arrived, 0 for a null map, only when the logger is enabled, then wraps them;
 * createDefault passes a null map and provider, which leaves the common section's size readers
 * null.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.CameraStrategy;
import com.renvozo.library.camera.strategy.settings.ValueProvider;
import com.renvozo.library.camera.strategy.util.StrategyLogger;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.HashMap;
import java.util.Map;

public class ConfigFactory {
    private static final String TAG = "MTCameraConfigSimpleFactory";

    public static CameraConfig2 createConfig(Map<String, RemoteConfigValue> configs, ValueProvider provider) {
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug(TAG, "createConfig configs:" + (configs == null ? 0 : configs.size()));
        }
        return new CameraConfig2(configs, provider);
    }


    public static CameraConfig2 createDefault() {
        return createConfig(null, null);
    }

    /**
     * Keys are full paths: prefix, setting name, "_tDef-sDef", and for ratio-keyed settings
     * "-numerator-denominator". Example: the 16:9 maximum preview key is
     * "camera_cameraCommon_previewSize_maxSize_tDef-sDef-16-9" with "1920-1080-0", that is
     * 1920x1080 under MATCH_BOTH.
     */
    public static Map<String, Object> defaultValues() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("camera_arCore_isSuggestOpen_tDef-sDef", false);
        // Read from CameraStrategy.getInstance() each time this map is built, unlike the fixed
        // entries.
        map.put(CameraCommonConfig.PREFIX + "configEnable_tDef-sDef", CameraStrategy.getInstance().isStrategyEnabled());
        map.put(PreviewSizeConfig.PREFIX + PreviewSizeConfig.DEFAULT_SIZE_KEY + "_tDef-sDef", "640-480-0");
        map.put(PreviewSizeConfig.PREFIX + PreviewSizeConfig.MAX_SIZE_KEY + "_tDef-sDef-16-9", "1920-1080-0");
        map.put(PreviewSizeConfig.PREFIX + PreviewSizeConfig.MAX_SIZE_KEY + "_tDef-sDef-4-3", "1920-1440-0");
        map.put(PreviewSizeConfig.PREFIX + PreviewSizeConfig.MAX_SIZE_KEY + "_tDef-sDef-1-1", "1920-1920-0");
        map.put(PreviewSizeConfig.PREFIX + PreviewSizeConfig.MAX_SIZE_KEY + "_tDef-sDef-0-1", "1920-1080-0");
        map.put(PictureSizeConfig.PREFIX + PictureSizeConfig.PREFERENTIAL_RATIO_KEY + "_tDef-sDef-16-9", "16-9-false");
        map.put(PictureSizeConfig.PREFIX + PictureSizeConfig.PREFERENTIAL_RATIO_KEY + "_tDef-sDef-0-1", "4-3-false");
        map.put(SimpleConfig.PREFIX + "infoCollectionOpen_tDef-sDef", false);
        return map;
    }
}
