// Stand-in for Play Core's internal context helper (Play Core is not served by the registry here):
// the application context of a context, the context itself when it has none.
package com.google.android.play.core.internal;

import android.content.Context;

public final class j_2 {

    private j_2() {
    }

    public static Context a(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
