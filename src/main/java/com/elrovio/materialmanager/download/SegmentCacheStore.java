/*
 * Reads and writes string values in a preferences table named by TABLE_NAME through PrefsBase,
 * using one lazily created shared instance bound to the application context. The static getters
 * read a key with an empty-string default and the static putters write it, so each getter pair,
 * and each putter pair, does the same thing under two names.
 */
package com.elrovio.materialmanager.download;

import android.content.Context;

import com.renvozo.global.billing.util.AppContext;

import com.elrovio.util.common.PrefsBase;

/**
 * 分割模块相关偏好设置
 *
 */
public class SegmentCacheStore extends PrefsBase {
    private static final String TABLE_NAME = "SEGMENT_EXECUTOR_TABLE_NAME";
    private static SegmentCacheStore instance;

    public SegmentCacheStore(Context context, String tableName) {
        super(context, tableName);
    }

    /**
     * The shared store is created with the context of the first call; later calls ignore the
     * context they pass.
     */
    private static PrefsBase getStore(Context context) {
        synchronized (SegmentCacheStore.class) {
            if(instance == null){
                synchronized (SegmentCacheStore.class) {
                    if(instance == null) {
                        instance = new SegmentCacheStore(context, TABLE_NAME);
                    }
                }
            }
        }
        return instance;
    }

    public static String getCachedValue(String key) {
        return getStore(AppContext.getContext()).getString(key, "");
    }

    public static void putCachedString(String key, String value) {
        getStore(AppContext.getContext()).putString(key, value);
    }
    public static void saveCachedValue(String key, String value){
        getStore(AppContext.getContext()).putString(key, value);
    }
    public static String getCachedString(String key) {
        return getStore(AppContext.getContext()).getString(key, "");
    }

}
