/*
 * Formats timestamps as Chinese-style dates in the device's default time zone, and formats
 * millisecond durations as clock-style strings.
 */
package com.elrovio.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatUtils {
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return sdf.format(curDate);
    }

    public static String formatDateTime(long timeStamp) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(timeStamp);
    }

    /**
     * 分秒格式（m为分，s为秒）
     */
    private static SimpleDateFormat minuteSecondFormat = null;

    public static String formatMinuteSecond(long mss) {
        if (minuteSecondFormat == null) {
            // The formatter is created once and reused. Using UTC keeps a duration from being
            // shifted by the local time zone offset.
            minuteSecondFormat = new SimpleDateFormat("mm:ss", new Locale("en"));
            minuteSecondFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return minuteSecondFormat.format(new Date(mss));
    }

    public static String formatDuration(long mss) {
        // Hours are counted separately because mm:ss wraps every hour. For example, 3725000 ms
        // gives 1 and 02:05, so the result is 1:02:05.
        int i = (int) (mss / 1000 / 60 / 60);
        return i + ":" + formatMinuteSecond(mss);
    }

}
