// Stand-in for the camera SDK's global state (readable half; not served by any registry): the
// application context the camera library works in, set when a camera is built.
package com.renvozo.library.camera;

import android.content.Context;

public class CameraGlobal {

    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
