// Stand-in for Play Core's com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
// (Play Core is not served by the registry here).
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {

    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        return new MissingSplitsManager(context);
    }
}
