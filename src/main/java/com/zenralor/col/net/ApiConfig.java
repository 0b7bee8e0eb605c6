package com.zenralor.col.net;

import com.zenralor.col.util.ParamsHelper;

/**
 * Where the store server is (set by ColSdk at start).
 */
public final class ApiConfig {
    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return ParamsHelper.getBaseUrl();
    }
}
