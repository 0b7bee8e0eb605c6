package com.elrovio.camera.montage;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.room.daowrapper.MontageItemDaoWrapper;
import com.renvozo.room.daowrapper.MontageWrapper;
import com.renvozo.room.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored montage groups and materials (the app database), as the montage screens read and the
 * server lists update them.
 */
public class MontageDataManager {

    private static volatile MontageDataManager instance;

    private final MontageWrapper groupDao;
    private final MontageItemDaoWrapper materialDao;

    private MontageDataManager() {
        groupDao = DatabaseManager.getMontageDao(AppContext.getContext());
        materialDao = DatabaseManager.getMontageItemDao(AppContext.getContext());
    }

    public static MontageDataManager getInstance() {
        if (instance == null) {
            synchronized (MontageDataManager.class) {
                if (instance == null) {
                    instance = new MontageDataManager();
                }
            }
        }
        return instance;
    }

    public int getLocalMaterialCount() {
        return materialDao.count();
    }

    public List<MontageMaterial> getMaterials() {
        return materialDao.getAllEntries();
    }

    /** The materials of a category for a gender (1 girl, 2 boy). */
    public List<MontageMaterial> getMaterials(String categoryId, int gender) {
        return materialDao.queryByKey(categoryId, gender);
    }

    public List<String> getMaterialIds() {
        return materialDao.clearCache();
    }

    public void insertMaterial(MontageMaterialJsonBean.MontageMaterialData data) {
        materialDao.insert(data.toMaterial());
    }

    public void insertMaterials(List<MontageMaterialJsonBean.MontageMaterialData> dataList) {
        List<MontageMaterial> materials = new ArrayList<>(dataList.size());
        for (MontageMaterialJsonBean.MontageMaterialData data : dataList) {
            materials.add(data.toMaterial());
        }
        materialDao.insertAll(materials);
    }

    /** Replaces the stored material with the server's data, keeping its key. */
    public void updateMaterial(MontageMaterialJsonBean.MontageMaterialData data, MontageMaterial local) {
        MontageMaterial material = data.toMaterial();
        material.setKey(local.getKey());
        materialDao.update(material);
    }

    public void saveMaterial(MontageMaterial material) {
        materialDao.update(material);
    }

    public int getGroupCount() {
        return groupDao.getCount();
    }

    public List<MontageGroup> getGroups() {
        return groupDao.queryAllSorted();
    }

    public List<MontageGroup> getGroupsByGender(int gender) {
        return groupDao.queryByType(gender);
    }

    public List<String> getCategoryIds() {
        return groupDao.queryCategoryIds();
    }

    public void insertGroup(MontageGroupJsonBean.MontageGroupData data) {
        groupDao.insert(data.toGroup());
    }

    public void insertGroups(List<MontageGroupJsonBean.MontageGroupData> dataList) {
        List<MontageGroup> groups = new ArrayList<>(dataList.size());
        for (MontageGroupJsonBean.MontageGroupData data : dataList) {
            groups.add(data.toGroup());
        }
        groupDao.insertAll(groups);
    }

    public void updateGroup(MontageGroupJsonBean.MontageGroupData data) {
        groupDao.update(data.toGroup());
    }

    public void saveGroup(MontageGroup group) {
        groupDao.update(group);
    }

    /** Sets the category's "new" flag for a gender (1 girl, 2 boy, else both). */
    public void saveCategory(String categoryId, int isNew, int gender) {
        groupDao.updateFlags(categoryId, isNew, gender);
    }

    /** The goods ids of the paid materials (the purchases a restore looks for). */
    public List<String> queryTemplateIds() {
        return materialDao.lockCache();
    }
}
