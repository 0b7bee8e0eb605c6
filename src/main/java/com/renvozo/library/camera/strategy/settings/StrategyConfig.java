/*
 * Top-level strategy configuration under the "strategy_" prefix, holding a camera section and a
 * render section. Neither constructor fills these fields; they stay null until setCamera or
 * setRender is called, and the map-taking constructor only hands the map to the reader base class.
 */
package com.renvozo.library.camera.strategy.settings;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.camera.CameraConfig2;
import com.renvozo.library.camera.strategy.params.render.RenderConfig;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class StrategyConfig extends StrategyConfigReader {
    public static final String NAME = "strategy";
    public static final String PREFIX = NAME + "_";

    @ConfigKey("camera")
    private CameraConfig2 camera;
    @ConfigKey("render")
    private RenderConfig render;

    public StrategyConfig() {
        super(PREFIX);
    }

    public void setCamera(CameraConfig2 camera) {
        this.camera = camera;
    }

    public CameraConfig2 getCamera() {
        return camera;
    }

    public RenderConfig getRender() {
        return render;
    }

    public StrategyConfig(Map<String, RemoteConfigValue> configValueMap) {
        super(PREFIX, configValueMap);
    }

    public void setRender(RenderConfig render) {
        this.render = render;
    }
}
