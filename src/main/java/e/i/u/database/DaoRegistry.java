/*
 * Keeps a map from entity class to its cache wrapper and forwards find, insert, update and delete
 * calls to the wrapper registered for the given class. Every method looks the class up first; for
 * a class with no wrapper, reads return null and writes do nothing.
 */
package e.i.u.database;

import com.renvozo.room.daowrapper.AbstractCacheWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description Dao管理
 **/
public class DaoRegistry {
    /**
     * Keys must be the exact Class objects passed to register, so a subclass has its own key and
     * finds nothing. The map is public and is a plain HashMap.
     */
    public final Map<Class<?>, AbstractCacheWrapper<?, ?>> daoMap = new HashMap<>(16);

    public <T> void register(Class<T> type, AbstractCacheWrapper<T, ?> dao) {
        daoMap.put(type, dao);
    }

    public <T, K> List<T> findAll(Class<T> type) {
        AbstractCacheWrapper<?, ?> dao = getDao(type);
        return dao == null ? null : ((AbstractCacheWrapper<T, K>) dao).getAll();
    }


    public <T, K> T findById(Class<T> type, K id) {
        AbstractCacheWrapper<?, ?> dao = getDao(type);
        // The cast to the caller's K is unchecked, so if K differs from the wrapper's real key
        // type the mismatch surfaces only inside the wrapper.
        return dao == null ? null : ((AbstractCacheWrapper<T, K>) dao).getByKey(id);
    }

    public <T, K> void delete(Class<T> type, T entity) {
        AbstractCacheWrapper<?, ?> dao = getDao(type);
        if (dao != null) {
            ((AbstractCacheWrapper<T, K>) dao).delete(entity);
        }
    }

    public AbstractCacheWrapper<?, ?> getDao(Class<?> type) {
        return daoMap.get(type);
    }

    public <T, K> void insert(Class<T> type, T entity) {
        AbstractCacheWrapper<?, ?> dao = getDao(type);
        if (dao != null) {
            ((AbstractCacheWrapper<T, K>) dao).insert(entity);
        }
    }

    /**
     * update is routed to putToCache rather than insert, and updateAll below is routed to
     * replaceAll.
     */
    public <T, K> void update(Class<T> type, T entity) {
        AbstractCacheWrapper<?, ?> dao = getDao(type);
        if (dao != null) {
            ((AbstractCacheWrapper<T, K>) dao).putToCache(entity);
        }
    }

    public <T, K> void deleteAll(Class<T> type,Iterable<T> entity) {
        AbstractCacheWrapper<?, ?> dao = getDao(type);
        if (dao != null) {
            ((AbstractCacheWrapper<T, K>) dao).delete(entity);
        }
    }

    public <T, K> void insertAll(Class<T> type,Iterable<T> entity) {
        AbstractCacheWrapper<?, ?> dao = getDao(type);
        if (dao != null) {
            ((AbstractCacheWrapper<T, K>) dao).insert(entity);
        }
    }

    public <T, K> void updateAll(Class<T> type,Iterable<T> entity) {
        AbstractCacheWrapper<?, ?> dao = getDao(type);
        if (dao != null) {
            ((AbstractCacheWrapper<T, K>) dao).replaceAll(entity);
        }
    }
}
