// Stand-in for the camera SDK's camera helpers (readable half; not served by any registry): whether
// the device mounts a camera sensor upside down (its frames then need a half turn).
package com.renvozo.library.camera.util;

import android.os.Build;

public class CameraUtils {

    /** Devices whose back camera sensor is mounted upside down. */
    private static final String[] INVERTED_BACK_CAMERA_MODELS = {"Nexus 5X"};

    public static boolean isInversionCamera(boolean isFront) {
        if (isFront) {
            return false;
        }
        for (String model : INVERTED_BACK_CAMERA_MODELS) {
            if (model.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }
}
