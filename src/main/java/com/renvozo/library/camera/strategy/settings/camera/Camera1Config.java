/*
 * Reader scoped to the "camera_camera1_" prefix; it declares no keys of its own and only passes
 * the shared value map to the base class.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class Camera1Config extends StrategyConfigReader {
    public static final String NAME = "camera1";
    public static final String PREFIX = CameraConfig2.PREFIX + NAME + "_";

    public Camera1Config(Map<String, RemoteConfigValue> configValueMap) {
        super(PREFIX, configValueMap);
    }
}
