/*
 * Returns the current epoch time in seconds from a Calendar, falling back to
 * System.currentTimeMillis if that throws.
 */
package com.renvozo.mtlab.hmacsha;

import java.util.Calendar;
import java.util.TimeZone;

public class BeijingClock {

    public static long getBeijingTimeSeconds() {
        try {
            return Calendar.getInstance(TimeZone.getTimeZone("Asia/Beijing")).getTimeInMillis() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis() / 1000;
        }
    }
}
