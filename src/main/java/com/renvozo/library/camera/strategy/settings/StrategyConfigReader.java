/*
 * Reads typed values out of a map of remote config values, keyed by strings built from a base key,
 * "_", the theme, "-" and the scene. Each lookup that takes a theme and scene falls back in up to
 * three steps: the exact theme and scene, then the default scene, then the default theme. Scalar
 * getters convert one entry and return null on a miss or a conversion error. Map getters scan
 * every entry with a matching prefix and parse both its key tail and its value. An optional
 * ValueProvider can compute values from the whole map.
 */
package com.renvozo.library.camera.strategy.settings;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renvozo.library.camera.strategy.util.StrategyLogger;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.HashMap;
import java.util.Map;

public abstract class StrategyConfigReader {
    public static final String KEY_DELIMITER = "_";
    public static final String VALUE_DELIMITER = "-";
    /**
     * Expands to "_theme-scene", which buildKey appends to the base key.
     */
    private static final String KEY_FORMAT = KEY_DELIMITER + "%s" + VALUE_DELIMITER + "%s";

    /**
     * Stored by reference, not copied, so later changes to the caller's map are seen by every
     * lookup.
     */
    private Map<String, RemoteConfigValue> configMap;

    private final String name;

    private ValueProvider valueProvider;

    /**
     * Starts with its own empty map of capacity 16 and no ValueProvider.
     */
    public StrategyConfigReader(String name) {
        this(name, new HashMap<String, RemoteConfigValue>(16));
    }

    public StrategyConfigReader(String objectName, Map<String, RemoteConfigValue> remoteConfigMap) {
        name = objectName;
        configMap = remoteConfigMap;
    }

    public StrategyConfigReader(String objectName, Map<String, RemoteConfigValue> remoteConfigMap, ValueProvider provider) {
        name = objectName;
        configMap = remoteConfigMap;
        valueProvider = provider;
    }

    public String getName() {
        return name;
    }

    /**
     * Empty or null theme and scene become the defaults. Key "k", theme "t" and scene "s" give
     * "k_t-s".
     */
    private String buildKey(String key, String theme, String sensor) {
        String themeReal = theme;
        if (TextUtils.isEmpty(theme)) {
            themeReal = StrategyDefaults.targetDefault();
        }
        String scene = sensor;
        if (TextUtils.isEmpty(sensor)) {
            scene = StrategyDefaults.sensorDefault();
        }
        String scene_theme = String.format(KEY_FORMAT, themeReal, scene);
        return key + scene_theme;
    }

    /**
     * 根据对应的key，读取出对应的键值对
     * @param key 读取的key
     * @return 对应的键值对
     */
    private Map<AspectRatio, PictureRatioValue> readRatioMap(String key) {
        return parseRatioEntries(key, configMap);
    }

    private Map<AspectRatio, SizeConfigValue> readSizeMap(String key) {
        return parseSizeEntries(key, configMap);
    }

    private Map<SimpleKey, SizeConfigValue> readIdMap(String key) {
        return parseIdEntries(key, configMap);
    }

    /**
     * First tries the theme and sensor, then the theme with the default sensor (skipped when
     * sensor already is the default), then the default theme with whatever sensor the previous
     * step left. With "t" and "s", the order is k_t-s, then k_t-<default scene>, then k_<default
     * theme>-<default scene>; the first non-null value wins.
     */
    @Nullable
    protected Boolean getBooleanWithFallback(String key, String theme, String sensor) {
        String keyReal = buildKey(key, theme, sensor);
        Boolean value = getBooleanValue(keyReal);
        if (value == null) {
            if (!StrategyDefaults.isSensorDefault(sensor)) {
                sensor = StrategyDefaults.sensorDefault();
                keyReal = buildKey(key, theme, sensor);
                value = getBooleanValue(keyReal);
            }
            if (value == null) {
                if (!StrategyDefaults.isTargetDefault(theme)) {
                    keyReal = buildKey(key, StrategyDefaults.targetDefault(), sensor);
                    value = getBooleanValue(keyReal);
                }
            }
        }
        return value;
    }

    /**
     * 获取Boolean value
     */
    protected Boolean getBooleanValue(String key) {
        // A missing key and a value that cannot convert both give null; the conversion error is
        // only logged, under this reader's name.
        try {
            RemoteConfigValue value = configMap.get(key);
            return value == null ? null : value.asBoolean();
        } catch (Exception e) {
            StrategyLogger.logDebugWithThrowable(getName(), key, e);
        }
        return null;
    }

    /**
     * Null when no provider was given; otherwise the provider sees the whole map, not just one
     * entry.
     */
    protected Object getProvidedValue(String key) {
        if (valueProvider == null) {
            return null;
        }
        return valueProvider.provideValue(key, configMap);
    }

    protected ValueProvider getValueProvider() {
        return valueProvider;
    }

    /**
     * Follows the same null-on-miss-or-error rule as getBooleanValue, converting with asLong.
     */
    protected Long getLongValue(String key) {
        try {
            RemoteConfigValue rcv = configMap.get(key);
            return rcv == null ? null : rcv.asLong();
        } catch (Exception e) {
            StrategyLogger.logDebugWithThrowable(getName(), key, e);
        }
        return null;
    }

    /**
     * Needs at least three "-"-separated integers: "2-1920-1080" gives id 2, width 1920 and height
     * 1080, and further pieces are ignored. Too few pieces, an empty string or a non-integer piece
     * give null.
     */
    protected SizeConfigValue getSizeValue(String key) {
        RemoteConfigValue rcv = configMap.get(key);
        String content = rcv == null ? null : rcv.asString();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String[] array = content.split(VALUE_DELIMITER);
        if (array.length < 3) {
            return null;
        }
        try {
            int id = Integer.parseInt(array[0]);
            int width = Integer.parseInt(array[1]);
            int height = Integer.parseInt(array[2]);
            return new SizeConfigValue(id, width, height);
        } catch (Exception e) {
            StrategyLogger.logDebugWithThrowable(getName(), "parse error!"+content, e);
        }

        return null;
    }

    /**
     * Returns the raw string; only a missing key or a failing asString gives null.
     */
    protected String getStringValue(String key) {
        try {
            RemoteConfigValue rcv = configMap.get(key);
            return rcv == null ? null : rcv.asString();
        } catch (Exception e) {
            StrategyLogger.logDebugWithThrowable(getName(), key, e);
        }
        return null;
    }

    /**
     * Uses the same three-step fallback as getBooleanWithFallback, but an empty map, not null,
     * moves on to the next candidate. parseRatioEntries never returns null, so an empty map also
     * comes back when nothing matches.
     */
    protected Map<AspectRatio, PictureRatioValue> getRatioMap(String key, String theme, String sensor) {
        String keyReal = buildKey(key, theme, sensor);
        Map<AspectRatio, PictureRatioValue> maps = readRatioMap(keyReal);
        if (maps == null || maps.isEmpty()) {
            if (!StrategyDefaults.isSensorDefault(sensor)) {
                sensor = StrategyDefaults.sensorDefault();
                maps = readRatioMap(buildKey(key, theme, sensor));
            }
            if (maps == null || maps.isEmpty()) {
                if (!StrategyDefaults.isTargetDefault(theme)) {
                    maps = readRatioMap(buildKey(key, StrategyDefaults.targetDefault(), sensor));
                }
            }
        }
        return maps;
    }

    /**
     * Uses the same fallback order as getBooleanWithFallback; an empty string is a hit and stops
     * the search, since only null moves on.
     */
    @Nullable
    protected String getStringWithFallback(String key, String theme, String sensor) {
        String keyReal = buildKey(key, theme, sensor);
        String value = getStringValue(keyReal);
        if (value == null) {
            if (!StrategyDefaults.isSensorDefault(sensor)) {
                sensor = StrategyDefaults.sensorDefault();
                keyReal = buildKey(key, theme, sensor);
                value = getStringValue(keyReal);
            }
            if (value == null) {
                if (!StrategyDefaults.isTargetDefault(theme)) {
                    keyReal = buildKey(key, StrategyDefaults.targetDefault(), sensor);
                    value = getStringValue(keyReal);
                }
            }
        }
        return value;
    }

    /**
     * Overloads the one-key getLongValue with the same three-step fallback; an unconvertible value
     * counts as a miss and moves on to the next candidate.
     */
    @Nullable
    protected Long getLongValue(String key, String theme, String sensor) {
        String keyReal = buildKey(key, theme, sensor);
        Long value = getLongValue(keyReal);
        if (value == null) {
            if (!StrategyDefaults.isSensorDefault(sensor)) {
                sensor = StrategyDefaults.sensorDefault();
                keyReal = buildKey(key, theme, sensor);
                value = getLongValue(keyReal);
            }
            if (value == null) {
                if (!StrategyDefaults.isTargetDefault(theme)) {
                    keyReal = buildKey(key, StrategyDefaults.targetDefault(), sensor);
                    value = getLongValue(keyReal);
                }
            }
        }
        return value;
    }

    /**
     * Map version of the fallback for size entries; each step scans the whole map once.
     */
    protected Map<AspectRatio, SizeConfigValue> getSizeMap(String key, String theme, String sensor) {
        String keyReal = buildKey(key, theme, sensor);
        Map<AspectRatio, SizeConfigValue> maps = readSizeMap(keyReal);
        if (maps == null || maps.isEmpty()) {
            if (!StrategyDefaults.isSensorDefault(sensor)) {
                sensor = StrategyDefaults.sensorDefault();
                maps = readSizeMap(buildKey(key, theme, sensor));
            }
            if (maps == null || maps.isEmpty()) {
                if (!StrategyDefaults.isTargetDefault(theme)) {
                    maps = readSizeMap(buildKey(key, StrategyDefaults.targetDefault(), sensor));
                }
            }
        }
        return maps;
    }

    /**
     * Map version of the fallback keyed by SimpleKey; each step scans the whole map once.
     */
    protected Map<SimpleKey, SizeConfigValue> getIdMap(String key, String theme, String sensor) {
        String keyReal = buildKey(key, theme, sensor);
        Map<SimpleKey, SizeConfigValue> maps = readIdMap(keyReal);
        if (maps == null || maps.isEmpty()) {
            if (!StrategyDefaults.isSensorDefault(sensor)) {
                sensor = StrategyDefaults.sensorDefault();
                maps = readIdMap(buildKey(key, theme, sensor));
            }
            if (maps == null || maps.isEmpty()) {
                if (!StrategyDefaults.isTargetDefault(theme)) {
                    maps = readIdMap(buildKey(key, StrategyDefaults.targetDefault(), sensor));
                }
            }
        }
        return maps;
    }

    /**
     * Collects every entry whose key starts with the built key and "-". The part after the last "_" must
     * split into at least four pieces. "k_t-s-4-3" with value "1440-1080-true" maps
     * AspectRatio(t, s, 4, 3) to 1440 by 1080 with flag true.
     */
    private Map<AspectRatio, PictureRatioValue> parseRatioEntries(String key, Map<String, RemoteConfigValue> entries) {
        Map<AspectRatio, PictureRatioValue> result = new HashMap<>(16);
        try {
            for (Map.Entry<String, RemoteConfigValue> entry : entries.entrySet()) {
                try {
                    String keyStr = entry.getKey();
                    // Prefix test: when base "k" is built into "k_t-s", only keys starting with
                    // "k_t-s-" match, so "k_t-s" itself and "k_t-sx-4-3" are skipped.
                    if (keyStr.startsWith(key + VALUE_DELIMITER)) {
                        String[] subKeys = keyStr.split(KEY_DELIMITER);
                        if (subKeys.length < 2) {
                            StrategyLogger.logError(getName(), "parse format error! key:" + keyStr);
                            continue;
                        }
                        // last key sub
                        String[] realKeys = subKeys[subKeys.length - 1].split(VALUE_DELIMITER);
                        // Only the text after the last "_" is split, so theme and scene must
                        // contain no "_" or "-"; otherwise the four pieces no longer line up with
                        // theme, scene and the two ratio numbers.
                        if (realKeys.length < 4) {
                            StrategyLogger.logError(getName(), "parse format error! key:" + keyStr);
                            continue;
                        }
                        AspectRatio aspectRatio = new AspectRatio(realKeys[0], realKeys[1], Integer.parseInt(realKeys[2]), Integer.parseInt(realKeys[3]));
                        // The value needs at least three pieces. strings[2] goes through
                        // Boolean.parseBoolean, so anything but "true", in any letter case, reads
                        // as false. A short value throws, and only this entry is skipped.
                        String[] strings = entry.getValue().asString().split(VALUE_DELIMITER);
                        PictureRatioValue SizeConfigValue = new PictureRatioValue(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Boolean.parseBoolean(strings[2]));
                        // put replaces any earlier value under an equal AspectRatio; which one
                        // survives depends on the iteration order of the config map.
                        result.put(aspectRatio, SizeConfigValue);
                    }
                } catch (Exception e) {
                    // Per-entry catch: a malformed key or value is logged and skipped, and the
                    // scan continues with the remaining entries.
                    StrategyLogger.logError(getName(), e);
                }
            }
        } catch (Exception e) {
            // catch all
            StrategyLogger.logError(getName(), e);
        }

        // Never null; entries parsed before an error in the outer loop are kept.
        return result;
    }

    /**
     * Uses the same scan and error handling as parseRatioEntries, but each value becomes a
     * two-number SizeConfigValue.
     */
    private Map<AspectRatio, SizeConfigValue> parseSizeEntries(String key, Map<String, RemoteConfigValue> entries) {
        Map<AspectRatio, SizeConfigValue> result = new HashMap<>(16);
        try {
            for (Map.Entry<String, RemoteConfigValue> entry : entries.entrySet()) {
                try {
                    String keyStr = entry.getKey();
                    if (keyStr.startsWith(key + VALUE_DELIMITER)) {
                        String[] subKeys = keyStr.split(KEY_DELIMITER);
                        if (subKeys.length < 2) {
                            StrategyLogger.logError(getName(), "parse format error! key:" + keyStr);
                            continue;
                        }
                        // last key sub
                        String[] realKeys = subKeys[subKeys.length - 1].split(VALUE_DELIMITER);
                        if (realKeys.length < 4) {
                            StrategyLogger.logError(getName(), "parse format error! key:" + keyStr);
                            continue;
                        }
                        AspectRatio aspectRatio = new AspectRatio(realKeys[0], realKeys[1], Integer.parseInt(realKeys[2]), Integer.parseInt(realKeys[3]));
                        // The value needs two integers: "1920-1080" becomes a SizeConfigValue of
                        // 1920 and 1080, and extra pieces are ignored.
                        String[] strings = entry.getValue().asString().split(VALUE_DELIMITER);
                        SizeConfigValue SizeConfigValue = new SizeConfigValue(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
                        result.put(aspectRatio, SizeConfigValue);
                    }
                } catch (Exception e) {
                    StrategyLogger.logError(getName(), e);
                }
            }
        } catch (Exception e) {
            // catch all
            StrategyLogger.logError(getName(), e);
        }

        return result;
    }

    private Map<SimpleKey, SizeConfigValue> parseIdEntries(String key, Map<String, RemoteConfigValue> entries) {
        Map<SimpleKey, SizeConfigValue> result = new HashMap<>(16);
        try {
            for (Map.Entry<String, RemoteConfigValue> entry : entries.entrySet()) {
                try {
                    String keyStr = entry.getKey();
                    if (keyStr.startsWith(key + VALUE_DELIMITER)) {
                        String[] subKeys = keyStr.split(KEY_DELIMITER);
                        if (subKeys.length < 2) {
                            StrategyLogger.logError(getName(), "parse format error! key:" + keyStr);
                            continue;
                        }
                        // last key sub
                        String[] realKeys = subKeys[subKeys.length - 1].split(VALUE_DELIMITER);
                        if (realKeys.length < 4) {
                            StrategyLogger.logError(getName(), "parse format error! key:" + keyStr);
                            continue;
                        }
                        // Only theme and scene go into the key; pieces three and four must exist
                        // but are not parsed, so "k_t-s-4-3" and "k_t-s-16-9" build keys from the
                        // same two strings.
                        SimpleKey simpleKey = new SimpleKey(realKeys[0], realKeys[1]);
                        String[] strings = entry.getValue().asString().split(VALUE_DELIMITER);
                        SizeConfigValue SizeConfigValue = new SizeConfigValue(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
                        result.put(simpleKey, SizeConfigValue);
                    }
                } catch (Exception e) {
                    StrategyLogger.logError(getName(), e);
                }
            }
        } catch (Exception e) {
            // catch all
            StrategyLogger.logError(getName(), e);
        }

        // Never null, like the other parse methods.
        return result;
    }

}
