/*
 * Reads preview-size settings under "camera_cameraCommon_previewSize_" for a theme and scene: a
 * default target size keyed without a ratio, plus a lower bound, an upper bound and a forced size
 * keyed by aspect ratio. Getters go through the reader's getSizeMap or getIdMap; the annotated
 * fields are only written by the setters.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.AspectRatio;
import com.renvozo.library.camera.strategy.settings.SimpleKey;
import com.renvozo.library.camera.strategy.settings.SizeConfigValue;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class PreviewSizeConfig extends StrategyConfigReader {
    public static final String NAME = "previewSize";
    public static final String PREFIX = CameraCommonConfig.PREFIX + NAME + "_";

    /**
     * ConfigFactory.defaultValues builds full keys from these constants: defaultSize gets
     * "640-480-0", maxSize gets entries for 16:9, 4:3, 1:1 and 0:1, while minSize and
     * forceTargetSize get none.
     */
    public static final String DEFAULT_SIZE_KEY = "defaultSize";
    public static final String MIN_SIZE_KEY = "minSize";
    public static final String MAX_SIZE_KEY = "maxSize";
    public static final String FORCE_TARGET_SIZE_KEY = "forceTargetSize";
    /**
     * getPreviewSize获取的目标尺寸，默认宽高640*480
     */
    @ConfigKey(DEFAULT_SIZE_KEY)
    private Map<SimpleKey, SizeConfigValue> defaultSize;
    /**
     * 预览分辨率下限
     */
    @ConfigKey(MIN_SIZE_KEY)
    private Map<AspectRatio, SizeConfigValue> minSize;
    /**
     * 预览分辨率上限
     */
    @ConfigKey(MAX_SIZE_KEY)
    private Map<AspectRatio, SizeConfigValue> maxSize;
    /**
     * 预览分辨率
     */
    @ConfigKey(FORCE_TARGET_SIZE_KEY)
    private Map<AspectRatio, SizeConfigValue> forceTargetSize;

    public PreviewSizeConfig(Map<String, RemoteConfigValue> configValueMap) {
        super(PREFIX, configValueMap);
    }

    public void setDefaultSize(Map<SimpleKey, SizeConfigValue> defaultSize) {
        this.defaultSize = defaultSize;
    }

    public Map<AspectRatio, SizeConfigValue> getForceTargetSize(String theme, String scene) {
        return getSizeMap(getName() + FORCE_TARGET_SIZE_KEY, theme, scene);
    }

    /**
     * Seeded maximums: 16:9 and 0:1 allow 1920x1080, 4:3 allows 1920x1440 and 1:1 allows
     * 1920x1920.
     */
    public Map<AspectRatio, SizeConfigValue> getMaxSize(String theme, String scene) {
        return getSizeMap(getName() + MAX_SIZE_KEY, theme, scene);
    }

    public Map<AspectRatio, SizeConfigValue> getMinSize(String theme, String scene) {
        return getSizeMap(getName() + MIN_SIZE_KEY, theme, scene);
    }

    public Map<SimpleKey, SizeConfigValue> getDefaultSize(String theme, String scene) {
        // Unlike the other getters this uses getIdMap, matching the SimpleKey-keyed field, so its
        // seeded key carries no ratio suffix.
        return getIdMap(getName() + DEFAULT_SIZE_KEY, theme, scene);
    }

    public void setForceTargetSize(Map<AspectRatio, SizeConfigValue> forceTargetSize) {
        this.forceTargetSize = forceTargetSize;
    }

    public void setMaxSize(Map<AspectRatio, SizeConfigValue> maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(Map<AspectRatio, SizeConfigValue> minSize) {
        this.minSize = minSize;
    }
}
