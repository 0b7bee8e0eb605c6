package com.zenralor.col.env;

import java.util.HashMap;

/**
 * The store's common request parameters (set through EnvConfig).
 */
public final class EnvParams {
    private static final HashMap<String, String> PARAMS = new HashMap<>();

    private EnvParams() {
    }

    public static synchronized HashMap<String, String> get() {
        return new HashMap<>(PARAMS);
    }

    static synchronized void putAll(HashMap<String, String> params) {
        PARAMS.putAll(params);
    }
}
