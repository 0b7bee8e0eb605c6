/*
 * Adds MosaicDao lookups for MosaicLocalEntity rows on top of the shared AbstractCacheWrapper, and
 * keys each entity by its mosaic id.
 */
package com.renvozo.room.daowrapper;

import com.telriren.filters.data.MosaicLocalEntity;

import app.database.dao.BaseDao;
import app.database.dao.MosaicDao;

import java.util.List;

public class FilterDataDaoWrapper extends AbstractCacheWrapper<MosaicLocalEntity, String> {
    private MosaicDao mosaicDao;

    /**
     * The DAO passed in must be a MosaicDao, or the cast below throws ClassCastException.
     */
    public FilterDataDaoWrapper(int i, int i2, BaseDao<MosaicLocalEntity, String> baseDao) {
        super(i, i2, baseDao);
        mosaicDao = (MosaicDao) baseDao;
    }

    public List<String> clearCache() {
        return mosaicDao.queryIds();
    }

    @Override
    public String getKey(MosaicLocalEntity entity) {
        // A null entity maps to the empty key instead of throwing.
        return entity == null ? "" : entity.getMosaicId();
    }

    public List<MosaicLocalEntity> lockCache() {
        return mosaicDao.getActiveMosaics();
    }

    public List<String> getAllNames() {
        return mosaicDao.getPaidGoodsIds();
    }
}
