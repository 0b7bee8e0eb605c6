/*
 * Static helpers for argument checks and logging; both checks throw NullPointerException, and
 * neither log method produces output.
 */
package app.http;

import android.text.TextUtils;

/**
 * Http 工具类
 */
public class HttpUtils {
    public static final String TAG = "XHttp-NET"; // 日志标签

    /**
     * 不能为null
     *
     * @throws NullPointerException
     */
    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("not be a null object");
        }
    }

    /**
     * 调试日志，当前不输出
     */
    public static void logDebug(String msg) {
        // The branch is empty, so msg is never logged, whatever its value.
        if (TextUtils.isEmpty(msg)) {
        }
    }

    /**
     * 参数必须有效
     */
    public static void requireNonEmpty(String param) {
        // An empty string also gives NullPointerException rather than IllegalArgumentException.
        if (param == null || "".equals(param)) {
            throw new NullPointerException("ensure not be a null or empty string");
        }
    }

    /**
     * 警告日志，当前不输出
     */
    public static void logWarn(String msg) {
    }
}
