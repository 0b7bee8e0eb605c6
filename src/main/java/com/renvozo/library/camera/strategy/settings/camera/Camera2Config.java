/*
 * Reads the isNeedOpen flag under the "camera_camera2_" prefix for a given theme and scene.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.SimpleKey;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class Camera2Config extends StrategyConfigReader {
    public static final String NAME = "camera2";
    public static final String PREFIX = CameraConfig2.PREFIX + NAME + "_";

    public static final String NEED_OPEN_KEY = "isNeedOpen";
    /**
     * 需要使用camera2
     */
    @ConfigKey(NEED_OPEN_KEY)
    private Map<SimpleKey, Boolean> needOpen;

    public Camera2Config(Map<String, RemoteConfigValue> configValueMap) {
        super(PREFIX, configValueMap);
    }

    public Boolean isNeedOpen(String theme, String scene) {

        // Resolved through getBooleanWithFallback rather than the needOpen field, which only
        // setNeedOpen writes; ConfigFactory.defaultValues seeds no entry for this key.
        return getBooleanWithFallback(getName() + NEED_OPEN_KEY, theme, scene);
    }

    public void setNeedOpen(Map<SimpleKey, Boolean> needOpen) {
        this.needOpen = needOpen;
    }
}
