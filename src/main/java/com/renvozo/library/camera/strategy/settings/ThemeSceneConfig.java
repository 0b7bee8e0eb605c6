/*
 * Config reader bound to one theme and scene, with empty values replaced by the defaults at
 * construction. As written here, equals compares only the theme and scene strings, and hashCode
 * uses their concatenation, so readers with different names but the same pair compare equal.
 */
package com.renvozo.library.camera.strategy.settings;

import android.text.TextUtils;

/**
 * 主题和场景相关的配置
 * 使用key读取，ThemeSceneConfig继承StrategyConfigReader
 */
public abstract class ThemeSceneConfig extends StrategyConfigReader implements KeyTransformer {
    /**
     * 当前的主题
     */
    private String theme;

    /**
     * 当前的场景
     */
    private String scene;

    /**
     * Scene followed by theme with no separator, so scene "s" and theme "t" give "st". It is built
     * once in initKey and has no setter.
     */
    private String fullKey;

    public ThemeSceneConfig(String objectName) {
        super(objectName);
        initKey();
    }

    public ThemeSceneConfig(String objectName, String theme, String scene) {
        super(objectName);
        this.theme = theme;
        this.scene = scene;
        initKey();
    }

    private void initKey() {
        if (TextUtils.isEmpty(this.theme)) {
            this.theme = StrategyDefaults.targetDefault();
        }
        if (TextUtils.isEmpty(this.scene)) {
            this.scene = StrategyDefaults.sensorDefault();
        }
        // init full key
        fullKey = this.scene + this.theme;
    }

    /**
     * 获取完整的Key, 规则是scene + theme
     */
    protected String getFullKey() {
        return fullKey;
    }

    /**
     * 返回主题和场景结合的唯一标志
     */
    protected String getThemeSceneSuffix() {
        // Theme first, joined with "-", such as "t-s", unlike the scene-first getFullKey.
        return theme + VALUE_DELIMITER + scene;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeSceneConfig)) {
            return false;
        }
        ThemeSceneConfig objectValue = (ThemeSceneConfig) obj;
        // Both sides have a non-null theme and scene after initKey, so no null checks are needed
        // here.
        return getTheme().equals(objectValue.getTheme()) && getScene().equals(objectValue.getScene());
    }

    public String getScene() {
        return scene;
    }

    public String getTheme() {
        return theme;
    }

    @Override
    public int hashCode() {
        return fullKey.hashCode();
    }
}
