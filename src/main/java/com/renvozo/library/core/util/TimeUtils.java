package com.renvozo.library.core.util;

/**
 * The library's statistics clock under another package name; all of them are
 * {@link com.renvozo.library.common.time.TimeUtils}'s.
 */
public class TimeUtils extends com.renvozo.library.common.time.TimeUtils {
}
