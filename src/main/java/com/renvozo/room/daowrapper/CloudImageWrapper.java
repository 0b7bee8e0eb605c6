/*
 * Caches CloudImage rows by Long id and turns the ids that getIdsByUserId returns into entities
 * through the shared cache.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import app.database.dao.CloudImageDao;
import e.i.u.util.ListUtils;
import com.zenralor.sweetphoto.bean.CloudImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 云端图片的dao层
 */
public class CloudImageWrapper extends AbstractCacheWrapper<CloudImage, Long> {

    private CloudImageDao typedDao;

    public CloudImageWrapper(int cache, int strategy, BaseDao<CloudImage, Long> dao) {
        super(cache, strategy, dao);
        typedDao = (CloudImageDao) dao;
    }

    @Override
    public Long getKey(CloudImage existingUser) {
        // A null entity or a null id maps to 0L; otherwise the id is converted with longValue.
        return existingUser == null ? 0L : existingUser.getId()!= null ?existingUser.getId().longValue() : 0L;
    }

    /**
     * The argument goes to getIdsByUserId; the result keeps the DAO's id order and leaves out ids
     * that have no row.
     */
    public List<CloudImage> queryByPath(String number) {
        List<CloudImage> CloudImages = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(CloudImages, getByKeys(typedDao.getIdsByUserId(number)));
        }
        return CloudImages;
    }
}
