/*
 * Adds MontageMaterialDao queries for MontageMaterial rows on top of the shared
 * AbstractCacheWrapper, covering category, LIKE-pattern, prefix, count and paid-id lookups. Each
 * one passes straight through to a single DAO query, and entities are keyed by their getKey value.
 */
package com.renvozo.room.daowrapper;

import com.elrovio.camera.montage.MontageMaterial;

import app.database.dao.BaseDao;
import app.database.dao.MontageMaterialDao;

import java.util.List;

public class MontageItemDaoWrapper extends AbstractCacheWrapper<MontageMaterial, String> {

    private MontageMaterialDao montageMaterialDao;

    /**
     * Requires a MontageMaterialDao, since any other BaseDao type fails the cast below.
     */
    public MontageItemDaoWrapper(int i, int i2, BaseDao<MontageMaterial, String> baseDao) {
        super(i, i2, baseDao);
        montageMaterialDao = (MontageMaterialDao) baseDao;
    }

    public List<MontageMaterial> queryByKey(String str, int i) {
        return montageMaterialDao.findByCategory(str, i);
    }

    @Override
    public String getKey(MontageMaterial montageMaterial) {
        return montageMaterial == null ? "" : montageMaterial.getKey();
    }

    /**
     * Only reads the material id list from the DAO. Nothing is removed here.
     */
    public List<String> clearCache() {
        return montageMaterialDao.getMaterialIds();
    }

    public int count() {
        return montageMaterialDao.countMaterials();
    }

    public List<MontageMaterial> queryByKeyPattern(String str, String str2, int i) {
        // LIKE pattern: two leading characters, the given value, then at least three more characters
        return montageMaterialDao.findByCategoryAndColor(str, "__" + str2 + "___%", i);
    }

    public List<String> lockCache() {
        return montageMaterialDao.getPaidGoodsIds();
    }

    public List<MontageMaterial> getAllEntries() {
        return montageMaterialDao.getAllMaterials();
    }

    public List<String> queryKeysByPrefix(String str, int i) {
        // Appending % turns the argument into a LIKE prefix pattern, so "ab" becomes "ab%". A null
        // str becomes "null%" through Java string concatenation.
        return montageMaterialDao.findMaterialIdsByType(str + "%", i);
    }

    public List<String> queryKeysByLimit(int i) {
        return montageMaterialDao.findPaidGoodsIdsByGender(i);
    }
}
