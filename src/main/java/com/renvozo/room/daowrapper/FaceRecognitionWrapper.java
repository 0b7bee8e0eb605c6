/*
 * Caches FaceRecordEntity rows by Integer id and adds nothing beyond the base class's cache-first
 * reads and DAO-first writes.
 */
package com.renvozo.room.daowrapper;

import app.database.dao.BaseDao;
import com.elrovio.camera.facerecord.FaceRecordEntity;

/**
 * @description: 美颜识别到的人脸
 */
public class FaceRecognitionWrapper extends AbstractCacheWrapper<FaceRecordEntity, Integer> {

    public FaceRecognitionWrapper(int cache, int strategy, BaseDao<FaceRecordEntity, Integer> dao) {
        super(cache, strategy, dao);
    }

    @Override
    public Integer getKey(FaceRecordEntity faceRecordEntity) {
        // A null entity maps to 0.
        return faceRecordEntity == null ? 0 : faceRecordEntity.getId();
    }
}
