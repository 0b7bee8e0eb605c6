/*
 * Caches ArMaterial rows by their Integer number and offers list queries that all work the same
 * way: a DAO method returns numbers, getByKeys loads each one cache-first, and the non-null
 * results are copied into a new list. Every query returns an empty list when the DAO is null. Most
 * results are CopyOnWriteArrayList, which can be iterated while it is being modified; queryHot
 * returns a plain ArrayList.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.ArMaterialDao;
import app.database.dao.BaseDao;
import e.i.u.util.ListUtils;
import com.zenralor.sweetphoto.bean.ArMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @description: AR素材缓存到内存的dao层
 */
public class ArMaterialWrapper extends AbstractCacheWrapper<ArMaterial, Integer> {

    private ArMaterialDao typedDao;

    public ArMaterialWrapper(int cache, int strategy, BaseDao<ArMaterial, Integer> dao) {
        super(cache, strategy, dao);
        // Requires an ArMaterialDao; for any other BaseDao type the cast fails during
        // construction.
        typedDao = (ArMaterialDao) dao;
    }

    @Override
    public Integer getKey(ArMaterial arMaterial) {
        // The number is the cache key, so the numbers that every DAO query below returns must
        // match it.
        return arMaterial == null ? 0 : arMaterial.getNumber();
    }

    /**
     * The numbers come from getNumbersByDbgNumber(name), and the result keeps the DAO's order.
     */
    public List<ArMaterial> queryByName(String name) {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getNumbersByDbgNumber(name)));
        }
        return list;
    }

    public List<ArMaterial> queryByType(int type) {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            // Uses List.addAll directly instead of ListUtils.addAll; getByKeys never returns null,
            // so the result is the same.
            list.addAll(getByKeys(typedDao.getNumbersByGroup(type)));
        }
        return list;
    }


    public List<ArMaterial> queryAutoDownload() {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getAutoDownloadNumbers()));
        }
        return list;
    }

    public List<ArMaterial> queryCollected() {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getCollectedNumbers()));
        }
        return list;
    }

    public List<ArMaterial> queryDownloaded() {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getDownloadedNumbers()));
        }
        return list;
    }

    public List<ArMaterial> queryDownloading() {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getDownloadingNumbers()));
        }
        return list;
    }

    public List<ArMaterial> queryFeatured() {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getFeaturedNumbers()));
        }
        return list;
    }

    public List<ArMaterial> queryNew() {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getNewNumbers()));
        }
        return list;
    }

    /**
     * The numbers come from getRegionHotNumbers.
     */
    public List<ArMaterial> queryRecommended() {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getRegionHotNumbers()));
        }
        return list;
    }

    /**
     * The numbers come from getDownloadNumbers.
     */
    public List<ArMaterial> queryVisible() {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getDownloadNumbers()));
        }
        return list;
    }

    /**
     * Returns an ArrayList, unlike the other queries.
     */
    public List<ArMaterial> queryHot() {
        List<ArMaterial> list = new ArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getAllNumbersByDownload()));
        }
        return list;
    }

    /**
     * The ids are passed to getNumbersOutsideGroups, and the numbers it returns are loaded, not
     * the ids themselves.
     */
    public List<ArMaterial> queryByIds(List<Integer> ids) {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(typedDao.getNumbersOutsideGroups(ids)));
        }
        return list;
    }

    /**
     * Skips the DAO id query: the given ids are used directly as cache keys, and only misses reach
     * queryById; null or empty ids give an empty list.
     */
    public List<ArMaterial> queryByIdsWithCache(List<Integer> ids) {
        List<ArMaterial> list = new CopyOnWriteArrayList<>();
        if (typedDao != null) {
            ListUtils.addAll(list, getByKeys(ids));
        }
        return list;
    }

    /**
     * Makes two DAO reads: getNumberByIpStoreId maps the id to a number, then getByKey loads that
     * number cache-first and stores it on a miss.
     */
    public ArMaterial getById(int id) {
        if (typedDao != null) {
            return getByKey(typedDao.getNumberByIpStoreId(id));
        }
        return null;
    }
}
