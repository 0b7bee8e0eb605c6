// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
package com.renvozo.media.tools.utils.system;

import android.os.Build;

public class SystemUtils {
    /** Whether hardware (MediaCodec) coding may be used: API 18 and up. */
    public static boolean f = Build.VERSION.SDK_INT >= 18;
}
