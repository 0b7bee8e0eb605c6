/*
 * Declares the Room DAO for FilterExplain rows keyed by their NUMBER column, filling in the
 * BaseDao contract with Integer keys. The bulk operations and the id listing are abstract methods
 * for Room to implement. findById, insert, update and delete are default methods that pass this
 * DAO and the item to FilterExplainDaoHelper.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.FilterExplain;

import java.util.List;

@Dao
public interface FilterExplainDao extends BaseDao<FilterExplain, Integer> {
    @Override
    @Query("Select * from FILTER_EXPLAIN where NUMBER=:key")
    default FilterExplain findById(Integer key) {
        return (FilterExplain) FilterExplainDaoHelper.queryExplain(this, key);
    }
    /**
     * Runs the same query as findById, but Room implements it directly instead of the call going
     * through the helper.
     */
    @Query("Select * from FILTER_EXPLAIN where NUMBER=:key")
    FilterExplain findExplainByNumber(Integer key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertExplain(FilterExplain filterExplain);

    @Delete
    void deleteExplain(FilterExplain filterExplain);

    @Update
    void updateExplain(FilterExplain filterExplain);

    /**
     * Returns every NUMBER in whatever order SQLite yields, since the query has no ORDER BY.
     */
    @Override
    @Query("Select NUMBER from FILTER_EXPLAIN ")
    List<Integer> queryIds();

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<FilterExplain> items);

    @Override
    @Update
    default void update(FilterExplain item) {
        FilterExplainDaoHelper.updateExplain(this, item);
    }

    @Override
    @Update
    void updateAll(Iterable<FilterExplain> items);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    default void insert(FilterExplain item) {
        FilterExplainDaoHelper.insertExplain(this, item);
    }

    @Override
    @Delete
    void deleteAll(Iterable<FilterExplain> items);

    @Override
    @Delete
    default void delete(FilterExplain item) {
        FilterExplainDaoHelper.deleteExplain(this, item);
    }
}
