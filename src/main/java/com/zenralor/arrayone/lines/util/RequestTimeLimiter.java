/*
 * Decides whether enough time has passed since the last request; an internal-test context with
 * forced refresh bypasses the check.
 */
package com.zenralor.arrayone.lines.util;

import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.GidContext;

public class RequestTimeLimiter {
    private static final String TAG = "c";

    /**
     * 判断 当前时间是否满足请求间隔条件
     * @param lastRequestSystemTime 上次请求时间
     * @param intervalLimit 和上次请求之间的时间间隔
     * @return 是否可以请求
     */
    public static boolean shouldRequestNow(long lastRequestSystemTime,int intervalLimit) {
        GidContext gidContext = GidContext.getInstance();
        if (gidContext != null && gidContext.isInternalTest() && gidContext.isRefreshForced()) {
            return true;
        }
        // Example: a last request at 1000 ms with a 5000 ms limit blocks until 6000 ms. A last
        // time later than now gives a negative difference, which also blocks.
        if(System.currentTimeMillis() - lastRequestSystemTime < intervalLimit) {
            AnalyticsLog.warn(TAG, "isRequestTimeOutOfLimit false, limit: " + intervalLimit + ",time: " + System.currentTimeMillis());
            return false;
        }

        return true;
    }
}
