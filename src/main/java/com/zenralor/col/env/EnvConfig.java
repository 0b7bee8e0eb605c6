package com.zenralor.col.env;

import java.util.HashMap;

/**
 * Environment of the store SDK: test or formal server, the app's identity and token; kept as
 * the common parameters of every request (EnvParams).
 */
public final class EnvConfig {
    private static boolean testMode;
    private static boolean logEnabled;

    private EnvConfig() {
    }

    public static void init(boolean test, String host, String token, String packageName, String deviceId,
                            String channel, boolean log) {
        testMode = test;
        logEnabled = log;
        HashMap<String, String> params = new HashMap<>();
        params.put("host", host);
        params.put("token", token);
        params.put("package_name", packageName);
        params.put("device_id", deviceId);
        params.put("channel", channel);
        params.put("is_test", test ? "1" : "0");
        EnvParams.putAll(params);
    }

    public static void putParams(HashMap<String, String> params) {
        if (params != null) {
            EnvParams.putAll(params);
        }
    }
}
