/*
 * Holds a fixed pairing of a mode constant (unset -1, normal 0, capture 2) and an enabled flag,
 * readable only through its getters.
 */
package com.elrovio.camera.confirm;

public class ModeState {
    public @interface Mode {
        int MODE_UNSET = -1;
        int MODE_NORMAL = 0;
        int MODE_CAPTURE = 2;
    }

    /**
     * 当前的模式
     */
    @Mode
    private int mode;

    private boolean enabled;

    public ModeState(@Mode int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Mode
    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
