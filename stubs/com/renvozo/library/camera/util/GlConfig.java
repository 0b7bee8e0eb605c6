// Stand-in for the camera SDK's GL setting (readable half; not served by any registry): whether the
// camera shares its GL context with the renderer.
package com.renvozo.library.camera.util;

public class GlConfig {

    private static volatile boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
