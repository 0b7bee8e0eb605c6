// Stand-in for the vendor APM SDK's client (com.renvozo.library.optimus.apm, not served by any registry): built once with new a.b(application).a(config).a(); no server here, so nothing is uploaded.
package com.renvozo.library.optimus.apm;

import android.app.Application;

public class a {
    private static volatile a sInstance;
    private final Application application;
    private final c_2 config;

    private a(Application application, c_2 config) {
        this.application = application;
        this.config = config;
    }

    public static a getInstance() {
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public c_2 getConfig() {
        return config;
    }

    public static class b {
        private final Application application;
        private c_2 config;

        public b(Application application) {
            this.application = application;
        }

        public b a(c_2 config) {
            this.config = config;
            return this;
        }

        public a a() {
            sInstance = new a(application, config);
            return sInstance;
        }
    }
}
