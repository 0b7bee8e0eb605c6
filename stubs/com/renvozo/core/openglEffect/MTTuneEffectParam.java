// Stand-in for the parameter keys of the vendor's native face-tune engine (not served by any registry):
// only the keys that this app's callers name.
package com.renvozo.core.openglEffect;

public class MTTuneEffectParam {
    public static final int EyeBrowHeight = 1;
    public static final int EyeBrowTilt = 2;
    public static final int EyeBrowThick = 3;
}
