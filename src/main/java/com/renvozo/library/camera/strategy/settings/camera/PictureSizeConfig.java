/*
 * Reads picture-size settings under "camera_cameraCommon_pictureSize_", each keyed by aspect ratio
 * and resolved for a theme and scene. getExpectSize returns size limits through getSizeMap and
 * getPreferentialRatio returns preferred ratios through getRatioMap; neither reads the annotated
 * fields, which only the setters write.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.AspectRatio;
import com.renvozo.library.camera.strategy.settings.PictureRatioValue;
import com.renvozo.library.camera.strategy.settings.SizeConfigValue;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class PictureSizeConfig extends StrategyConfigReader {
    public static final String NAME = "pictureSize";
    public static final String PREFIX = CameraCommonConfig.PREFIX + NAME + "_";

    public static final String EXPECT_SIZE_KEY = "expectSize";
    public static final String PREFERENTIAL_RATIO_KEY = "preferentialRatio";

    /**
     * 图片分辨率约束
     */
    @ConfigKey(EXPECT_SIZE_KEY)
    private Map<AspectRatio, SizeConfigValue> expectSize;
    /**
     * 优先匹配的目标图片比例
     */
    @ConfigKey(PREFERENTIAL_RATIO_KEY)
    private Map<AspectRatio, AspectRatio> preferentialRatio;

    public PictureSizeConfig(Map<String, RemoteConfigValue> configValueMap) {
        super(PREFIX, configValueMap);
    }

    public Map<AspectRatio, SizeConfigValue> getExpectSize(String theme, String scene) {
        return getSizeMap(getName() + EXPECT_SIZE_KEY, theme, scene);
    }

    public Map<AspectRatio, PictureRatioValue> getPreferentialRatio(String theme, String scene) {
        // ConfigFactory.defaultValues seeds two entries here: 16:9 maps to "16-9-false" and the
        // 0:1 default ratio maps to "4-3-false"; expectSize gets no seeded default.
        return getRatioMap(getName() + PREFERENTIAL_RATIO_KEY, theme, scene);
    }

    public void setExpectSize(Map<AspectRatio, SizeConfigValue> expectSize) {
        this.expectSize = expectSize;
    }

    public void setPreferentialRatio(Map<AspectRatio, AspectRatio> preferentialRatio) {
        this.preferentialRatio = preferentialRatio;
    }
}
