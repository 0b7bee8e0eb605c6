/*
 * Caches LocalImage rows keyed by image id, and maps an image path to that id through the DAO
 * before the cached lookup.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import app.database.dao.LocalImageDao;
import com.zenralor.sweetphoto.bean.LocalImage;

/**
 * @description: 本地分析过后存入数据库的dao层
 */
public class LocalImageWrapper extends AbstractCacheWrapper<LocalImage, String> {

    private LocalImageDao typedDao;

    public LocalImageWrapper(int cache, int strategy, BaseDao<LocalImage, String> dao) {
        super(cache, strategy, dao);
        typedDao = (LocalImageDao) dao;
    }

    @Override
    public String getKey(LocalImage localImage) {
        // A null entity maps to the empty string.
        return localImage == null ? "" : localImage.getImgId();
    }

    /**
     * Works in two steps: findImgIdByPath turns the path into an id, then getByKey reads
     * cache-first and caches a DAO hit; a null DAO returns null.
     */
    public LocalImage queryByImgId(String imgPath) {
        if (typedDao != null) {
            return getByKey(typedDao.findImgIdByPath(imgPath));
        }
        return null;
    }


}
