/*
 * Caches ArMaterialPaidInfo rows by Long id and uses only the base class's reads and writes.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

/**
 * @description: Ar 付费素材信息缓存到内存的dao层
 */
public class ArMaterialPaidInfoWrapper extends AbstractCacheWrapper<ArMaterialPaidInfo, Long> {

    public ArMaterialPaidInfoWrapper(int cache, int strategy, BaseDao<ArMaterialPaidInfo, Long> dao) {
        super(cache, strategy, dao);
    }

    @Override
    public Long getKey(ArMaterialPaidInfo arMaterial) {
        if (arMaterial == null) {
            return 0L;
        }
        // A missing id also maps to 0L, so such entities share the cache key 0L with null
        // entities.
        return arMaterial.getId() != null ? arMaterial.getId():0L;
    }

}
