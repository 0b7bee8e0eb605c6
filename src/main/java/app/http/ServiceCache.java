/*
 * Keeps one shared cache of created service instances, keyed by simple class name. It holds at
 * most 10 entries before the least recently used one is evicted and later recreated.
 */
package app.http;

import android.util.LruCache;

/**
 * Http服务接口缓存
 */
public class ServiceCache {
    private static ServiceCache instance; // 单例操作
    private LruCache<String, Object> cache = new LruCache<>(10); // 缓存的操作

    private ServiceCache() {
    }

    public static ServiceCache getInstance() {
        synchronized (ServiceCache.class) {
            if (instance == null) {
                instance = new ServiceCache();
            }
            return instance;
        }
    }

    /**
     * 依据serviceClass获取
     *
     * @param serviceClass 服务类
     * @return 返回服务类的实现类
     */
    public <T> T getService(Class<T> serviceClass) {
        Object obj = cache.get(serviceClass.getSimpleName()); // 注意，在运行第一次以后，这里的对象类型可能为null，因为该对象被销毁了
        if (obj != null) {
            return (T) obj;
        }
        // On a miss the service is created and stored; classes with the same simple name in
        // different packages share one key.
        Object service = ArMaterialAdapter.createService(serviceClass);
        cache.put(serviceClass.getSimpleName(), service);
        return (T) service;
    }
}
