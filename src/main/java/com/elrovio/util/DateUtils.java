package com.elrovio.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** A time stamp for file names (no spaces or colons), e.g. 20240131_235959123. */
    public static String formatTimestamp(long timeMillis) {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date(timeMillis));
    }
}
