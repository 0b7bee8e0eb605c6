// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
package com.renvozo.core;

import android.content.Context;

public class MTFilterLibrary {
    private static Context sContext;

    /** Keeps the context the filter library reads its assets with. */
    public static void ndkInit(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
