package com.elrovio.camera.config;

import com.elrovio.util.AppTools;
import com.renvozo.library.camera.strategy.d_2;
import com.renvozo.library.camera.strategy.settings.k_2;

public class CameraConfig2 {

    private static volatile CameraConfig2 instance;

    private com.renvozo.library.d.e.a config;

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads once the outer null check passes.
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

    public com.renvozo.library.d.e.a getConfig() {
        // Built on first use and reused while the field stays non-null.
        if (config == null) {
            k_2 strategy = d_2.h().a(null, AppTools.isLegacyMode());
            config = new com.renvozo.library.d.e.a.b()
                .a(true)
                .a(strategy)
                .a();
        }
        return config;
    }

    public boolean isAvailable() {
        com.renvozo.library.d.e.a config = getConfig();
        return config.c() && config.e();
    }
}
