/*
 * Static helpers that cast an untyped entity or key to DecorationGroup or String and call the
 * matching typed method on the given DecorationGroupDao; a value of another type throws
 * ClassCastException.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.DecorationGroup;

/**
 * 把无类型的实体或主键转换后交给 DecorationGroupDao 的对应方法
 */
public final class DecorationGroupDaoBridge {

    @Delete
    public static void delete(DecorationGroupDao dao, Object entity) {
        dao.deleteGroup((DecorationGroup) entity);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insert(DecorationGroupDao dao, Object entity) {
        dao.insertGroup((DecorationGroup) entity);
    }

    @Query("select * from DECORATIONGROUP where _id=:key ")
    public static Object findById(DecorationGroupDao dao, Object key) {
        // A null key passes the cast and reaches findById unchanged.
        return dao.findById((String) key);
    }

    @Update
    public static void update(DecorationGroupDao dao, Object entity) {
        dao.updateGroup((DecorationGroup) entity);
    }
}
