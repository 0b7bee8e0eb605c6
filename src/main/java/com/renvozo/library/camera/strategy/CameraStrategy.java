/*
 * Process-wide holder that turns two remote config sources, one for camera settings and one for
 * render settings, into a StrategyConfig. init runs first on the main thread: it applies Options,
 * gives both RemoteConfigManager instances their keys and defaults, then resets them.
 * fetchStrategy reads every remote value, builds the camera and render parts through their
 * factories and caches the result in currentStrategy. getStrategy returns that cache until
 * clearStrategy drops it. setDeviceLevel rebuilds only the render defaults, and only when the
 * level changes.
 */
package com.renvozo.library.camera.strategy;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.renvozo.library.camera.strategy.settings.StrategyConfig;
import com.renvozo.library.camera.strategy.settings.StrategyContext;
import com.renvozo.library.camera.strategy.params.render.RenderConfig;
import com.renvozo.library.camera.strategy.params.render.RenderConfigFactory;
import com.renvozo.library.camera.strategy.remote.RemoteConfigManager;
import com.renvozo.library.camera.strategy.settings.camera.CameraConfig2;
import com.renvozo.library.camera.strategy.settings.camera.ConfigFactory;
import com.renvozo.library.camera.strategy.util.ReflectionUtil;
import com.renvozo.library.camera.strategy.util.StrategyLogger;
import com.zenralor.sweetone.config.RemoteConfigValue;

import java.util.HashMap;
import java.util.Map;

/** 配置中心框架, 满足配置的获取 */
public class CameraStrategy {
    private static final String TAG = "MTCameraStrategy";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile CameraStrategy instance;
    private boolean strategyEnabled;
    private boolean renderEnabled;
    private boolean offlineEnabled;
    /**
     * Boxed so setDeviceLevel can test for null. It starts at 4 until init copies
     * Options.deviceLevel, which itself defaults to -4.
     */
    private Integer deviceLevel = 4;

    /**
     * Both managers are created with the instance under the names "camera" and "camerarender".
     * Every remote read and every default in this class goes through them.
     */
    private RemoteConfigManager cameraConfig = new RemoteConfigManager("camera");
    private RemoteConfigManager cameraRenderConfig = new RemoteConfigManager("camerarender");

    private CameraStrategy() { }

    public static CameraStrategy getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (CameraStrategy.class) {
                if (instance == null) {
                    instance = new CameraStrategy();
                }
            }
        }
        return instance;
    }

    @MainThread
    public void init(Application context) {
        // Uses the Options defaults: render enabled, device level -4 and cache duration 1800.
        init(context, new Options());
    }

    public StrategyConfig getStrategy() {
        // Returns the result of the last fetchStrategy call, so later remote changes are not seen
        // until clearStrategy resets the cache.
        if (currentStrategy != null) {
            return currentStrategy;
        }
        // Passing the logger flag as printKeys means a fetch made here dumps every key whenever
        // logging is on.
        return fetchStrategy(null, StrategyLogger.isEnabled());
    }

    public StrategyConfig fetchDefaultStrategy() {
        // Also replaces the cached strategy, because every fetchStrategy call stores its result.
        return fetchStrategy(null);
    }

    public boolean isStrategyEnabled() {
        return strategyEnabled;
    }

    public boolean isRenderEnabled() {
        return renderEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public void clearStrategy() {
        // The next getStrategy call rebuilds the strategy from the remote values.
        currentStrategy = null;
    }

    public void clearCache() {
        cameraConfig.activate();
        cameraRenderConfig.activate();
    }

    public void onFailure(com.google.android.gms.tasks.OnFailureListener listener) {

    }

    public void onSuccess(com.google.android.gms.tasks.OnFailureListener listener) {

    }

    @MainThread
    public void init(Application context, @NonNull Options config) {
        // The logger flag follows strategyEnabled rather than having its own option.
        StrategyLogger.setEnabled(config.strategyEnabled);
        renderEnabled = config.renderEnabled;
        strategyEnabled = config.strategyEnabled;
        offlineEnabled = config.debugEnabled;
        cameraConfig.onInitResult(config.cameraKey, config.cacheDuration);
        cameraConfig.setDefaults(ConfigFactory.defaultValues());
        cameraRenderConfig.onInitResult(config.renderKey,config.cacheDuration);
        // The level is stored before the render defaults are built from it. A later setDeviceLevel
        // with the same value then returns early.
        deviceLevel = config.deviceLevel;
        cameraRenderConfig.setDefaults(RenderConfigFactory.buildConfigMap(deviceLevel));
        cameraConfig.reset();
        cameraRenderConfig.reset();
    }

    @MainThread
    public void setDeviceLevel(int level) {
        // An unchanged level returns early so the render defaults are not rebuilt. The null check
        // keeps the unboxing comparison from throwing.
        if (deviceLevel != null && deviceLevel == level) {
            return;
        }
        if (StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug(TAG, "setDeviceLevel:"+level);
        }
        deviceLevel = level;
        // Only the render defaults depend on the level; the camera defaults set in init are left
        // as they are.
        Map<String, Object> config = RenderConfigFactory.buildConfigMap(level);
        cameraRenderConfig.setDefaults(config);
    }

    private void applyStrategy(StrategyConfig strategyConfig) {
        CameraConfig2 camera2 = strategyConfig == null? null : strategyConfig.getCamera();
        RenderConfig render = strategyConfig == null? null : strategyConfig.getRender();
        cameraConfig.setDefaults(ReflectionUtil.toCameraMap(camera2));
        cameraRenderConfig.setDefaults(ReflectionUtil.toRenderMap(render));
    }

    public StrategyConfig fetchStrategy(StrategyContext context) {
        return fetchStrategy(context, false);
    }

    public StrategyConfig fetchStrategy(StrategyContext context, boolean printKeys) {
        Map<String, RemoteConfigValue> cameraConfig2 = null;
        Map<String, RemoteConfigValue> cameraRenderConfig2 = null;
        try {
            // Any exception from either getAll call lands in the catch below, for example when the
            // remote side is not ready.
            cameraConfig2 = this.cameraConfig.getRemoteConfig().getAll();
            cameraRenderConfig2 = cameraRenderConfig.getRemoteConfig().getAll();
        } catch (Exception e) {
            if (StrategyLogger.isEnabled()) {
                StrategyLogger.logError(TAG, "online config not init");
            }
            // Both maps are replaced, even if the first read succeeded, so the factories receive
            // empty input rather than a partial mix.
            cameraConfig2 = new HashMap<>(16);
            cameraRenderConfig2 = new HashMap<>(16);
        }

        // Dumps every camera key, then every render key, with its string value between marker
        // lines. This needs both printKeys and an enabled logger.
        if (printKeys && StrategyLogger.isEnabled()) {
            StrategyLogger.logDebug(TAG, "StrategyKey ||==============");
            if (cameraConfig2 != null && !cameraConfig2.isEmpty()) {
                for (Map.Entry<String, RemoteConfigValue> entry : cameraConfig2.entrySet()) {
                    StrategyLogger.logDebug(TAG, "StrategyKey " + entry.getKey() + " " + entry.getValue().asString());
                }
            }
            if (cameraRenderConfig2 != null && !cameraRenderConfig2.isEmpty()) {
                for (Map.Entry<String, RemoteConfigValue> entry : cameraRenderConfig2.entrySet()) {
                    StrategyLogger.logDebug(TAG, "StrategyKey " + entry.getKey() + " " + entry.getValue().asString());
                }
            }
            StrategyLogger.logDebug(TAG, "StrategyKey ==============||");
        }
        // The context may be null, as it is from getStrategy and fetchDefaultStrategy, and is
        // passed unchanged to both factories.
        StrategyConfig res = new StrategyConfig();
        res.setCamera(ConfigFactory.createConfig(cameraConfig2, context));
        res.setRender(RenderConfigFactory.getOrCreate(cameraRenderConfig2, context));
        // Written to the volatile field so that getStrategy on another thread sees the finished
        // object.
        this.currentStrategy = res;
        return res;
    }

    private volatile StrategyConfig currentStrategy;

    /**
     * Builder-style options for init; each setter returns this so calls can be chained. cameraKey
     * and renderKey have no setters here and stay false.
     */
    public static class Options {
        private boolean cameraKey;
        private boolean renderKey;
        private boolean strategyEnabled;
        private boolean offlineEnabled;
        private boolean debugEnabled;
        private int deviceLevel = -4;
        private boolean renderEnabled = true;
        /**
         * Passed, together with each manager's key flag, to both managers' onInitResult, which
         * decides its unit.
         */
        private long cacheDuration = 1800;

        public Options setCacheDuration(long cacheDuration) {
            this.cacheDuration = cacheDuration;
            return this;
        }

        public Options setOfflineEnabled(boolean offlineEnabled) {
            this.offlineEnabled = offlineEnabled;
            return this;
        }

        public Options setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Options setStrategyEnabled(boolean strategyEnabled) {
            this.strategyEnabled = strategyEnabled;
            return this;
        }

        public Options setDeviceLevel(int deviceLevel) {
            this.deviceLevel = deviceLevel;
            return this;
        }

        public Options setRenderEnabled(boolean renderEnabled) {
            this.renderEnabled = renderEnabled;
            return this;
        }
    }
}
