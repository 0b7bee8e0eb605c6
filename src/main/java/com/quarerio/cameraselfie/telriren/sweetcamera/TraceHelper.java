package com.quarerio.cameraselfie.telriren.sweetcamera;

import com.renvozo.library.util.Debug.Debug;

public class TraceHelper {
    private static final String TAG = "BeautyPlusTraceHelper";

    /**
     * Writes the message through Debug.verbose under the fixed TAG.
     */
    public static void log(String info) {
        Debug.verbose(TAG, info);
    }
}
