// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
package com.renvozo.core;

import android.content.Context;
import android.util.Log;

public class MTRtEffectConfigJNI {
    public enum MTRtEffectLogLevel {
        MTRTEFFECT_LOG_LEVEL_VERBOSE, MTRTEFFECT_LOG_LEVEL_DEBUG, MTRTEFFECT_LOG_LEVEL_INFO,
        MTRTEFFECT_LOG_LEVEL_WARN, MTRTEFFECT_LOG_LEVEL_ERROR
    }

    private static Context sContext;
    private static MTRtEffectLogLevel sLogLevel = MTRtEffectLogLevel.MTRTEFFECT_LOG_LEVEL_ERROR;

    /** Tries to load the effect library; a missing library is logged, not thrown. */
    public static void loadLibrary() {
        try {
            System.loadLibrary("MTRtEffect");
        } catch (Throwable e) {
            Log.w("MTRtEffectConfigJNI", "MTRtEffect library not available: " + e);
        }
    }

    public static void ndkInit(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static void setLogLevel(MTRtEffectLogLevel level) {
        sLogLevel = level;
    }

    public static MTRtEffectLogLevel getLogLevel() {
        return sLogLevel;
    }
}
