package com.renvozo.library.k.f;

/**
 * Short-named device helpers (same meanings as {@link com.renvozo.library.device.g_2}).
 */
public class g_2 extends com.renvozo.library.device.g_2 {
}
