/*
 * Holds DecorationGroup rows keyed by category id, but its own methods call the DAO directly and
 * bypass the cache; only the inherited single-key reads and the writes use it.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import app.database.dao.DecorationGroupDao;
import com.zenralor.sweetphoto.bean.DecorationGroup;

import java.util.List;

public class KeyValueWrapper extends AbstractCacheWrapper<DecorationGroup, String> {
    private DecorationGroupDao typedDao;

    public KeyValueWrapper(int cache, int strategy, BaseDao<DecorationGroup, String> dao) {
        super(cache, strategy, dao);
        typedDao = (DecorationGroupDao) dao;
    }

    @Override
    public String getKey(DecorationGroup group) {
        return group == null ? "" : group.getCategoryId();
    }

    @Override
    public List<DecorationGroup> getAll() {
        // Overrides the cached getAll, so loadAll also returns queryAvailable straight from the
        // DAO; the DAO must not be null here.
        return typedDao.queryAvailable();
    }

    public List<String> getKeys() {
        return typedDao.queryIds();
    }

    public DecorationGroup findById(String categoryId) {
        return typedDao.queryById(categoryId);
    }

    /**
     * Deletes the rows that getAll returns, then inserts data; the cache is not touched, so
     * entries cached earlier stay as they were.
     */
    public void replaceTable(List<DecorationGroup> data) {
        typedDao.deleteAll(getAll());
        typedDao.insertAll(data);
    }
}
