// Stand-in for the vendor beauty-effect core library (com.renvozo.beautypluseffecttools, native, not served by any registry; no .so here).
package com.renvozo.beautypluseffecttools;

import android.content.Context;

public class BPEffectCoreLibrary {
    private static Context sContext;

    /** Keeps the context the effect core reads its assets with. */
    public static void ndkInit(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
