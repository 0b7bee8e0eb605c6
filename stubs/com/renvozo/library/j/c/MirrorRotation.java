// Stand-in for the render SDK's drawing rule (obfuscated j.c.h, named MirrorRotation here; the render SDK is not served by any
// registry): a mirrored frame is drawn turned by half a turn.
package com.renvozo.library.j.c;

public class MirrorRotation {

    /** Whether a frame so mirrored is drawn turned by 180 degrees. */
    public static boolean isTurnedHalf(boolean mirrored) {
        return mirrored;
    }
}
