package com.zenralor.arrayone.lines.base;

import androidx.annotation.IntRange;

/**
 * Levels 3 to 7 equal android.util.Log.DEBUG through Log.ASSERT.
 */
public interface Logger2 {
    /**
     * @return log level, from 3 to 7
     */
    @IntRange(from = 3L, to = 7L)
    int getLevel();

    /**
     * Writes a log message.
     *
     * @param level   log level, from 3 to 7
     * @param tag     logger tag
     * @param message log content
     */
    void log(@IntRange(from = 3L, to = 7L) int level, String tag, String message);
}
