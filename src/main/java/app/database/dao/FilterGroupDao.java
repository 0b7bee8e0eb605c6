package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.FilterGroup;

import java.util.List;

/**
 * Filter groups (FILTER_GROUP_INFO) keyed by GroupId. The base insert/update/delete/findById go
 * through FilterGroupDaoBridge to the typed methods.
 */
@Dao
public interface FilterGroupDao extends BaseDao<FilterGroup, Integer> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void upsertGroup(FilterGroup group);

    @Update
    void saveGroup(FilterGroup group);

    @Delete
    void deleteGroup(FilterGroup group);

    @Query("select * from FILTER_GROUP_INFO where GroupId=:key")
    FilterGroup getGroupById(Integer key);

    @Override
    @Query("select GroupId from FILTER_GROUP_INFO")
    List<Integer> queryIds();

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<FilterGroup> groups);

    @Override
    @Update
    void updateAll(Iterable<FilterGroup> groups);

    @Override
    @Delete
    void deleteAll(Iterable<FilterGroup> groups);

    @Override
    default void insert(FilterGroup group) {
        FilterGroupDaoBridge.insert(this, group);
    }

    @Override
    default void update(FilterGroup group) {
        FilterGroupDaoBridge.update(this, group);
    }

    @Override
    default void delete(FilterGroup group) {
        FilterGroupDaoBridge.delete(this, group);
    }

    @Override
    default FilterGroup findById(Integer key) {
        return (FilterGroup) FilterGroupDaoBridge.findByGroupId(this, key);
    }
}
