/*
 * A reader named by its NAME constant with a single Boolean suggestion flag held in a plain field;
 * unlike ArCoreConfig, it takes no value map and ignores theme and scene.
 */
package com.renvozo.library.camera.strategy.settings.camera;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;

public class HuaweiConfig extends StrategyConfigReader {
    private static final String NAME = "HuaweiCameraStrategyConfig";
    @ConfigKey("isSuggestOpen")
    private Boolean suggestOpen;

    public HuaweiConfig() {
        super(NAME);
    }

    public void setSuggestOpen(Boolean suggestOpen) {
        this.suggestOpen = suggestOpen;
    }

    public Boolean getSuggestOpen() {
        return suggestOpen;
    }
}
