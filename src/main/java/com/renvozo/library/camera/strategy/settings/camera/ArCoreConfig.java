/*
 * Reads the AR suggestion flag under the "camera_arCore_" prefix, resolved for a given theme and
 * scene through getBooleanWithFallback.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.SimpleKey;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class ArCoreConfig extends StrategyConfigReader {

    public static final String NAME = "arCore";
    public static final String PREFIX = CameraConfig2.PREFIX + NAME + "_";

    private static final String SUGGEST_OPEN_KEY = "isSuggestOpen";

    @ConfigKey(SUGGEST_OPEN_KEY)
    private Map<SimpleKey, Boolean> suggestOpen;


    public ArCoreConfig(Map<String, RemoteConfigValue> configValueMap) {
        super(PREFIX, configValueMap);
    }

    public Boolean isSuggestOpen(String theme, String scene) {

        // The suggestOpen field is not read here and only setSuggestOpen writes it;
        // ConfigFactory.defaultValues seeds "camera_arCore_isSuggestOpen_tDef-sDef" with false.
        return getBooleanWithFallback(getName() + SUGGEST_OPEN_KEY, theme, scene);
    }

    public void setSuggestOpen(Map<SimpleKey, Boolean> suggestOpen) {
        this.suggestOpen = suggestOpen;
    }
}
