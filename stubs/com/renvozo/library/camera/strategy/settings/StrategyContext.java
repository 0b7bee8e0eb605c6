// Stand-in for the camera SDK's strategy context (readable half; not served by any registry): what a
// strategy fetch is made for; it provides the values the app sets itself, over the remote ones.
package com.renvozo.library.camera.strategy.settings;

import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.HashMap;
import java.util.Map;

public class StrategyContext extends ValueProvider {

    private final Map<String, Object> values = new HashMap<>();

    public StrategyContext put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    @Override
    public Object provideValue(String key, Map<String, RemoteConfigValue> valueMap) {
        return values.get(key);
    }
}
