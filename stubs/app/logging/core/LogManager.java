// Stand-in for the logging library's registry of adapters (not served by any registry).
package app.logging.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogManager {

    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void addAdapter(LogAdapter adapter) {
        if (adapter != null) {
            adapters.add(adapter);
        }
    }

    static void log(int priority, String tag, String message) {
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }
}
