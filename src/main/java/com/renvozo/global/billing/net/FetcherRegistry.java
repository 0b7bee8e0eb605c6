package com.renvozo.global.billing.net;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FetcherRegistry {
    private final static String TAG = "l";

    /**
     * The LinkedHashSet keeps registration order and ignores duplicate registrations.
     */
    private final Set<Class<? extends HttpFetcher>> fetcherTypes = new LinkedHashSet<>();

    private final Map<Class<? extends HttpFetcher>, HttpFetcher> fetcherInstances = new HashMap<>();

    /**
     * Register a fetcher type.
     *
     * @param fetcherClass The fetcher type.
     * @param <V>          The type of data that will be fetched.
     * @param <T>          The fetcher type.
     */
    public <V, T extends HttpFetcher<V>> void registerFetcher(Class<T> fetcherClass) {
        fetcherTypes.add(fetcherClass);
    }

    /**
     * Return available fetcher.
     *
     * @param fetcherClass The fetcher type.
     * @return return fetcher.
     */
    @NonNull
    public <V, T extends HttpFetcher<V>> T getFetcher(Class<T> fetcherClass) {
        // Instances are created lazily by reflection and cached per class. An unregistered class,
        // or a failed instantiation, falls back to a new OkHttpDataFetcher that is not cached.
        // That fallback is cast unchecked to T, so a type mismatch only shows up where the caller
        // uses it.
        try {
            if (fetcherInstances.get(fetcherClass) != null) {
                return (T) fetcherInstances.get(fetcherClass);
            }
            if (fetcherTypes.contains(fetcherClass)) {
                T fetcher = fetcherClass.newInstance();
                fetcherInstances.put(fetcherClass, fetcher);
                return fetcher;
            }

        } catch (InstantiationException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        }
        return (T)new OkHttpDataFetcher();
    }
}
