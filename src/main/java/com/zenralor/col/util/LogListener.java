/*
 * Callback contract for receiving log output, with one method per log level, each given a tag and
 * a message.
 */
package com.zenralor.col.util;

/**
 * The interface to receive log messages.
 */
public interface LogListener {
    void warn(String tag, String message);

    void error(String tag, String message);

    void verbose(String tag, String message);

    void debug(String tag, String message);

    void info(String tag, String message);
}
