// Stand-in for the in-app debug monitor SDK (not served by any registry) that test builds install:
// it records which application it watches and logs that it is on.
package app.sdk.debug.tools.monitor;

import android.app.Application;
import android.util.Log;

public final class DebugMonitor {

    private static Application installed;

    private DebugMonitor() {
    }

    public static synchronized void install(Application application) {
        if (installed == null && application != null) {
            installed = application;
            Log.i("DebugMonitor", "installed for " + application.getPackageName());
        }
    }
}
