// Stand-in for the camera SDK's focus configuration (focusmanager.a.i_2; not served by any
// registry): the size of the focus frame, the focus view's id, and per mode whether a touch
// also meters.
package com.renvozo.library.camera.component.focusmanager.a;

import java.util.HashMap;
import java.util.Map;

public class i_2 {

    public final int width;
    public final int height;
    private int focusViewId;
    private final Map<String, Boolean> modes = new HashMap<>();

    public i_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public i_2 a(int focusViewId) {
        this.focusViewId = focusViewId;
        return this;
    }

    public i_2 b(String mode, boolean enabled) {
        modes.put(mode, enabled);
        return this;
    }

    public i_2 c(String mode, boolean enabled) {
        modes.put(mode, enabled);
        return this;
    }

    /** Done configuring. */
    public i_2 a() {
        return this;
    }

    public int getFocusViewId() {
        return focusViewId;
    }

    public boolean isModeEnabled(String mode) {
        Boolean enabled = modes.get(mode);
        return enabled != null && enabled;
    }
}
