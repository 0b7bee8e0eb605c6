/*
 * Caches ArMaterialGroup rows keyed by their Integer number and turns the ids that findIdsNotIn
 * returns for a set into entities through the cache.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.ArMaterialGroupDao;
import app.database.dao.BaseDao;
import e.i.u.util.ListUtils;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ArMaterialGroupWrapper extends AbstractCacheWrapper<ArMaterialGroup, Integer> {

    private ArMaterialGroupDao typedDao;

    public ArMaterialGroupWrapper(int cache, int strategy, BaseDao<ArMaterialGroup, Integer> dao) {
        super(cache, strategy, dao);
        typedDao = (ArMaterialGroupDao) dao;
    }

    @Override
    public Integer getKey(ArMaterialGroup arMaterialGroup) {
        // The key is getNumber, not an id; a null group maps to 0.
        return arMaterialGroup == null ? 0 : arMaterialGroup.getNumber();
    }

    /**
     * Returns an empty list when the DAO is null or the query yields no ids.
     */
    public List<ArMaterialGroup> queryByIds(Set<Integer> groups) {
        List<ArMaterialGroup> list = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.findIdsNotIn(groups)));
        }
        return list;
    }
}
