/*
 * Converts between dates, strings and epoch timestamps with SimpleDateFormat, building a new
 * formatter on every call. Timestamps below 10^12 are read as seconds and scaled to milliseconds
 * before use. isToday chains parseDate and formatDate and compares day strings.
 */
package com.zenralor.sweetphoto.plusone.util;

import com.renvozo.library.util.Debug.Debug;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * date格式化工具类
 */
public class DateUtils {

    private static final String TAG = "com.zenralor.sweetphoto.plusone.util.d";

    /**
     * yyyy-MM-dd
     *
     * @param date 时间
     * @return 返回格式化的时间字符串
     */
    public static String formatDate(Date date) {
        // Formats in the device's default time zone, so the same Date can give a different day on
        // devices in other zones.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * yyyy-MM-dd HH:mm
     *
     * @param source 字符串时间
     * @return 返回解析后的时间，解析失败为空
     */
    public static Date parseDate(String source) {
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Input is read as GMT+08 whatever the device zone is. Unparseable text, or a null source,
        // throws inside the try; it is logged and null is returned.
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date date = null;
        try {
            date = df.parse(source);
        } catch (Exception e) {
            Debug.debug(e);
        }
        return date;
    }

    /**
     * yyyy-MM-dd HH:mm
     *
     * @param timestamp 时间戳
     * @return 返回格式化的时间字符串
     */
    public static String formatTimestamp(long timestamp) {
        // 需要判断时间戳是毫秒处理还是秒的.
        // 10位秒, 13位毫秒
        if (timestamp < 1000000000000L) {
            // Seconds and milliseconds are told apart by size: 1700000000 is below 10^12 and
            // becomes 1700000000000, while 1700000000000 is kept as it is.
            timestamp = timestamp * 1000L;
        }
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * 判断是否为今天
     *
     * @param dateStr 字符串的时间
     * @return 是否为今天
     */
    public static boolean isToday(String dateStr) {
        boolean result = false;
        try {
            // A null result covers both bad input and a null string, and leaves the result false.
            Date date = parseDate(dateStr);
            if (null != date) {
                Debug.warn(TAG, "new Date()==============" + new Date().toString());
                String dateOld = formatDate(date);
                // The date parsed as GMT+08 is printed again in the default zone, and that string
                // is compared with today's date in the default zone.
                String dateNew = formatDate(new Date());
                if (dateOld.equals(dateNew)) {
                    result = true;
                    Debug.warn(TAG, ">>>time=" + dateStr + "  isToday");
                }
            }
        } catch (Exception e) {
            Debug.debug(e);
        }
        return result;
    }


    /**
     * 转换时间戳(需要判断时间戳是秒还是毫秒)
     *
     * @param time 时间
     * @return 转换时间戳(需要判断时间戳是秒还是毫秒)
     */
    public static long toMillis(long time) {
        // 需要判断时间戳是毫秒处理还是秒的.
        // 10位秒, 13位毫秒
        if (time < 1000000000000L) {
            // Uses the same 10^12 threshold as formatTimestamp, so a value of 999999999999 is
            // still scaled by 1000.
            time = time * 1000L;
        }
        return time;
    }
}
