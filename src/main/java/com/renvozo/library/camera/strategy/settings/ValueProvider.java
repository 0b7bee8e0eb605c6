/*
 * Base provider that returns null for every key; subclasses override provideValue to compute
 * values.
 */
package com.renvozo.library.camera.strategy.settings;

import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

public class ValueProvider {
    public Object provideValue(String key, Map<String, RemoteConfigValue> valueMap) {
        return null;
    }
}
