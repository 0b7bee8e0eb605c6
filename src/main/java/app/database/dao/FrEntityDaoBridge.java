/*
 * Each method casts its Object argument to the type the FrEntityDao method expects and calls that
 * method on the DAO passed in. A caller supplying the wrong type gets a ClassCastException before
 * any database work.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

// Static helpers that forward untyped entity calls to the typed DAO methods.
public final class FrEntityDaoBridge {

    @Query("select * from FR_ENTITY where id = :key")
    public static Object findFrEntityById(FrEntityDao __ambiDao, Object key) {
        // The key must be an Integer, and any entity found is handed back as a plain Object.
        return __ambiDao.findById((java.lang.Integer)key);
    }

    @Delete
    public static void deleteFrEntity(FrEntityDao __ambiDao,
            Object entity) {
        __ambiDao.deleteFrEntity((com.elrovio.camera.facerecord.FaceRecordEntity)entity);
    }

    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    public static void insertFrEntity(FrEntityDao __ambiDao,
            Object entity) {
        __ambiDao.insertFrEntity((com.elrovio.camera.facerecord.FaceRecordEntity)entity);
    }

    @Update
    public static void updateFrEntity(FrEntityDao __ambiDao,
            Object entity) {
        __ambiDao.updateFrEntity((com.elrovio.camera.facerecord.FaceRecordEntity)entity);
    }
}
