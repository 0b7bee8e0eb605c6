/*
 * Static helpers that cast an Object argument to ArMaterialGroup or Integer and forward it to the
 * matching method of the DAO passed in. An argument of the wrong type fails with
 * ClassCastException at the cast, before the DAO is reached.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.ArMaterialGroup;

/**
 * Static bridges that forward untyped calls to the typed {@link ArMaterialGroupDao} methods.
 */
public final class ArMaterialGroupDaoKt {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insert(ArMaterialGroupDao dao, Object entity) {
        dao.insert((ArMaterialGroup) entity);
    }

    @Query("select * from AR_MATERIAL_GROUP where NUMBER = :key")
    public static Object findById(ArMaterialGroupDao dao, Object key) {
        // The DAO's null for a missing row is passed back unchanged as an Object.
        return dao.findById((Integer) key);
    }

    @Update
    public static void update(ArMaterialGroupDao dao, Object entity) {
        dao.update((ArMaterialGroup) entity);
    }

    @Delete
    public static void delete(ArMaterialGroupDao dao, Object entity) {
        dao.delete((ArMaterialGroup) entity);
    }
}
