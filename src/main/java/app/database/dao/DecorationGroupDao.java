package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.DecorationGroup;

import java.util.List;

/**
 * Extends BaseDao without type arguments, so the inherited methods take Object. The Group methods
 * are the typed entry points.
 */
@Dao
public interface DecorationGroupDao extends BaseDao {

    /**
     * REPLACE: an existing row with the same key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroup(DecorationGroup entity);

    @Update
    void updateGroup(DecorationGroup en);

    @Delete
    void deleteGroup(DecorationGroup entity);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable t);

    @Override
    @Update
    void update(Object t);

    @Override
    @Update
    void updateAll(Iterable t);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Object t);

    @Override
    @Delete
    void deleteAll(Iterable ts);

    @Override
    @Delete
    void delete(Object t);

    @Override
    @Query("select * from DECORATIONGROUP where _id=:key ")
    Object queryById(Object key);

    @Query("select * from DECORATIONGROUP where _id=:key ")
    DecorationGroup findById(String key);

    @Override
    @Query("select _id from DECORATIONGROUP ")
    List<String> queryIds();

    /**
     * Checks only IS_AVAILABLE, with no STATUS filter unlike the decoration queries. The highest
     * sort comes first.
     */
    @Query("select * from  DECORATIONGROUP  where IS_AVAILABLE = 1 order by sort DESC")
    List<DecorationGroup> queryAvailable();

}
