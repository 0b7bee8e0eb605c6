// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.common;

import android.util.Log;

public class MTAiEngineNativeBase {
    /** Runs the block; a missing native library is logged instead of thrown. */
    protected static void handleUnsatisfiedLinkError(Runnable runnable) {
        try {
            runnable.run();
        } catch (UnsatisfiedLinkError e) {
            Log.e("MTAiEngine", "native library not available: " + e);
        }
    }
}
