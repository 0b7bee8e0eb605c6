package com.zenralor.browone.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    /**
     * volatile is required for the double-checked locking, so other threads never see a partly
     * built Gson. One instance is shared process-wide.
     */
    private static volatile Gson gson;

    public static Gson getGson() {
        initGson();
        return gson;
    }

    private static void initGson() {
        if (GsonUtils.gson == null) {
            synchronized (GsonUtils.class) {
                if (GsonUtils.gson == null) {
                    GsonUtils.gson = new Gson();
                }
            }
        }
    }

    /**
     * a generic json解析方法, 解析失败时返回 null
     * @param json string
     * @param type model class，An invocation of this method typically looks like:
     * <pre>
     * {@code
     * Gson gson = new Gson();
     * Man man = gson.fromJson(json, Man.class);
     * }
     * </pre>
     * <pre>
     * {@code
     * Gson gson = new Gson();
     * Type listType = new TypeToken<List<String>>() {}.getType();
     * List<String> list = gson.fromJson(json, listType);
     * }
     * </pre>
     */
    public static <T> T fromJson4(String json, Type type) {
        T t = null;
        try {
            // Any parse failure is logged and gives null. A null json string also gives null.
            t = getGson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
