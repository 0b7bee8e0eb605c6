package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.FilterExplain;

import java.util.List;

/**
 * DAO over FILTER_EXPLAIN, keyed by NUMBER. The untyped BaseDao overrides repeat the typed
 * methods' queries and conflict rules.
 */
@Dao
public interface FilterExplainDao extends BaseDao {
    @Override
    @Query("Select * from FILTER_EXPLAIN where NUMBER=:key")
    Object findExplainByKey(Object key);
    @Query("Select * from FILTER_EXPLAIN where NUMBER=:key")
    FilterExplain findExplainByNumber(Integer key);

    /**
     * REPLACE overwrites a row with the same key instead of failing. insertAll and insertItem
     * behave the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertExplain(FilterExplain filterExplain);

    @Delete
    void deleteExplain(FilterExplain filterExplain);

    @Update
    void updateExplain(FilterExplain filterExplain);

    @Override
    @Query("Select NUMBER from FILTER_EXPLAIN ")
    List<Integer> queryIds();

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable items);

    @Override
    @Update
    void updateItem(Object item);

    @Override
    @Update
    void updateAll(Iterable items);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItem(Object item);

    @Override
    @Delete
    void deleteAll(Iterable items);

    @Override
    @Delete
    void deleteItem(Object item);
}
