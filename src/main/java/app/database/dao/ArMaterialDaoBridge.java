/*
 * Adapts untyped calls to the typed ArMaterialDao. Each static method casts its Object argument,
 * to Integer for the lookup or to ArMaterial for writes, and forwards it to the matching DAO
 * method. An argument of another type throws ClassCastException before any database work.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.ArMaterial;

/**
 * Static bridges from the generic DAO methods to the typed ones.
 */
public final class ArMaterialDaoBridge {

    @Query("select * from AR_MATERIAL where NUMBER = :key")
    public static Object queryByNumber(final ArMaterialDao dao, final Object key) {
        return dao.findById((Integer)key);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insert(final ArMaterialDao dao, final Object t) {
        dao.insert((ArMaterial)t);
    }

    @Update()
    public static void update(final ArMaterialDao dao, final Object t) {
        dao.update((ArMaterial)t);
    }

    @Delete
    public static void delete(final ArMaterialDao dao, final Object t) {
        dao.delete((ArMaterial)t);
    }
}
