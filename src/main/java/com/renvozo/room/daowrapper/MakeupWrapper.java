/*
 * Caches MakeupEntity rows keyed by material id and uses only the base class's reads and writes.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import com.elrovio.camera.makeup.MakeupDao;
import com.elrovio.camera.makeup.MakeupEntity;

/**
 * @description: 美妆的dao层
 */
public class MakeupWrapper extends AbstractCacheWrapper<MakeupEntity, Integer> {

    private MakeupDao typedDao;

    public MakeupWrapper(int cache, int strategy, BaseDao<MakeupEntity, Integer> dao) {
        super(cache, strategy, dao);
    }

    @Override
    public Integer getKey(MakeupEntity entity) {
        // The key is getMaterialId, not a row id; a null entity maps to 0.
        return entity == null ? 0 : entity.getMaterialId();
    }

}
