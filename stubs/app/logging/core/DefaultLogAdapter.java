// Stand-in for the logging library's default adapter (not served by any registry): writes every
// message to android.util.Log.
package app.logging.core;

import android.util.Log;

public class DefaultLogAdapter implements LogAdapter {

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
