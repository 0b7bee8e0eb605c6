/*
 * Builds one strategy adapter for the camera feature on first use, keeps it in a process-wide
 * singleton, and reports whether the feature can be used. getInstance creates the holder,
 * getConfig builds and caches the adapter, and isAvailable reads two flags from that adapter.
 */
package com.elrovio.camera.config;

import com.elrovio.util.AppTools;
import com.renvozo.library.camera.strategy.CameraStrategy;
import com.renvozo.library.camera.strategy.adapter.StrategyAdapter;
import com.renvozo.library.camera.strategy.settings.StrategyConfig;

public class CameraConfig2 {

    private static volatile CameraConfig2 instance;

    private StrategyAdapter config;

    /**
     * Double-checked locking: the inner null test stops a thread that waited on the lock from
     * creating a second instance, and volatile makes the finished object visible to other threads.
     */
    public static CameraConfig2 getInstance() {
        if (instance == null) {
            synchronized (CameraConfig2.class) {
                if (instance == null) {
                    instance = new CameraConfig2();
                }
            }
        }
        return instance;
    }

    public StrategyAdapter getConfig() {
        if (config == null) {
            // The strategy is fetched once, with the legacy-mode flag as it is at the first call;
            // later changes to that flag do not rebuild the cached adapter.
            StrategyConfig strategy = CameraStrategy.getInstance().fetchStrategy(null, AppTools.isLegacyMode());
            config = new StrategyAdapter.StrategyAdapterBuilder()
                .enabled(true)
                .withConfig(strategy)
                .build();
        }
        return config;
    }

    public boolean isAvailable() {
        StrategyAdapter config = getConfig();
        // Both the enabled flag and the availability flag must be true.
        return config.isEnabled() && config.isAvailable();
    }
}
