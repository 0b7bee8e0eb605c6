/*
 * Works like FrEntityDaoBridge, but for MontageMaterialDao. Each static method casts its Object
 * argument to String or MontageMaterial and forwards it to the DAO's findById, delete, insert or
 * update. An argument of the wrong type throws ClassCastException.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

// Static helpers that forward untyped entity calls to the typed DAO methods.
public final class MontageMaterialDaoBridge {

    @Query("select * from MONTAGE_MATERIAL_ENTITY where id = :key")
    public static Object findMaterialEntityById(MontageMaterialDao __ambiDao, Object key) {
        // Keys here are Strings, unlike the Integer keys of the face record bridge.
        return __ambiDao.findById((java.lang.String)key);
    }

    @Delete
    public static void deleteMaterialEntity(MontageMaterialDao __ambiDao,
            Object entity) {
        __ambiDao.delete((com.elrovio.camera.montage.MontageMaterial)entity);
    }

    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    public static void insertMaterialEntity(MontageMaterialDao __ambiDao,
            Object entity) {
        __ambiDao.insert((com.elrovio.camera.montage.MontageMaterial)entity);
    }

    @Update
    public static void updateMaterialEntity(MontageMaterialDao __ambiDao,
            Object entity) {
        __ambiDao.update((com.elrovio.camera.montage.MontageMaterial)entity);
    }
}
