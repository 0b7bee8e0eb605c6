/*
 * Holds an on/off switch, a config-derived availability flag and the current theme and scene for a
 * camera strategy adapter. It pushes theme and scene changes to every registered
 * ThemeSceneStrategy. A builder supplies the starting values; the constructor copies them and then
 * calls the subclass hook applyConfig, whose result becomes the availability flag. The strategy
 * list is a plain ArrayList without locking, so calls belong on the main thread, as the class
 * annotation states.
 */
package com.renvozo.library.camera.strategy.adapter;

import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.renvozo.library.camera.strategy.ThemeSceneStrategy;
import com.renvozo.library.camera.strategy.settings.StrategyConfig;
import com.renvozo.library.camera.strategy.settings.StrategyDefaults;
import com.renvozo.library.camera.strategy.util.StrategyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 策略适配器。
 */
@MainThread
public abstract class BaseStrategyAdapter {
    private static final String TAG = "BaseStrategyAdapter";
    /**
     * 能控制是否开启
     */
    private boolean enabled;

    /**
     * Set once, from applyConfig's result in the constructor; there is no setter, so it does not
     * change afterwards.
     */
    private boolean available;
    //device strategy config
    private StrategyConfig config;

    private String theme;
    private String scene;
    private List<ThemeSceneStrategy> strategies = new ArrayList<>();

    /**
     * enabled, config, theme and scene are assigned before applyConfig runs so the subclass hook
     * can read them, as MTCameraSimpleStrategyAdapter does with isEnabled. Subclass fields set
     * inside applyConfig must not have field initializers, because those run after this
     * constructor returns and would overwrite the values.
     */
    protected BaseStrategyAdapter(AdapterBuilder builder) {
        enabled = builder.enabled;
        config = builder.config;
        theme = builder.theme;
        scene = builder.scene;
        available = applyConfig(config);
    }

    /**
     * There is no duplicate check: a strategy added twice is notified twice for each change.
     */
    protected void addStrategy(ThemeSceneStrategy strategy) {
        strategies.add(strategy);
    }

    public String getTheme() {
        return theme;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getScene() {
        return scene;
    }

    /**
     * Empty or null arguments are stored as the default theme or scene, while the log line and
     * each registered strategy receive the arguments exactly as passed.
     */
    public void setThemeScene(String theme, String scene) {
        this.theme = theme;
        if (TextUtils.isEmpty(theme)) {
            this.theme = StrategyDefaults.targetDefault();
        }
        this.scene = scene;
        if (TextUtils.isEmpty(scene)) {
            this.scene = StrategyDefaults.sensorDefault();
        }

        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug(TAG, "StrategyKey  setThemeScene theme:" + theme + " scene:" + scene);
        }
        int size = strategies.size();
        for (int i = 0; i < size; i++) {
            ThemeSceneStrategy item = strategies.get(i);
            item.setThemeScene(theme, scene);
        }
    }

    /**
     * Changes only the scene; the stored theme stays as it is, and strategies get setScene rather
     * than setThemeScene.
     */
    public void setScene(String scene) {
        this.scene = scene;
        if (TextUtils.isEmpty(scene)) {
            this.scene = StrategyDefaults.sensorDefault();
        }
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug(TAG, "StrategyKey  setScene theme:" + theme + " scene:" + scene);
        }
        int size = strategies.size();
        for (int i = 0; i < size; i++) {
            ThemeSceneStrategy item = strategies.get(i);
            item.setScene(scene);
        }
    }

    /**
     * Called in Constructor. Apply config to member variables.
     */
    protected abstract boolean applyConfig(StrategyConfig config);

    /**
     * T must be the builder's own subclass type, as with StrategyAdapterBuilder, because enabled
     * and withConfig return this cast to T; setTheme and setScene return nothing and cannot be
     * chained.
     */
    public static class AdapterBuilder<T> {
        private boolean enabled;
        private StrategyConfig config;
        private String theme;
        private String scene;

        public AdapterBuilder() {
            enabled = true;
            theme = StrategyDefaults.targetDefault();
            scene = StrategyDefaults.sensorDefault();
        }

        public T enabled(boolean enabled) {
            this.enabled = enabled;
            return (T) this;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public T withConfig(StrategyConfig config) {
            this.config = config;
            return (T) this;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
    }

}
