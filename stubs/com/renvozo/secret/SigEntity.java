// Stand-in for the vendor's native request signer (part of the secret library, not served by any registry).
// The signature is made in native code; without the library no signature is made and generatorSig returns null.
package com.renvozo.secret;

import android.content.Context;
import android.util.Log;

public class SigEntity {
    public String sigTime;
    public String sigVersion;
    public String sig;

    public static SigEntity generatorSig(String path, String[] params, String appId, Context context) {
        try {
            return nativeGeneratorSig(path, params, appId, context);
        } catch (Throwable e) {
            Log.w("SigEntity", "signature library not available: " + e);
            return null;
        }
    }

    private static native SigEntity nativeGeneratorSig(String path, String[] params, String appId, Object context);
}
