// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// Keys of the face-tuning parameters.
package com.renvozo.core.openglEffect;

public class MTTuneEffectParam {
    public static final int EyeBrowHeight = 1;
    public static final int EyeBrowTilt = 2;
    public static final int EyeBrowThick = 3;
}
