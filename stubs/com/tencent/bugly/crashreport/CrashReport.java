// Stand-in for the Tencent Bugly crash-report SDK (served as crashreport 4.1.9.3, whose crash
// handler ends the process on any uncaught background exception: under Robolectric that ends the
// whole test JVM): keeps the user data and, once initialised, hands each uncaught crash to the
// strategy's callback before the previous handler runs. Nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashReport {

    private static final Map<String, String> USER_DATA = new ConcurrentHashMap<>();
    private static volatile UserStrategy sStrategy;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        sStrategy = strategy;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            UserStrategy current = sStrategy;
            if (current != null && current.callback != null) {
                Map<String, String> extra = current.callback.onCrashHandleStart(0, throwable.getClass().getName(),
                        throwable.getMessage(), android.util.Log.getStackTraceString(throwable));
                if (extra != null) {
                    USER_DATA.putAll(extra);
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void putUserData(Context context, String key, String value) {
        if (key != null && value != null) {
            USER_DATA.put(key, value);
        }
    }

    public static String getUserData(Context context, String key) {
        return USER_DATA.get(key);
    }

    public static void testJavaCrash() {
        throw new RuntimeException("This Crash create for Test! You can go to Bugly see more detail!");
    }

    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                   String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        private CrashHandleCallback callback;

        public UserStrategy(Context context) {
        }

        public synchronized UserStrategy setCrashHandleCallback(CrashHandleCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
