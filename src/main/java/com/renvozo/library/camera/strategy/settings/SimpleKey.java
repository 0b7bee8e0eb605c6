/*
 * A config key under the name "simpleKey" with an optional theme and scene; unlike AspectRatio,
 * transform appends only the theme/scene suffix and no ratio part.
 */
package com.renvozo.library.camera.strategy.settings;

public class SimpleKey extends ThemeSceneConfig {
    public static final SimpleKey DEFAULT = new SimpleKey();
    private static final String SIMPLE_KEY_NAME = "simpleKey";


    public SimpleKey() {
        super(SIMPLE_KEY_NAME);
    }

    @Override
    public String transform(String key) {
        return key + getThemeSceneSuffix();
    }

    public SimpleKey(String theme, String scene) {
        super(SIMPLE_KEY_NAME, theme, scene);
    }
}
