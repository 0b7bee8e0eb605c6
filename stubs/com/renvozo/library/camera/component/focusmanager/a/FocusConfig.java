// Stand-in for the camera SDK's focus configuration (focusmanager.a.i_2, named FocusConfig here;
// not served by any registry): the size of the focus frame, the focus view's id, and per mode
// whether a touch also meters.
package com.renvozo.library.camera.component.focusmanager.a;

import java.util.HashMap;
import java.util.Map;

public class FocusConfig {

    public final int width;
    public final int height;
    private int focusViewId;
    private final Map<String, Boolean> modes = new HashMap<>();

    public FocusConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public FocusConfig setFocusViewId(int focusViewId) {
        this.focusViewId = focusViewId;
        return this;
    }

    public FocusConfig b(String mode, boolean enabled) {
        modes.put(mode, enabled);
        return this;
    }

    public FocusConfig c(String mode, boolean enabled) {
        modes.put(mode, enabled);
        return this;
    }

    /** Done configuring. */
    public FocusConfig build() {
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
