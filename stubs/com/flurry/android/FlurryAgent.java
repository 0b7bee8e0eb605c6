// Stand-in for the Flurry Analytics SDK (not served by any registry): only the builder that
// com.fentelio.camera.loading.Data calls. It keeps the application context for FlurryConfig.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    static Context sContext;
    static String sApiKey;

    private FlurryAgent() {
    }

    public static final class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public void build(Context context, String apiKey) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sApiKey = apiKey;
        }
    }
}
