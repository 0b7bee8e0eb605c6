/*
 * Holds MontageGroup rows keyed by group id; apart from the inherited methods, every query and
 * flag update here calls the DAO directly without using the cache.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import app.database.dao.MontageGroupDao;
import com.elrovio.camera.montage.MontageGroup;

import java.util.List;

/**
 * @description: 一起拼的库
 */
public class MontageWrapper extends AbstractCacheWrapper<MontageGroup, String> {

    private MontageGroupDao typedDao;

    public MontageWrapper(int cache, int strategy, BaseDao<MontageGroup, String> dao) {
        super(cache, strategy, dao);
        typedDao = (MontageGroupDao) dao;
    }

    @Override
    public String getKey(MontageGroup montageGroup) {
        return montageGroup == null ? "" : montageGroup.getGroupId();
    }

    public List<MontageGroup> queryAllSorted() {
        return typedDao.getAllSorted();
    }

    public List<String> queryCategoryIds() {
        return typedDao.getCategoryIds();
    }

    /**
     * style is passed as the gender argument of getByGender.
     */
    public List<MontageGroup> queryByType(int style) {
        return typedDao.getByGender(style);
    }

    public int getCount() {
        return typedDao.count();
    }

    /**
     * gender 1 sets only the new-girl flag, 2 sets only the new-man flag, and any other value sets
     * both, each to newMan; e.g. gender 0 runs setNewGirl and then setNewMan with the same value.
     * Cached copies are not updated.
     */
    public void updateFlags(String groupId, int newMan, int gender) {
        if (gender == 1) {
            typedDao.setNewGirl(groupId, newMan);
        } else if (gender == 2) {
            typedDao.setNewMan(groupId, newMan);
        } else {
            typedDao.setNewGirl(groupId, newMan);
            typedDao.setNewMan(groupId, newMan);
        }
    }
}
