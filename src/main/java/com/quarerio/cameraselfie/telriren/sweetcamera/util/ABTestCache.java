/*
 * Keeps a process-wide map from flow key to IntTriple behind a SoftReference, so the garbage
 * collector may reclaim it, and rebuilds it from a JSON string through ensureCacheLoaded whenever
 * it is missing. getFlowRecord, getCache and resetAllFlows each call ensureCacheLoaded first and
 * return null or false when no map is available. setCache installs a map directly. Within an
 * IntTriple, the second value is compared with a flow's group code, and a third value of 1 marks
 * the flow as executed.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.bean.FireBaseABTestEnum;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.bean.IntTriple;
import com.google.gson.reflect.TypeToken;
import com.zenralor.browone.utils.GsonUtils;
import com.renvozo.global.billing.util.AppContext;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class ABTestCache {

    /**
     * Because this is a soft reference, the map can be cleared under memory pressure, so every
     * reader checks both the reference and its referent before using it.
     */
    private static SoftReference<Map<String, IntTriple>> cache;


    /**
     * 流程判断和更新逻辑
     */
    public static boolean isFlowEnabled(FireBaseABTestEnum flow) {
        AppContext.getContext();
        // 流程判断当前固定关闭
        if (0 == 0) {
            return false;
        }

        AppContext.getContext();
        String flowsByConfig = "";
        //线上需要指定开启的流程
        if (!TextUtils.isEmpty(flowsByConfig)) {
            String[] flows = flowsByConfig.trim().split(",");
            for (int i = 0; i < flows.length; i++) {
                String[] f = flows[i].split("_");
                if (flow.getCode() == Integer.valueOf(f[0]) && flow.getGroupCode() == Integer.valueOf(f[1])) {
                    return true;
                }
            }
        }

        ensureCacheLoaded();

        if (cache == null || cache.get() == null) {
            return false;
        }
        IntTriple intTriple = cache.get().get(flow.getFlowKey());
        if (intTriple == null) {
            //没有分组，不会开启任何流程，只会打开默认的
            return false;
        }
        if (flow.getGroupCode() == intTriple.getSecond()) {
            intTriple.setThird(1);
            AppContext.getContext();
            GsonUtils.getGson().toJson(cache.get());
            return true;
        }
        return false;
    }

    /**
     * 将所有流程标记为已执行
     *
     * @return 始终为 false
     */
    public static boolean resetAllFlows() {
        // The cache is loaded before the null test so that a map collected since the last call
        // gets another chance to be rebuilt.
        ensureCacheLoaded();
        if (cache == null || cache.get() == null) {
            return false;
        }
        // Sets the third value of every entry to 1 in place; an empty map leaves nothing to
        // change.
        for (Map.Entry<String, IntTriple> entry : cache.get().entrySet()) {
            entry.getValue().setThird(1);
        }
        AppContext.getContext();
        GsonUtils.getGson().toJson(cache.get());
        return false;
    }

    private static void ensureCacheLoaded() {
        if (cache == null || cache.get() == null) {
            // Uses double-checked locking: the outer test skips the lock when a map is already
            // present, and the inner test stops a thread that waited on the lock from parsing
            // again after another thread has filled the cache.
            synchronized (ABTestCache.class) {
                if (cache == null || cache.get() == null) {
                    AppContext.getContext();
                    String abTest = "";
                    // Only a non-empty JSON string replaces the reference; otherwise the field
                    // keeps its previous value and callers see no map.
                    if (!TextUtils.isEmpty(abTest)) {
                        // The anonymous TypeToken subclass keeps the full HashMap<String,
                        // IntTriple> type, so Gson builds IntTriple values rather than plain
                        // nested maps.
                        Map<String, IntTriple> map = GsonUtils.fromJson4(abTest, new TypeToken<HashMap<String, IntTriple>>() {
                        }.getType());
                        cache = new SoftReference<>(map);
                    }
                }
            }
        }

    }


    /**
     * Returns null both when no map can be loaded and when the key is not in the map.
     */
    public static IntTriple getFlowRecord(String key) {
        ensureCacheLoaded();
        if (cache == null || cache.get() == null) {
            return null;
        }
        return cache.get().get(key);
    }


    /**
     * Replaces the reference outright. As long as this map has not been collected,
     * ensureCacheLoaded finds it and does not parse again.
     */
    public static void setCache(Map<String, IntTriple> map) {
        cache = new SoftReference<Map<String, IntTriple>>(map);
    }

    public static Map<String, IntTriple> getCache() {
        ensureCacheLoaded();
        if (cache == null || cache.get() == null) {
            return null;
        }
        return cache.get();
    }
}
