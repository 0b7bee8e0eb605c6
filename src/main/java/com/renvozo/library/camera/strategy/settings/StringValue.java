/*
 * Contract for turning a value object into the string form used in config keys.
 */
package com.renvozo.library.camera.strategy.settings;

/**
 * StringValue转换为key的规则
 */
public interface StringValue {
    String toKeyString();
}
