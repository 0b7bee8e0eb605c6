package com.elrovio.util.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;

/**
 * Guards against double taps: a click within the interval after the last accepted one is "fast".
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 300L;
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /** True (and ignored) when less than interval ms passed since the last accepted click. */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        // A second check within the same click (no time passed) is not a second tap.
        if (elapsed > 0 && elapsed < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(long interval) {
        return isFastClick(interval);
    }

    public static boolean isFastClickWithin(long interval) {
        return isFastClick(interval);
    }

    /** Opens a url in the browser (or the app that takes it); false when nothing can. */
    public static boolean openUrl(Context context, String url, String packageName) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Debug.error("ClickUtils", e);
            return false;
        }
    }
}
