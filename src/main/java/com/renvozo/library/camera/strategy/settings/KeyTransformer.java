package com.renvozo.library.camera.strategy.settings;

/**
 * key的转换接口
 */
public interface KeyTransformer {
    /**
     * key的转换
     */
    String transform(String key);
}
