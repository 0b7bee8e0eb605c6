// Stand-in for the vendor image-processing library (com.renvozo.mtlab.<vendor>, native, not served by any registry; no .so here).
// c() loads the library's native code; without the library the failure is logged and callers keep their
// UnsatisfiedLinkError handling.
package com.renvozo.mtlab.beautyplus.system;

import android.util.Log;

public class MTlabLibraryConfig {
    public static boolean c() {
        try {
            System.loadLibrary("MTlab");
            return true;
        } catch (Throwable e) {
            Log.w("MTlabLibraryConfig", "native library not available: " + e);
            return false;
        }
    }
}
