package com.renvozo.library.engine.util;

/**
 * The statistics clock under the engine's package name; all of it is
 * {@link com.renvozo.library.common.time.TimeUtils}'s.
 */
public class TimeUtils extends com.renvozo.library.common.time.TimeUtils {
}
