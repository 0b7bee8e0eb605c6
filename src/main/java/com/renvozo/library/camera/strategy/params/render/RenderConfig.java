/*
 * Exposes render settings from a remote config map whose keys start with "render_": an
 * offline-render enable flag and texture sizes per aspect ratio. The getters build a lookup name
 * from getName() plus a key constant and pass it to the inherited StrategyConfigReader lookups,
 * keyed by camera and scene type. The annotated fields are not read by the getters; the setters
 * fill them, and ReflectionUtil reads them when it flattens this object into a map.
 */
package com.renvozo.library.camera.strategy.params.render;

import com.renvozo.library.camera.strategy.annotation.ConfigKey;
import com.renvozo.library.camera.strategy.settings.AspectRatio;
import com.renvozo.library.camera.strategy.settings.SimpleKey;
import com.renvozo.library.camera.strategy.settings.SizeConfigValue;
import com.renvozo.library.camera.strategy.settings.StrategyConfigReader;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.Map;

/**
 * StrategyKey中的Render部分
 */
public class RenderConfig extends StrategyConfigReader {

    /**
     * 所属 remote config namespace
     */
    public static final String RENDER = "render";

    /**
     * 配置key前缀
     */
    public static final String PREFIX = "render_";
    private static final String TEXTURE_SIZE_KEY = "textureSize";
    private static final String TEXTURE_RECORD_SIZE_KEY = "textureRecordSize";
    private static final String CONFIG_ENABLE_KEY = "configEnable";

    // 离线渲染
    @ConfigKey(CONFIG_ENABLE_KEY)
    private Map<SimpleKey, Boolean> configEnable;

    // 拍照/预览参数
    @ConfigKey(TEXTURE_SIZE_KEY)
    private Map<AspectRatio, SizeConfigValue> textureSize;

    /**
     * PREFIX tells the base reader to resolve keys in the "render_" part of configMap.
     */
    public RenderConfig(Map<String, RemoteConfigValue> configMap) {
        super(PREFIX, configMap);
    }

    public void setConfigEnable(Map<SimpleKey, Boolean> configEnable) {
        this.configEnable = configEnable;
    }

    /**
     * Looks up getName() + "configEnable" for the given camera and scene type; the fallback order
     * is handled by the inherited getBooleanWithFallback.
     */
    public Boolean getConfigEnable(String cameraType, String sceneType) {
        return getBooleanWithFallback(getName() + CONFIG_ENABLE_KEY, cameraType, sceneType);
    }

    public Map<AspectRatio, SizeConfigValue> getTextureSize(String cameraType, String sceneType) {
        return getSizeMap(getName() + TEXTURE_SIZE_KEY, cameraType, sceneType);
    }

    public void setTextureSize(Map<AspectRatio, SizeConfigValue> textureSize) {
        this.textureSize = textureSize;
    }

}
