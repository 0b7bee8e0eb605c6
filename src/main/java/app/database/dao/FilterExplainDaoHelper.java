/*
 * Static adapters for callers holding an untyped Object: each one casts the argument to
 * FilterExplain, or to Integer for the lookup by NUMBER, and forwards it to the matching
 * FilterExplainDao method. An argument of the wrong type throws ClassCastException before the dao
 * is called.
 */
package app.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.FilterExplain;

public final class FilterExplainDaoHelper {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insertExplain(FilterExplainDao dao,Object object) {
        dao.insertExplain((FilterExplain)object);
    }

    @Update
    public static void updateExplain(FilterExplainDao dao,Object object) {
        dao.updateExplain((FilterExplain)object);
    }

    @Query("Select * from FILTER_EXPLAIN where NUMBER=:key")
    public static Object queryExplain(FilterExplainDao dao,Object object) {
        return dao.findExplainByNumber((Integer)object);
    }

    @Delete
    public static void deleteExplain(FilterExplainDao dao,Object object) {
        dao.deleteExplain((FilterExplain)object);
    }
}
