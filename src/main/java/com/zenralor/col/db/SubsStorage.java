package com.zenralor.col.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralor.col.ColSdk;
import com.zenralor.col.storage.bean.SubsShortBean;
import com.zenralor.col.util.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Local cache of the store's subscriptions (as JSON, under SubsShortBean's class name).
 * save adds to the cached list, replace swaps the whole list.
 */
public final class SubsStorage {
    private static final String PREFS = "ip_store_subs";
    private static final String KEY = SubsShortBean.class.getCanonicalName();
    private static volatile SubsStorage instance;

    private SubsStorage() {
    }

    public static SubsStorage getInstance() {
        if (instance == null) {
            synchronized (SubsStorage.class) {
                if (instance == null) {
                    instance = new SubsStorage();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ColSdk.getInstance().getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored value of the key, or the default. Values of the store are JSON text.
     */
    public String load(String key, boolean json, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public synchronized void save(List<SubsShortBean> subs) {
        LinkedHashSet<SubsShortBean> all = new LinkedHashSet<>();
        List<SubsShortBean> stored = JsonUtils.parseList(load(KEY, true, null), SubsShortBean.class);
        if (stored != null) {
            all.addAll(stored);
        }
        if (subs != null) {
            all.removeAll(subs);
            all.addAll(subs);
        }
        prefs().edit().putString(KEY, JsonUtils.toJson(new ArrayList<>(all))).apply();
    }

    public synchronized void replace(List<SubsShortBean> subs) {
        prefs().edit().putString(KEY, JsonUtils.toJson(subs == null ? new ArrayList<>() : subs)).apply();
    }
}
