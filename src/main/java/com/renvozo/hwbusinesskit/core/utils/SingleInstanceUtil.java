package com.renvozo.hwbusinesskit.core.utils;

import com.google.gson.Gson;

/**
 * The one Gson of the business kit, made on first use.
 */
public class SingleInstanceUtil {
    private static volatile Gson sGson;

    public static Gson getGson() {
        if (sGson == null) {
            synchronized (SingleInstanceUtil.class) {
                if (sGson == null) {
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
