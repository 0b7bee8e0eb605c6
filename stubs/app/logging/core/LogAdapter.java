// Stand-in for the pluggable logging library the app imports as app.logging.core (not served by
// any registry): a log call goes to every added adapter that accepts its priority.
package app.logging.core;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
