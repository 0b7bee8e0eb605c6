package com.renvozo.library.k.f;

import android.content.Context;

import com.renvozo.library.device.DeviceUtils;

/**
 * Short-named device helpers (same meanings as {@link com.renvozo.library.device.g_2}).
 */
public class g_2 extends com.renvozo.library.device.g_2 {

    /** dp to px for a given context, rounded. */
    public static int b(Context context, float dip) {
        return DeviceUtils.dipToPx(context, dip);
    }
}
