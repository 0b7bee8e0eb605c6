/*
 * Flattens config objects into a single String-to-Object map by reflection over fields that carry
 * @ConfigKey. Each public entry point picks a root namespace ("strategy", "camera" or "render")
 * and calls collectAnnotatedFields. That method recurses into nested StrategyConfigReader fields
 * and hands Map fields to collectMapEntries. Keys are formed by joining namespace segments with
 * "_": RenderConfig's textureSize map gives each key transformer the prefix "render_textureSize_".
 */
package com.renvozo.library.camera.strategy.util;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.KeyTransformer;
import com.renvozo.library.camera.strategy.settings.StrategyConfig;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.renvozo.library.camera.strategy.settings.StringValue;
import com.renvozo.library.camera.strategy.settings.camera.CameraConfig2;
import com.renvozo.library.camera.strategy.params.render.RenderConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 通过反射，将StrategyKey 解析为 map结构
 */
public class ReflectionUtil {
    private static final String TAG = "ReflectionUtil";

    public static Map<String, Object> toStrategyMap(StrategyConfig strategy) {
        Map<String, Object> map = new HashMap<>(16);
        String module = "strategy";
        collectAnnotatedFields(map, module, strategy);
        return map;
    }

    /**
     * Only fields declared on the runtime class are scanned, not superclass fields; a null object
     * adds nothing.
     */
    private static void collectAnnotatedFields(Map<String, Object> map, String namespace, Object strategy) {
        if (strategy == null) {
            return;
        }
        Class<?> clazz = strategy.getClass();
        Field[] fields = clazz.getDeclaredFields();

        namespace += "_";

        for (Field field : fields) {
            ConfigKey configKey = field.getAnnotation(ConfigKey.class);
            if (configKey != null) {
                // Needed because annotated fields such as those in RenderConfig are private.
                field.setAccessible(true);
                String name = configKey.value();
                try {
                    Object object = field.get(strategy);
                    String key = namespace + name;
                    // A StringValue reader is stored as its key string. Any other reader is walked
                    // with the joined key as its namespace, so field "a" inside "strategy_b"
                    // becomes "strategy_b_a".
                    if (object instanceof StrategyConfigReader) {
                        if (object instanceof StringValue) {
                            map.put(key, ((StringValue) object).toKeyString());
                        } else {
                            collectAnnotatedFields(map, key, object);
                        }
                    } else if (object instanceof Map) {
                        collectMapEntries(map, key, object);
                    } else {
                        // Null values are skipped, so an unset field leaves no key in the map.
                        if (object != null) {
                            map.put(key, object);
                        }
                    }
                } catch (IllegalAccessException e) {
                    if (StrategyLogger.isEnabled()) {
                        StrategyLogger.logError(TAG, e);
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    public static Map<String, Object> toCameraMap(CameraConfig2 cameraConfig) {
        Map<String, Object> map = new HashMap<>(16);
        String module = "camera";
        collectAnnotatedFields(map, module, cameraConfig);
        return map;
    }

    public static Map<String, Object> toRenderMap(RenderConfig renderConfig) {
        Map<String, Object> map = new HashMap<>(16);
        String module = RenderConfig.RENDER;
        collectAnnotatedFields(map, module, renderConfig);
        return map;
    }

    /**
     * Each entry keyed by a KeyTransformer produces one key from transform(namespace + "_");
     * entries with other key types are dropped. A StringValue value is stored as its key string,
     * and any other value as is. If two entries transform to the same key, the later put replaces
     * the earlier one.
     */
    private static void collectMapEntries(Map<String, Object> map, String namespace, Object mapObject) {
        if (mapObject == null) {
            return;
        }
        Map mapValue = (Map) mapObject;

        namespace += "_";
        Set<Map.Entry> entries = mapValue.entrySet();
        for (Map.Entry entry : entries) {
            if (entry.getKey() instanceof KeyTransformer) {
                if (entry.getValue() instanceof StringValue) {
                    map.put(((KeyTransformer) entry.getKey()).transform(namespace), ((StringValue) entry.getValue()).toKeyString());
                } else {
                    map.put(((KeyTransformer) entry.getKey()).transform(namespace), entry.getValue());
                }
            }
        }
    }
}
