// Stand-in for the camera SDK's stored camera settings (util.l_2, named CameraSettingsStore here;
// not served by any registry): whether front-camera pictures are mirrored, and whether the camera
// opens on the front lens.
package com.renvozo.library.camera.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraSettingsStore {

    private static final String STORE = "camera_sdk_settings";
    private static final String KEY_FRONT_MIRROR = "FRONT_CAMERA_MIRROR";
    private static final String KEY_PREFER_FRONT = "PREFER_FRONT_CAMERA";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** Front-camera pictures are saved mirrored (as the preview shows them). On unless turned off. */
    public static boolean isFrontMirrorEnabled(Context context) {
        return store(context).getBoolean(KEY_FRONT_MIRROR, true);
    }

    public static void setFrontMirrorEnabled(Context context, boolean mirror) {
        store(context).edit().putBoolean(KEY_FRONT_MIRROR, mirror).apply();
    }

    /** The camera opens on the front lens when nothing else was chosen. */
    public static boolean isFrontCameraPreferred(Context context) {
        return store(context).getBoolean(KEY_PREFER_FRONT, true);
    }
}
