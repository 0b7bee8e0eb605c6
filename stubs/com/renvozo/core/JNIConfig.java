// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
package com.renvozo.core;

import android.content.Context;

public class JNIConfig {
    private static final JNIConfig INSTANCE = new JNIConfig();
    private Context mContext;
    private String mCachePath;

    public static JNIConfig instance() {
        return INSTANCE;
    }

    /** Keeps the context and the cache directory the effect library works in. */
    public void ndkInit(Context context, String cachePath) {
        mContext = context == null ? null : context.getApplicationContext();
        mCachePath = cachePath;
    }

    public Context getContext() {
        return mContext;
    }

    public String getCachePath() {
        return mCachePath;
    }
}
