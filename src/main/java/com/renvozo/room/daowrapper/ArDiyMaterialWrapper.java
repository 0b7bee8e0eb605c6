/*
 * Caches ArDiyMaterial rows by Long id and finds a group's materials by asking the DAO for their
 * ids, then loading each one through the cache.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.ArDiyMaterialDao;
import app.database.dao.BaseDao;
import e.i.u.util.ListUtils;
import com.elrovio.camera.ardata.ArDiyMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: AR DIY 素材缓存到内存的dao层
 */
public class ArDiyMaterialWrapper extends AbstractCacheWrapper<ArDiyMaterial, Long> {

    private ArDiyMaterialDao typedDao;

    public ArDiyMaterialWrapper(int cache, int strategy, BaseDao<ArDiyMaterial, Long> dao) {
        super(cache, strategy, dao);
        // Requires an ArDiyMaterialDao; with a null dao, queryByGroupId returns an empty list.
        typedDao = (ArDiyMaterialDao) dao;
    }


    @Override
    public Long getKey(ArDiyMaterial arDiyMaterial) {
        return arDiyMaterial == null ? 0L : arDiyMaterial.getId();
    }

    /**
     * Returns materials in the order queryIdsByGroup gives them and skips ids that have no row.
     */
    public List<ArDiyMaterial> queryByGroupId(long gId) {
        List<ArDiyMaterial> list = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.queryIdsByGroup(gId)));
        }
        return list;
    }

}
