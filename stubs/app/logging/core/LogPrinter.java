// Stand-in for the logging library's debug printer (not served by any registry): formats the
// message with its arguments and hands it to the added adapters.
package app.logging.core;

import android.util.Log;

public final class LogPrinter {

    private static final String TAG = "LogPrinter";

    private LogPrinter() {
    }

    public static void print(String message, Object... args) {
        LogManager.log(Log.DEBUG, TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }
}
