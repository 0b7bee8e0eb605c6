// Stand-in for the vendor's native secret library (libmtsecret, not served by any registry; no .so here).
// Its methods stay native: without the library every call throws UnsatisfiedLinkError, so nothing is decoded.
package com.renvozo.secret;

import android.content.Context;
import android.util.Log;

public class MtSecret {
    private static final String TAG = "MtSecret";

    /** Loads the native library if the device has it; a missing library is logged, not thrown. */
    public static void loadMtSecretLibrary(Context context) {
        try {
            System.loadLibrary("mtsecret");
        } catch (Throwable e) {
            Log.w(TAG, "mtsecret library not available: " + e);
        }
    }

    public static native String ToolMtEncode(String text, boolean encode);

    public static native String DesEnCrypt(String text, String key);
}
