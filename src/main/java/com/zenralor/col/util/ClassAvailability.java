/*
 * Reports whether two specific classes can be loaded by name, returning false and logging the
 * ClassNotFoundException when either one is missing.
 */
package com.zenralor.col.util;

/**
 * Detects engine components availability.
 */
public class ClassAvailability {
    private static final String TAG = "Limit";

    private ClassAvailability() {
        throw new UnsupportedOperationException();
    }

    /**
     * 检测组件是否依赖加载
     */
    public static boolean isComponentsAvailable() {
        try {
            Class.forName("com.renvozo.library.application.BaseApplication");
            Class.forName("com.zenralor.browone.core.CommonWebView");
            // Reached only when both lookups succeed; the first missing class skips the second
            // check.
            return true;
        } catch (ClassNotFoundException e) {
            PhotoLogger.logErrorWithThrowable(TAG, e);
            return false;
        }
    }
}
