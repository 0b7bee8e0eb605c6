/*
 * Caches ArDiyMaterialGroup rows by their Long id and adds a row count and an id-set query on top
 * of the shared cache-first reads.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.ArDiyMaterialGroupDao;
import app.database.dao.BaseDao;
import e.i.u.util.ListUtils;
import com.elrovio.camera.ardata.ArDiyMaterialGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @description: AR DIY 选区缓存到内存的dao层
 */
public class ArDiyMaterialGroupWrapper extends AbstractCacheWrapper<ArDiyMaterialGroup, Long> {

    private ArDiyMaterialGroupDao typedDao;

    public ArDiyMaterialGroupWrapper(int cache, int strategy, BaseDao<ArDiyMaterialGroup, Long> dao) {
        super(cache, strategy, dao);
        // The cast requires the given dao to be an ArDiyMaterialGroupDao; a null dao stays null,
        // and then getCount returns 0 and queryByIds returns an empty list.
        typedDao = (ArDiyMaterialGroupDao) dao;
    }

    @Override
    public Long getKey(ArDiyMaterialGroup arDiyMaterialGroup) {
        // A null group maps to key 0L.
        return arDiyMaterialGroup == null ? 0L : arDiyMaterialGroup.getId();
    }

    public int getCount() {
        if (typedDao == null) {
            return 0;
        }
        return typedDao.count();
    }

    /**
     * The ids come from typedDao.getIdsNotIn(ids) and are resolved through getByKeys, so rows that
     * are already cached are not reloaded.
     */
    public List<ArDiyMaterialGroup> queryByIds(Set<Integer> ids) {
        List<ArDiyMaterialGroup> list = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getIdsNotIn(ids)));
        }
        return list;
    }
}
