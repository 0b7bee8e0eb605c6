/*
 * Parameter names under which source feature and click position values are reported.
 */
package com.elrovio.statistics;

public interface SourceKeys {
    // 源功能内容-埋点参数名
    String sourceFeatureContent = "source_feature_content";
    // 源点击位置-埋点参数名
    String sourceClickPosition = "source_click_position";
}
