package com.zenralor.browone.utils;

/**
 * 任何数据model, 需要序列化/反序列化的, 请实现此接口
 */
public interface UnProguard {
}
