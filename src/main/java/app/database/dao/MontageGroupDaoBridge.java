/*
 * Adapts untyped calls to MontageGroupDao. Each static method casts its Object argument, to String
 * for the lookup or to MontageGroup for writes, and forwards it to the typed DAO method. An
 * argument of another type throws ClassCastException before the database is touched.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elrovio.camera.montage.MontageGroup;

/**
 * Static bridges from the generic DAO methods to the typed ones.
 */
public final class MontageGroupDaoBridge {

    @Query("select * from MONTAGE_GROUP_ENTITY where id = :key")
    public static Object queryById(final MontageGroupDao dao, final Object key) {
        return dao.findById((String)key);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insert(final MontageGroupDao dao, final Object t) {
        dao.insert((MontageGroup)t);
    }

    @Update()
    public static void update(final MontageGroupDao dao, final Object t) {
        dao.update((MontageGroup)t);
    }

    @Delete
    public static void delete(final MontageGroupDao dao, final Object t) {
        dao.delete((MontageGroup)t);
    }
}
