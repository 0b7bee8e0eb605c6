/*
 * Process-wide repository for mosaic material rows, created on the first getInstance call and
 * backed by a DAO wrapper obtained with the application context. toEntity turns downloaded
 * MaterialItem beans into MosaicLocalEntity rows, which are passed to the DAO one at a time. The
 * read methods return the DAO's results unchanged, and queryMosaicIds alone catches failures.
 */
package com.telriren.filters.data;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.room.daowrapper.FilterDataDaoWrapper;
import com.renvozo.room.database.DatabaseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MosaicRepository {

    private FilterDataDaoWrapper dao;

    private static MosaicRepository instance;

    private MosaicRepository() {
        dao = DatabaseManager.getFilterDataDao(BaseApplication.getApplication());
    }

    public static MosaicRepository getInstance() {
        // The second null check inside the lock stops a thread that waited on the lock from
        // building another instance.
        if (instance == null) {
            synchronized (MosaicRepository.class) {
                if (instance == null) {
                    instance = new MosaicRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Inserts in list order with one DAO call per item; a null list throws before any insert, and
     * a failure partway leaves the earlier items already passed on.
     */
    public void saveBeans(List<MosaicJsonBean.MaterialItem> dataBeans) {
        Iterator<MosaicJsonBean.MaterialItem> it = dataBeans.iterator();
        while (it.hasNext()) {
            MosaicJsonBean.MaterialItem data = it.next();
            insertMosaic(data);
        }
    }

    public List<MosaicLocalEntity> getAllMosaics() {
        return  dao.getAll();
    }
    public List<MosaicLocalEntity> getAvailableMosaics(){
       return dao.lockCache();
    }
    public List<String> getMosaicIdList(){
       return dao.clearCache();
    }

    /**
     * Copies the twelve persisted fields; the in-memory-only fields such as type, intensity and
     * paths stay at their defaults.
     */
    private MosaicLocalEntity toEntity(MosaicJsonBean.MaterialItem materialItem) {
        MosaicLocalEntity entity = new MosaicLocalEntity();
        entity.setMosaicId(materialItem.getMaterialId());
        entity.setFile(materialItem.getFile());
        entity.setDownloadType(materialItem.getDownloadType());
        entity.setGoodsId(materialItem.getGoodsId());
        entity.setIsAvailable(materialItem.getAvailable());
        entity.setIsPaid(materialItem.getPaid());
        entity.setSort(materialItem.getSort());
        entity.setMaterialMd5(materialItem.getMd5());
        entity.setMosaicName(materialItem.getName());
        entity.setPaidIcon(materialItem.getPaidIcon());
        entity.setStatus(materialItem.getStatus());
        entity.setMosaicThumbnail(materialItem.getIcon());
        return entity;
    }

    public void updateMosaic(MosaicJsonBean.MaterialItem materialItem) {
        MosaicLocalEntity entity = toEntity(materialItem);
        dao.putToCache(entity);
    }

    public void insertMosaic(MosaicJsonBean.MaterialItem materialItem) {
        MosaicLocalEntity entity = toEntity(materialItem);
        dao.notifyDeleting(entity);
    }

    public void updateEntity(MosaicLocalEntity entity) {
        dao.putToCache(entity);
    }

   /**
    * Any exception is logged and turned into a new empty list, so callers see no failure, only no
    * ids.
    */
   public List<String> queryMosaicIds() {
        try {
            return dao.getAllNames();
        } catch (Exception debug) {
            Debug.error(debug);
            return new ArrayList<String>();
        }
    }


}
