/*
 * Groups the shared camera settings under "camera_cameraCommon_": a picture-size reader, a
 * preview-size reader and a per-theme/scene enable flag. The constructor first lets the base class
 * take the map and provider, then initialize builds the two size readers, so getProvidedValue
 * there runs after the base class has received the provider.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.SimpleKey;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.renvozo.library.camera.strategy.settings.ValueProvider;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class CameraCommonConfig extends StrategyConfigReader {
    public static final String NAME = "cameraCommon";
    public static final String PREFIX = CameraConfig2.PREFIX + NAME + "_";

    private static final String ENABLE_KEY = "configEnable";

    @ConfigKey("pictureSize")
    private PictureSizeConfig pictureSize;
    @ConfigKey("previewSize")
    private PreviewSizeConfig previewSize;
    @ConfigKey(ENABLE_KEY)
    private Map<SimpleKey, Boolean> configEnable;

    public CameraCommonConfig(Map<String, RemoteConfigValue> configValueMap, ValueProvider provider) {
        super(PREFIX, configValueMap, provider);
        initialize(configValueMap, provider);
    }

    private void initialize(Map<String, RemoteConfigValue> configValueMap, ValueProvider provider) {
        // With a null or empty map, as ConfigFactory.createDefault passes, both size readers stay
        // null and their getters return null.
        if (configValueMap == null || configValueMap.isEmpty()) {
            return;
        }
        // A provided value stored under PictureSizeConfig.PREFIX is used only if it is a
        // PictureSizeConfig; any other object, or none, falls back to a reader built from the map.
        Object object = getProvidedValue(PictureSizeConfig.PREFIX);
        if (object instanceof PictureSizeConfig) {
            pictureSize = ((PictureSizeConfig) object);
        } else {
            pictureSize = new PictureSizeConfig(configValueMap);
        }
        previewSize = new PreviewSizeConfig(configValueMap);
    }

    public PictureSizeConfig getPictureSize() {
        return pictureSize;
    }

    public PreviewSizeConfig getPreviewSize() {
        return previewSize;
    }


    public Boolean isConfigEnable(String theme, String scene) {
        // ConfigFactory.defaultValues seeds this key's "_tDef-sDef" entry with the result of
        // CameraStrategy.getInstance().isStrategyEnabled().
        return getBooleanWithFallback(getName() + ENABLE_KEY, theme, scene);
    }

    public void setConfigEnable(Map<SimpleKey, Boolean> configEnable) {
        this.configEnable = configEnable;
    }
}
