// Stand-in for the camera SDK's theme/scene strategy base (readable half; not served by any
// registry): a strategy that follows its adapter's theme and scene and looks its configured values
// up by key.
package com.renvozo.library.camera.strategy;

import java.util.Map;

public abstract class ThemeSceneStrategy {

    /** Tells whether a configured key is the one looked for. */
    public interface Matcher<K> {
        boolean matches(K entry);
    }

    private String theme;
    private String scene;

    public void setThemeScene(String theme, String scene) {
        this.theme = theme;
        this.scene = scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getTheme() {
        return theme;
    }

    public String getScene() {
        return scene;
    }

    /** The value of the first key the matcher accepts, null when none does. */
    protected <K, V> V findMatch(Map<K, V> map, Matcher<K> matcher) {
        if (map == null) {
            return null;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (matcher.matches(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** As findMatch, falling back to the value under defaultKey. */
    protected <K, V> V findMatchOrDefault(Map<K, V> map, K defaultKey, Matcher<K> matcher) {
        V value = findMatch(map, matcher);
        if (value == null && map != null) {
            value = map.get(defaultKey);
        }
        return value;
    }
}
