/*
 * Creates RenderConfig instances and the default key/value map for render settings. getOrCreate
 * first asks a ValueProvider for a ready instance under the "render_" prefix and otherwise builds
 * one over the remote map. buildConfigMap puts the offline flag and the texture sizes for a device
 * level under keys of the form "render_<key>_tDef-sDef...", using the same numbers that
 * TextureSizeFactory builds as objects.
 */
package com.renvozo.library.camera.strategy.params.render;

import com.renvozo.library.camera.strategy.CameraStrategy;
import com.renvozo.library.camera.strategy.settings.ValueProvider;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.HashMap;
import java.util.Map;

public class RenderConfigFactory {

    public static RenderConfig createDefault() {
        // With no provider, getOrCreate always constructs a new RenderConfig over a null map.
        return getOrCreate(null, null);
    }

    /**
     * 获取{@link RenderConfig}
     *
     * @return 指定的 {@link RenderConfig}
     */
    public static RenderConfig getOrCreate(Map<String, RemoteConfigValue> strategyConfig, ValueProvider basic) {
        // A null provider, or a provider that returns null or any non-RenderConfig object, leads
        // to a new RenderConfig over strategyConfig.
        Object config = basic == null ? null : basic.provideValue(RenderConfig.PREFIX, strategyConfig);
        return config instanceof RenderConfig ? (RenderConfig) config : new RenderConfig(strategyConfig);
    }

    /**
     * 创建对应机型等级的默认参数
     */
    public static Map<String, Object> buildConfigMap(int deviceLevel) {
        Map<String, Object> configMap = new HashMap<>(16);
        // The offline flag is read from the CameraStrategy singleton when the map is built, so a
        // later change to that flag does not reach this map.
        configMap.put(RenderConfig.PREFIX + "configEnable_tDef" + "-" + "sDef", CameraStrategy.getInstance().isOfflineEnabled());
        putTextureSizes(configMap, deviceLevel);
        return configMap;
    }

    // 设置推荐预览参数
    private static HashMap<String, String> putTextureSizes(Map<String, Object> result, int deviceLevel) {
        HashMap<String, String> m_map = new HashMap<>(16);
        // Level 3 gets only the "-0-1" entry; levels 2, 1 and 0 each get a "-16-9" and a "-0-1"
        // entry with smaller sizes as the level drops. For example, level 2 writes "1280-720-0",
        // where TextureSizeFactory uses SizeConfigValue(1280, 720).
        switch (deviceLevel) {
            case 3:
                // Builds the key "render_textureSize_tDef-sDef-0-1"; 2147483647 is
                // Integer.MAX_VALUE, used for both sizes.
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-0" + "-1", "2147483647" + "-" + "2147483647" + "-0");
                break;
            case 2:
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-16-9", "1280" + "-" + "720" + "-0");
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-0" + "-1", "1280" + "-" + "960" + "-0");
                break;
            case 1:
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-16-9", "960" + "-" + "540" + "-0");
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-0" + "-1", "800" + "-" + "600" + "-0");
                break;
            case 0:
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-16-9", "640" + "-" + "360" + "-0");
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-0" + "-1", "640" + "-" + "480" + "-0");
                break;
            // Any other level, e.g. -1 or 4, gets the same strings as level 1.
            default:
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-16-9", "960" + "-" + "540" + "-0");
                result.put(RenderConfig.PREFIX + "textureSize" + "_" + "tDef" + "-" + "sDef" + "-0" + "-1", "800" + "-" + "600" + "-0");
                break;
        }
        return m_map;
    }
}
