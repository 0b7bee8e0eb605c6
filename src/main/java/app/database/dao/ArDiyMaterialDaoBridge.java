/*
 * Static helpers that cast an untyped entity or key to ArDiyMaterial or Long and call the matching
 * typed method on the given ArDiyMaterialDao; a value of another type throws ClassCastException.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elrovio.camera.ardata.ArDiyMaterial;

/**
 * 把无类型的实体或主键转换后交给 ArDiyMaterialDao 的对应方法
 */
public final class ArDiyMaterialDaoBridge {

    @Delete
    public static void delete(ArDiyMaterialDao dao, Object entity) {
        dao.deleteMaterial((ArDiyMaterial) entity);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insert(ArDiyMaterialDao dao, Object entity) {
        dao.insertMaterial((ArDiyMaterial) entity);
    }

    @Query("select * from AR_DIY_MATERIAL where _id = :key")
    public static Object findById(ArDiyMaterialDao dao, Object key) {
        // A null key passes the cast and reaches findById unchanged.
        return dao.findById((Long) key);
    }

    @Update
    public static void update(ArDiyMaterialDao dao, Object entity) {
        dao.updateMaterial((ArDiyMaterial) entity);
    }
}
