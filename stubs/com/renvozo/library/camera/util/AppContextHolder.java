// Stand-in for the camera SDK's context holder (readable half; not served by any registry): the
// application context of the camera that is attached.
package com.renvozo.library.camera.util;

import android.content.Context;

public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void attach(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void detach() {
        context = null;
    }

    public Context getContext() {
        return context;
    }
}
