package com.quarerio.cameraselfie.telriren.sweetcamera.data;

/**
 * What the camera's current look allows on the makeup panel: whether the effect supports makeup
 * at all, whether its filter forbids makeup, and whether the effect is an AR effect.
 */
public class LookWheelItem {
    private final boolean supportMakeup;
    private final boolean filterNoMakeup;
    private final boolean ar;

    public LookWheelItem(boolean supportMakeup, boolean filterNoMakeup, boolean ar) {
        this.supportMakeup = supportMakeup;
        this.filterNoMakeup = filterNoMakeup;
        this.ar = ar;
    }

    public boolean supportMakeup() {
        return supportMakeup;
    }

    public boolean isFilterNoMakeup() {
        return filterNoMakeup;
    }

    public boolean isAr() {
        return ar;
    }
}
