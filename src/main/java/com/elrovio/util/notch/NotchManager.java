package com.elrovio.util.notch;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets an activity draw into the screen's notch area: on Android 9 and later through the
 * window's cutout mode, on older vivo phones through the maker's own notch API.
 */
public class NotchManager {

    private static final NotchManager INSTANCE = new NotchManager();

    private NotchManager() {
    }

    public static NotchManager getInstance() {
        return INSTANCE;
    }

    public void adapt(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
            return;
        }
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotchScreen screen = new VivoNotchHelper();
            if (screen.hasNotch(window)) {
                screen.applyActivity(activity);
            }
        }
    }
}
