package com.quarerio.cameraselfie.telriren.sweetcamera.data;

/**
 * What the camera's current look allows on the makeup panel: whether the effect supports makeup
 * at all, whether its filter forbids makeup, whether the effect is an AR effect, and whether its
 * filter forbids hair dye.
 */
public class LookWheelItem {
    private final boolean supportMakeup;
    private final boolean filterNoMakeup;
    private final boolean ar;
    private final boolean hairDyeUnsupported;

    public LookWheelItem(boolean supportMakeup, boolean filterNoMakeup, boolean ar, boolean hairDyeUnsupported) {
        this.supportMakeup = supportMakeup;
        this.filterNoMakeup = filterNoMakeup;
        this.ar = ar;
        this.hairDyeUnsupported = hairDyeUnsupported;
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

    public boolean isHairDyeUnsupported() {
        return hairDyeUnsupported;
    }
}
